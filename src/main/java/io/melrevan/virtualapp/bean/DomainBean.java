package io.melrevan.virtualapp.bean;

/**
 * Answer of the domain lookup (BaseUrlResolver): the api base url (domain), or the scheme
 * (protocol, e.g. "https://"), host path (use_domain) and port it is put together from.
 */
public class DomainBean {
    private String domain;
    private String protocol;
    private String use_domain;
    private String port;

    public String getDomain() {
        return domain;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getUse_domain() {
        return use_domain;
    }

    public void setUse_domain(String use_domain) {
        this.use_domain = use_domain;
    }

    public String getPort() {
        return port;
    }
}
