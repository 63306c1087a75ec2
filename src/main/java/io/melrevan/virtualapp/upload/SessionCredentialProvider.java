/*
 * Supplies storage session credentials by copying the current values from CredentialStore on each
 * fetch.
 */
package io.melrevan.virtualapp.upload;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

public class SessionCredentialProvider extends BasicLifecycleCredentialProvider {

  @Override
  protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
    // Nothing is cached here, so new keys take effect only if CredentialStore is updated before
    // the next fetch; the start and expiry times come from the store unchanged.
    String secretId = CredentialStore.secretId;
    String secretKey = CredentialStore.secretKey;
    String token = CredentialStore.sessionToken;
    long expiredTime = CredentialStore.expiredTime;
    long startTime = CredentialStore.startTime;

    // expiredTime, startTime 为该临时密钥的有效期
    return new SessionQCloudCredentials(secretId, secretKey, token, startTime, expiredTime);
  }

}
