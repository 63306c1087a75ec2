/*
 * Holds a name string, an idcard string and two int flags. hasAuth and isCanEdit turn is_auth and
 * re_edit into booleans that are true only for 1, while getIs_auth still returns the raw int.
 */
package io.melrevan.virtualapp.bean;

public class AuthInfoBean {

    private String name;
    private String idcard;
    private int is_auth;
    private int re_edit;

    public String getName() {
        return name;
    }

    public String getIdcard() {
        return idcard;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public boolean hasAuth() {
        return is_auth == 1;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public boolean isCanEdit() {
        return re_edit == 1;
    }

    public void setRe_edit(int re_edit) {
        this.re_edit = re_edit;
    }
}
