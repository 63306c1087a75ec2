/*
 * Holds the cache settings as final fields: the cache directory, file naming, disk usage policy,
 * source info storage and header injection. generateCacheFile turns a URL into a file under
 * cacheRoot, using the name from fileNameGenerator; it does not create the file.
 */
package com.danikula.videocache;

import com.danikula.videocache.file.DiskUsage;
import com.danikula.videocache.file.FileNameGenerator;
import com.danikula.videocache.headers.HeaderInjector;
import com.danikula.videocache.sourcestorage.SourceInfoStorage;

import java.io.File;

class Config {
    public final SourceInfoStorage sourceInfoStorage;
    public final File cacheRoot;
    public final DiskUsage diskUsage;
    public final FileNameGenerator fileNameGenerator;
    public final HeaderInjector headerInjector;

    Config(File cacheRoot,
                FileNameGenerator fileNameGenerator,
                DiskUsage diskUsage,
                SourceInfoStorage sourceInfoStorage,
                HeaderInjector headerInjector) {
        this.cacheRoot = cacheRoot;
        this.fileNameGenerator = fileNameGenerator;
        this.diskUsage = diskUsage;
        this.sourceInfoStorage = sourceInfoStorage;
        this.headerInjector = headerInjector;
    }

    File generateCacheFile(String url) {
        String name = fileNameGenerator.generate(url);
        return new File(cacheRoot, name);
    }
}
