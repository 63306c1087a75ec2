/* Stand-in for Tencent Tinker (hot patch host, not served): plain classes that let the app start and its patch code run; no patch is ever applied. */
package com.tencent.tinker.lib.service;

import java.io.Serializable;

public class PatchResult implements Serializable {
    public boolean isSuccess;
    public String rawPatchFilePath;
    public long costTime;
    public Throwable e;
    public String patchVersion;

    @Override
    public String toString() {
        return "PatchResult: isSuccess:" + isSuccess + ", rawPatchFilePath:" + rawPatchFilePath
                + ", costTime:" + costTime + ", patchVersion:" + patchVersion + (e == null ? "" : ", Throwable:" + e.getMessage());
    }
}
