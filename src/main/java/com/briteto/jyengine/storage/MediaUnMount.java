/*
 * Builds the message-type-12 notice that a storage volume was unmounted: event type 7, followed by
 * the volume name with a one-byte UTF-8 length.
 */
package com.briteto.jyengine.storage;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

// 卸载存储卷
public class MediaUnMount extends MediaBase
{
    public byte media_event_type = 7;
    public String media_name = ""; //存储空间名称
    public byte media_name_len =0; //存储空间名称长度

    public MediaUnMount(String volum_name){
        setMsgType((byte) 12);
        media_name = volum_name;
        // Unlike MediaMount, this length is in UTF-8 bytes, matching what gen_packet writes.
        media_name_len = (byte)media_name.getBytes(StandardCharsets.UTF_8).length;
    }

    @Override
    public ByteBuffer gen_packet()
    {
        ByteBuffer byteBuffer;

        // The body is 2 bytes plus the name, e.g. "usb" gives 5; a name over 255 bytes would have
        // its length cut to the low 8 bits.
        frame_body_len = 1 + 1 + media_name.getBytes(StandardCharsets.UTF_8).length;
        byteBuffer = ByteBuffer.allocate(frame_body_len);

        // 事件类型、 1， 事件id
        byteBuffer.put(media_event_type);
        // 存储卷名称
        byte[] volum_name_bytes = media_name.getBytes(StandardCharsets.UTF_8);
        byteBuffer.put((byte)(volum_name_bytes.length & 0xff));
        byteBuffer.put(volum_name_bytes);

        return gen_frame(byteBuffer);
    }
}
