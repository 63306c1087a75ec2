/*
 * Finds the user's country code and builds the country picker list. getCountryCode prefers the
 * SIM's country and falls back to the first system locale, and isChinaRegion compares that code
 * with "CN". getCountryList reads the country table from the code.json asset and takes each
 * display name from a string resource. It then merges the countries with index-letter headers and
 * sorts them so entries starting with a letter come first and the rest follow, with the '#' header
 * leading that group.
 */
package io.melrevan.virtualapp.utils;

import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.os.ConfigurationCompat;

import io.melrevan.virtualapp.bean.CountryBean;
import io.melrevan.virtualapp.bean.LetterBean;
import io.melrevan.virtualapp.callback.Pinyinable;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CountryUtils {
    /**
     * Returns an upper-case country code: the SIM country first, so "cn" becomes "CN", then the
     * system locale's country, and "" when both are empty.
     */
    public static String getCountryCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String countryIso = tm.getSimCountryIso();

        if (TextUtils.isEmpty(countryIso)) {
            countryIso = getDefaultLocale().getCountry();
        }

        if (TextUtils.isEmpty(countryIso)) {
            countryIso = "";
        }

        // Locale.US avoids locale-specific case rules, such as the Turkish dotless i, when
        // upper-casing.
        return countryIso.toUpperCase(Locale.US);
    }

    /**
     * Reads the system-wide Resources configuration rather than an app context's, and falls back
     * to Locale.getDefault() on any failure.
     */
    private static Locale getDefaultLocale() {
        Locale locale;

        try {
            locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
        } catch (Exception e) {
            locale = Locale.getDefault();
        }

        return locale;
    }

    public static boolean isChinaRegion(Context context) {
        String countryCode = CountryUtils.getCountryCode(context);
        return "CN".equals(countryCode);
    }

    /**
     * Every asset entry needs a string resource named "name_" plus its lower-cased locale. If one
     * is missing, the resource id is 0, getString throws, and the catch returns an empty list for
     * the whole call.
     */
    public static List<Pinyinable> getCountryList(Context context) {
        List<CountryBean> countries = new ArrayList<>();
        List<Pinyinable> result = new ArrayList<>();
        HashSet<LetterBean> letterSet = new HashSet<>();

        try {
            Locale locale = Locale.getDefault();
            // For Chinese the sort key is the entry's pinyin field; otherwise the displayed name
            // itself is the key.
            boolean isChineseLang = "zh".equalsIgnoreCase(locale.getLanguage());
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().getAssets().open("code.json")));
            StringBuilder builder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            reader.close();

            JSONArray jsonArray = new JSONArray(builder.toString());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String localeCode = jsonObject.getString("locale");
                int resId = context.getResources()
                                   .getIdentifier("name_" + localeCode.toLowerCase(), "string", context.getPackageName()
                                   );
                String name = context.getString(resId);
                CountryBean countryBean = new CountryBean(jsonObject.optString("code"),
                                                          name, "",
                                                          isChineseLang ? jsonObject.optString("pinyin") : name,
                                                          localeCode,
                                                          0);
                countries.add(countryBean);
            }

            // This first sort is case-sensitive and only orders the walk that collects header
            // letters; the final sort below sets the returned order.
            Collections.sort(countries, (first, second) -> first.getPinyin().compareTo(second.getPinyin()));

            // One index letter per first character; non-letters are grouped under '#'
            for (CountryBean country : countries) {
                String pinyin = country.getPinyin();

                // Entries with an empty key get no index letter but are still added to the result.
                // The comparator places them among the entries that do not start with a letter.
                if (TextUtils.isEmpty(pinyin)) {
                    continue;
                }

                char firstLetter = pinyin.charAt(0);

                if (!isAsciiLetter(firstLetter)) {
                    firstLetter = '#';
                }
                letterSet.add(new LetterBean(String.valueOf(firstLetter)));
            }

            result.addAll(countries);
            result.addAll(letterSet);

            // Trace: the keys "albania", "Zambia", a LetterBean "#" and "1abc" sort as albania,
            // Zambia (compared in lower case), then the '#' header, then 1abc. An empty key takes
            // '\0' and joins the non-letter group.
            Collections.sort(result, (first, second) -> {
                String pinyin1 = first.getPinyin().toLowerCase();
                String pinyin2 = second.getPinyin().toLowerCase();
                char firstChar1 = pinyin1.isEmpty() ? '\0' : pinyin1.charAt(0);
                char firstChar2 = pinyin2.isEmpty() ? '\0' : pinyin2.charAt(0);

                if (isAsciiLetter(firstChar1) && isAsciiLetter(firstChar2)) {
                    return pinyin1.compareTo(pinyin2);
                } else if (isAsciiLetter(firstChar1) && !isAsciiLetter(firstChar2)) {
                    return -1;
                } else if (!isAsciiLetter(firstChar1) && isAsciiLetter(firstChar2)) {
                    return 1;
                } else if (firstChar1 == '#' && first instanceof LetterBean) {
                    return -1;
                } else if (firstChar2 == '#' && second instanceof LetterBean) {
                    return 1;
                } else {
                    return pinyin1.compareTo(pinyin2);
                }
            });

            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    /**
     * Only A to Z in either case count; accented letters, digits, CJK characters and '\0' do not.
     */
    private static boolean isAsciiLetter(char c) {
        return ('a' <= c && 'z' >= c) || ('A' <= c && 'Z' >= c);
    }
}
