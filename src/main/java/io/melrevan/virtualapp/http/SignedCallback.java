/*
 * Decodes signed, possibly AES-encrypted API responses. parseNetworkResponse reads the body,
 * decrypts it when the expected top-level nodes are missing, and cuts out the raw text of the
 * responseKey node. It then checks an RSA signature over a digest of that text plus
 * public_response, and either parses the payload into dataType or routes the envelope code to
 * onRequestError or onResultError. First-page payloads are compared with a CacheManager copy
 * before onResponse runs, and onResponse reports an unchanged payload with id 2. Error and success
 * callbacks are skipped once a non-Application context is no longer an alive activity.
 */
package io.melrevan.virtualapp.http;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Base64;

import com.blankj.utilcode.util.ActivityUtils;
import com.melrevan.base.okhttp.BaseCallback;
import com.melrevan.base.okhttp.DigestUtils;
import com.melrevan.base.okhttp.JsonUtils;
import com.melrevan.base.okhttp.ResultBean;
import com.zhy.http.okhttp.utils.Platform;

import io.melrevan.virtualapp.manager.CacheManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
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

public abstract class SignedCallback<T> extends BaseCallback<T> {


    /**
     * In dispatchResult, ACTION_ERROR routes to onRequestError and ACTION_FAILURE routes to
     * onResultError.
     */
    private static final int ACTION_ERROR = 1;
    private static final int ACTION_FAILURE = 2;
    /**
     * Used to choose between returning the raw payload text (when it is String.class) and
     * JSON-parsing it.
     */
    private final Type dataType;
    /**
     * Envelope parsed from public_response; it is overwritten on every parse.
     */
    private ResultBean resultBean;
    /**
     * 本次返回的数据与缓存不同 (或未用缓存) 时为 true; 与缓存相同时 onSuccess 的 id 为 2。
     */
    private boolean dataChanged = true;
    /**
     * An Application context always passes the liveness guards used below.
     */
    protected Context context;

    public SignedCallback(Context mContext, Type type) {
        super(type);
        this.context = mContext;
        this.dataType = type;
    }

    /**
     * Decrypts hex ciphertext with AES/CBC/PKCS7 padding. The UTF-8 bytes of aesKey and aesIv are
     * used directly as key and IV, so they must be 16/24/32 and 16 bytes long. The plaintext is
     * decoded with the default charset. Any failure, including a bad hex pair or a wrong key
     * length, prints the trace and returns null.
     */
    public static String decryptAes(String secret, String aesKey, String aesIv) {
        try {
            IvParameterSpec iv = new IvParameterSpec(aesIv.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec skeySpec = new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7PADDING");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] encrypted = hexToBytes(secret);
            byte[] original = cipher.doFinal(encrypted);
            return new String(original);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Verifies a Base64 signature over the default-charset bytes of text with SHA256withRSA,
     * reloading the key from the rpk.ss asset on every call. Any throwable, such as a null key or
     * bad Base64, yields false.
     */
    private boolean verifySignature(String text, String sign) {
        try {
            byte[] signBytes = Base64.decode(sign, Base64.DEFAULT);
            Signature myprivProviderSign = java.security.Signature.getInstance("SHA256withRSA");
            PublicKey publicKey = loadPublicKey("rpk.ss");
            myprivProviderSign.initVerify(publicKey);
            myprivProviderSign.update(text.getBytes());
            boolean isVerify = myprivProviderSign.verify(signBytes);
            return isVerify;

        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Skips the first line, then joins the following lines with \r until a line starting with '-',
     * and decodes the Base64 result as an X.509 RSA key. A blank line or a missing end line throws
     * inside the loop; the exception is printed and null is returned.
     */
    private PublicKey loadPublicKey(String path) {
        PublicKey key = null;
        try {
            AssetManager assets = context.getAssets();
            InputStream in = assets.open(path);
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            String line = null;

            reader.readLine();// -----BEGIN PUBLIC KEY---------
            line = reader.readLine(); // 公钥
            int index = 0;
            String keyStr = "";
            while (line.charAt(index) != '-') {// -----END PUBLIC KEY---------
                keyStr += line + "\r";
                line = reader.readLine();
            }

            byte[] keyBuffer = Base64.decode(keyStr, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(
                    keyBuffer);
            key = keyFactory.generatePublic(keySpec);
            reader.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return key;
    }

    /**
     * Each pair of characters becomes one byte, e.g. "0a ff" gives {0x0A, 0xFF}. An odd trailing
     * character is ignored because the length is halved. A non-hex pair makes Integer.decode throw
     * NumberFormatException to the caller.
     */
    public static byte[] hexToBytes(String hex) {
        hex = hex.trim();
        hex = hex.replaceAll(" ", "");
        hex = hex.toUpperCase(Locale.US);
        byte[] bytes = new byte[hex.length() / 2];
        char[] chars = hex.toCharArray();
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (Integer.decode("0x" + chars[2 * i] + "" + chars[2 * i + 1]) & 0xFF);
        }
        return bytes;
    }

    /**
     * Reports envelope and signature errors found during parsing. The report is dropped when the
     * context is null or is a dead activity; otherwise the handler runs through the okhttputils
     * Platform executor.
     */
    private void dispatchResult(final int action, final int code, final String message) {
        if (!(context instanceof Application) && !ActivityUtils.isActivityAlive(context)) {
            return;
        }

        if (context == null) {
            return;
        }
        Platform.get().execute(new Runnable() {
            @Override
            public void run() {
                if (action == ACTION_ERROR) {
                    onRequestError(code, message);
                } else if (action == ACTION_FAILURE) {
                    onResultError(code, message);
                }
            }
        });

    }


    /**
     * The comparison runs only when useCache is set and pageIndex is "0" or "1". It uses the key
     * responseKey_paramsKey_pageIndex, e.g. "list_u1_1". Empty or identical text sets dataChanged
     * false and stores nothing; different text is stored and sets it true. When caching is
     * skipped, dataChanged keeps its previous value.
     */
    private void cacheData(String response) {
        if (!useCache){
            return;
        }
        if (!"1".equals(pageIndex) && !"0".equals(pageIndex)) {
            return;
        }
        String key = responseKey + "_" + paramsKey + "_" + pageIndex;

        String value = CacheManager.getInstance().get(key);
        if (TextUtils.isEmpty(response) || response.equals(value)) {
            dataChanged = false;
            return;
        }
        CacheManager.getInstance().put(key, response);
        dataChanged = true;
    }


    /**
     * unicode 转字符串
     */
    public static String unescapeUnicode(String unicode) {
        if (unicode.indexOf("\\u") != -1 && !"".equals(unicode.trim())) {
            StringBuffer sbu = new StringBuffer();
            if (!unicode.startsWith("\\u")) {
                int index = unicode.indexOf("\\u");
                String temp = unicode.substring(0, index);
                // 将不是\\u的多余字符加到新转的字符串前面，只保留纯u开始的字符串
                unicode = unicode.substring(index);
                sbu.append(temp);
            }

            // 若以":"结尾，去掉尾部的":"
            if (unicode.endsWith(":")) {
                unicode = unicode.substring(0, unicode.length() - 1);
            }
            // 按\\u分段转码，空段跳过
            String[] hex = unicode.trim().split("\\\\u");
            for (int i = 0; i < hex.length; i++) {
                String temp = hex[i].trim();
                if (temp == null || "".equals(temp)) {
                    continue;
                }

                int chars = Integer.parseInt(temp.substring(0, 4), 16);
                char letter = (char) chars;
                sbu.append(letter);
                String rest = temp.substring(4);
                if (rest.length() > 0) {
                    sbu.append(rest);
                }
            }
            return sbu.toString();
        } else {
            return unicode.replaceAll("\\\\ ", " ");
        }
    }

    /**
     * 失败回调
     *
     * @param call   请求
     * @param e      错误
     * @param bizErr 请求id
     */
    @Override
    public void onError(Call call, Exception e, int bizErr) {
        // Uses the same liveness gate as dispatchResult. The message combines responseKey with the
        // exception text, and the request id goes in the code position.
        if (!(context instanceof Application) && !ActivityUtils.isActivityAlive(context)) {
            return;
        }

        if (context != null) {
            String msg = responseKey + "-获取数据失败! " + responseKey + e.getMessage();
            onRequestError(bizErr, msg);
        }
    }


    /**
     * 成功回调
     */
    @Override
    public void onResponse(T response, int id) {
        super.onResponse(response, id);
        // super.onResponse runs even for a dead activity; only onSuccess is gated.
        if (!(context instanceof Application) && !ActivityUtils.isActivityAlive(context)) {
            return;
        }
        // A null result gets no callback here, because parseNetworkResponse either dispatched an
        // error already or had nothing to report.
        if (response != null) {
            if (context != null) {
                if (dataChanged) {
                    onSuccess(response, id);
                } else {
                    // Id 2 replaces the request id when cacheData found the payload unchanged, for
                    // example on a repeated first-page response.
                    onSuccess(response, 2);
                }
            }
        }
    }


    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {

        // The base implementation's return value is not used.
        super.parseNetworkResponse(response, id);

        T bean = null;
        String result = response.body().string();
        if (!TextUtils.isEmpty(result)) {
            String[] nodes = new String[3];
            nodes[0] = responseKey;
            nodes[1] = "public_response";
            nodes[2] = "sign";
            Map<String, String> map = JsonUtils.getNodes(result, nodes);
            // When none of responseKey, public_response or sign is found, the body is treated as
            // hex AES ciphertext and decrypted. A failed decryption leaves result null, so null is
            // returned with no report.
            if (map.size() == 0) {
                result = decryptAes(result, "YOUR_AES_KEY", "YOUR_AES_IV");
            }
            String content = result;
            if (!TextUtils.isEmpty(result)) {
                map = JsonUtils.getNodes(result, new String[]{"public_response", "sign"});
                String resp = map.get(nodes[1]);
                // v is cut out of the raw text, not re-serialized, so the digest sees the server's
                // exact characters. With {"data":{"a":1},"public_response":...} and responseKey
                // "data", the start is 2+4+2=8 and the end is lastIndexOf(public_response)-2=15,
                // giving {"a":1}. The first occurrence of responseKey must be that node's name.
                int nodeIndexV = content.indexOf(nodes[0]) + nodes[0].length() + 2;// 开始位置
                int nodeIndexB = content.lastIndexOf(nodes[1]) - 2;
                String v = content.substring(nodeIndexV, nodeIndexB);
                String sign = map.get(nodes[2]);
                if (TextUtils.isEmpty(sign)) {
                    // Here +3 skips the quote, colon and quote after sign, and -1 drops the quote
                    // before the last brace, so ..."sign":"xyz"} gives xyz.
                    int nodeB = content.lastIndexOf(nodes[2]) + nodes[2].length() + 3;
                    int nodeC = content.lastIndexOf("}") - 1;
                    sign = content.substring(nodeB, nodeC);
                }
                resultBean = (ResultBean) JsonUtils.fromJson(resp, ResultBean.class);
                //公钥验签
                boolean signature = verifySignature(
                        DigestUtils.digest(v + resp),
                        sign);
                // A failed check reports through onResultError with the envelope code (or -1 if it
                // did not parse) and returns null, so onSuccess never runs.
                if (!signature) {
                    dispatchResult(ACTION_FAILURE, resultBean != null ? resultBean.getCode() : -1, "sign校验不一致！");
                    return null;
                }

                if (resultBean != null) {
                    int code = resultBean.getCode();
                    // 20000 is the only success code. Caching happens here, so dataChanged is set
                    // before onResponse reads it.
                    if (code == 20000) {
                        cacheData(v);
                        // String callers get the raw JSON text of the node. A null parse of any
                        // other type is reported with the envelope code, and null is returned.
                        if (dataType == String.class) {
                            return (T) v;
                        }
                        bean = (T) JsonUtils.fromJson(v, dataType);
                        if (bean == null) {
                            dispatchResult(ACTION_FAILURE, resultBean.getCode(), "解析错误");
                        }
                    } else {
                        // Other codes take their message from the payload when it parses as a
                        // ResultBean, and from the envelope otherwise.
                        ResultBean resultBean2 = (ResultBean) JsonUtils.fromJson(v, ResultBean.class);
                        if (resultBean2 == null) {
                            resultBean2 = resultBean;
                        }
                        // 40004 goes to onResultError. 20001, 40001, 40002, 50000 and 30001 go to
                        // onRequestError with their code and sub_msg. Any other code becomes -1
                        // with a fixed unknown-error text.
                        if (code == 40004) {
                            dispatchResult(ACTION_FAILURE, code, resultBean2.getSub_msg());
                        } else if (code == 20001 || code == 40001 || code == 50000) {
                            dispatchResult(ACTION_ERROR, code, resultBean2.getSub_msg());
                        } else if (code == 40002) {
                            if ("invalid.validate.token".equals(resultBean2.getSub_code())) {
                                dispatchResult(ACTION_ERROR, code, resultBean2.getSub_msg());
                            } else {
                                dispatchResult(ACTION_ERROR, code, resultBean2.getSub_msg());
                            }
                        } else if (code == 30001) {
                            dispatchResult(ACTION_ERROR, code, resultBean2.getSub_msg());
                        } else {
                            dispatchResult(ACTION_ERROR, -1, "未知错误");
                        }

                    }
                } else {
                    dispatchResult(ACTION_ERROR, -1, "数据有误");
                }
            }
        }
        return bean;
    }

}
