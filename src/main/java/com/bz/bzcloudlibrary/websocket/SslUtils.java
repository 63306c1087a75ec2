/*
 * Builds the SSLSocketFactory and X509TrustManager pair that OkHttp needs. With certificate
 * streams, the certificates form a local trust store, and server checks go to the system store
 * first and fall back to the local one. Without streams, or if loading fails, the system default
 * trust manager is used alone. An optional BKS key store supplies a client certificate. Missing
 * algorithms and key-management errors surface as AssertionError, while load errors are printed
 * and treated as absent.
 */
package com.bz.bzcloudlibrary.websocket;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtils {

    public static class SslConfig{
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;

    }
    /**
     * 返回TrustManager.
     *
     * @return X509TrustManager
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        // Returns the first X509 manager in the array, or null when there is none.
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }


    public static SslConfig createSslConfig(InputStream[] cerStreamArray,
                                            InputStream p12StoreStream, String p12StorePass) {

        SslConfig config = new SslConfig();
        try {
            TrustManager[] trustManagers = loadTrustManagers(cerStreamArray);
            KeyManager[] keyManagers = loadKeyManagers(p12StoreStream, p12StorePass);
            SSLContext sslContext = SSLContext.getInstance("TLS");

            X509TrustManager trustManager;

            // trustManagers is null both when no streams were given and when loading them failed.
            if (trustManagers != null) {

                trustManager = new SystemFallbackTrustManager(findX509TrustManager(trustManagers));
            } else {
                // 没有本地证书时使用系统默认的证书校验
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory
                        .getDefaultAlgorithm());
                // Initialising with a null KeyStore selects the platform's installed CA
                // certificates.
                trustManagerFactory.init((KeyStore) null);
                trustManager = findX509TrustManager(trustManagerFactory.getTrustManagers());
            }

            // A null key manager array means no client certificate is offered, and a null
            // SecureRandom takes the default source.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);

            config.socketFactory = sslContext.getSocketFactory();
            config.trustManager = trustManager;

        } catch (NoSuchAlgorithmException e) {
            // AssertionError is unchecked, so callers need no throws clause and such a failure
            // ends client setup.
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        } catch (KeyStoreException e) {
            throw new AssertionError(e);
        }
        return config;
    }

    /**
     * 加载本地客户端证书（BKS），p12StorePass是证书的密码
     *
     * @return KeyManager[]
     */
    private static KeyManager[] loadKeyManagers(InputStream p12StoreStream,
                                                String p12StorePass) {
        // Both the stream and the password are required. Otherwise, and on any load error below,
        // no client certificate is used.
        if (p12StoreStream == null || p12StorePass == null) {
            return null;
        }

        try {
            KeyStore localKeyStore = KeyStore.getInstance("BKS");
            localKeyStore.load(p12StoreStream, p12StorePass.toCharArray());

            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory
                    .getDefaultAlgorithm());
            // The store password is also used to unlock its private key.
            kmf.init(localKeyStore, p12StorePass.toCharArray());

            return kmf.getKeyManagers();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 加载本地服务器证书,
     *
     * @return TrustManager[]
     */
    private static TrustManager[] loadTrustManagers(InputStream... cerStreamArray) {
        // Null or empty input means no local trust, so the caller falls back to the system store.
        if (cerStreamArray == null || cerStreamArray.length <= 0) {
            return null;
        }
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore
                    .getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty store to fill.
            keyStore.load(null);
            int index = 0;
            for (InputStream cerName : cerStreamArray) {
                // Each certificate gets its position as its alias, so three streams become entries
                // 0, 1 and 2.
                keyStore.setCertificateEntry(Integer.toString(index++),
                        cf.generateCertificate(cerName));
                if (cerName != null) {
                    try {
                        cerName.close();
                    } catch (IOException e) {
                    }
                }
            }

            TrustManagerFactory tm = TrustManagerFactory.getInstance(TrustManagerFactory
                    .getDefaultAlgorithm());
            tm.init(keyStore);

            return tm.getTrustManagers();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Streams are closed here whatever happened, including any the loop did not reach
            // after an error.
            for (InputStream stream : cerStreamArray) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return null;
    }

    /**
     * Trust manager that accepts a server chain when either the platform store or the local
     * certificates accept it.
     */
    private static class SystemFallbackTrustManager implements X509TrustManager {
        private X509TrustManager systemTrustManager;
        private X509TrustManager localTrustManager;

        public SystemFallbackTrustManager(X509TrustManager deafultTrustManage)
                throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory
                    .getDefaultAlgorithm());
            // Same platform store lookup as the branch in createSslConfig that has no local
            // certificates.
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager systemManager = findX509TrustManager(trustManagerFactory.getTrustManagers());
            this.systemTrustManager = systemManager;
            this.localTrustManager = deafultTrustManage;
        }

        @Override
        public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType)
                throws CertificateException {
        }

        @Override
        public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType)
                throws CertificateException {
            try {
                // The system check runs first. Only if it rejects the chain is the local manager
                // asked, and its exception, if any, fails the handshake.
                this.systemTrustManager.checkServerTrusted(chain, authType);
            } catch (CertificateException e) {
                // use local trust manager
                this.localTrustManager.checkServerTrusted(chain, authType);
            }
        }

        @Override
        public java.security.cert.X509Certificate[] getAcceptedIssuers() {
            return new java.security.cert.X509Certificate[0];
        }
    }

    private class AllowAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return true;
        }
    }
}
