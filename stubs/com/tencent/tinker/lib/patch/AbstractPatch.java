/* Stand-in for Tencent Tinker (hot patch host, not served): plain classes that let the app start and its patch code run; no patch is ever applied. */
package com.tencent.tinker.lib.patch;

public abstract class AbstractPatch {
}
