/*
 * Sends signed requests to the cloud game API through OkHttpUtils. Each call builds a new header
 * map with app identity, a 32-character nonce and a timestamp. It passes the caller's parameters
 * and those headers to SignUtils, which returns the non-empty parameters plus a "sign" entry, and
 * that entry is moved into the headers. uploadFiles, which request also uses, posts the parameters
 * as a form with optional file parts, while post builds a GET whose parameters become URL path
 * segments. Every call is tagged with the Context so cancelRequests can drop it, and the
 * callback's apiMethod is set before the call executes.
 */
package com.bz.bzcloudlibrary;

import android.content.Context;
import android.text.TextUtils;

import com.bz.bzcloudlibrary.HttpUtils.CgInterface;
import com.bz.bzcloudlibrary.HttpUtils.ResultCallback;
import com.bz.bzcloudlibrary.HttpUtils.SignUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class ApiRequests {

    private ApiRequests() {}

    /**
     * Drops every pending call built with this tag; the methods below use the Context they were
     * given as the tag.
     */
    public static void cancelRequests(Object tag){
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    /**
     * Delegates with a null file map, so the result is a plain form POST to the base URL.
     */
    public static RequestCall request(Context context, CgInterface serviceInterface, Map<String, Object> paramMap, ResultCallback callback){
        return uploadFiles(context, serviceInterface,paramMap,null,callback);
    }

    /**
     * callback must be non-null, because its apiMethod field is written before the request is
     * built; a null or empty fileMap sends form fields only.
     */
    public static RequestCall uploadFiles(Context context, CgInterface serviceInterface, Map<String, Object> param, Map<String, File> fileMap, ResultCallback callback){
        WeakReference<ResultCallback> callbackRef = new WeakReference<>(callback);
        Map<String, String> headers = new HashMap<>();
        addCommonHeaders(headers,serviceInterface);
        callback.apiMethod = responseKey(serviceInterface);
        // The signature covers param plus every header added so far, so all headers except the
        // sign itself must already be in the map at this point.
        Map<String, String> sign = SignUtils.buildSignedParams(param,headers);
        // Taking "sign" out of the map keeps it out of the form body; it travels only as a header.
        String signString = sign.remove("sign");
        headers.put("sign", signString);

        PostFormBuilder upRequest = OkHttpUtils.post().headers(headers).url(buildBaseUrl(serviceInterface)).params(sign);
        if(fileMap !=null && fileMap.size()>0){
            Set<Map.Entry<String, File>> entries = fileMap.entrySet();
            for (Map.Entry<String, File> entry:entries) {
                if(entry.getValue() !=null){
                    // The map key becomes the form part name, and the File's own name is sent as
                    // the file name; entries with a null File were skipped just above.
                    upRequest.addFile(entry.getKey(), entry.getValue().getName(),entry.getValue());
                }
            }
        }
        // Tagging with the Context is what lets cancelRequests(context) cancel this call later.
        RequestCall call = upRequest.tag(context).build();
        call.execute(callback);
        return call;
    }

    /**
     * These headers are also signature input, but generateSign skips vers-code and app-did, so
     * those two are sent unsigned.
     */
    private static void addCommonHeaders(Map<String, String> headers, CgInterface serviceInterface) {
        headers.put("app-id", AppConfig.appId);
        headers.put("did", AppConfig.did);
        headers.put("app-did", AppConfig.appDid);
        headers.put("nonce-str", randomString(32));

        headers.put("vers-code", String.valueOf(AppConfig.versCode));
        headers.put("version", serviceInterface.getVersion());
        // Time is sent in whole seconds, e.g. 1234567 ms becomes "1234".
        headers.put("time-stamp", System.currentTimeMillis() / 1000 + "");
        headers.put("client-sid", AppConfig.clientSid);
    }

    /**
     * Builds a GET request despite its name; the signed parameters go into the URL path and the
     * sign goes into the header.
     */
    public static RequestCall post(Context context, CgInterface serviceInterface, Map<String, Object> param, ResultCallback callback) {
        WeakReference<ResultCallback> callbackRef = new WeakReference<>(callback);
        Map<String, String> headers = new HashMap<>();
        addCommonHeaders(headers,serviceInterface);
        Map<String,String> sign = SignUtils.buildSignedParams(param,headers);
        String signString = sign.remove("sign");

        headers.put("sign", signString);

        callback.apiMethod = responseKey(serviceInterface);
        // buildUrl gets the map with "sign" already removed, so the signature is not repeated in
        // the path.
        RequestCall call = OkHttpUtils.get().headers(headers).url(buildUrl(serviceInterface,sign)).tag(context).build();
        call.execute(callback);

        return call;
    }


    /**
     * No separator is added between the base URL and the model, e.g. api_play gives base +
     * "api/play"; testMode chooses devBaseUrl over baseUrl.
     */
    private static String buildBaseUrl(CgInterface serviceInterface) {
        String url;
        if(GameDurationConfig.testMode){
            url = GameDurationConfig.devBaseUrl + serviceInterface.getModel()+"/" + serviceInterface.getAction();
        }else{
            url = GameDurationConfig.baseUrl + serviceInterface.getModel() +"/" + serviceInterface.getAction();
        }
        return url;
    }

    private static String buildUrl(CgInterface serviceInterface, Map<String, String> sign) {
        String url;
        if(GameDurationConfig.testMode){
            // Only generate_token takes this branch: a fixed host and an underscore join
            // ("generate_token") instead of model/action.
            if("generate".equals(serviceInterface.getModel()) && "token".equals(serviceInterface.getAction())){
                url = "http://203.0.113.2:8181/" + serviceInterface.getModel()+ "_" + serviceInterface.getAction();
            } else {
                url = GameDurationConfig.devBaseUrl + serviceInterface.getModel()+"/" + serviceInterface.getAction();
            }
        }else{
            if("generate".equals(serviceInterface.getModel()) && "token".equals(serviceInterface.getAction())){
                url = "http://api.example/" + serviceInterface.getModel()+ "_" + serviceInterface.getAction();
            } else {
                url = GameDurationConfig.baseUrl + serviceInterface.getModel()+"/" + serviceInterface.getAction();
            }
        }
        // parameters are appended as "/key/value" path segments
        if(null!=sign && !sign.isEmpty()) {
            StringBuffer params = new StringBuffer();
            for (String key : sign.keySet()) {
                String value = String.valueOf(sign.get(key));
                if(!TextUtils.isEmpty(value)) {
                    params.append("/" + key + "/" + value);
                }
            }
            url += params.toString();
        }
        return url;
    }

    /**
     * e.g. api_play gives "api_play_response", which ResultCallback holds in apiMethod.
     */
    private static String responseKey(CgInterface serviceInterface) {
        return serviceInterface.getModel() + "_" + serviceInterface.getAction() + "_response";
    }

    /**
     * Each character is drawn by SecureRandom from the 62 letters and digits; len 32 gives a
     * 32-character nonce.
     */
    private static String randomString(int len){
        Random random = new SecureRandom();
        String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < len; i++) {
            int num = random.nextInt(chars.length());
            sb.append(chars.charAt(num));
        }
        return sb.toString();
    }
}
