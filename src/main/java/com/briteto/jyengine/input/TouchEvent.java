/*
 * A caller sizes ptList through the constructor, fills the action fields and each TouchPtrInfo,
 * then calls toBytes, which writes them after the shared header and so advances the shared frame
 * counter.
 */
package com.briteto.jyengine.input;

import java.util.ArrayList;
import java.util.List;

/**
 * One multi-touch step. Packet: action at 3, acting pointer at 4, pointer count at 5, time stamp
 * at 6 (8 bytes), then per pointer its id, tool type and x, y as float bits (10 bytes each).
 */
public class TouchEvent extends InputBase {

    public static class TouchPtrInfo {
        public byte pointId;
        public int toolType;
        public float x;
        public float y;
    }

    public byte actType;
    public byte actPtrId;
    public byte ptCount;
    public long timeStamp;
    public final List<TouchPtrInfo> ptList = new ArrayList<>();

    public TouchEvent(int pointerCount) {
        for (int i = 0; i < pointerCount; i++) {
            ptList.add(new TouchPtrInfo());
        }
    }

    public byte[] toBytes() {
        // Only pointers that are both in ptList and within ptCount are written; e.g. ptCount 3
        // with two list entries gives count 2 and a packet of 14 + 10 * 2 = 34 bytes.
        int count = Math.min(ptCount, ptList.size());
        byte[] data = header(INPUT_DEVICE_TOUCH, actType, 14 + 10 * count);
        data[4] = actPtrId;
        data[5] = (byte) count;
        // The time stamp is written least significant byte first.
        for (int i = 0; i < 8; i++) {
            data[6 + i] = (byte) (timeStamp >> (8 * i));
        }
        for (int i = 0; i < count; i++) {
            TouchPtrInfo info = ptList.get(i);
            int at = 14 + 10 * i;
            data[at] = info.pointId;
            data[at + 1] = (byte) info.toolType;
            // Coordinates go out as raw float bits, little-endian, without scaling.
            putInt(data, at + 2, Float.floatToIntBits(info.x));
            putInt(data, at + 6, Float.floatToIntBits(info.y));
        }
        return data;
    }

    @Override
    public String toString() {
        // Lists every entry of ptList, including those past ptCount that toBytes leaves out.
        StringBuilder sb = new StringBuilder("TouchEvent{act=" + actType + ", ptr=" + actPtrId + ", n=" + ptCount);
        for (TouchPtrInfo info : ptList) {
            sb.append(", [").append(info.pointId).append(':').append(info.x).append(',').append(info.y).append(']');
        }
        return sb.append('}').toString();
    }
}
