/*
 * Full-size frame layout that turns every touch into a TouchEvent and sends it to the cloud
 * engine. It maps each action to a flag and action type, and drops moves in which no pointer
 * changed since the last sent event. It then fills in every pointer, sends the event, and
 * remembers it as lastEvent. When the last pointer lifts, it also calls the context's onClick if
 * the context is a click listener.
 */
package com.bz.bzcloudlibrary.dialog;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bz.bzcloudlibrary.Logger;
import com.briteto.jyengine.WhaleCloud;
import com.briteto.jyengine.input.TouchEvent;
import com.briteto.jyengine.utils.MiscUtil;

// 下面这个类的功能是接受操作系统的触摸消息， 并把他们转成TouchEvent结构体传给游戏服
public class TouchPad extends FrameLayout {

    /**
     * Holds the last event actually sent. Move filtering compares against it, and it changes only
     * when an event is sent.
     */
    TouchEvent lastEvent = null;
    final String tag = getClass().getSimpleName();

    /**
     * A value of 0 means nothing has been sent yet, so the first logged diffTime is 0. The
     * interval is used only for logging.
     */
    private long lastTouchTime = 0L;

    // 注册一个触摸监听， 用于监控动作消息
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            long currentTimeMillis = System.currentTimeMillis();
            long diffTime = 0;
            if (lastTouchTime != 0) {
                diffTime = currentTimeMillis - lastTouchTime;
            }
            int ptrCount = event.getPointerCount();
            int flag = -1;
            int actType = -1;
            // For down/up this is a pointer id. For moves it may become that of the first
            // pointer that moved, still given as its pointer id.
            int actPointIdx = event.getPointerId(event.getActionIndex());
            boolean bNeedTxEvt = true;
            // Events with more than 20 pointers are ignored but still consumed.
            if (ptrCount > 0 && ptrCount <= 20) {
                // ACTION_DOWN and ACTION_POINTER_DOWN map to type 0, while ACTION_UP and
                // ACTION_POINTER_UP map to type 1. ACTION_CANCEL maps to type 3, and all of these
                // use flag 3. Moves use flag 2 with ACTION_MOVE's value of 2. Any other action
                // leaves flag at -1, so nothing is sent.
                switch (event.getActionMasked()) {
                    case  MotionEvent.ACTION_DOWN:
                        flag = 3;
                        actType = 0;
                        break;
                    case MotionEvent.ACTION_UP:
                        flag = 3;
                        actType = 1;
                        // Only the final pointer's up triggers the click callback, and it does so
                        // before the event is sent.
                        if (getContext() instanceof OnClickListener) {
                            ((OnClickListener)getContext()).onClick(TouchPad.this);
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        flag = 3;
                        actType = 0;
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        flag = 3;
                        actType = 1;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        flag = 2;
                        actType = MotionEvent.ACTION_MOVE;
                        // 所有触点的位置都没有变化时不发送
                        if (lastEvent != null && lastEvent.ptCount == ptrCount) {
                            int totalSame = 0;
                            int changedIdx = 0;
                            for (int i = 0; i < ptrCount; i++) {
                                float curX = event.getX(i);
                                float curY = event.getY(i);
                                TouchEvent.TouchPtrInfo lastInfo = lastEvent.ptList.get(i);
                                if (lastInfo == null) {
                                    // A missing slot in the last event counts as a change, and
                                    // this pointer becomes the acting one.
                                    actPointIdx = event.getPointerId(i);
                                    break;
                                }
                                // The move is dropped only if every pointer passes both checks.
                                // The first pointer that fails ends the loop and is reported as
                                // the acting pointer.
                                if (MiscUtil.double_equals(lastInfo.x, curX, 1) &&
                                        MiscUtil.double_equals(lastInfo.y, curY, 1)) {
                                    totalSame++;
                                } else {
                                    actPointIdx = event.getPointerId(i);
                                    break;
                                }
                            }
                            if (totalSame == ptrCount) {
                                bNeedTxEvt = false;
                            }
                        }
                        break;
                    // With no break, cancel falls into default, which only breaks, so it is still
                    // sent with flag 3 and type 3.
                    case MotionEvent.ACTION_CANCEL:
                        flag = 3;
                        actType = 3;
                    default:
                        break;
                }

                Logger.info(tag, event.toString());
                if (flag != -1 && bNeedTxEvt) {
                    TouchEvent curEvent = new TouchEvent(ptrCount);
                    int i;
                    for (i = 0; i < ptrCount; i++) {
                        TouchEvent.TouchPtrInfo info = curEvent.ptList.get(i);
                        // If TouchEvent supplies fewer slots than ptrCount, the loop stops early.
                        if (info == null) {
                            break;
                        }
                        info.toolType = 1;
                        // The pointer id and the action type are cast to byte, and every pointer
                        // is sent as tool type 1.
                        info.pointId = (byte) (event.getPointerId(i));
                        info.x = event.getX(i);
                        info.y = event.getY(i);
                    }
                    // An incompletely filled event is dropped, leaving lastEvent and lastTouchTime
                    // unchanged.
                    if (i != ptrCount) {
                        return true;
                    }
                    curEvent.actType = (byte)actType;
                    curEvent.actPtrId = (byte)actPointIdx;
                    curEvent.ptCount = (byte)ptrCount;
                    curEvent.timeStamp = currentTimeMillis;
                    // lastEvent is replaced before sending, so the next move is compared with this
                    // event.
                    lastEvent = curEvent;
                    Logger.warn(tag, diffTime + "ms:" + lastEvent.toString());
                    lastTouchTime = currentTimeMillis;
                    Logger.warn(tag, "touch event:" + lastEvent.toString());
                    WhaleCloud.getInstance().sendTouchStatus( lastEvent);
                }
            }
            // Every touch is consumed, so this view keeps receiving the whole gesture and no other
            // handler sees it.
            return true;

        }
    };

    public TouchPad(@NonNull Context context) {
        super(context);
        // The listener is attached in the only constructor, so every TouchPad forwards touches.
        setOnTouchListener(touchListener);
    }
}
