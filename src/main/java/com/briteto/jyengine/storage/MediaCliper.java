/*
 * Builds the clipboard packet sent under message type 9, either as text or as a list of file
 * entries, and passes the body to the inherited gen_frame. Multi-byte fields in the body are
 * big-endian. The two constructors set cliper_type, and gen_packet branches on it. Each branch
 * first sums the byte sizes to allocate an exact buffer, then writes the fields in the same order.
 * md5 is written at the end of both forms but is never computed here, so it goes out as zero
 * unless a caller sets it before gen_packet.
 */
package com.briteto.jyengine.storage;

import com.briteto.jyengine.JyFeedBackEvent;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class MediaCliper extends MediaBase
{
    public static final byte COPY_FILE = (byte)0;
    public static final byte COPY_TEXT = (byte)2;

    public byte cmd_id = (byte)0x98;

    /**
     * Holds COPY_TEXT or COPY_FILE; any value other than COPY_TEXT falls into the file branch of
     * gen_packet.
     */
    public byte cliper_type;
    public String content; // 剪贴板 文字
    public long md5 = 0;


    // 待发送的文件列表
    public ArrayList<JyFeedBackEvent.FileData> filelist;

    /**
     * The list must hold at least one entry, because gen_packet reads the root path from its first
     * element.
     */
    public MediaCliper(ArrayList<JyFeedBackEvent.FileData> filelist)
    {
        setMsgType((byte) 9);
        cliper_type = COPY_FILE; // 0x02 文字， 0x00 文件
        this.filelist = filelist;
    }
    public MediaCliper(String content)
    {
        setMsgType((byte) 9);
        cliper_type = COPY_TEXT; // 0x02 文字， 0x00 文件
        this.content = content;
    }

    public ByteBuffer gen_packet()
    {
        ByteBuffer byteBuffer;

        if(cliper_type == COPY_TEXT)
        {
            // The body is type, flag, 4-byte text length, the UTF-16LE text and 8-byte md5, so the
            // fixed part is 14; e.g. "ab" encodes to 4 bytes and gives an 18-byte body.
            byte[] description = this.content.getBytes(StandardCharsets.UTF_16LE);
            frame_body_len = description.length + 14;
            byteBuffer = ByteBuffer.allocate(frame_body_len);

            byteBuffer.put(cmd_id); // 命令字
            byteBuffer.put(cliper_type);
            byteBuffer.put(ByteOrderUtils.int2byte_big(description.length));
            byteBuffer.put(description);
            byteBuffer.put(ByteOrderUtils.long2byte_big(md5));

            return gen_frame(byteBuffer);
        }
        else
        {
            // struct_size counts only the per-entry records (4-byte kind, 8-byte time, 8-byte
            // size, 2-byte path length, path), not the header or root path; e.g. paths of 5 and 7
            // bytes give 27 + 29 = 56.
            int struct_size = 0;
            for(int i = 0; i < filelist.size(); i ++)
            {
                struct_size += 4;
                struct_size += 8;
                struct_size += 8;
                struct_size += 2;
                // Paths use the platform default charset both here and when written below, so the
                // sized and written lengths agree.
                struct_size += filelist.get(i).path.getBytes().length;
            }

            byte[] root_path_bytes = filelist.get(0).src_path.getBytes();
            // With the 56-byte example and a 3-byte root path, the body is 1+1+4+2+8+56+2+3 = 77
            // bytes.
            frame_body_len = 1 + 1 + 4 + 2 + 8/*md5*/ + struct_size + 2 + root_path_bytes.length;
            byteBuffer = ByteBuffer.allocate(frame_body_len);

            byteBuffer.put(cmd_id); // 命令字
            byteBuffer.put(cliper_type);
            byteBuffer.put(ByteOrderUtils.int2byte_big(struct_size));
            // The entry count goes out as two big-endian bytes, covering 0 to 65535.
            byteBuffer.put((byte)((filelist.size() >> 8) & 0xff)); // 总个数，16位
            byteBuffer.put((byte)((filelist.size() & 0xff)));

            for(int i = 0; i < filelist.size(); i ++)
            {
                // Each entry's kind is a 4-byte code: 0x20 when isFile is set, otherwise 0x10.
                byteBuffer.put(ByteOrderUtils.int2byte_big(filelist.get(i).isFile ? 0x20 : 0x10)); // 文件 0x20, 目录 0x10
                byteBuffer.put(ByteOrderUtils.long2byte_big(filelist.get(i).lastModifiedTime)); // 修改时间
                byteBuffer.put(ByteOrderUtils.long2byte_big(filelist.get(i).size)); // 文件长度
                byte[] file_path_bytes = filelist.get(i).path.getBytes();
                byteBuffer.put((byte)((file_path_bytes.length >> 8) & 0xff)); // 16位 路径长度
                byteBuffer.put((byte)((file_path_bytes.length & 0xff)));
                byteBuffer.put(file_path_bytes);
            }

            byteBuffer.put((byte)((root_path_bytes.length >> 8) & 0xff)); // 16位 路径长度
            byteBuffer.put((byte)((root_path_bytes.length & 0xff)));
            byteBuffer.put(root_path_bytes);

            byteBuffer.put(ByteOrderUtils.long2byte_big(md5));

            return gen_frame(byteBuffer);
        }

    }
}
