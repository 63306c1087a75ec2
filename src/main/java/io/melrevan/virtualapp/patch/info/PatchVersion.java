package io.melrevan.virtualapp.patch.info;

public class PatchVersion {
    /**
     * All three start at 0; TinkerManager.install sets none of them.
     */
    public int versionMajor, versionMinor, versionPatch;
}
