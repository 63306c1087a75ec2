/* Stand-in for Tencent Tinker (hot patch host, not served): plain classes that let the app start and its patch code run; no patch is ever applied. */
package com.tencent.tinker.lib.listener;

public interface PatchListener {
    /** Returns 0 when the patch may be applied, else an error code. */
    int onPatchReceived(String path);
}
