package io.melrevan.virtualapp.bean;

/**
 * One entry of the "me" page's function menu. MainMeSimpleFragment switches on the id (291 to
 * 297); id, name and icon are held as in a share target, the icon an image url (none for the
 * built-in entries).
 */
public class SingleFunctionListBean extends RecordVideoShareListBean {
    public static final SingleFunctionListBean COLLECT = new SingleFunctionListBean(292, "我的收藏");
    public static final SingleFunctionListBean COMMENT = new SingleFunctionListBean(293, "我的评论");
    public static final SingleFunctionListBean INVITE = new SingleFunctionListBean(294, "邀请好友");
    public static final SingleFunctionListBean SPACE = new SingleFunctionListBean(295, "清理空间");
    public static final SingleFunctionListBean FEEDBACK = new SingleFunctionListBean(296, "意见反馈");
    public static final SingleFunctionListBean SETTING = new SingleFunctionListBean(297, "系统设置");

    public SingleFunctionListBean(int id, String name) {
        super(id, name);
    }
}
