/* Stand-in for Tencent Tinker (hot patch host, not served): plain classes that let the app start and its patch code run; no patch is ever applied. */
package com.tencent.tinker.lib.tinker;

import java.util.HashMap;

/** What was loaded at start: with no patch loaded the package config is empty. */
public class TinkerLoadResult {
    public String currentVersion;
    public final HashMap<String, String> packageConfig = new HashMap<>();

    public String getPackageConfigByName(String name) {
        return packageConfig.get(name);
    }
}
