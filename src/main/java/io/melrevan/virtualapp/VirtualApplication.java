package io.melrevan.virtualapp;

import com.tencent.tinker.loader.app.TinkerApplication;

/**
 * 清单中的 Application: Tinker 的外壳, 启动时创建 VirtualApplicationLike 并把生命周期交给它。
 */
public class VirtualApplication extends TinkerApplication {
    /** ShareConstants.TINKER_ENABLE_ALL: dex、so 与资源补丁都启用 */
    private static final int TINKER_ENABLE_ALL = 0x7;

    public VirtualApplication() {
        super(TINKER_ENABLE_ALL, "io.melrevan.virtualapp.VirtualApplicationLike");
    }
}
