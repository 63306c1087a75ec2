package io.melrevan.virtualapp.bean;

/**
 * One entry of the "me" page's function menu. MainMeSimpleFragment switches on the id (291 to
 * 297); the icon is an image url (none for the built-in entries).
 */
public class SingleFunctionListBean {
    public static final SingleFunctionListBean COLLECT = new SingleFunctionListBean(292, "我的收藏");
    public static final SingleFunctionListBean COMMENT = new SingleFunctionListBean(293, "我的评论");
    public static final SingleFunctionListBean INVITE = new SingleFunctionListBean(294, "邀请好友");
    public static final SingleFunctionListBean SPACE = new SingleFunctionListBean(295, "清理空间");
    public static final SingleFunctionListBean FEEDBACK = new SingleFunctionListBean(296, "意见反馈");
    public static final SingleFunctionListBean SETTING = new SingleFunctionListBean(297, "系统设置");

    private int id;
    private String name;
    private String icon;

    public SingleFunctionListBean(int id, String name) {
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
