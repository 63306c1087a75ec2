/*
 * Static helpers used across the app: device and OS checks built on Build fields, reflection and
 * system settings; APK install, inspection and version lookups through PackageManager; clipboard,
 * date, number and text conversions; and a reversible string encoding. Most methods are
 * independent and keep no state. A few do share state: isFirstInstall flips a stored flag on its
 * first call, installApkQuietly sets a process-wide flag, and getRandomString caches four
 * characters in PreferenceHelper that encodeString inserts and decodeString later strips. Several
 * methods reach the application through AppContext2 instead of a Context argument.
 */
package io.melrevan.virtualapp.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ConvertUtils;
import com.google.gson.Gson;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.AppContext2;
import io.melrevan.virtualapp.BaseParams;
import io.melrevan.virtualapp.bean.FileInfo;
import io.melrevan.virtualapp.bean.GameDetailBean;
import io.melrevan.virtualapp.bean.TagListBean;
import io.melrevan.virtualapp.manager.UserManager;

import java.io.File;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppUtils {
    /**
     * Substrings that isPixelOrNexus matches case-sensitively anywhere in Build.MODEL.
     */
    private static final String[] pixelNexusModels = {"Pixel", "Nexus"};
    /**
     * Brands that isSpecialBrand compares against the whole of Build.BRAND, ignoring case.
     */
    private static final String[] specialBrands = {"sony", "motorola", "Lenovo"};
    /**
     * Process-wide flag set when installApkQuietly takes its early-return branch; nothing resets
     * it, so later calls skip that branch.
     */
    private static boolean miuiOptimizationHandled = false;

    /**
     * Converts a decimal hour string to whole seconds. BigDecimal keeps the product exact and
     * longValue drops any fraction, so "1.5" gives 5400 and "0.0001" gives 0 (0.36 truncated). A
     * non-numeric string makes the BigDecimal constructor throw.
     */
    public static long hoursToSeconds(String time) {
        BigDecimal hoursBigDecimal = new BigDecimal(time);
        BigDecimal secondsBigDecimal = new BigDecimal(3600);

        return hoursBigDecimal.multiply(secondsBigDecimal).longValue();
    }

    /**
     * Hands the APK to the system installer through an ACTION_VIEW intent. The intent is started
     * from the application context, which is why FLAG_ACTIVITY_NEW_TASK is set. A file that does
     * not exist shows a toast and returns without starting anything.
     */
    public static void installApk(File file) {
        if (file != null && !file.exists()) {
            ToastUtils.show("文件不存在");
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // From Android N on, plain file URIs may not be passed to other apps. The file is
        // therefore exposed through the FileProvider authority "<package>.fileProvider" with a
        // temporary read grant, and that authority must match a provider declared for this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = AppContext2.getApplication().getPackageName() + ".fileProvider";
            Uri contentUri = FileProvider.getUriForFile(AppContext2.getApplication(), authority, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        AppContext2.getApplication().startActivity(intent);
    }

    /**
     * Returns false when the APK is missing or when the branch below is taken. Otherwise it
     * returns true after queuing a task on a fresh single-thread executor, so true only means the
     * task was queued.
     */
    public static boolean installApkQuietly(Context context, String apkPath) {
        File apkFile = new File(apkPath);
        if (!apkFile.exists()) {
            return false;
        }

        // Only the two brands named in this comparison reach the settings check. There, a missing
        // setting defaults to 1 and therefore counts as enabled.
        boolean isMiui = Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("redmi");

        // MIUI optimization is only checked once per process
        if (isMiui && !miuiOptimizationHandled
                && Settings.Secure.getInt(context.getContentResolver(), "miui_optimization", 1) == 1) {
            miuiOptimizationHandled = true;

            if (ActivityUtils.getTopActivity() != null) {
                ActivityUtils.getTopActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
            return false;
        }

        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
            }
        });
        // shutdown lets the queued task run and then releases the thread; it does not wait for the
        // task.
        executor.shutdown();
        return true;
    }

    /**
     * True when Build.BRAND equals some entry of specialBrands, ignoring case; a brand that merely
     * contains an entry does not match.
     */
    public static boolean isSpecialBrand() {
        for (String brand : specialBrands) {
            if (Build.BRAND.equalsIgnoreCase(brand))
                return true;
        }
        return false;
    }

    /**
     * Reads and clears a stored flag. The first call on an empty preference store returns true and
     * writes false, so every later call returns false, and a caller that needs the answer twice
     * must keep the first result.
     */
    public static boolean isFirstInstall() {
        boolean isFirst = PreferenceHelper.getInstance().getBoolean("sw_first_install_tag", true);
        if (isFirst) {
            PreferenceHelper.getInstance().putBoolean("sw_first_install_tag", false);
        }
        return isFirst;
    }

    /**
     * Case-sensitive substring test on Build.MODEL: a model containing either entry anywhere
     * matches, but a lower-case spelling does not.
     */
    public static boolean isPixelOrNexus() {
        for (String model : pixelNexusModels) {
            if (Build.MODEL.contains(model))
                return true;
        }
        return false;
    }

    /**
     * Loads a vendor class by reflection and calls its getOsBrand, comparing the result with the
     * exact lower-case literal. The Class object passed to invoke is ignored when the method is
     * static. Any failure, such as the class not existing, is caught as Throwable and gives false.
     */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object harmonyVersion = buildExClass.getMethod("getOsBrand")
                    .invoke(buildExClass);
            return "harmony".equals(harmonyVersion);
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isPortrait(Activity activity) {
        boolean isPortrait = false;

        if (activity != null) {
            int orientation = activity.getRequestedOrientation();

            // A fixed requested orientation decides; otherwise the current configuration does
            if (orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED &&
                    orientation != ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR &&
                    orientation != ActivityInfo.SCREEN_ORIENTATION_USER &&
                    orientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR &&
                    orientation != ActivityInfo.SCREEN_ORIENTATION_FULL_USER &&
                    orientation != ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
                // Any fixed value outside the four portrait kinds, such as landscape or
                // SCREEN_ORIENTATION_LOCKED, returns false here without the configuration being
                // consulted. A null activity returns false as well.
                return orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ||
                        orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT ||
                        orientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT ||
                        orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
            }
            // Reached only for the six non-fixed values; a square or undefined configuration
            // orientation counts as not portrait.
            isPortrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        }

        return isPortrait;
    }

    /**
     * From API 14 on, the JVM proxy properties are read; older releases use the android.net.Proxy
     * host and port. The proxy counts as enabled only when the host is non-empty and the port is
     * not -1.
     */
    public static boolean isProxyEnabled(Context context) {
        final boolean useSystemProperty = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        String proxyAddress;
        int proxyPort;

        if (useSystemProperty) {
            proxyAddress = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            // An unset port becomes -1 so the final check rejects it; a host with no port
            // therefore gives false.
            proxyPort = Integer.parseInt((TextUtils.isEmpty(portStr) ? "-1" : portStr));
        } else {
            proxyAddress = Proxy.getHost(context);
            proxyPort = Proxy.getPort(context);
        }

        return !TextUtils.isEmpty(proxyAddress) && proxyPort != -1;
    }

    /**
     * Starts a view of the parsed URI without an explicit action. Any exception from
     * startActivity, for example when no activity can handle the URI, becomes false instead of
     * propagating.
     */
    public static boolean openUri(Context context, String uri) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(uri));
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Masks characters 4 to 7 of an 11-character number, so "12345678901" becomes "123****8901".
     * Null or any other length is returned unchanged.
     */
    public static String maskPhoneNumber(String phoneNumber) {
        if (phoneNumber != null && phoneNumber.length() == 11) {
            return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7);
        } else {
            return phoneNumber;
        }
    }

    /**
     * Converts bytes to megabytes truncated to two decimals, never rounded up: 1,500,000 bytes is
     * 1.4305... MB and becomes 1.43. new BigDecimal(double) carries the exact binary value, which
     * setScale then cuts.
     */
    private static BigDecimal formatMegabytes(int bytes) {
        double megabytes = (double) bytes / (1024.0 * 1024.0);
        BigDecimal bigDecimal = new BigDecimal(megabytes);
        return bigDecimal.setScale(2, BigDecimal.ROUND_DOWN);
    }

    /**
     * Asks the media scanner to index the file at the URI's path, with a null MIME list so the
     * type is inferred and no completion callback. A null URI is ignored.
     */
    public static void scanMediaFile(Context context, Uri uri) {
        if (uri == null) return;

        MediaScannerConnection.scanFile(context, new String[]{uri.getPath()},
                null, null);
    }

    /**
     * Makes a TextView's background square, sized to the longer side once layout is known. The
     * background must be a GradientDrawable, or the cast throws when the listener runs.
     */
    public static void makeBackgroundSquare(final TextView textView) {
        textView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first so the resize happens on the first
                        // layout pass only; left registered, it would run on every layout.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }

                        // An 80x40 view yields an 80x80 drawable. A 0x0 view changes nothing, and
                        // because the listener is already removed, no later layout retries.
                        int maxLength = Math.max(textView.getWidth(), textView.getHeight());

                        if (maxLength > 0) {
                            // mutate gives this view its own drawable state, so resizing does not
                            // change other views that share the same background resource.
                            GradientDrawable gradientDrawable = (GradientDrawable) textView.getBackground().mutate();
                            gradientDrawable.setSize(maxLength, maxLength);
                            textView.setBackground(gradientDrawable);
                        }
                    }
                });
    }

    /**
     * True when PackageManager can parse the file at the path as a package archive; a missing,
     * unreadable or non-APK file yields null and so false.
     */
    public static boolean hasPackageArchive(String path) {
        PackageManager packageManager = AppContext2.getApplication().getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(path, PackageManager.GET_PERMISSIONS);
        return packageInfo != null;
    }

    /**
     * Looks only at the VPN network type: true when that network is known and connected, so other
     * active connections alone give false.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                AppContext2.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo vpnNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN);

        return vpnNetworkInfo != null && vpnNetworkInfo.isConnected();
    }

    /**
     * Divides minutes by 60 to one decimal place with half-up rounding: 90 gives 1.5, 100 gives
     * 1.7 (from 1.666...), and 2 gives 0.0.
     */
    public static BigDecimal minutesToHours(int minutes) {
        BigDecimal bigDecimal = new BigDecimal(minutes);
        return bigDecimal.divide(new BigDecimal(60), 1, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Puts plain text on the primary clip, labelled with the app's package name. Any exception,
     * including a missing clipboard service, is swallowed, so callers see none.
     */
    public static void copyToClipboard(final CharSequence charSequence) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager)
                    Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText(Utils.getApp().getPackageName(),
                    charSequence);
            clipboardManager.setPrimaryClip(clipData);
        } catch (Exception ignored) {
        }
    }

    public static void setClipboardText(String text) {
        copyToClipboard(text);
    }

    /**
     * Null becomes an empty string and anything else its String.valueOf text, so copyText(42)
     * copies "42".
     */
    public static void copyText(Object text) {
        copyToClipboard(text == null ? "" : String.valueOf(text));
    }

    public static String getAppVersionName() {
        return com.blankj.utilcode.util.AppUtils.getAppVersionName();
    }

    /**
     * 今天的日期, 格式 yyyy-MM-dd。
     */
    public static String getTodayDate() {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe; the
        // result uses the default time zone.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Builds the request parameters as JSON: the device id from BaseParams, the game's tag names
     * joined by commas, two fixed version values, and the user id under two keys when logged in.
     * Tags "A" and "B" give tag_name "A,B", and no tags give an empty string.
     */
    public static String buildTagParamsJson(GameDetailBean gameDetailBean) {
        List<TagListBean> tags = gameDetailBean.getTag_list();
        StringBuilder tagNames = new StringBuilder();

        for (TagListBean tag : tags) {
            tagNames.append(tag.getName()).append(',');
        }

        // Drop the trailing comma
        if (tagNames.length() > 0) {
            tagNames.delete(tagNames.length() - 1, tagNames.length());
        }

        // HashMap has no key order, so the field order in the JSON is not fixed.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("did", BaseParams.phoneImei);
        paramsMap.put("tag_name", tagNames.toString());
        paramsMap.put("version", String.valueOf(100));
        paramsMap.put("version_code", String.valueOf(215));

        if (UserManager.getInstance().isLoggedIn()) {
            paramsMap.put("uid", UserManager.getInstance().getUser().getGlUid());
            paramsMap.put("calromex_uid", UserManager.getInstance().getUser().getGlUid());
        }

        return new Gson().toJson(paramsMap);
    }

    // Reverses encodeString: strips the 4 inserted characters, Base64-decodes and XORs with 0x4f
    public static String decodeString(String encodedStr) {
        if (TextUtils.isEmpty(encodedStr)) {
            return "";
        }

        // The '/' to '*' swap must be undone before Base64 decoding. The inserted characters come
        // from getRandomString's letters and digits, so this replace never touches them.
        String normalizedStr = encodedStr.replace("*", "/");
        // For an n-character string this keeps [0, n-6) and [n-2, n), dropping the four characters
        // inserted just before the last two. An input shorter than six characters makes substring
        // throw.
        String paddingRemoved = normalizedStr.substring(0, normalizedStr.length() - 6) +
                normalizedStr.substring(normalizedStr.length() - 2);
        byte[] decodedBytes = Base64.decode(paddingRemoved, Base64.NO_WRAP);

        // XOR with the same constant is its own inverse, so this undoes the masking from
        // encodeString byte for byte.
        for (int i = 0; i < decodedBytes.length; i++) {
            decodedBytes[i] = (byte) (decodedBytes[i] ^ 0x4f);
        }

        return new String(decodedBytes, StandardCharsets.UTF_8);
    }

    // XORs with 0x4f, Base64-encodes and inserts a random 4-character string before the last 2 characters
    public static String encodeString(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return "";
        }

        byte[] jsonBytes = jsonString.getBytes(StandardCharsets.UTF_8);

        for (int i = 0; i < jsonBytes.length; i++) {
            jsonBytes[i] = (byte) (jsonBytes[i] ^ 0x4f);
        }

        // NO_WRAP keeps the output on one line, so the split below falls at the real end of the
        // data. A one-byte input gives four Base64 characters: two go before the insert and two
        // after.
        String encodedStr = Base64.encodeToString(jsonBytes, Base64.NO_WRAP);
        String preMidStr = encodedStr.substring(0, encodedStr.length() - 2);
        String postMidStr = encodedStr.substring(encodedStr.length() - 2);
        // Once stored, getRandomString returns the same cached four characters on every call, so
        // every string encoded on one installation carries the same insert.
        String midStr = getRandomString();
        encodedStr = preMidStr + midStr + postMidStr;
        // Applied after the insertion. The inserted characters never contain '/', so only Base64
        // characters are swapped, and decodeString can reverse it exactly.
        encodedStr = encodedStr.replace("/", "*");

        return encodedStr;
    }

    /**
     * Parses HTML in compact mode on N and later, and with the legacy parser before that. Empty or
     * null input returns null, not an empty Spannable.
     */
    public static Spannable htmlToSpannable(String htmlString) {
        if (TextUtils.isEmpty(htmlString)) {
            return null;
        }

        Spanned spannedHtml;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spannedHtml = Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT);
        } else {
            spannedHtml = Html.fromHtml(htmlString);
        }

        SpannableString spannableString = new SpannableString(spannedHtml);
        URLSpan[] urlSpans = spannableString.getSpans(0, spannableString.length(), URLSpan.class);

        for (URLSpan span : urlSpans) {
            int spanStart = spannableString.getSpanStart(span);
            int spanEnd = spannableString.getSpanEnd(span);

            // Over each link's range, adds a span whose draw state turns underlining off. The
            // URLSpan itself stays, so the text is still a link.
            UnderlineSpan noUnderlineSpan = new UnderlineSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setUnderlineText(false);
                }
            };

            spannableString.setSpan(noUnderlineSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    /**
     * Searches the installed applications for the package and reports its public APK file size in
     * megabytes, such as "1.43M". A package that is not found, or any exception, gives an empty
     * string.
     */
    public static String getAppSize(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            List<ApplicationInfo> installedPackages = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);

            for (int i = 0; i < installedPackages.size(); i++) {
                ApplicationInfo applicationInfo = installedPackages.get(i);

                if (applicationInfo.packageName.equals(packageName)) {
                    String apkPath = applicationInfo.publicSourceDir;
                    File apkFile = new File(apkPath);
                    // Only the single file at publicSourceDir is measured; a missing file has
                    // length 0, which gives "0.00M".
                    long size = apkFile.length();

                    return formatMegabytes((int) size) + "M";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Parses an APK on disk for its version code. On P and later it uses the 64-bit code, which
     * includes versionCodeMajor; before that, the int field. A missing or unparsable file gives 0.
     */
    public static long getApkVersionCode(Context context, String apkPath) {
        File apkFile = new File(apkPath);
        if (!apkFile.exists()) {
            return 0;
        }

        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_META_DATA);

        if (packageInfo != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return packageInfo.getLongVersionCode();
            } else {
                return packageInfo.versionCode;
            }
        }

        return 0;
    }

    /**
     * Same lookup as getApkVersionCode but for versionName; a missing or unparsable file gives
     * null.
     */
    public static String getApkVersionName(Context context, String apkPath) {
        File apkFile = new File(apkPath);
        if (!apkFile.exists()) {
            return null;
        }

        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_META_DATA);

        if (packageInfo != null) {
            return packageInfo.versionName;
        }

        return null;
    }

    /**
     * Hashes the signing certificate's bytes with the named MessageDigest algorithm and
     * hex-encodes the digest; "SHA-256" yields 32 bytes, which is 64 hex characters.
     */
    public static String getSignatureHash(Signature signature, final String algorithm) {
        byte[] signatureBytes = signature.toByteArray();
        byte[] digestBytes = digest(signatureBytes, algorithm);
        return ConvertUtils.bytes2HexString(digestBytes, false);
    }

    /**
     * Returns null for null or empty input, and for an algorithm the platform does not provide, in
     * which case it also logs the exception.
     */
    private static byte[] digest(final byte[] input, final String algorithm) {
        if (input == null || input.length <= 0) {
            return null;
        }

        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            messageDigest.update(input);
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Looks up an installed package's version code, 64-bit on P and later. A package that is not
     * installed logs the NameNotFoundException and yields 0.
     */
    public static long getInstalledVersionCode(String packageName) {
        PackageManager packageManager = AppContext2.getApplication().getPackageManager();

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);

            if (packageInfo.packageName.equals(packageName)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    return packageInfo.getLongVersionCode();
                } else {
                    return packageInfo.versionCode;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return 0L;
    }

    /**
     * Returns the first clip item's text, or "" when there is no clip or it has no items. If the
     * item has no text, getText returns null and toString throws; the catch then leaves the
     * initial "" as the result.
     */
    public static String getClipboardText(Context context) {
        String text = "";

        try {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = clipboardManager.getPrimaryClip();

            if (clipData == null || clipData.getItemCount() == 0) {
                return "";
            }

            ClipData.Item item = clipData.getItemAt(0);
            text = item.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return text;
    }

    /**
     * Reads a platform system property by reflecting on android.os.SystemProperties.get(String).
     * An empty value or any failure returns defaultValue.
     */
    private static String getSystemProperty(String systemProp, String defaultValue) {
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropertiesClass.getDeclaredMethod("get", String.class);
            String value = (String) getMethod.invoke(systemPropertiesClass, systemProp);

            if (TextUtils.isEmpty(value)) {
                value = defaultValue;
            }

            return value;
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return defaultValue;
    }

    /**
     * Returns four characters that are generated once and then cached in preferences under
     * "Random_Str"; every later call returns the stored value. Each character is drawn by a random
     * index into the literal alphabet.
     */
    public static String getRandomString() {
        String string = "abcdefjhijklnmopqrstuvwxyz1234567890";
        String randomStr = PreferenceHelper.getInstance().getString("Random_Str");

        if (!TextUtils.isEmpty(randomStr)) {
            return randomStr;
        }

        StringBuilder sb = new StringBuilder();
        Random random = new Random();

        for (int i = 0; i < 4; i++) {
            sb.append(string.charAt(random.nextInt(string.length())));
        }

        randomStr = sb.toString();
        PreferenceHelper.getInstance().putString("Random_Str", randomStr);
        return randomStr;
    }

    // Lists media store files whose path ends with one of the given extensions
    public static List<FileInfo> queryFilesByExtension(Context context, String[] extension) {
        List<FileInfo> fileInfos = new ArrayList<>();
        Uri contentUri = MediaStore.Files.getContentUri("external");
        String[] projection = {"_data", "title"};
        String selection = "";
        String[] selectionArgs = new String[extension.length];

        // Builds one LIKE clause per extension, joined by OR, with each argument prefixed by %.
        // For {".apk", ".zip"} this gives "_data LIKE ? OR _data LIKE ?" with "%.apk" and "%.zip",
        // matching by path suffix.
        for (int i = 0; i < extension.length; i++) {
            if (i != 0) {
                selection = selection + " OR ";
            }
            selection = selection + "_data LIKE ?";
            selectionArgs[i] = "%" + extension[i];
        }

        // Rows are ordered by date_modified ascending, the SQL default; a null cursor yields an
        // empty list.
        Cursor cursor = context.getContentResolver().query(contentUri, projection, selection, selectionArgs, "date_modified");

        if (cursor != null) {
            while (cursor.moveToNext()) {
                try {
                    String filePath = cursor.getString(0);
                    FileInfo fileInfo = new FileInfo();
                    fileInfo.setFilePath(filePath);

                    // Failures reading size or name are ignored, so the row is still added with
                    // only its path set.
                    try {
                        File file = new File(filePath);
                        fileInfo.setSize(file.length());
                        fileInfo.setType(file.getName());
                    } catch (Exception ignored) {
                    }

                    fileInfos.add(fileInfo);
                } catch (Exception e) {
                    Log.i("FileUtils", "------>>>" + e.getMessage());
                }
            }
            cursor.close();
        }

        return fileInfos;
    }

    /**
     * Reads the platform's status_bar_height dimension by name. If the resource is not found,
     * getIdentifier returns 0 and the height stays 0.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;

        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }

        return statusBarHeight;
    }

    /**
     * Resolves a string resource through AppContext2's static application field rather than its
     * getter.
     */
    public static String getStringById(int id) {
        return AppContext2.application.getString(id);
    }

    /**
     * Appends to the time the value SignatureUtils derives from the first app signature's
     * character form, then hashes the result with StringHasher. With no signatures it returns ""
     * and hashes nothing.
     */
    public static String getSignedTime(String time) {
        Signature[] signatures = com.blankj.utilcode.util.AppUtils.getAppSignatures();
        if (signatures == null || signatures.length == 0) {
            return "";
        }

        return StringHasher.hash(time + SignatureUtils.signatureParams(signatures[0].toCharsString()));
    }

    /**
     * Date pattern with CJK year, month and day markers, in the default time zone; as in
     * getTodayDate, a new formatter is made per call.
     */
    public static String getCurrentDate() {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        return simpleDateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Reads this app's own int versionCode; any exception gives 0.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Returns an empty string when the property is unset or cannot be read, because "" is passed
     * as the default.
     */
    public static String getHwPlatformVersion() {
        return getSystemProperty("hw_sc.build.platform.version", "");
    }

    /**
     * From O on, asks whether this app may request package installs; earlier releases have no such
     * check, so the result is true.
     */
    public static boolean canInstallPackages() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return AppContext2.getApplication().getPackageManager().canRequestPackageInstalls();
        }

        return true;
    }
}
