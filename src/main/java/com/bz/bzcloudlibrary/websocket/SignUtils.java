/*
 * Signs request parameters. Only agent_id, game_id and uid with non-empty values are kept as
 * key=value pairs, which are sorted, joined with &, suffixed with AppConfig.secret and hashed to
 * lowercase MD5 hex. For {uid=7, game_id=3, page=2}, the signed text is game_id=3&uid=7 followed
 * by the secret.
 */
package com.bz.bzcloudlibrary.websocket;

import android.text.TextUtils;

import com.bz.bzcloudlibrary.AppConfig;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SignUtils {

    private static String md5Hex(String src) {
        char[] HEX_DIGITS = {'0', '1', '2', '3', '4',
                '5', '6', '7', '8', '9', 'a', 'b',
                'c', 'd', 'e', 'f'};
        try {
            byte[] bytes = src.getBytes();
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bytes);
            bytes = md.digest();
            int j = bytes.length;
            char[] chars = new char[j * 2];
            int k = 0;
            for (byte b : bytes) {
                // The mask after the unsigned shift drops sign-extended bits, so byte 0xAB gives a
                // then b. A 16-byte digest yields 32 characters.
                chars[k++] = HEX_DIGITS[b >>> 4 & 0xf];
                chars[k++] = HEX_DIGITS[b & 0xf];
            }

            return new String(chars);
        } catch (Exception e) {
            return null;
        }
    }
    private String joinParams(List<String> params) {
        Collections.sort(params);
        Iterator<String> it = params.iterator();
        StringBuffer buffer = new StringBuffer();
        while (it.hasNext()) {
            buffer.append(it.next());
            if (it.hasNext()) {
                buffer.append("&");
            }
        }
        return buffer.toString();
    }

    private String sign(String src) {
        return md5Hex(src + AppConfig.secret);
    }

    public String buildSignature(Map<String, String> params) {
        List<String> array = new ArrayList<String>();
        for (String key : params.keySet()) {
            if (key.equals("agent_id") || key.equals("game_id") || key.equals("uid")) {
                // String.valueOf turns a null value into the text null, which is not empty and is
                // therefore signed.
                String value = String.valueOf(params.get(key));
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                array.add(key + "=" + value);
            }
        }
        String paramsStr = joinParams(array);

        return sign(paramsStr);
    }
}
