/*
 * Builds the message-type-12 reply to a write request: a 7-byte body of event type 3, the
 * inherited operation number as a little-endian int, packet_flag and then op_result.
 */
package com.briteto.jyengine.storage;

import java.nio.ByteBuffer;

public class MediaWriteFileAck extends MediaBase
{
    public byte media_event_type = 3;
    public byte packet_flag;

    public MediaWriteFileAck(int op, byte op_result, byte packet_flag)
    {
        setMsgType((byte) 12);
        this.op = op;
        this.op_result = op_result;
        this.packet_flag = packet_flag;
    }

    @Override
    public ByteBuffer gen_packet()
    {
        ByteBuffer byteBuffer;

        frame_body_len = 1 + 4 + 1 + 1;
        byteBuffer = ByteBuffer.allocate(frame_body_len);

        byteBuffer.put(media_event_type);
        byteBuffer.put(ByteOrderUtils.int2byte_little(op));
        // packet_flag precedes op_result here, while in the delete and rename replies the result
        // follows the operation number directly.
        byteBuffer.put(packet_flag);
        byteBuffer.put(op_result);

        return gen_frame(byteBuffer);
    }
}
