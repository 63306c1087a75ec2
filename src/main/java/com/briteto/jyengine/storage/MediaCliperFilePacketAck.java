/*
 * Encodes the reply to a clipboard file read under message type 9. It carries a transaction id,
 * the source path, total size, offset, a result code, a chunk of file data and the destination
 * path, with every number big-endian. The constructor only stores the values; gen_packet sizes the
 * buffer exactly and passes it to the inherited gen_frame.
 */
package com.briteto.jyengine.storage;

import java.nio.ByteBuffer;

public class MediaCliperFilePacketAck extends MediaBase
{
    public byte cmd_id = (byte)0x99;
    public short tx_id;
    public byte[] src_path_bytes; // 远程路径
    public long size; // 文件总大小
    public long offset;
    public byte op_result;
    public byte[] data;
    public int data_size;
    public byte[] dest_path_bytes; // 目标路径

    /**
     * data must hold at least data_size bytes, since gen_packet copies that many from its start;
     * both path arrays must be non-null.
     */
    public MediaCliperFilePacketAck(byte[] src_path_bytes, short tx_id, long offset, byte op_result, long size, byte[] data, int data_size, byte[] dest_path_bytes)
    {
        setMsgType((byte) 9);
        this.src_path_bytes = src_path_bytes;
        this.offset = offset;
        this.op_result = op_result;
        this.size = size;
        this.data = data;
        this.data_size = data_size;
        this.tx_id = tx_id;
        this.dest_path_bytes = dest_path_bytes;
    }

    public ByteBuffer gen_packet()
    {
        // The fixed part is 28 bytes plus both paths and the data; e.g. a 10-byte source, a
        // 12-byte destination and 100 data bytes give 150.
        frame_body_len = 1 + 2 + 2 + src_path_bytes.length + 8 + 8 + 1 + 4 + data_size + 2 + dest_path_bytes.length;
        ByteBuffer byteBuffer = ByteBuffer.allocate(frame_body_len);

        byteBuffer.put(cmd_id); // 命令字
        // The 16-bit tx_id is split high byte first, and so are both path lengths.
        byteBuffer.put((byte)((tx_id >> 8) & 0xff));
        byteBuffer.put((byte)(tx_id & 0xff));
        byteBuffer.put((byte)((src_path_bytes.length >> 8) & 0xff));
        byteBuffer.put((byte)(src_path_bytes.length & 0xff));
        byteBuffer.put(src_path_bytes);
        byteBuffer.put(ByteOrderUtils.long2byte_big(size)); // 文件大小
        byteBuffer.put(ByteOrderUtils.long2byte_big(offset));
        byteBuffer.put(op_result);
        byteBuffer.put(ByteOrderUtils.int2byte_big(data_size));
        byteBuffer.put(data, 0, data_size);

        // 目标路径
        byteBuffer.put((byte)((dest_path_bytes.length >> 8) & 0xff));
        byteBuffer.put((byte)(dest_path_bytes.length & 0xff));
        byteBuffer.put(dest_path_bytes);

        return gen_frame(byteBuffer);
    }

}
