/*
 * Holds the parameters of one H5 payment request: pay type, source, gid, uid and pay index. They
 * are set once in the constructor and exposed only through getters.
 */
package io.melrevan.virtualapp.bean;

public class H5PayInfo {

    private String pay_type;
    private String source;
    private int gid;
    private String uid;
    private int pay_index;

    public int getGid() {
        return gid;
    }

    public int getPay_index() {
        return pay_index;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getSource() {
        return source;
    }

    public String getUid() {
        return uid;
    }


    /**
     * payWay is stored as pay_type and payPosition as pay_index. With no setters, the values
     * cannot change after construction.
     */
    public H5PayInfo(String payWay, String source, int gid, String uid, int payPosition) {

        this.pay_type = payWay;
        this.source = source;
        this.gid = gid;
        this.uid = uid;
        this.pay_index = payPosition;
    }

}
