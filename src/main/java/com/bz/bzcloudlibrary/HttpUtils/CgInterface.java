/*
 * Lists the API endpoints. Each constant carries a model and an action, which ApiRequests joins
 * into URLs and response keys, and a version sent as the "version" header. The description is
 * stored in des, which has no getter. All 18 constants use version "1.0.0", and only
 * generate_token has a model other than "api".
 */
package com.bz.bzcloudlibrary.HttpUtils;

public enum CgInterface {
    api_gt("api","gt","1.0.0","获取云游戏token"),
    api_agl("api","agl","1.0.0","获取云游戏列表"),
    api_play("api","play","1.0.0","开始玩游戏接口"),
    api_stop("api","stop","1.0.0","停止游戏接口"),
    api_cq("api","cq","1.0.0","取消游戏排队"),
    api_aut("api","aut","1.0.0","增加用户时长"),
    api_gq("api","gq","1.0.0","游戏排队查询接口"),
    api_suc("api","suc","1.0.0","保存用户手柄设置"),
    api_guc("api","guc","1.0.0","获取用户手柄设置"),
    api_dg("api","dg","1.0.0","切换视频等级接口"),
    api_ds("api","ds","1.0.0","删除存档"),
    api_cs("api","cs","1.0.0","检测存档是否存在"),
    api_ms("api","ms","1.0.0","手动存档"),
    api_shu("api","shu","1.0.0","主动挂机"),
    api_shut("api","shut","1.0.0","设置挂机时长"),
    api_rpg("api","rpg","1.0.0","重连游戏会话"),
    api_usl("api","usl","1.0.0","获取用户会话列表"),
    generate_token("generate","token","1.0.0","获取请求websocket的授权token");


    private final String version;
    private final String model;
    private final String des;
    private final String action;

    /**
     * The argument order is model, action, version, description, which differs from the field
     * order, so new constants must follow this constructor order.
     */
    CgInterface(String model,String action,String version,String des) {
        this.model = model;
        this.action = action;
        this.version = version;
        this.des = des;
    }

    public String getAction() {
        return action;
    }

    public String getModel() {
        return model;
    }

    public String getVersion() {
        return version;
    }
}
