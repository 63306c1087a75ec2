/*
 * Computes request signatures and reads the CPU name. generateSign merges headers and parameters
 * and drops vers-code, app-did and empty values. It sorts the "key=value" pairs, joins them with
 * "&", appends AppConfig.signSuffix and hashes the result with MD5 into lowercase hex.
 * buildSignedParams returns that sign together with the non-empty parameters; getCpuName caches
 * its result in AppConfig.cpuName.
 */
package com.bz.bzcloudlibrary.HttpUtils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bz.bzcloudlibrary.AppConfig;
import com.bz.bzcloudlibrary.Logger;
import com.briteto.common.util.LogUtil;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SignUtils {
    private static final String SIGN_KEY = "sign";

    private SignUtils() {
    }

    /**
     * Returns 32 lowercase hex characters, two per digest byte with the high nibble first, or null
     * if hashing throws.
     */
    private static String md5(String pwd) {
        char hexDigits[] = {'0', '1', '2', '3', '4',
                '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            byte[] btInput = pwd.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (byte byte0 : md) {
                //>>>运算符：无符号右移运算符，按二进制形式把所有的数字向右移动对应位数，移出部分舍弃，高位一律补零。
                //&按位与运算符：参与运算的两个值，如果两个相应位都为1，则该位的结果为1，否则为0
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                // byte0 is sign-extended before the shift, and & 0xf keeps only four bits, so
                // negative bytes still index 0–15, e.g. (byte)0xF3 gives 'f' then '3'.
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }

    @NonNull
    private static String joinSorted(List<String> paramList) {
        Collections.sort(paramList);
        Iterator<String> iter = paramList.iterator();
        StringBuffer sb = new StringBuffer();
        while (iter.hasNext()) {
            sb.append(iter.next());
            if (iter.hasNext()) {
                sb.append("&");
            }
        }
        return sb.toString();
    }

    /**
     * Any non-empty cached value is returned without reading the file again.
     */
    public static String getCpuName() {
        if(!TextUtils.isEmpty(AppConfig.cpuName)){
            return AppConfig.cpuName;
        }
        String cpuInfo="";
        try (FileReader fr = new FileReader("/proc/cpuinfo");
             BufferedReader br = new BufferedReader(fr)) {
            String text;
            String[] array;
            // reads until a "Hardware" line; the last field read is kept as the CPU name
            while ((text = br.readLine()) != null) {
                String regex = ":\\s+";
                // A limit of 2 keeps later colons inside the value, so cpuName ends as the text
                // after the first colon-plus-whitespace, or the whole line when there is none.
                array = text.split(regex, 2);
                for (int i = 0; i < array.length; i++) {
                    AppConfig.cpuName=array[i];
                }
                // Only the key half is checked, in either capitalisation, so the value from that
                // line is what remains stored.
                if (array[0].contains("Hardware") || array[0].contains("hardware")) {
                    break;
                }
            }
            LogUtil.w("cpuName = "+ AppConfig.cpuName);
            return AppConfig.cpuName;
        }catch (FileNotFoundException e){
            e.printStackTrace();
        }catch (IOException e){
            e.printStackTrace();
        }
        // Reached only when reading fails; returns an empty string and leaves the cache unset, so
        // the next call tries again.
        return cpuInfo;
    }

    /**
     * inputParamMap must be non-null; String.valueOf turns a null value into "null", which is
     * kept, and "sign" is inserted last after the parameters in input order.
     */
    public static Map<String,String> buildSignedParams(Map<String,Object> inputParamMap , Map<String,String> commMap){
        Map<String,String> rstMap = new LinkedHashMap<>();
        for (String key:inputParamMap.keySet()) {
            String value =String.valueOf(inputParamMap.get(key));
            if(!TextUtils.isEmpty(value)){
                rstMap.put(key,value);
            }
        }
        // The sign is built from the raw inputs, not rstMap, and both filter empty values the same
        // way, so the signed set matches the sent parameters plus headers.
        rstMap.put(SIGN_KEY,generateSign(inputParamMap,commMap));
        return rstMap;
    }

    /**
     * Unlike generateSign, pairs are joined with no separator, unsorted and without the suffix; a
     * null map hashes the empty string.
     */
    public static String signParams(Map<String,Object> param){
        StringBuilder sb = new StringBuilder();
        if(null!=param) {
            for (String key : param.keySet()) {
                String value = String.valueOf(param.get(key));
                if(!TextUtils.isEmpty(value)) {
                    sb.append(key + "=" + value);
                }
            }
        }
        return md5(sb.toString());
    }

    /**
     * Appends AppConfig.signSuffix before hashing, e.g. info "abc" hashes "abc" + suffix.
     */
    public static String signInfo(String info){
        return md5(info + AppConfig.signSuffix);
    }

    /**
     * Parameters are added after the headers, so a parameter with the same key as a header
     * replaces that header's value in the signature.
     */
    private static String generateSign(Map<String,Object> params , Map<String,String> commMap){
        List<String> listParams = new ArrayList<>();
        Map<String,Object> signMap = new HashMap<>();
        for (String key:commMap.keySet()) {
            // These two headers are sent but kept out of the signature.
            if("vers-code".equals(key) || "app-did".equals(key)){
                continue;
            }
            signMap.put(key, commMap.get(key));
        }
        signMap.putAll(params);
        for (String key:signMap.keySet()) {
            String value = String.valueOf(signMap.get(key));
            if(!TextUtils.isEmpty(value)){
                listParams.add(key + "=" + value);
            }
        }
        // e.g. pairs "version=1.0.0", "gid=7", "did=D" sort to "did=D&gid=7&version=1.0.0", and
        // the suffix follows with no separator.
        String signStr = joinSorted(listParams)+ AppConfig.signSuffix;
        Logger.info("sign",""+signStr);
        return md5(signStr);
    }
}
