package com.danikula.videocache;

import java.io.File;

/**
 * Holds the cache settings. Every field is final and is set once in the constructor.
 */
class e_2 {
    public final com.danikula.videocache.u.c_2 sourceInfoStorage;
    public final File cacheRoot;
    public final com.danikula.videocache.s.a_2 diskUsage;
    public final com.danikula.videocache.s.c_2 fileNameGenerator;
    public final com.danikula.videocache.t.b_2 headerInjector;

    e_2(File cacheRoot,
                com.danikula.videocache.s.c_2 fileNameGenerator,
                com.danikula.videocache.s.a_2 diskUsage,
                com.danikula.videocache.u.c_2 sourceInfoStorage,
                com.danikula.videocache.t.b_2 headerInjector) {
        this.cacheRoot = cacheRoot;
        this.fileNameGenerator = fileNameGenerator;
        this.diskUsage = diskUsage;
        this.sourceInfoStorage = sourceInfoStorage;
        this.headerInjector = headerInjector;
    }

    /**
     * Cache file for a url. The name comes from fileNameGenerator, and the file sits directly
     * under cacheRoot. Two urls with the same generated name map to the same file.
     */
    File a(String url) {
        String name = fileNameGenerator.a(url);
        return new File(cacheRoot, name);
    }
}
