package com.calromex.record.e;

import com.calromex.record.d.RecordConfig;

/**
 * Callers compare the int results against ErrorCodes.NO_ERROR.
 */
public abstract class BaseEncoder {

    public abstract boolean isAvailable();

    public abstract int configure(RecordConfig config);

    public abstract int start(EncoderCallback callback);

    public abstract int setOutputPath(String path);

    public abstract int stopEncoder();
}
