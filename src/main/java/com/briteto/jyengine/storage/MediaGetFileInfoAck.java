/*
 * Builds the message-type-12 reply to a file-info query, with multi-byte values little-endian. The
 * body is event type 2, operation number, result, an existence flag, modification time, size and a
 * 4-byte kind code. The kind code is 0x20 when isFile is set and 0x10 otherwise. The path field is
 * not part of the body.
 */
package com.briteto.jyengine.storage;

import java.nio.ByteBuffer;

public class MediaGetFileInfoAck extends MediaBase
{
    public static final byte event_type = 0x00;
    public byte media_event_type = 2;
    public int op;
    public String path = ""; //存储空间路径
    public boolean exsit;

    public long modify_time; //修改时间
    public long size; //文件大小
    public boolean isFile;



    public MediaGetFileInfoAck(int op, byte op_result, boolean exsit, long modify_time,long size, boolean isFile){
        this.op = op;
        setMsgType((byte) 12);
        this.op_result = op_result;
        this.exsit = exsit;
        this.modify_time = modify_time;
        this.size = size;
        this.isFile = isFile;
    }

    @Override
    public ByteBuffer gen_packet()
    {
        ByteBuffer byteBuffer;

        // Three 1-byte fields, the 4-byte op, two 8-byte longs and the 4-byte kind code make a
        // fixed 27-byte body.
        frame_body_len = 1+4 + 1 + 1 + 2 * 8 + 4;
        byteBuffer = ByteBuffer.allocate(frame_body_len);

        // 事件类型、 1， 事件id
        byteBuffer.put(media_event_type);
        // 操纵号
        byteBuffer.put(ByteOrderUtils.int2byte_little(op));
        // 操作结果
        byteBuffer.put(op_result);
        // 文件存在标志
        byteBuffer.put((byte) (exsit ? 0x01 : 0x00));
        // 文件最后一次修改时间
        byteBuffer.put(ByteOrderUtils.long2byte_little(modify_time));
        // 文件大小
        byteBuffer.put(ByteOrderUtils.long2byte_little(size));
        // 文件属性
        byteBuffer.put(ByteOrderUtils.int2byte_little(isFile ? 0x20 : 0x10));

        return gen_frame(byteBuffer);
    }
}
