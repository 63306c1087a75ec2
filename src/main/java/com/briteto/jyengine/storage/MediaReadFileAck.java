/*
 * Builds one data packet of a file-read reply under message type 12, with numbers little-endian.
 * It holds event type 4, operation number, file offset, a status flag, a compression flag, the
 * data length and the data.
 */
package com.briteto.jyengine.storage;

import java.nio.ByteBuffer;

// 读取文件
public class MediaReadFileAck extends MediaBase
{
    public byte media_event_type = 4;
    public long file_offset; //文件偏移
    public boolean zip; //压缩标志
    public int length;
    /**
     * Values for flag: 0 means more data follows, 1 a normal end of the read, 2 a read that
     * stopped on an error.
     */
    static public int FLAG_NEND = 0; //非结束
    static public int FLAG_END = 1; //正常读取结束
    static public int FLAG_ERROR = 2; //读取文件错误结束

    public int flag;

    public byte[] data;

    /**
     * buffer must not be null, since gen_packet reads its length even when len is 0, and it must
     * hold at least len bytes.
     */
    public MediaReadFileAck(int op, long offset, int flag, boolean zip, int len, byte[] buffer)
    {
        setMsgType((byte) 12);
        this.op = op;
        this.flag = flag;
        file_offset = offset;
        this.zip = zip;
        this.length = len;
        data = buffer;
    }

    @Override
    public ByteBuffer gen_packet()
    {
        ByteBuffer byteBuffer;

        // The body is sized from data.length, but only length bytes are copied; e.g. a 4096-byte
        // buffer with length 100 leaves the last 3996 body bytes zero.
        frame_body_len = 1 + 4 + 8 + 1 + 1 + 4 + data.length;
        byteBuffer = ByteBuffer.allocate(frame_body_len);

        // 事件类型、 1， 事件id
        byteBuffer.put(media_event_type);
        // 操纵号
        byteBuffer.put(ByteOrderUtils.int2byte_little(op));
        // 偏移
        byteBuffer.put(ByteOrderUtils.long2byte_little(file_offset)); // 文件偏移量
        // 读取状态
        byteBuffer.put((byte) flag);
        // 是否压缩
        byteBuffer.put(zip ? (byte)0x01 : (byte)0x00);
        // 数据长度
        byteBuffer.put(ByteOrderUtils.int2byte_little(length));
        // 数据
        if(length > 0)
        {
            byteBuffer.put(data, 0, length);
        }

        return gen_frame(byteBuffer);
    }
}
