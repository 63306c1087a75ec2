/*
 * Static holder of storage credentials and bucket details for the whole process.
 * SessionCredentialProvider reads the first five fields whenever it fetches credentials.
 */
package io.melrevan.virtualapp.upload;

/**
 * 鉴权存储
 */
public class CredentialStore {
  public static String secretId = "";
  public static String secretKey = "";
  public static String sessionToken = "";
  public static long expiredTime;
  public static long startTime;


  public static  String ownerUin;
  public static  String region;
  public static  String appId;
  public static  String bucketName;
  public static  String url;
}
