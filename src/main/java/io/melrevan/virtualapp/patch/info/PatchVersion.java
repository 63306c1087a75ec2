/*
 * Plain holder for a patch's major, minor and patch version numbers and its id.
 */
package io.melrevan.virtualapp.patch.info;

public class PatchVersion {
    public int versionMajor, versionMinor, versionPatch;
    /** 当前补丁的编号, 补丁结果保存为 old_patchid。 */
    public int patchId;
}
