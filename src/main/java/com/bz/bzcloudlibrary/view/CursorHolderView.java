/*
 * Overlays a software cursor image on the stream view and turns finger touches and captured mouse
 * events into tMouse state, pushing each change with sendMouse. rectVideo holds the area the
 * cursor moves in and vMousePoint holds its position; updateVideoRect sets both, so the
 * percentages sent are only meaningful after setViewSize or the delayed centerCursor has run. On
 * API 26 and later the view requests pointer capture after attach and again on regaining window
 * focus, and handleCapturedEvent maps buttons, wheel and relative motion. Touches go through
 * handleTouch, which moves the cursor by scaled deltas in slide mode or to the finger in other
 * modes, and turns a short tap into a left click. moveCursor records cursorX and cursorY and posts
 * the image translation to the UI thread.
 */
package com.bz.bzcloudlibrary.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bz.bzcloudlibrary.CloudConstants;
import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.entity.LocationBean;
import com.bz.bzcloudlibrary.utils.ScreenUtils;
import com.bz.bzcloudlibrary.utils.SharedPrefUtils;
import com.bz.bzcloudlibrary.widget.BzJoystickView;
import com.bz.bzcloudlibrary.dialog.ZjrxGameActivity;
import com.briteto.common.util.LogUtil;
import com.briteto.jyengine.WhaleCloud;
import com.briteto.jyengine.input.tMouse;

public class CursorHolderView extends FrameLayout {
    private static final String TAG = CursorHolderView.class.getSimpleName();
    private final Window window;
    private final BzJoystickView.OnJoystickListener joystickListener;
    private ImageView cursorView;
    /**
     * The single tMouse whose fields hold the current button, scroll, offset and percentage state;
     * every sendMouse call sends this same object, so a field keeps its last value until something
     * overwrites it.
     */
    private tMouse mouse;
    /**
     * Cursor position in view pixels; the percentages sent are (vMousePoint minus the rectVideo
     * origin) divided by the rectVideo size.
     */
    private ClampedPoint vMousePoint = new ClampedPoint(0, 0);
    /**
     * The area the cursor is kept in, anchored at (0,0) and sized only by updateVideoRect; its
     * width and height are 0 until then.
     */
    private FloatRect rectVideo = new FloatRect(0, 0, 0, 0);
    private ClampedPoint movPoint = new ClampedPoint(0, 0);
    /**
     * downPoint, movPointOld and movPoint are the scratch points that onTouchEvent and
     * dispatchTouch pass to handleTouch, so both entry points share them.
     */
    private ClampedPoint downPoint = new ClampedPoint(0, 0);
    private ClampedPoint movPointOld = new ClampedPoint(0, 0);
    /**
     * Set once a single slide-mode step exceeds MOVE_SLOP; it blocks the tap click on ACTION_UP
     * and is cleared on UP and CANCEL.
     */
    private boolean hasMoved;
    /**
     * Time of the last ACTION_DOWN in ms, compared with CLICK_TIMEOUT_MS on ACTION_UP.
     */
    private long downTime;
    /**
     * Last whole-pixel cursor position stored by moveCursor; below API 24, setCursorIcon subtracts
     * the hotspot from it.
     */
    int cursorX = 0;
    int cursorY = 0;
    /**
     * Last action button seen in a captured press or release.
     */
    int buttonState = 0;
    /**
     * FORBID ignores touches and hides the cursor, SLIDE moves the cursor relatively, and any
     * other value places it at the finger.
     */
    int mouseMode;
    /**
     * Compared against the scaled byte offsets of one step, not against raw finger pixels.
     */
    private static final int MOVE_SLOP = 8;
    private static final int CLICK_TIMEOUT_MS = 300;

    public CursorHolderView(@NonNull Context context, tMouse mouse, BzJoystickView.OnJoystickListener listener) {
        super(context);
        // The context must be an Activity; its Window is kept so setCursorIcon can set the pointer
        // icon on the decor view.
        this.window = ((Activity) context).getWindow();
        this.joystickListener = listener;
        // The starting mode comes from the mouse_model preference and falls back to slide mode.
        this .mouseMode = SharedPrefUtils.getIntOrLong("mouse_model", CloudConstants.MOUSE_MODE_SLIDE);
        // With no tMouse passed in, a new one is created here, so no state is shared with the
        // caller.
        if (mouse == null) {
            this.mouse = new tMouse();
        } else {
            this.mouse = mouse;
        }
        initView();
    }

    /**
     * Scales both axes by the same factor with filtering off, so 16x16 at 2.0 gives 32x32; any
     * exception, such as one from a null input bitmap, yields null.
     */
    private Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        try {
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        } catch (Exception e) {
        }
        return null;
    }


    /**
     * Sets the cursor area to w by h at the origin, recentres the cursor and sends the new
     * position; for 1920 by 1080 the offset is (960, 540), and if the point lands there both
     * percentages are 0.5.
     */
    private void updateVideoRect(int w, int h) {
        float v_w = w;
        float v_h = h;
        rectVideo.left = 0;
        rectVideo.top = 0;
        rectVideo.width = v_w;
        rectVideo.height = v_h;
        // 鼠标默认放在画布 中间
        vMousePoint.x = 0;
        vMousePoint.y = 0;
        // The offset is applied from the origin set just above, not from the previous position; w
        // / 2 is integer division, so an odd height such as 1081 gives 540.
        vMousePoint.offsetClamped(w / 2, h / 2, rectVideo);
        mouse.xPercent = (vMousePoint.x - rectVideo.left) / v_w;
        mouse.yPercent = (vMousePoint.y - rectVideo.top) / v_h;
        // Sends at once, so each resize also reports the recentred position through sendMouse.
        WhaleCloud.getInstance().sendMouse(mouse);
        moveCursor(vMousePoint.x, vMousePoint.y);
    }

    private void initView() {
        // The image view is the software cursor; it is moved only by translation, so its layout
        // position stays at the top-left.
        cursorView = new ImageView(getContext());
        cursorView.setImageResource(R.drawable.cursor); // 设置默认箭头图标
        cursorView.setTag(new LocationBean(-1, 0, 0));
        cursorView.setFocusableInTouchMode(false);
        // The cursor is drawn at 18 by 16.5 dp; setCursorIcon later replaces the drawable but
        // keeps this size.
        FrameLayout.LayoutParams cursorParams = new FrameLayout.LayoutParams(ScreenUtils.dpToPx(18), ScreenUtils.dpToPx(16.5f));
        setBackgroundColor(1071120);
        this.addView(cursorView, cursorParams);
        // 新版本采用命令式捕获 事件 请求
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 设置捕获监听
            setOnCapturedPointerListener((view, event) -> handleCapturedEvent(view, event));
            // Captured events go to the focused view, so the view is made focusable both normally
            // and in touch mode; the default focus highlight is turned off so none is drawn over
            // it.
            setFocusable(true);
            setDefaultFocusHighlightEnabled(false);
            setEnabled(true);
            setFocusable(true);
            setFocusableInTouchMode(true);
            // Centres after 200 ms using the size the view has at that moment; if it is not laid
            // out yet, both values are 0 and the area stays empty. Below API 26 only setViewSize
            // sets the area.
            postDelayed(() -> centerCursor(), 200);
        }
    }

    /**
     * Receives every captured mouse event, sets lastInputSource to 0, updates the shared tMouse,
     * sends it and returns true so the event is consumed.
     */
    private boolean handleCapturedEvent(View view, MotionEvent event) {
        ZjrxGameActivity.lastInputSource = 0;
        switch (event.getAction()) {
            //滚轮事件
            case MotionEvent.ACTION_SCROLL:
                // A vertical value of exactly 0 counts as up; horizontal scroll is not read.
                if (event.getAxisValue(MotionEvent.AXIS_VSCROLL) < 0.0f) {
                    mouse.scroll = -1; // down
                } else {
                    mouse.scroll = 1; // up
                }
                break;
            //鼠标按钮事件
            case MotionEvent.ACTION_BUTTON_PRESS:
                // The button that changed is taken from getActionButton, so a button pressed while
                // another is held is handled on its own. 256 is handled like the middle button.
                buttonState = event.getActionButton();
                if (buttonState == MotionEvent.BUTTON_PRIMARY) {
                    // "Clicked primary button!";
                    mouse.set_leftButton(true);
                } else if (buttonState == MotionEvent.BUTTON_SECONDARY) {
                    // "Clicked secondary button!";
                    mouse.set_RightButton(true);
                } else if (buttonState == 256) {
                    mouse.set_ScrollButton(true);
                } else if (buttonState == MotionEvent.BUTTON_TERTIARY) {
                    // "Clicked tertiary/middle button!";
                    mouse.set_ScrollButton(true);
                }
                break;

            // Mirrors the press branch with the same four button codes, clearing each one instead
            // of setting it.
            case MotionEvent.ACTION_BUTTON_RELEASE:
                // Uses the button that changed: on release getButtonState no longer includes
                // the released button, so it cannot tell which one to clear.
                buttonState = event.getActionButton();
                if (buttonState == MotionEvent.BUTTON_PRIMARY) {
                    // "Clicked primary button!";
                    mouse.set_leftButton(false);
                } else if (buttonState == MotionEvent.BUTTON_SECONDARY) {
                    // "Clicked secondary button!";
                    mouse.set_RightButton(false);
                } else if (buttonState == 256) {
                    mouse.set_ScrollButton(false);
                } else if (buttonState == MotionEvent.BUTTON_TERTIARY) {
                    // "Clicked tertiary/middle button!";
                    mouse.set_ScrollButton(false);
                }
                break;
            // 鼠标移动
            case MotionEvent.ACTION_MOVE:
                // In capture mode getX and getY report movement since the last event rather than a
                // screen position.
                updateCursorPosition(event);
                break;
        }
        // Sent after every captured action, including ones not handled above, with whatever state
        // tMouse holds at that moment.
        WhaleCloud.getInstance().sendMouse(mouse);
        return true;
    }

    private void centerCursor() {
        updateVideoRect(getWidth(), getHeight());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Pointer capture is requested only on API 26 and later, matching the listener
            // installed in initView, and only 200 ms after attach rather than at once.
            postDelayed(() -> requestCapture(), 200);
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Direct touches on this view use the built-in scratch points and always let a short tap
        // click.
        return handleTouch(event, true, downPoint, movPointOld, movPoint);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // The flag is captured now, so the delayed call acts on the focus state from this
        // callback, not the state 200 ms later; losing focus requests nothing.
        postDelayed(() -> requestCaptureOnFocus(hasWindowFocus), 200);
    }

    private void requestCapture() {
        // Focus is taken first because captured events are delivered to the focused view.
        requestFocus();
        requestPointerCapture();
    }

    private void requestCaptureOnFocus(boolean hasFocus) {
        if (hasFocus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                requestPointerCapture();
            }
        }
    }

    /**
     * action 0 presses and 1 releases the named control, and up_slide and down_slide call
     * set_scrollup with the direction as the first argument; any other action or unknown type
     * changes nothing, but the current state is still sent.
     */
    private void sendButtonAction(int action, String type) {
        if (action == 0) { // 按下
            if ("left_mouse".equals(type)) {
                mouse.set_leftButton(true);
            } else if ("right_mouse".equals(type)) {
                mouse.set_RightButton(true);
            } else if ("up_slide".equals(type)) {
                mouse.set_scrollup(true, true);
            } else if ("down_slide".equals(type)) {
                mouse.set_scrollup(false, true);
            } else if ("middle_mouse".equals(type)) {
                mouse.set_ScrollButton(true);
            }
        } else if (action == 1) { // 抬起
            if ("left_mouse".equals(type)) {
                mouse.set_leftButton(false);
            } else if ("right_mouse".equals(type)) {
                mouse.set_RightButton(false);
            } else if ("up_slide".equals(type)) {
                mouse.set_scrollup(true, false);
            } else if ("down_slide".equals(type)) {
                mouse.set_scrollup(false, false);
            } else if ("middle_mouse".equals(type)) {
                mouse.set_ScrollButton(false);
            }
        }
        WhaleCloud.getInstance().sendMouse(mouse);
    }

    /**
     * Used for captured motion: the relative x and y move vMousePoint through offsetClamped and
     * are also stored as byte offsets by a plain cast, so 3.9 becomes 3.
     */
    private void updateCursorPosition(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        vMousePoint.offsetClamped(x, y, rectVideo);
        mouse.xPercent = (vMousePoint.x - rectVideo.left) / rectVideo.width;
        mouse.yPercent = (vMousePoint.y - rectVideo.top) / rectVideo.height;
        mouse.xOffeset = (byte) x;
        mouse.yOffeset = (byte) y;
        moveCursor(vMousePoint.x, vMousePoint.y);
    }

    /**
     * Blocks the calling thread for 20 ms so the press and release of a tap click are sent 20 ms
     * apart; when called from onTouchEvent that is the UI thread.
     */
    private void pauseBriefly() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    /**
     * Only FORBID hides the cursor; changing the mode does not reset hasMoved or the touch points.
     */
    public void setMouseMode(int mode) {
        this.mouseMode = mode;
        // 绝对坐标 隐藏鼠标,
        cursorView.setVisibility(mode == CloudConstants.MOUSE_MODE_FORBID ? GONE : VISIBLE);
    }

    /**
     * Entry point for callers that forward touches from elsewhere; it shares the same points and
     * click rule as onTouchEvent.
     */
    public boolean dispatchTouch(MotionEvent event) {
        return handleTouch(event, true, downPoint, movPointOld, movPoint);
    }


    /**
     * Returns true for any non-finger tool without acting on it, and false in FORBID mode so the
     * event stays unconsumed; every other event is consumed. The three points come from the
     * caller, while hasMoved, downTime and vMousePoint are shared fields.
     */
    public boolean handleTouch(@NonNull MotionEvent event, boolean allowClick,
                               ClampedPoint downPoint,
                               ClampedPoint movPointOld,
                               ClampedPoint movPoint
    ) {

        int toolType = event.getToolType(0);
        if (toolType != MotionEvent.TOOL_TYPE_FINGER) {
            return true;
        }
        if (mouseMode == CloudConstants.MOUSE_MODE_FORBID) {
            return false;
        }
        if (mouseMode == CloudConstants.MOUSE_MODE_SLIDE) {
            switch (event.getActionMasked()) {
                // In slide mode, DOWN records only where and when pointer 0 landed; the cursor
                // keeps its position and nothing is sent.
                case MotionEvent.ACTION_DOWN: {
                    downPoint.x = event.getX(0);
                    downPoint.y = event.getY(0);
                    movPointOld.x = downPoint.x;
                    movPointOld.y = downPoint.y;
                    downTime = System.currentTimeMillis();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    movPoint.x = event.getX(0);
                    movPoint.y = event.getY(0);
                    float ox = movPoint.x - movPointOld.x;
                    float oy = movPoint.y - movPointOld.y;
                    // Movement since the last MOVE, scaled by mouseSpeed, truncated and clamped
                    // to the byte range. A 5 px step at speed 2 gives 10; a result
                    // of 200 becomes 127.
                    byte xOffset = (byte) Math.max(-128, Math.min(127, (int) (ox * SharedPrefUtils.mouseSensitivity)));
                    byte yOffset = (byte) Math.max(-128, Math.min(127, (int) (oy * SharedPrefUtils.mouseSensitivity)));
                    vMousePoint.offsetClamped(xOffset, yOffset, rectVideo);
                    mouse.xPercent = (vMousePoint.x - rectVideo.left) / rectVideo.width;
                    mouse.yPercent = (vMousePoint.y - rectVideo.top) / rectVideo.height;
                    // With a joystick listener, only the sign of each offset is forwarded (10
                    // gives 1, -3 gives -1, 0 gives 0) and the tMouse offsets keep their previous
                    // values; without one, the offsets go into tMouse.
                    if (joystickListener != null) {
                        float speedX = (xOffset == 0) ? 0 : (xOffset > 0 ? 1 : -1);
                        float speedY = (yOffset == 0) ? 0 : (yOffset > 0 ? 1 : -1);
                        joystickListener.onPosition(speedX, speedY);
                    } else {
                        mouse.xOffeset = xOffset;
                        mouse.yOffeset = yOffset;
                    }
                    WhaleCloud.getInstance().sendMouse(mouse);


                    LogUtil.d("vMouseTouchEvent rectVideo = " + rectVideo.toString());
                    LogUtil.d("vMouseTouchEvent movPoint = " + movPoint.toString());
                    LogUtil.d("vMouseTouchEvent vMousePoint = " + vMousePoint.toString());
                    LogUtil.d("vMouseTouchEvent mouse = " + mouse.toString());
                    LogUtil.d("发送数据跟踪==mouse==1647==");
                    moveCursor(vMousePoint.x, vMousePoint.y);
                    // The old point is updated after sending, so the next MOVE measures only the
                    // step since this one.
                    movPointOld.x = movPoint.x;
                    movPointOld.y = movPoint.y;
                    // The slop is checked per step: offsets 6 and 6 give about 8.49 and set
                    // hasMoved, while a slow drag whose every step stays at or under 8 leaves it
                    // false.
                    double distance = Math.sqrt(Math.pow(xOffset, 2) + Math.pow(yOffset, 2));
                    if (distance > MOVE_SLOP) {
                        hasMoved = true;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    if (joystickListener != null) {
                        joystickListener.onPosition(0f, 0f);
                    }
                    long duration = System.currentTimeMillis() - downTime;
                    // A tap clicks only if no step passed the slop and it lasted under 300 ms; for
                    // example, a 120 ms tap sends a left press, waits 20 ms, then sends a release.
                    if (!hasMoved && allowClick && duration < CLICK_TIMEOUT_MS) {
                        sendButtonAction(0, "left_mouse");
                        pauseBriefly();
                        sendButtonAction(1, "left_mouse");
                    }
                    hasMoved = false;
                    break;
                }
                // Cancel stops the joystick and clears hasMoved but never clicks.
                case MotionEvent.ACTION_CANCEL: {
                    if (joystickListener != null) {
                        joystickListener.onPosition(0f, 0f);
                    }
                    hasMoved = false;
                    break;
                }
            }
        } else {
            //绝对坐标状态  获取触摸模式
            switch (event.getActionMasked()) {
                // In absolute mode, DOWN places the cursor directly at the finger without
                // offsetClamped and updates the percentages and image, but sends nothing until a
                // MOVE or a click.
                case MotionEvent.ACTION_DOWN: {
                    vMousePoint.x = event.getX(0);
                    vMousePoint.y = event.getY(0);
                    downPoint.x = event.getX(0);
                    downPoint.y = event.getY(0);
                    mouse.xPercent = (vMousePoint.x - rectVideo.left) / rectVideo.width;
                    mouse.yPercent = (vMousePoint.y - rectVideo.top) / rectVideo.height;
                    LogUtil.d("发送数据跟踪==mouse==1666==");
                    moveCursor(vMousePoint.x, vMousePoint.y);
                    downTime = System.currentTimeMillis();
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    vMousePoint.x = event.getX(0);
                    vMousePoint.y = event.getY(0);
                    // The offset is previous minus current, the opposite sign to slide mode:
                    // moving right by 5 at sensitivity 2 gives -10, which is then clamped to the
                    // byte range.
                    byte xOffset = (byte) Math.max(-128, Math.min(127, (int) ((downPoint.x - vMousePoint.x) * SharedPrefUtils.mouseSensitivity)));
                    byte yOffset = (byte) Math.max(-128, Math.min(127, (int) ((downPoint.y - vMousePoint.y) * SharedPrefUtils.mouseSensitivity)));
                    mouse.xPercent = (vMousePoint.x - rectVideo.left) / rectVideo.width;
                    mouse.yPercent = (vMousePoint.y - rectVideo.top) / rectVideo.height;
                    if (joystickListener != null) {
                        float speedX = (xOffset == 0) ? 0 : (xOffset > 0 ? 1 : -1);
                        float speedY = (yOffset == 0) ? 0 : (yOffset > 0 ? 1 : -1);
                        joystickListener.onPosition(speedX, speedY);
                    } else {
                        mouse.xOffeset = xOffset;
                        mouse.yOffeset = yOffset;
                    }
                    WhaleCloud.getInstance().sendMouse(mouse);
                    // downPoint becomes the current point, so each MOVE offset covers only the
                    // step since the previous event.
                    downPoint.x = vMousePoint.x;
                    downPoint.y = vMousePoint.y;
                    LogUtil.d("发送数据跟踪==mouse==1682==");
                    moveCursor(vMousePoint.x, vMousePoint.y);
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    if (joystickListener != null) {
                        joystickListener.onPosition(0f, 0f);
                    }
                    long duration = System.currentTimeMillis() - downTime;
                    // Unlike slide mode there is no movement check, so any touch shorter than 300
                    // ms ends with a left click, even after a drag.
                    if (allowClick && duration < CLICK_TIMEOUT_MS) {
                        sendButtonAction(0, "left_mouse");
                        pauseBriefly();
                        sendButtonAction(1, "left_mouse");
                    }
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {
                    if (joystickListener != null) {
                        joystickListener.onPosition(0f, 0f);
                    }
                    break;
                }
            }
        }
        return true;
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setCursorVisible(int visibility) {
        cursorView.setVisibility(visibility);
    }

    /**
     * Replaces the cursor image with the encoded image bytes scaled to twice the size. On API 24
     * and later the bitmap also becomes the system pointer icon, with its hotspot at the given
     * offsets; below that, the software cursor is shifted left and up by the offsets from its last
     * position. Exceptions, such as one from null bytes, are dropped.
     */
    public void setCursorIcon(byte[] bytes, byte x_offset, byte y_offset) {
        try {
            Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            //进行缩放
            final Bitmap bitmap = scaleBitmap(bmp, 2.0f);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            LogUtil.d("cursorLayout moveCursor bmp!=null (x_offset：" + x_offset + " ,y_offset： " + y_offset + ")");
                            // The hotspot offsets are used unscaled and must fall inside the
                            // doubled bitmap; otherwise the pointer icon is left unchanged.
                            if (x_offset >= 0 && x_offset < bitmap.getWidth()
                                    && y_offset >= 0 && y_offset < bitmap.getHeight()) {
                                PointerIcon mouseCursor = PointerIcon.create(bitmap, x_offset, y_offset);
                                window.getDecorView().setPointerIcon(mouseCursor);
                            }
                            return;
                        }
                        LogUtil.d("bmp==null");
                        // 当bmp为空时，使用 cursor_null 图标
                        Bitmap nullIcon = BitmapFactory.decodeResource(getResources(), R.drawable.cursor_null, null);
                        // When decoding or scaling failed, the cursor_null drawable becomes the
                        // pointer icon with its hotspot at the top-left.
                        PointerIcon mouseCursor = PointerIcon.create(nullIcon, 0, 0);
                        window.getDecorView().setPointerIcon(mouseCursor);
                    }
                });
            } else {
                // Computed now from the last cursorX and cursorY: a cursor at (100, 50) with
                // hotspot (4, 2) puts the image at (96, 48).
                int x = cursorX - x_offset;
                int y = cursorY - y_offset;
                post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtil.d("cursorLayout moveCursor: (" + x + " , " + y + ")");
                        cursorView.setTranslationX(x);
                        cursorView.setTranslationY(y);
                    }
                });
            }

            // Runs on every API level and after the posts above, so the software cursor shows the
            // scaled image, or no image when bitmap is null.
            post(new Runnable() {
                @Override
                public void run() {
                    LogUtil.d("cursorLayout setImageBitmap bmp==null  " + (bitmap == null));
                    cursorView.setImageBitmap(bitmap);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Truncates to whole pixels, so (12.7, 5.2) becomes (12, 5), records that for setCursorIcon,
     * and posts the translation so the view is changed on the UI thread.
     */
    public void moveCursor(float x, float y) {
        int bitmap_x = (int) x;
        int bitmap_y = (int) y;
        cursorX = bitmap_x;
        cursorY = bitmap_y;
        post(new Runnable() {
            @Override
            public void run() {
                LogUtil.d("cursorLayout moveCursor: (" + bitmap_x + " , " + bitmap_y + ")");
                cursorView.setTranslationX(bitmap_x);
                cursorView.setTranslationY(bitmap_y);
            }
        });
    }

    /**
     * Needs layout params to be set already, so call it after the view has a parent; it then
     * recentres the cursor over the new size and sends that position.
     */
    public void setViewSize(int w, int h) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        setLayoutParams(layoutParams);
        updateVideoRect(w, h);
    }
}
