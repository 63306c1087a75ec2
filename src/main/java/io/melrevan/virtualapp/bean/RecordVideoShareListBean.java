package io.melrevan.virtualapp.bean;

/**
 * One target of the recorded-video share dialog. The dialog's click handler switches on the id;
 * the icon is an image url (none for the built-in targets).
 */
public class RecordVideoShareListBean {
    public static final RecordVideoShareListBean KW = new RecordVideoShareListBean(291, "快手");
    public static final RecordVideoShareListBean DY = new RecordVideoShareListBean(292, "抖音");
    public static final RecordVideoShareListBean WX = new RecordVideoShareListBean(294, "微信好友");
    public static final RecordVideoShareListBean MORE = new RecordVideoShareListBean(295, "更多");
    public static final RecordVideoShareListBean QQ = new RecordVideoShareListBean(296, "QQ好友");
    public static final RecordVideoShareListBean XIGUA = new RecordVideoShareListBean(297, "西瓜视频");
    public static final RecordVideoShareListBean BLI = new RecordVideoShareListBean(298, "B站");
    public static final RecordVideoShareListBean QQSPACE = new RecordVideoShareListBean(304, "QQ空间");

    private int id;
    private String name;
    private String icon;

    public RecordVideoShareListBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
