/*
 * Builds one chunk of a file-list reply under message type 12. The chunk holds event type 8,
 * operation number, a compression flag, the chunk's starting file index, a one-byte file count, an
 * end flag and the raw list bytes. eof marks the last chunk; this class only lays out the single
 * chunk it is given.
 */
package com.briteto.jyengine.storage;

import java.nio.ByteBuffer;

public class MediaGetFileListAck extends MediaBase
{
    public static final byte event_type = 0x00;
    public byte media_event_type = 8;
    public int op;
    public String media_name = ""; //存储空间路径
    public byte media_name_len = 0; //存储空间名称长度
    public boolean zip;
    public int file_index;
    public byte file_count;
    public boolean eof = false;

    public int data_size;
    public byte[] data;


    /**
     * data may be null when data_size is 0, since gen_packet copies only when data_size is
     * positive; otherwise it needs at least data_size bytes.
     */
    public MediaGetFileListAck(int op, boolean zip, int file_index, byte file_count, boolean eof, byte[] data, int data_size){
        setMsgType((byte) 12);
        this.op = op;
        this.zip = zip;
        this.file_index = file_index;
        this.file_count = file_count;
        this.eof = eof;
        this.data_size  = data_size;
        this.data = data;
    }

    @Override
    public ByteBuffer gen_packet()
    {
        ByteBuffer byteBuffer;

        // The body is 12 fixed bytes plus data_size; e.g. 500 list bytes give 512.
        frame_body_len = 1 + 4 + 1 + 4 + 1 + 1 + data_size;
        byteBuffer = ByteBuffer.allocate(frame_body_len);

        // 事件类型、 1， 事件id
        byteBuffer.put(media_event_type);
        // 操纵号
        byteBuffer.put(ByteOrderUtils.int2byte_little(op));
        //是否压缩
        byteBuffer.put(zip ? (byte)0x01 : (byte)0x00);
        // 文件序号
        byteBuffer.put(ByteOrderUtils.int2byte_little(file_index));
        // 文件个数
        byteBuffer.put(file_count);
        // 是否是最后一包数据
        byteBuffer.put(eof ? (byte)0x01 : (byte)0x00);
        // 列表数据
        if(data_size > 0)
        {
            byteBuffer.put(data, 0, data_size);
        }

        return gen_frame(byteBuffer);
    }

}
