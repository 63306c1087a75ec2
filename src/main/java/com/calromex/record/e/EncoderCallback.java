package com.calromex.record.e;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * 编码器输出回调，isVideo 区分视频和音频轨道
 */
public interface EncoderCallback {

    /** 编码器输出格式确定，可以添加到混合器 */
    void onOutputFormatChanged(MediaFormat format, boolean isVideo);

    /** 一帧编码数据 */
    void onSampleData(ByteBuffer byteBuf, MediaCodec.BufferInfo bufInfo, boolean isVideo);
}
