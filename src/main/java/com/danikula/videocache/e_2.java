package com.danikula.videocache;

import java.io.File;

/**
 * Holds the cache settings. Every field is final and is set once in the constructor.
 */
class e_2 {
    public final com.danikula.videocache.sourcestorage.SourceInfoStorage sourceInfoStorage;
    public final File cacheRoot;
    public final com.danikula.videocache.file.DiskUsage diskUsage;
    public final com.danikula.videocache.file.FileNameGenerator fileNameGenerator;
    public final com.danikula.videocache.headers.HeaderInjector headerInjector;

    e_2(File cacheRoot,
                com.danikula.videocache.file.FileNameGenerator fileNameGenerator,
                com.danikula.videocache.file.DiskUsage diskUsage,
                com.danikula.videocache.sourcestorage.SourceInfoStorage sourceInfoStorage,
                com.danikula.videocache.headers.HeaderInjector headerInjector) {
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
        String name = fileNameGenerator.generate(url);
        return new File(cacheRoot, name);
    }
}
