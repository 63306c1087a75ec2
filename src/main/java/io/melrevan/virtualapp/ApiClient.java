/*
 * Sends the app's signed HTTP calls through OkHttpUtils: GET calls that can first replay a cached
 * response, plain form POSTs, and multipart uploads. Every path fills a fresh header map with
 * buildHeaders and signs the params together with those headers through
 * RequestSignUtils.signParams. It then moves the returned "sign" entry out of the params into the
 * headers and adds a "time-id" derived from the same timestamp buildHeaders wrote. Before
 * execution the RequestCallback gets a responseKey built from the ServiceInterface's model and
 * action, which the cache lookup also uses. GET params go into the URL path as /key/value
 * segments, POST params go as form fields, and every request is tagged with the Context passed in
 * so cancelRequests can stop it.
 */
package io.melrevan.virtualapp;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.melrevan.base.okhttp.JsonUtils;
import com.melrevan.base.okhttp.RequestCallback;
import com.melrevan.base.okhttp.RequestSignUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import io.melrevan.virtualapp.manager.CacheManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.utils.AppUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class ApiClient {
    private ApiClient() {
    }

    /**
     * Fills the given map with the headers every request carries and returns the seconds timestamp
     * it stored under "time-stamp", so the caller derives "time-id" from the identical value. It
     * must run before signing because signParams reads these headers. Integer division drops the
     * milliseconds: 1234567890987 ms becomes "1234567890".
     */
    private static String  buildHeaders(Map<String, String> headers, ServiceInterface si) {
        headers.put("app-id", "YOUR_APP_ID");
        headers.put("system-version", "" + Build.VERSION.SDK_INT);
        // A logged-out user sends the token "0". isLoggedIn is checked first, so getUser is only
        // reached when a user is logged in.
        headers.put("token", UserManager.getInstance().isLoggedIn() ? UserManager.getInstance().getUser().getToken() : "0");

        // Device ids are sent encoded through AppUtils.encodeString. A null id is sent as an empty
        // header rather than being left out.
        headers.put("did", BaseParams.phoneImei == null ? "" : AppUtils.encodeString(BaseParams.phoneImei));
        headers.put("oaid", BaseParams.oaid == null ? "" : AppUtils.encodeString(BaseParams.oaid));

        headers.put("version", si.getVersion());
        // A fresh 32-character nonce on each call keeps two requests made within the same second
        // distinct.
        headers.put("nonce-str", randomNonce(32));
        String timeStamp = "" + System.currentTimeMillis() / 1000; // 10位
        headers.put("time-stamp", timeStamp);
        headers.put("format", "json");
        headers.put("enable-base64", "1");
        headers.put("sign-type", "");
        headers.put("charset", "utf8");
        // Joins model and action with a dot: model "game" and action "list" give "game.list".
        headers.put("method", si.getModel() + "." + si.getAction());
        headers.put("vers-code", "" + BaseParams.versionCode);
        headers.put("agent-code", BaseParams.channel);
        headers.put("", UserManager.getInstance().isLoggedIn() ? UserManager.getInstance().getUser().getGlUid() + "" : "");
        headers.put("mobile-version", Build.VERSION.RELEASE);
        headers.put("brand", Build.BRAND);

        // Unlike the other headers, bz-did is added only when oaidResult is non-empty, so the set
        // of signed headers can differ between devices.
        if (!TextUtils.isEmpty(BaseParams.oaidResult)){
            headers.put("bz-did", BaseParams.oaidResult);
        }

        return timeStamp;
    }

    /**
     * Cancels every pending call built with this tag. All builders here use their Context argument
     * as the tag.
     */
    public static void cancelRequests(Object tag) {
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    /**
     * POSTs to a caller-given URL whose only form field is params_version_code, taking the version
     * and method headers from ServiceInterface.look. The returned RequestCall has already been
     * executed.
     */
    public static RequestCall postToUrl(Context context, String url, RequestCallback requestCallback) {
        Map<String, Object> param = new HashMap<>();
        param.put("params_version_code", BaseParams.versionCode);
        Map<String, String> request_headers = new HashMap<>();
        ServiceInterface si = ServiceInterface.look;
        String timeStamp = buildHeaders(request_headers, si);
        // Only responseKey is set on this path; paramsKey and pageIndex keep whatever the callback
        // already held.
        requestCallback.responseKey = buildResponseKey(si);
        Map<String, String> params = RequestSignUtils.signParams(param, request_headers);
        // Taking sign out of the signed params keeps it out of the form body, so it travels only
        // as a header.
        request_headers.put("sign", params.remove("sign"));
        request_headers.put("time-id", AppUtils.getSignedTime(timeStamp));
        RequestCall request = OkHttpUtils.post().headers(request_headers).url(url).params(params).tag(context).build();
        request.execute(requestCallback);
        return request;
    }

    /**
     * Plain GET that never reads the cache, equivalent to requestWithOptionalCache with useCache
     * false.
     */
    public static RequestCall request(Context context, ServiceInterface si, Map<String, Object> params, RequestCallback requestCallback) {
        return requestWithOptionalCache(context, false, si, params, requestCallback);
    }

    /**
     * Also passes useCache false, so it behaves exactly like request.
     */
    public static RequestCall requestWithoutCache(Context context, ServiceInterface si, Map<String, Object> params, RequestCallback requestCallback) {
        return requestWithOptionalCache(context, false, si, params, requestCallback);
    }

    /**
     * Issues a signed GET and changes the caller's params map in place: params_version_code is
     * added if missing, and did or imei are replaced by encoded copies. When useCache is true and
     * a cached entry exists, onResponse is called with that data and 1 on the calling thread
     * before the network call starts. The callback may therefore receive two responses.
     */
    public static RequestCall requestWithOptionalCache(Context context, boolean useCache, ServiceInterface si, Map<String, Object> params, RequestCallback requestCallback) {
        WeakReference<RequestCallback> weakCallback = new WeakReference<RequestCallback>(requestCallback);
        // A params_version_code already supplied by the caller is kept here, whereas uploads
        // overwrite it.
        if (params.get("params_version_code") == null)
            params.put("params_version_code", BaseParams.versionCode);
        // Raw ids are taken out and put back encoded, and a null or empty did or imei is dropped
        // from the params altogether. Both values must be Strings or the cast throws.
        String did = (String) params.remove("did");
        String imei = (String) params.remove("imei");
        if (!TextUtils.isEmpty(did)) {
            params.put("did", AppUtils.encodeString(did));
        }
        if (!TextUtils.isEmpty(imei)) {
            params.put("imei", AppUtils.encodeString(imei));
        }

        Object pageObj = params.get("page");

        Map<String, String> request_headers = new HashMap<>();
        String timeStamp = buildHeaders(request_headers, si);


        // The signature covers the encoded params and every header built above. Sign is then moved
        // into the headers so it never appears in the URL path.
        Map<String, String> finalParams = RequestSignUtils.signParams(params, request_headers);
        request_headers.put("sign", finalParams.remove("sign"));
        request_headers.put("time-id", AppUtils.getSignedTime(timeStamp));
        // page must be a String or an Integer; an Integer 3 becomes "3". With no page entry,
        // pageIndex keeps whatever value the callback already had.
        if (pageObj != null) {

            String page_index;
            if (pageObj instanceof String) {
                page_index = (String) pageObj;
            } else {
                page_index = "" + ((Integer) pageObj).intValue();
            }
            requestCallback.pageIndex = page_index;
        }
        requestCallback.responseKey = buildResponseKey(si);
        // paramsKey is joined from the caller's params map, not finalParams, and forms the middle
        // of the cache key.
        requestCallback.paramsKey = RequestSignUtils.joinParams(params);
        requestCallback.useCache = useCache;
        if (useCache) {
            // With responseKey "game_list_response", paramsKey P and page "2", the key is
            // "game_list_response_P_2".
            String cache_key = requestCallback.responseKey + "_" + requestCallback.paramsKey + "_" + requestCallback.pageIndex;
            String cachedData = CacheManager.getInstance().get(cache_key);
            if (!TextUtils.isEmpty(cachedData)) {
                // A String result type receives the cached text unchanged. Other types are parsed
                // with JsonUtils; if parsing yields null, the cached callback is skipped and only
                // the network response arrives.
                if (requestCallback.resultType == String.class) {
                    requestCallback.onResponse(cachedData, 1);
                } else {
                    Object model = JsonUtils.fromJson(cachedData, requestCallback.resultType);
                    if (model != null) {
                        requestCallback.onResponse(model, 1);
                    }
                }
            }
        }

        // The URL is built from finalParams, so the encoded did and imei values end up in the
        // path.
        String requestUrl = buildRequestUrl(context, si, finalParams);
        RequestCall request = OkHttpUtils.get().headers(request_headers).url(requestUrl).tag(context).build();
        request.execute(requestCallback); // 进入callback
        return request;
    }

    /**
     * getCorrelationList goes to its own gateway: the dev alternate when DEBUG_FLAG is set, the SO
     * gateway otherwise. Every other service uses AppConfig.apiBaseUrl, which must be assigned
     * first or the URL begins with "null". Model "game" and action "list" give base + "game/list".
     */
    private static String buildBaseUrl(Context context, ServiceInterface si) {
        String baseUrl;
        if (si.equals(ServiceInterface.getCorrelationList))
            baseUrl = (AppConfig.DEBUG_FLAG ? AppConfig.DEV_CG_GATEWAY_URL_ALT : AppConfig.SO_GATEWAY_URL) + si.getModel() + "/"  + si.getAction();
        else
            baseUrl = AppConfig.apiBaseUrl + si.getModel() + "/"  + si.getAction();
        return baseUrl;
    }

    /**
     * Uses the same base choice as buildBaseUrl, then appends each param as path segments.
     */
    private static String buildRequestUrl(Context context, ServiceInterface si, Map<String, String> params) {
        String baseUrl;
        if (si.equals(ServiceInterface.getCorrelationList))
            baseUrl = (AppConfig.DEBUG_FLAG ? AppConfig.DEV_CG_GATEWAY_URL_ALT : AppConfig.SO_GATEWAY_URL) + si.getModel() + "/"  + si.getAction();
        else
            baseUrl = AppConfig.apiBaseUrl + si.getModel() + "/"  + si.getAction();
        String urlParm = "";
        if (!params.isEmpty()) {
            // 参数以 /key/value 的形式拼接到路径后面
            StringBuffer sb = new StringBuffer();
            // Segment order follows the map's iteration order, and values are appended without URL
            // encoding. Empty values are skipped, but a null value becomes the text "null" through
            // String.valueOf and is kept. {id=5, page=2} gives "/id/5/page/2", in some order.
            for (String key : params.keySet()) {
                String value = String.valueOf(params.get(key));
                if (!TextUtils.isEmpty(value)) {
                    sb.append("/" + key + "/" + value);
                }
            }
            urlParm = sb.toString();
        }
        return baseUrl + urlParm;
    }

    /**
     * Model "game" and action "list" give "game_list_response", which is also the first part of
     * the cache key.
     */
    private static String buildResponseKey(ServiceInterface si) {
        return si.getModel() + "_" + si.getAction() + "_response";
    }

    /**
     * Picks n characters uniformly from the 62 letters and digits via nextInt(len); n of 0 gives
     * an empty string. A new Random is created on every call.
     */
    private static String randomNonce(int n) {
        String strSrc = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random rand = new Random();
        StringBuffer result = new StringBuffer();
        int len = strSrc.length();
        for (int i = 0; i < n; i ++) {
            int index = rand.nextInt(len);
            result.append(strSrc.charAt(index));
        }
        return result.toString();
    }

    /**
     * Form POST with no files attached.
     */
    public static RequestCall upload(Context context, ServiceInterface si, Map<String, Object> params, RequestCallback requestCallback) {
        return uploadWithFiles(context, si, params, null, requestCallback);
    }

    /**
     * Signed multipart POST to buildBaseUrl. Unlike the GET path, params_version_code is always
     * overwritten. Files are attached after signing, so only form fields and headers are covered
     * by the signature.
     */
    public static RequestCall uploadWithFiles(Context context, ServiceInterface si, Map<String, Object> params, Map<String, File> fileMap, RequestCallback requestCallback) {
        WeakReference<RequestCallback> weakCallback = new WeakReference<RequestCallback>(requestCallback);
        params.put("params_version_code", BaseParams.versionCode);
        String did = (String) params.remove("did");
        String imei = (String) params.remove("imei");
        if (!TextUtils.isEmpty(did)) {
            params.put("did", AppUtils.encodeString(did));
        }
        if (!TextUtils.isEmpty(imei)) {
            params.put("imei", AppUtils.encodeString(imei));
        }

        Map<String, String> request_headers = new HashMap<>();
        String timeStamp = buildHeaders(request_headers, si);

        requestCallback.responseKey = buildResponseKey(si);
        // paramsKey is taken before signing, from the caller's own map.
        requestCallback.paramsKey = RequestSignUtils.joinParams(params);

        Map<String, String> finalParams = RequestSignUtils.signParams(params, request_headers);
        request_headers.put("sign", finalParams.remove("sign"));
        request_headers.put("time-id", AppUtils.getSignedTime(timeStamp));
        String baseUrl = buildBaseUrl(context, si);

        PostFormBuilder post_builder = OkHttpUtils.post().headers(request_headers).url(baseUrl);
        PostFormBuilder builder_params = post_builder.params(finalParams);
        // A null or empty file map sends fields only. Entries with a null File are skipped, and
        // each file is sent under its map key with its own file name.
        if (fileMap != null && fileMap.size() > 0) {
            for (Map.Entry<String, File> fe: fileMap.entrySet()) {
                if (fe.getValue() != null) {
                    builder_params.addFile(fe.getKey(), fe.getValue().getName(), fe.getValue());
                }
            }
        }
        RequestCall request = builder_params.tag(context).build();
        request.execute(requestCallback);
        return request;
    }

}
