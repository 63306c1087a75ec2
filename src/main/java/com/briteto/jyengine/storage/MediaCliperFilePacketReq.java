/*
 * Builds the message-type-9 request that asks the terminal for a slice of a file. It carries the
 * read offset, transaction id, source path, local destination path and byte count. gen_packet
 * returns null when the GBK charset is unavailable, so callers must check its result before
 * sending.
 */
package com.briteto.jyengine.storage;

import com.briteto.common.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/*
   发送到终端，请求读取指定的文件
 */
public class MediaCliperFilePacketReq extends MediaBase
{
    public byte cmd_id = (byte)0xA2;
    public short tx_id;
    public String src_path; // 文件对应于终端上的路径
    public long offset;
    public long read_size;
    public String dest_path; // 文件拷贝后，将被存放在本地的路径


    public MediaCliperFilePacketReq(String src_path, long offset, short tx_id, String dest_path, long read_size)
    {
        setMsgType((byte) 9);
        this.src_path = src_path;
        this.offset = offset;
        this.tx_id = tx_id;
        this.dest_path = dest_path;
        this.read_size = read_size;
    }

    public ByteBuffer gen_packet()
    {
        byte[] src_path_bytes = null;
        try {
            // The terminal path is sent in GBK, while dest_path below uses the platform default
            // charset.
            src_path_bytes = src_path.getBytes("GBK");
        }
        catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
            LogUtil.d("MediaCliperFilePacketReq GBK转码失败");
            return null;
        }
        byte[] dest_path_bytes = dest_path.getBytes();
        // Field order is command, 8-byte offset, 2-byte tx_id, 2-byte source length, source,
        // 2-byte destination length, destination, then a 4-byte count, so 19 bytes are fixed.
        frame_body_len = 1 + 8 + 2 + 2 + src_path_bytes.length + 2 + dest_path_bytes.length + 4;
        ByteBuffer byteBuffer = ByteBuffer.allocate(frame_body_len);

        byteBuffer.put(cmd_id); // 命令字
        byteBuffer.put(ByteOrderUtils.long2byte_big(offset)); // 读取的起始地址
        byteBuffer.put((byte)((tx_id >> 8) & 0xff));
        byteBuffer.put((byte)(tx_id & 0xff));
        byteBuffer.put((byte)((src_path_bytes.length >> 8) & 0xff));
        byteBuffer.put((byte)(src_path_bytes.length & 0xff));
        byteBuffer.put(src_path_bytes);

        // 目标路径
        byteBuffer.put((byte)((dest_path_bytes.length >> 8) & 0xff));
        byteBuffer.put((byte)(dest_path_bytes.length & 0xff));
        byteBuffer.put(dest_path_bytes);

        // read_size is narrowed to int, so only values up to Integer.MAX_VALUE go out unchanged.
        byteBuffer.put(ByteOrderUtils.int2byte_big((int)read_size)); // 读取的字节数

        return gen_frame(byteBuffer);
    }
}
