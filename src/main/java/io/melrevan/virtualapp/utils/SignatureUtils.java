package io.melrevan.virtualapp.utils;

/**
 * 由 APK 签名得到参与 time-id 计算的参数: 签名字符串的 SHA-1 摘要。
 */
public class SignatureUtils {

    public static String signatureParams(String signatureChars) {
        return StringHasher.digest("SHA-1", signatureChars);
    }
}
