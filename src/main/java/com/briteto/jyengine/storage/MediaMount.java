/*
 * Builds the message-type-12 mount notice with event type 0. It carries the storage name, free and
 * total capacity and the mount point name, each name preceded by a one-byte UTF-8 length.
 */
package com.briteto.jyengine.storage;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

// 挂载存储卷
public class MediaMount extends MediaBase
{
    public static final byte event_type = 0x00;
    public byte media_event_type = 0;
    public String media_name = ""; //存储空间名称
    public byte media_name_len = 0; //存储空间名称长度
    public long media_total; //存储空间容量
    public long media_free; //存储空间剩余容量
    public String volume_name = "";
    public byte volume_name_len = 0;

    public MediaMount(String media_name, long media_free, long media_total, String volume_name){
        setMsgType((byte) 12);
        this.media_name = media_name;
        // The *_len fields count UTF-16 chars and are not read by gen_packet, which measures UTF-8
        // bytes instead.
        this.media_name_len = (byte)(media_name.length());
        this.volume_name = volume_name;
        this.volume_name_len = (byte)(volume_name.length());
        this.media_free = media_free;
        this.media_total = media_total;
    }

    @Override
    public ByteBuffer gen_packet()
    {
        ByteBuffer byteBuffer;

        // The event byte, two 1-byte lengths and two 8-byte values make 19 fixed bytes; e.g. "sd"
        // and "/mnt/sd" give 19+2+7 = 28.
        frame_body_len = 1 + 1 + 8 + 8 + 1 + media_name.getBytes(StandardCharsets.UTF_8).length + volume_name.getBytes(StandardCharsets.UTF_8).length;
        byteBuffer = ByteBuffer.allocate(frame_body_len);

        // 事件类型
        byteBuffer.put(media_event_type);
        // 存储卷名称
        byte[] volum_name_bytes = media_name.getBytes(StandardCharsets.UTF_8);
        // Only the low 8 bits of the length go out, e.g. a 300-byte name is announced as 44, so
        // names must stay within 255 bytes.
        byteBuffer.put((byte)(volum_name_bytes.length & 0xff));
        byteBuffer.put(volum_name_bytes);
        // 存储卷空闲容量 总容量
        byteBuffer.put(long2byte(media_free));
        byteBuffer.put(long2byte(media_total));
        // 存储卷挂载点
        byte[] volume_name_bytes = volume_name.getBytes(StandardCharsets.UTF_8);
        byteBuffer.put((byte)(volume_name_bytes.length & 0xff));
        byteBuffer.put(volume_name_bytes);

        return gen_frame(byteBuffer);
    }
}
