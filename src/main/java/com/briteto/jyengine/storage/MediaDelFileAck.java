/*
 * Builds the message-type-12 reply to a delete request: a 6-byte body of event type 5, the
 * operation number as a little-endian int and the one-byte result, both values held in fields
 * inherited from the base class.
 */
package com.briteto.jyengine.storage;

import java.nio.ByteBuffer;

public class MediaDelFileAck extends MediaBase
{
    public byte media_event_type = 5;

    public MediaDelFileAck(int op, byte op_result)
    {
        setMsgType((byte) 12);
        this.op = op;
        this.op_result = op_result;
    }

    @Override
    public ByteBuffer gen_packet()
    {
        ByteBuffer byteBuffer;

        frame_body_len = 1 + 4 + 1;
        byteBuffer = ByteBuffer.allocate(frame_body_len);

        byteBuffer.put(media_event_type);
        byteBuffer.put(ByteOrderUtils.int2byte_little(op));
        byteBuffer.put(op_result);

        return gen_frame(byteBuffer);
    }
}
