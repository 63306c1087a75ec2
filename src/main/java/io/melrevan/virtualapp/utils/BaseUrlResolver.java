/*
 * Finds a working API base URL by posting a "lookup" request to each configured host in turn,
 * debug or release list, and writes the answer to AppConfig.apiBaseUrl and to PreferenceHelper
 * under "Base_Url". Each failed or empty reply advances the shared domainIndex and tries the next
 * host. lookupDomainWithProtocol starts a chain that can move from https to http once all hosts
 * are used. lookupBaseUrl uses http only and stops after the last host. Both chains share one
 * singleton, so its two index fields carry state from one request to the next and between calls.
 */
package io.melrevan.virtualapp.utils;

import android.content.Context;
import android.text.TextUtils;

import io.melrevan.virtualapp.bean.DomainBean;
import io.melrevan.virtualapp.AppConfig;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.http.JsonCallback;

public class BaseUrlResolver {
    /**
     * Position in the active host list of the next host to ask. It is kept between calls, so a new
     * lookup starts where the last one stopped, or at the host that answered. It wraps to 0 once
     * it reaches the list length.
     */
    private int domainIndex; // IP 地址列表检索字段
    /**
     * 0 means https and 1 means http. Once it is 1, running out of hosts ends the search with no
     * further fallback.
     */
    private int protocolIndex; // 协议类型字段

    private static volatile BaseUrlResolver instance;

    /**
     * Lazily creates the single shared instance. The field is volatile and the null check is
     * repeated inside the lock, so a thread never gets a half-built object.
     */
    public static BaseUrlResolver getInstance() {
        if (instance == null) {
            synchronized (BaseUrlResolver.class) {
                if (instance == null) {
                    instance = new BaseUrlResolver();
                }
            }
        }
        return instance;
    }

    /**
     * 带 protocolIndex 参数的 IP 检索
     */
    public void lookupDomainWithProtocol(Context context, int protocolIndex) {
        // protocolIndex must be 0 or 1, because it indexes the two-entry array. It is stored
        // before the request so the callbacks know whether an http fallback is still left.
        this.protocolIndex = protocolIndex;
        String[] protocolList = new String[]{"https://", "http://"};
        lookupDomain(context, protocolList[protocolIndex]);
    }

    /**
     * 通过 lookup 请求找到有效的 IP 地址
     */
    private void lookupDomain(final Context context, final String protocol) {
        // 检索 IP 列表
        final String[] domianList = AppConfig.DEBUG_FLAG ? AppConfig.DEV_HOST_LIST : AppConfig.HOST_LIST;
        final int hostCount = domianList.length;
        // A stale index from an earlier, longer chain or a shorter list is wrapped back to the
        // first host.
        if (domainIndex >= hostCount) {
            domainIndex = 0;
        }
        // The host entry is joined straight to "lookup" with no separator added, so any "/" must
        // already be part of the entry.
        String url = protocol + domianList[domainIndex] + "lookup";
        ApiClient.postToUrl(context, url, new JsonCallback<DomainBean>(context, DomainBean.class) {
            @Override
            public void onError(int i, String s) {
                // 检索下一个 IP
                domainIndex++;
                if (domainIndex < hostCount) {
                    lookupDomain(context, protocol);
                    // 切换到另一种协议进行尝试
                } else {
                    if (protocolIndex < 1) {
                        domainIndex = 0;
                        lookupDomainWithProtocol(context, 1);
                    }
                }
            }

            @Override
            public void onFailure(int i, String s) {
                // 检索下一个 IP
                domainIndex++;
                if (domainIndex < hostCount) {
                    lookupDomain(context, protocol);
                    // 切换到另一种协议进行尝试
                } else {
                    if (protocolIndex < 1) {
                        domainIndex = 0;
                        lookupDomainWithProtocol(context, 1);
                    }
                }
            }

            @Override
            public void onSuccess(DomainBean domainBean, int i) {
                try {
                    // A reply with no domain counts as a failed host, not a result.
                    if (TextUtils.isEmpty(domainBean.getDomain())) {
                        // 检索下一个 IP
                        domainIndex++;
                        if (domainIndex < hostCount) {
                            lookupDomain(context, protocol);
                            // 切换到另一种协议进行尝试
                        } else {
                            if (protocolIndex < 1) {
                                domainIndex = 0;
                                lookupDomainWithProtocol(context, 1);
                            }
                        }
                    } else {
                        // 设置检索得到的 URL
                        if (AppConfig.DEBUG_FLAG) {
                            if (TextUtils.isEmpty(domainBean.getUse_domain())) {
                                // Without use_domain, the domain field becomes the whole base URL,
                                // and no protocol is put in front of it.
                                AppConfig.apiBaseUrl = domainBean.getDomain();
                            } else {
                                AppConfig.apiBaseUrl = domainBean.getProtocol() + domainBean.getUse_domain();
                            }
                        } else {
                            if (TextUtils.isEmpty(domainBean.getUse_domain())) {
                                AppConfig.apiBaseUrl = domainBean.getDomain();
                            } else {
                                // 端口号不是 80 或 443 时, 需要手动将端口号拼接到 API 的 url 中
                                if (!"80".equals(domainBean.getPort()) && !"443".equals(domainBean.getPort())) {
                                    // lastIndexOf cuts at the final "/v3/". If there is none,
                                    // use_domain stays as it is and the port is not added.
                                    int index = domainBean.getUse_domain().lastIndexOf("/v3/"); // API 的url'结构
                                    if (index != -1) {
                                        String tempBaseUrl = domainBean.getUse_domain().substring(0, index) + ":" + domainBean.getPort() + "/v3/";
                                        domainBean.setUse_domain(tempBaseUrl);
                                    }
                                    AppConfig.apiBaseUrl = domainBean.getProtocol() + domainBean.getUse_domain();
                                } else {
                                    AppConfig.apiBaseUrl = domainBean.getProtocol() + domainBean.getUse_domain();
                                }
                            }
                        }
                        // Written only after a non-empty domain is handled, so a failed chain
                        // keeps the last stored value.
                        PreferenceHelper.getInstance().putString("Base_Url", AppConfig.apiBaseUrl);
                    }
                } catch (Exception e) {
                    // 检索下一个 IP
                    domainIndex++;
                    if (domainIndex < hostCount) {
                        lookupDomain(context, protocol);
                    } else {
                        if (protocolIndex < 1) {
                            domainIndex = 0;
                            lookupDomainWithProtocol(context, 1);
                        }
                    }
                }
            }
        });
    }

    /**
     * 通过 lookup 请求找到有效的 IP 地址
     */
    public void lookupBaseUrl(final Context context) {
        // 检索函数
        final String[] domianList = AppConfig.DEBUG_FLAG ? AppConfig.DEV_HOST_LIST : AppConfig.HOST_LIST;
        final int hostCount = domianList.length;
        if (domainIndex >= hostCount) {
            domainIndex = 0;
        }
        // Always plain http. There is no protocol switch, and after the last host fails, nothing
        // more is tried.
        String url = "http://" + domianList[domainIndex] + "lookup";
        ApiClient.postToUrl(context, url, new JsonCallback<DomainBean>(context, DomainBean.class) {
            @Override
            public void onError(int i, String s) {
                // 检索下一个 IP
                domainIndex++;
                if (domainIndex < hostCount) {
                    // Only a host below the list length is retried, so the chain ends after one
                    // pass through the list.
                    lookupBaseUrl(context);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                // 检索下一个 IP
                domainIndex++;
                if (domainIndex < hostCount) {
                    lookupBaseUrl(context);
                }
            }

            @Override
            public void onSuccess(DomainBean domainBean, int i) {
                try {
                    // 处理检索到的新 baseUrl, use_domain 为空时使用默认的基础Url
                    if (domainIndex < hostCount) {
                        if (TextUtils.isEmpty(domainBean.getDomain())) {
                            // 检索下一个
                            domainIndex++;
                            if (domainIndex < hostCount) {
                                lookupBaseUrl(context);
                            }
                        } else {
                            // When use_domain is empty, the base URL comes from the first host in
                            // the list plus "v3/", whichever host answered. lookupDomain uses the
                            // domain field in that case instead.
                            if (!TextUtils.isEmpty(domainBean.getUse_domain())) {
                                // 端口号不是 80 或 443 时, 需要手动将端口号拼接到 API 的 url 中
                                if (!"80".equals(domainBean.getPort()) && !"443".equals(domainBean.getPort())) {
                                    int index = domainBean.getUse_domain().lastIndexOf("/v3/"); // API 的 url 结构
                                    if (index != -1) {
                                        String tempBaseUrl = domainBean.getUse_domain().substring(0, index)
                                                + ":" + domainBean.getPort() + "/v3/";
                                        domainBean.setUse_domain(tempBaseUrl);
                                    }
                                    AppConfig.apiBaseUrl = domainBean.getProtocol() + domainBean.getUse_domain();
                                } else {
                                    AppConfig.apiBaseUrl = domainBean.getProtocol() + domainBean.getUse_domain();
                                }
                            } else {
                                // 使用默认的域名
                                AppConfig.apiBaseUrl = "http://" + (AppConfig.DEBUG_FLAG ? AppConfig.DEV_HOST_LIST[0] : AppConfig.HOST_LIST[0]) + "v3/";
                            }
                            // Stored only when a non-empty domain was handled, and under the same
                            // key lookupDomain uses.
                            PreferenceHelper.getInstance().putString("Base_Url", AppConfig.apiBaseUrl);
                        }
                    }
                } catch (Exception e) {
                    // 检索下一个 IP
                    domainIndex++;
                    if (domainIndex < hostCount) {
                        lookupBaseUrl(context);
                    }
                    e.printStackTrace();
                }
            }
        });
    }
}
