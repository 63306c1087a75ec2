package com.calromex.record.media.render.gl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * Direct, native-order buffers for GLES20 draw calls.
 */
public class BufferUtil {

    /**
     * 绘制矩形的两个三角形顶点索引
     */
    private static final short[] DRAW_ORDER = {0, 1, 2, 0, 2, 3};

    /**
     * 创建顶点索引缓冲
     */
    public static ShortBuffer createIndexBuffer() {
        ShortBuffer buffer = ByteBuffer.allocateDirect(DRAW_ORDER.length * 2)
                .order(ByteOrder.nativeOrder())
                .asShortBuffer();
        buffer.put(DRAW_ORDER);
        buffer.position(0);
        return buffer;
    }
}
