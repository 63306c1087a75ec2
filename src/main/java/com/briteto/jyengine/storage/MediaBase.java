package com.briteto.jyengine.storage;

import java.nio.ByteBuffer;

/**
 * Base of the storage frames sent on the file data channel: one message-type byte, the body
 * length as 4 little-endian bytes, then the body that gen_packet builds.
 */
public abstract class MediaBase {
    public byte msg_type;
    public int frame_body_len;
    public int op;
    public byte op_result;

    public MediaBase() {
    }

    public void setMsgType(byte type) {
        this.msg_type = type;
    }

    public abstract ByteBuffer gen_packet();

    public ByteBuffer gen_frame(ByteBuffer body) {
        ByteBuffer frame = ByteBuffer.allocate(1 + 4 + frame_body_len);
        frame.put(msg_type);
        frame.put(ByteOrderUtils.int2byte_little(frame_body_len));
        body.flip();
        frame.put(body);
        frame.flip();
        return frame;
    }

    public byte[] long2byte(long v) {
        return ByteOrderUtils.long2byte_little(v);
    }
}
