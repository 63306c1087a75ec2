/*
 * Builds the message-type-12 reply carrying a volume's name and its free and total capacity in 4K
 * units. These follow the event type and operation number, with numbers little-endian.
 */
package com.briteto.jyengine.storage;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class MediaGetDiskInfoAck extends MediaBase
{
    public static final byte event_type = 0x00;
    public byte media_event_type = 1;
    public String media_name = ""; //可写存储空间名称
    public byte media_name_len = 0; //可写存储空间名称长度
    public long media_total; //可写存储空间容量（单位：4K）
    public long media_free; //可写存储空间剩余容量（单位：4K）
    public int op;

    public MediaGetDiskInfoAck(int op, String name, long free, long total){
        this.op = op;
        setMsgType((byte) 12);
        media_name = name;
        // This counts UTF-16 chars, while gen_packet writes the UTF-8 byte count, which is larger
        // for non-ASCII names.
        media_name_len = (byte)media_name.length();
        // Integer division keeps whole 4 KiB blocks only; e.g. 1,073,741,824 bytes becomes
        // 262,144, and 5000 bytes becomes 1.
        media_free = free/(4*1024);
        media_total = total/(4*1024);
    }

    @Override
    public ByteBuffer gen_packet()
    {
        ByteBuffer byteBuffer;

        // Layout is event (1), op (4), name length (1), name, free (8) and total (8), so 22 bytes
        // are fixed.
        frame_body_len = 1 + 4 + 1 + 16 + media_name.getBytes(StandardCharsets.UTF_8).length;
        byteBuffer = ByteBuffer.allocate(frame_body_len);

        // 事件类型、 1， 事件id
        byteBuffer.put(media_event_type);
        // 操纵号
        byteBuffer.put(ByteOrderUtils.int2byte_little(op));
        // 磁盘名称
        byte[] volum_name_bytes = media_name.getBytes(StandardCharsets.UTF_8);
        // Only the low 8 bits of the byte length are sent, so the name must stay within 255 UTF-8
        // bytes.
        byteBuffer.put((byte)(volum_name_bytes.length & 0xff));
        byteBuffer.put(volum_name_bytes);
        // 容量单位为4K
        byteBuffer.put(ByteOrderUtils.long2byte_little(media_free));
        byteBuffer.put(ByteOrderUtils.long2byte_little(media_total));

        return gen_frame(byteBuffer);
    }
}
