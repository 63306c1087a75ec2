package io.melrevan.virtualapp.upload;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * CosXmlService 持有器，根据区域创建不同的实例
 */
public class CosServiceHolder {

  private static final String DEFAULT_REGION = "ap-shanghai";
  /**
   * One service per region, kept for the life of the process.
   */
  private static final Map<String, CosXmlService> serviceCache = new HashMap<>();

  /**
   * 获取指定区域的 CosXmlService
   *
   * @param context   上下文
   * @param region    存储桶所在区域
   * @param secretId  临时密钥ID
   * @param secretKey 临时密钥Key
   * @param refresh   是否强制刷新
   * @return CosXmlService 实例
   */
  public static CosXmlService getService(Context context, String region,
      String secretId, String secretKey,
      boolean refresh) {
    // Dropping the cached entry forces a new instance on this call.
    if (refresh) {
      serviceCache.remove(region);
    }

    // Without refresh, a cached service is returned whatever keys are passed.
    CosXmlService service = serviceCache.get(region);
    if (service == null) {
      // 创建配置
      CosXmlServiceConfig config = createConfig(region);

      // 创建凭证提供器
      QCloudCredentialProvider credentialProvider = createCredentialProvider(secretId, secretKey);

      // 创建 CosXmlService
      SessionCredentialProvider sessionCredentialProvider = new SessionCredentialProvider();
      // Requests get their credentials from CredentialStore through SessionCredentialProvider, so
      // the store must be filled before the service is used.
      service = new CosXmlService(context, config, sessionCredentialProvider);

      serviceCache.put(region, service);
    }

    return service;
  }

  /**
   * 获取默认区域(上海)的 CosXmlService
   *
   * @param context   上下文
   * @param secretId  临时密钥ID
   * @param secretKey 临时密钥Key
   * @param refresh   是否强制刷新
   * @return CosXmlService 实例
   */
  public static CosXmlService getDefaultService(Context context,
      String secretId, String secretKey,
      boolean refresh) {
    return getService(context, DEFAULT_REGION, secretId, secretKey, refresh);
  }

  /**
   * 创建 CosXmlServiceConfig
   */
  private static CosXmlServiceConfig createConfig(String region) {
    return new CosXmlServiceConfig.Builder()
        .setRegion(region)
        .setDebuggable(true)  // 是否开启调试日志
        .isHttps(true) //是否启用https
        .builder();
  }

  /**
   * 创建凭证提供器
   */
  private static QCloudCredentialProvider createCredentialProvider(
      String secretId, String secretKey) {
    // Credentials valid for 300 seconds.
    return new ShortTimeCredentialProvider(secretId, secretKey, 300L);
  }


}
