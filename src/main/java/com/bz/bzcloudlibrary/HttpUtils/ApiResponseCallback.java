/*
 * Turns raw OkHttp responses from the cloud API into typed results or error callbacks.
 * parseNetworkResponse reads the body and, when none of the expected fields appear, hex-decodes
 * and AES-decrypts it. It then slices the business payload, the public_response block and the sign
 * value out of the text. It checks the RSA signature against a public key in the app assets and
 * maps the response codes to a parsed T or a dispatched failure or cloud error. onResponse reports
 * success only for a non-null T, so each error path returns null after dispatching.
 */
package com.bz.bzcloudlibrary.HttpUtils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.bz.bzcloudlibrary.GameDurationConfig;
import com.melrevan.base.okhttp.ResultBean;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Call;
import okhttp3.Response;

public abstract class ApiResponseCallback<T> extends ResultCallback<T> {
    /**
     * Selectors passed to dispatchResult to choose between onFailure and onCloudError.
     */
    private static final int CALLBACK_FAILURE = 1;
    private static final int CALLBACK_CLOUD_ERROR = 2;
    protected Context context;
    /**
     * Holds the public_response block parsed by the latest parseNetworkResponse call; its code and
     * msg drive which callback fires.
     */
    private ResultBean result;
    private Type type;

    public ApiResponseCallback(Context mContext, Type type) {
        super(type);
        this.context = mContext;
        this.type = type;
    }


    /**
     * The ciphertext must be a hex string, and the key and IV strings must give valid AES sizes in
     * UTF-8. Any failure, such as bad padding or a wrong key length, is printed and yields null,
     * which the caller treats like an empty body.
     */
    public static String decryptAes(String encrypted, String key, String iv) {
        try {
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
            // The plaintext bytes are turned into a String with the platform default charset.
            return new String(cipher.doFinal(hexStringToBytes(encrypted)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Verifies an SHA256withRSA signature given as Base64. The key is reloaded from the asset on
     * every call, and any Throwable, including a null key, counts as a mismatch.
     */
    private boolean verifySignature(String plainText, String signText) {
        try {
            byte[] decode = Base64.decode(signText, Base64.DEFAULT);
            Signature signature = Signature.getInstance("SHA256withRSA");
            // The key comes from the asset file named here through loadPublicKey.
            signature.initVerify(loadPublicKey("cg.ss"));
            signature.update(plainText.getBytes());
            return signature.verify(decode);
        } catch (Throwable th) {
            return false;
        }
    }

    private PublicKey loadPublicKey(String fileName) {
        try (InputStream open = this.context.getAssets().open(fileName);
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(open))) {
            // skip the PEM header line
            bufferedReader.readLine();
            String keyBody = "";
            String line = bufferedReader.readLine();
            // Collects body lines until one starts with '-', the PEM footer, and joins them with a
            // carriage return before Base64 decoding.
            while (line.charAt(0) != '-') {
                keyBody = keyBody + line + "\r";
                line = bufferedReader.readLine();
            }
            // The decoded bytes must be an X.509 SubjectPublicKeyInfo RSA key; any parse error is
            // printed and null is returned.
            return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(keyBody, Base64.DEFAULT)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Parses hex text two characters at a time, after trimming, removing spaces and upper-casing.
     * For example "0a ff" becomes "0AFF", giving bytes 0x0A and (byte)0xFF, which is -1.
     */
    public static byte[] hexStringToBytes(String hex) {
        String digits = hex.trim().replace(" ", "").toUpperCase(Locale.US);
        // Integer division drops a trailing odd character, so "ABC" yields a single byte, 0xAB.
        int length = digits.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            int start = i * 2;
            int mid = start + 1;
            // Integer.decode with a "0x" prefix reads the pair as hex, and the mask keeps the low
            // 8 bits before the narrowing cast.
            bytes[i] = (byte) (Integer.decode("0x" + digits.substring(start, mid) + digits.substring(mid, start + 2)).intValue() & 255);
        }
        return bytes;
    }


    /**
     * Routes an error to onFailure or onCloudError through the HTTP library's Platform executor
     * rather than calling it directly from the parse step.
     */
    private void dispatchResult(final int callbackType, final int code, final String msg) {
        // Drops the callback when the context is an Activity that is finishing, so no UI work
        // targets a closing screen.
        if (!(this.context instanceof Application) && ((Activity) this.context).isFinishing()) {
            return;
        }
        if (this.context != null) {
            com.zhy.http.okhttp.utils.Platform.get().execute(new Runnable() {
                @Override
                public void run() {
                    if (callbackType == CALLBACK_FAILURE) {
                        ApiResponseCallback.this.onFailure(code, msg);
                    } else if (callbackType == CALLBACK_CLOUD_ERROR) {
                        ApiResponseCallback.this.onCloudError(code, msg);
                    }
                }
            });
        }
    }

    public static String decodeUnicode(String text) {
        if (text.indexOf("\\u") != -1 && !"".equals(text.trim())) {
            StringBuffer stringBuffer = new StringBuffer();
            // Text before the first escape is copied unchanged, and the rest is cut at that escape
            // so the split below starts cleanly.
            if (!text.startsWith("\\u")) {
                int firstEscape = text.indexOf("\\u");
                stringBuffer.append(text.substring(0, firstEscape));
                text = text.substring(firstEscape);
            }
            // A single trailing colon is dropped before decoding.
            if (text.endsWith(":")) {
                text = text.substring(0, text.length() - 1);
            }
            String[] parts = text.trim().split("\\\\u");
            for (int i = 0; i < parts.length; i++) {
                String part = parts[i].trim();
                if (part != null && !"".equals(part)) {
                    // The first four characters are the code point, and anything after them is
                    // plain text that follows the escaped character.
                    String hex = part.substring(0, 4);
                    stringBuffer.append((char) Integer.parseInt(hex, 16));
                    if (part.length() > 4) {
                        stringBuffer.append(part.substring(4));
                    }
                }
            }
            return stringBuffer.toString();
        }
        // When no escape is present, the only change is turning each backslash-space into a plain
        // space.
        return text.replaceAll("\\\\ ", " ");
    }

    @Override
    public void onError(Call call, Exception exc, int id) {
        // The same finishing-Activity guard as dispatchResult, so no failure reaches a closing
        // screen.
        if (!(this.context instanceof Application) && ((Activity) this.context).isFinishing()) {
            return;
        }
        if (this.context != null) {
            // The request id is passed as the code, and the message carries the requested URL.
            onFailure(id, "接口请求失败：" + call.request().url());
        }
    }

    @Override
    public void onResponse(T t, int id) {
        // super runs first; success is then reported only for a non-null result, because every
        // error branch of parseNetworkResponse returns null after dispatching its own callback.
        super.onResponse(t, id);
        if (!(this.context instanceof Application) && ((Activity) this.context).isFinishing()) {
            return;
        }
        if (t != null && this.context != null) {
            onSuccess(t, id);
        }
    }


    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String signText;
        super.parseNetworkResponse(response, id);
        // The body can be read only once, so all later parsing works on this string.
        String body = response.body().string();
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        String signField = "sign";
        String publicResponseField = "public_response";
        String[] keys = {this.apiMethod, publicResponseField, signField};
        // A body that contains none of the method, public_response or sign keys is taken as hex
        // AES ciphertext and decrypted with the fixed key and IV.
        if (JsonUtils.parseJsonFields(body, keys).size() == 0) {
            body = decryptAes(body, "AES_KEY_16_BYTES", "AES_IV_16_BYTES_");
        }
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        // Token responses skip signature checking: the apiMethod field is returned raw for String,
        // otherwise deserialized into type.
        if (this.apiMethod.contains("generate_token")) {
            return this.type == String.class ? (T) JsonUtils.parseJsonFields(body, new String[]{this.apiMethod}).get(this.apiMethod) : (T) JsonUtils.fromJson(JsonUtils.parseJsonFields(body, new String[]{this.apiMethod}).get(this.apiMethod), this.type);
        }
        Map<String, String> parseJsonFields = JsonUtils.parseJsonFields(body, new String[]{publicResponseField, signField});
        String publicResponse = parseJsonFields.get(publicResponseField);
        // Cuts the business JSON out of the raw text so its bytes match what was signed. In
        // {"m":{"a":1},"public_response":...} with method "m", indexOf gives 2, and 2+1+2 = 5
        // skips the quote and colon. The end, two before the last public_response, drops the comma
        // and quote, giving {"a":1}. The method name must first appear as this key.
        String bizContent = body.substring(body.indexOf(this.apiMethod) + this.apiMethod.length() + 2, body.lastIndexOf(publicResponseField) - 2);
        String signValue = parseJsonFields.get(signField);
        // When the JSON parse gives no sign, it is sliced from the text: +3 skips the quote, colon
        // and quote after the key, and the end stops before the quote that precedes the last
        // closing brace. So "sign":"xyz"} yields xyz.
        if (TextUtils.isEmpty(signValue)) {
            signText = body.substring(body.lastIndexOf(signField) + signField.length() + 3, body.lastIndexOf("}") - 1);
        } else {
            signText = signValue;
        }
        this.result = JsonUtils.fromJson(publicResponse, ResultBean.class);
        // A mismatch is ignored only when GameDurationConfig.testMode is on. Otherwise it becomes
        // a cloud error carrying the public code, or -1 when public_response did not parse.
        if (!verifySignature(SignUtils.signInfo(bizContent + publicResponse), signText) && !GameDurationConfig.testMode) {
            dispatchResult(CALLBACK_CLOUD_ERROR, this.result == null ? -1 : this.result.getCode(), "sign校验不一致！");
            return null;
        }
        // Past the signature check, a public_response that did not parse is reported as a failure
        // with code -1.
        if (this.result == null) {
            dispatchResult(CALLBACK_FAILURE, -1, "数据有误");
            return null;
        }
        int code = this.result.getCode();
        String msg = this.result.getMsg();
        // 20000 is the success code, but the business payload can still carry its own error as
        // sub_code and sub_msg.
        if (code == 20000) {
            ResultBean subResult = JsonUtils.fromJson(bizContent, ResultBean.class);
            // Both sub fields must be non-empty to count as an error. A numeric sub_code becomes
            // the failure code; otherwise parseInt throws and 20000 is used with the same message.
            if (subResult != null && !TextUtils.isEmpty(subResult.getSub_code()) && !TextUtils.isEmpty(subResult.getSub_msg())) {
                String sub_msg = subResult.getSub_msg();
                String sub_code = subResult.getSub_code();
                try {
                    dispatchResult(CALLBACK_FAILURE, Integer.parseInt(sub_code), sub_msg);
                    return null;
                } catch (Exception e) {
                    dispatchResult(CALLBACK_FAILURE, code, sub_msg);
                    return null;
                }
            }
            // String callers get the sliced business JSON as is; other types are deserialized, and
            // a null parse becomes a cloud error.
            if (this.type == String.class) {
                return (T) bizContent;
            }
            T t = JsonUtils.fromJson(bizContent, this.type);
            if (t != null) {
                return t;
            }
            dispatchResult(CALLBACK_CLOUD_ERROR, code, "解析错误");
        } else {
            ResultBean errorResult = JsonUtils.fromJson(bizContent, ResultBean.class);
            String errorSubCode = errorResult == null ? null : errorResult.getSub_code();
            String errorSubMsg = errorResult == null ? msg : errorResult.getSub_msg();
            // 40004 goes to onCloudError with the sub message. Any other code goes to onFailure as
            // "subMsg--subCode"; when the payload fails to parse this becomes msg followed by
            // "--null".
            if (code == 40004) {
                dispatchResult(CALLBACK_CLOUD_ERROR, code, errorSubMsg);
            } else {
                dispatchResult(CALLBACK_FAILURE, code, errorSubMsg + "--" + errorSubCode);
            }
        }
        return null;
    }
}
