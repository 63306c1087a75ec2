/*
 * Reports an activation event (dataType 1) or a registration event (dataType 2) to an ad
 * platform's upload endpoint. Each type is reported until a 200 reply has been seen for it.
 * reportActivation gathers device identifiers and encrypts each one with encryptAes. It then
 * builds a flat JSON body, signs it with MD5 over body, timestamp and secret, and hands it to
 * postJson, which sends it asynchronously through the OkHttp client. The only shared state is two
 * PreferenceHelper flags, "activation" and "register". They are read before sending and set only
 * from the response callback, so a second call made before the first reply arrives still sends.
 */
package io.melrevan.virtualapp.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.zhy.http.okhttp.OkHttpUtils;
import com.briteto.common.util.MD5;

import io.melrevan.virtualapp.BaseParams;
import io.melrevan.virtualapp.utils.DeviceInfoUtils;
import io.melrevan.virtualapp.utils.PreferenceHelper;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class ActivationReporter {

    /**
     * Endpoint that receives the signed JSON POST built by reportActivation.
     */
    private static final String UPLOAD_URL =
            "https://api.ads.heytapmobi.com/api/uploadActiveData";

    /**
     * OPPO 广告平台 aesKey
     */
    private static final String AES_KEY = "YOUR_AES_KEY_BASE64";

    /**
     * OPPO 广告平台 signatureSecret（用于 MD5 签名）
     */
    private static final String SIGN_SECRET = "YOUR_SIGNATURE_SECRET";


    /**
     * Any dataType other than 1 or 2 skips both flag checks and is sent every time without ever
     * setting a flag; the method returns at once and the reply is handled later on an OkHttp
     * thread.
     */
    public static void reportActivation(Context context, int dataType) {
        // Only builds whose BaseParams.channel equals this literal report; every other channel
        // returns with no side effects.
        if (!BaseParams.channel.equals("oppo")) {
            return;
        }
        if (dataType == 1) {
            if (PreferenceHelper.getInstance().getBoolean("activation", false)) {
                return;
            }
        } else if (dataType == 2){
            if (PreferenceHelper.getInstance().getBoolean("register", false)) {
                return;
            }
        }
        // Insertion order is kept, so the keys are copied into the JSON below in the order they
        // are put here.
        Map<String, String> params = new LinkedHashMap<>();
        // 设备标识
        String imei = DeviceInfoUtils.getImei(context);
        // Without an IMEI, BaseParams.oaid is sent under "ouId" instead; in both branches "type"
        // is added only when encryption produced a value, so a failed encryption leaves out both
        // the id and the type.
        if (TextUtils.isEmpty(imei)) {
            String enc =encryptAes(BaseParams.oaid, AES_KEY);
            if (!TextUtils.isEmpty(enc)) {
                params.put("ouId", enc);
                params.put("type", "0");
            }
        } else {
            String enc = encryptAes(imei, AES_KEY);
            if (!TextUtils.isEmpty(enc)) {
                params.put("imei", enc);
                params.put("type", "0");
            }
        }
        // The MAC is optional: an empty address or a failed encryption just omits "mac".
        String macAddress2 = DeviceInfoUtils.getMacAddress2(context);
        String mac = encryptAes(macAddress2, AES_KEY);
        if (!TextUtils.isEmpty(mac)) {
            params.put("mac", mac);
        }

        // The same timestamp string goes into the body, the signature input and the header, so all
        // three agree.
        String timestamp = String.valueOf(System.currentTimeMillis());
        params.put("timestamp", timestamp);
        params.put("pkg", context.getPackageName());

        // 数据类型（1 激活，2 注册）
        params.put("dataType", String.valueOf(dataType));
        // 渠道
        params.put("channel", "1");

        // 端类型
        params.put("appType", "1");
        params.put("ascribeType", "0");
        // adid
        params.put("adId", "YOUR_OPPO_AD_ID");
        // 数据类别
        params.put("dataCategory", "0");

        // ---- body JSON（用于签名）----
        JSONObject bodyJson = new JSONObject();
        // A failed put is only logged; that key is left out of the body and the loop goes on with
        // the rest.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            try {
                bodyJson.put(entry.getKey(), entry.getValue());
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        String requestBody = bodyJson.toString();
        // Input is body, then timestamp, then secret, joined with no separator: e.g. body
        // {"a":"1"} and timestamp 1700000000000 hash the string {"a":"1"}1700000000000 followed by
        // the secret, and the hex digest is lowercased.
        String signature = MD5.getMD5Str(requestBody + timestamp + SIGN_SECRET).toLowerCase();
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("signature", signature);
        headers.put("timestamp", timestamp);
        headers.put("Content-Type", "application/json");
        postJson(UPLOAD_URL, requestBody, headers, new Callback() {
            @Override public void onFailure(Call call, IOException exception) {
                exception.printStackTrace();
            }
            @Override public void onResponse(Call call, Response response)
                    throws IOException {
                // Only HTTP 200 sets the flag; any other status, or a failure in onFailure, leaves
                // it unset so the next call sends again.
                if (response.code() == 200) {
                    if (dataType == 1) {
                        PreferenceHelper.getInstance().putBoolean("activation", true);
                    } else if (dataType == 2) {
                        PreferenceHelper.getInstance().putBoolean("register", true);
                    }
                }
                // Reading the body to the end also closes it, which releases the connection.
                response.body().string();
            }
        });
    }

    /**
     * AES/ECB/PKCS5Padding 加密，密钥为 Base64 解码后的原始字节
     */
    private static String encryptAes(String content, String aesKeyBase64) {
        try {
            // Null or empty input returns null, which the caller treats as "leave this field out".
            if (TextUtils.isEmpty(content)) {
                return null;
            }
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            byte[] contentBytes = content.getBytes();
            byte[] keyBytes = Base64.decode(aesKeyBase64, Base64.NO_WRAP);
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
            // PKCS5 padding rounds up to whole 16-byte blocks: a 15-byte input encrypts to 16
            // bytes (24 Base64 characters), and a 16-byte input encrypts to 32.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            byte[] encrypted = cipher.doFinal(contentBytes);
            // 输出为 Base64 字符串
            return Base64.encodeToString(encrypted, Base64.NO_WRAP)
                    .replaceAll("\r", "")   // 移除所有回车
                    .replaceAll("\n", "");  // 移除所有换行
        } catch (GeneralSecurityException exception) {
            // Cipher set-up or encryption errors, such as a key of the wrong length, are logged
            // and yield null, just like empty input.
            exception.printStackTrace();
            return null;
        }
    }

    private static void postJson(String url, String jsonBody, Map<String, String> headers,
                                 Callback callback) {
        // If building the request throws, for example on a malformed URL, the error is only logged
        // and the callback is never called.
        try {
            MediaType mediaType = MediaType.get("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(mediaType, jsonBody);
            Request.Builder builder = new Request.Builder()
                    .url(url)
                    .post(body);
            // Headers may be null; addHeader appends, so a repeated name would be sent twice.
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
            // enqueue returns at once; the callback runs on an OkHttp worker thread, not the
            // caller's thread.
            OkHttpUtils.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
