/*
 * Keyboard overlay that turns taps on tagged key views into listener calls, with each view's tag
 * used as the keycode. After inflation, every leaf view except the three slot image and text views
 * gets this view as its click listener. keyboardType picks the behavior: in type 2, pressed keys
 * fill up to three combination slots in order via fillKey, while other types forward each press at
 * once with index 0. Deleting a slot clears it and moves later keys forward, sending onKeyCleared
 * then onKeyPressed for each moved key. A tap on the bare root reports type 3 as a close signal.
 */
package com.bz.bzcloudlibrary.view;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.utils.SharedPrefUtils;

public class AllKeyboardView extends FrameLayout implements View.OnClickListener {

    /**
     * Slot occupancy flags. Slots fill in order, so a set flag for slot 2 or 3 implies the earlier
     * ones are set too.
     */
    private boolean hasFirstKey;
    private boolean hasSecondKey;
    private boolean hasThirdKey;
    /**
     * Set only through setKeyboardType. It is passed back in every listener call and decides
     * whether presses fill slots (2) or go straight to the listener.
     */
    private int keyboardType;
    private OnKeyboardActionListener listener;
    private ImageView deleteIcon1;
    private ImageView deleteIcon2;
    private ImageView deleteIcon3;
    private Vibrator vibrator;
    private TextView keyboardText1;
    private ImageButton keyboardImage1;
    private TextView keyboardText2;
    private ImageButton keyboardImage2;
    private TextView keyboardText3;
    private ImageButton keyboardImage3;
    private View mouseLayout;
    private View miniKeyboardLayout;
    private View keyboardMultiLayout;

    public AllKeyboardView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public AllKeyboardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AllKeyboardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public AllKeyboardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Vibrates only when SharedPrefUtils.vibrationOn is set. Below API 23 it never vibrates.
     */
    private void vibrateIfEnabled() {
        // Vibrates for 50 ms, and only when vibrationOn is set and the API level is 23 or higher;
        // it never vibrates below that.
        if (SharedPrefUtils.vibrationOn && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (vibrator != null) {
                vibrator.vibrate(50);
            }
        }
    }

    private void initViews(Context context) {
        // Only taps that no child consumes reach the root and are reported as close.
        setOnClickListener(v -> onCloseClick(v));
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.keyboardall_layout, this);
        // Must run after inflation so the listener is attached to the inflated children.
        setViewClickListener(layout);
        // The empty listeners make these areas clickable, so taps inside them are consumed instead
        // of falling through to the root's close handler.
        layout.findViewById(R.id.ddddddd).setOnClickListener(v -> {
        });
        keyboardMultiLayout = findViewById(R.id.keyboard_multi_ly);
        keyboardMultiLayout.setOnClickListener(v -> {
        });
        mouseLayout = findViewById(R.id.mouse_ly);
        miniKeyboardLayout = findViewById(R.id.mini_keyboard_ly);
        keyboardText1 = findViewById(R.id.tv_keyboard1);
        keyboardText2 = findViewById(R.id.tv_keyboard2);
        keyboardText3 = findViewById(R.id.tv_keyboard3);
        keyboardImage1 = findViewById(R.id.img_keyboard1);
        keyboardImage2 = findViewById(R.id.img_keyboard2);
        keyboardImage3 = findViewById(R.id.img_keyboard3);
        deleteIcon1 = findViewById(R.id.img_delete);
        deleteIcon2 = findViewById(R.id.img_delete2);
        deleteIcon3 = findViewById(R.id.img_delete3);

        // Delete icons stay hidden until fillKey puts a key in the matching slot.
        deleteIcon1.setVisibility(GONE);
        deleteIcon2.setVisibility(GONE);
        deleteIcon3.setVisibility(GONE);
    }

    private void onCloseClick(View v) {
        if (listener != null) {
            // Type 3, index 0 and empty strings mark a close request rather than a key.
            listener.onKeyPressed(3, 0, "", "");
        }
    }


    /**
     * Clears every slot without notifying the listener. setKeyboardType relies on this to start a
     * mode with empty slots.
     */
    private void resetKeys() {
        hasFirstKey = false;
        hasSecondKey = false;
        hasThirdKey = false;
        keyboardImage1.setImageResource(0);
        keyboardImage2.setImageResource(0);
        keyboardImage3.setImageResource(0);
        keyboardText1.setText("");
        keyboardText2.setText("");
        keyboardText3.setText("");
        keyboardText1.setTag("");
        keyboardText2.setTag("");
        keyboardText3.setTag("");
        deleteIcon1.setVisibility(GONE);
        deleteIcon2.setVisibility(GONE);
        deleteIcon3.setVisibility(GONE);
    }


    private void fillKey(String tag, String text) {
        // Tags for mouse buttons, slides and "37" to "40" (left, up, right, down arrow icons) are
        // shown as images; any other tag is shown as its text.
        int resId = -1;
        switch (tag) {
            case "right_mouse":
                resId = R.mipmap.cg_mouse_right;
                break;
            case "left_mouse":
                resId = R.mipmap.cg_mouse_left;
                break;
            case "middle_mouse":
                resId = R.mipmap.cg_mouse_middle;
                break;
            case "up_slide":
                resId = R.mipmap.cg_mouse_up_slide;
                break;
            case "down_slide":
                resId = R.mipmap.cg_mouse_down_slide;
                break;
            case "37":
                resId = R.mipmap.cg_kegboard_left;
                break;
            case "38":
                resId = R.mipmap.cg_kegboard_up;
                break;
            case "39":
                resId = R.mipmap.cg_kegboard_right;
                break;
            case "40":
                resId = R.mipmap.cg_kegboard_down;
                break;
        }

        // Uses the first empty slot and reports its index (0, 1 or 2). With all three slots full
        // the key is dropped silently. The same tag may fill more than one slot.
        if (!hasFirstKey) {
            if (resId != -1) {
                keyboardImage1.setImageResource(resId);
            } else {
                keyboardText1.setText(text);
            }
            // The tag is kept on the text view even for icon keys, because onClick reads each
            // slot's contents from the text views' tags.
            keyboardText1.setTag(tag);
            hasFirstKey = true;
            deleteIcon1.setVisibility(VISIBLE);
            if (listener != null) {
                listener.onKeyPressed(keyboardType, 0, tag, text);
            }
        } else if (!hasSecondKey) {
            if (resId != -1) {
                keyboardImage2.setImageResource(resId);
            } else {
                keyboardText2.setText(text);
            }
            keyboardText2.setTag(tag);
            hasSecondKey = true;
            deleteIcon2.setVisibility(VISIBLE);
            if (listener != null) {
                listener.onKeyPressed(keyboardType, 1, tag, text);
            }
        } else if (!hasThirdKey) {
            if (resId != -1) {
                keyboardImage3.setImageResource(resId);
            } else {
                keyboardText3.setText(text);
            }
            keyboardText3.setTag(tag);
            hasThirdKey = true;
            deleteIcon3.setVisibility(VISIBLE);
            if (listener != null) {
                listener.onKeyPressed(keyboardType, 2, tag, text);
            }
        }
    }

    private void setViewClickListener(View v) {
        // Recurses into nested groups. Only leaf views get the listener, so ViewGroups themselves
        // never report clicks.
        if (v instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) v;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = viewGroup.getChildAt(i);
                if (childView instanceof ViewGroup) {
                    setViewClickListener(childView);
                } else {
                    int id = childView.getId();
                    // Slot views are skipped, so tapping a filled slot does nothing; only its
                    // delete icon removes it.
                    if (id == R.id.img_keyboard1 ||
                            id == R.id.img_keyboard2 ||
                            id == R.id.img_keyboard3 ||
                            id == R.id.tv_keyboard1 ||
                            id == R.id.tv_keyboard2 ||
                            id == R.id.tv_keyboard3) {
                        continue;
                    }
                    childView.setOnClickListener(this);
                }
            }
        }
    }

    public void setOnKeyboardActionListener(OnKeyboardActionListener listener) {
        this.listener = listener;
    }

    public int getTye() {
        return keyboardType;
    }

    @Override
    public void onClick(View v) {
        // Deleting slot 1 moves slots 2 and 3 up. With A,B,C: A is cleared; B gets onKeyCleared,
        // is refilled into slot 1 (index 0), then slot 2 is emptied; C then lands in the now-empty
        // slot 2 (index 1), and slot 3 is emptied.
        if (v.getId() == R.id.img_delete) {
            if (listener != null) {
                String tag = (String) keyboardText1.getTag();
                listener.onKeyCleared(keyboardType, tag);
            }
            deleteIcon1.setVisibility(GONE);
            keyboardImage1.setImageResource(0);
            keyboardText1.setText("");
            keyboardText1.setTag("");
            hasFirstKey = false;
            // The old slot is read before it is cleared, and cleared only after fillKey, so the
            // refill cannot land back in the same slot. Icon keys have empty text, and fillKey
            // finds their icon again from the tag.
            String tag2 = (String) keyboardText2.getTag();
            if (!TextUtils.isEmpty(tag2)) {
                if (listener != null) listener.onKeyCleared(keyboardType, tag2);
                fillKey(tag2, keyboardText2.getText().toString());
                deleteIcon2.setVisibility(GONE);
                keyboardImage2.setImageResource(0);
                keyboardText2.setText("");
                keyboardText2.setTag("");
                hasSecondKey = false;
            }
            String tag3 = (String) keyboardText3.getTag();
            if (!TextUtils.isEmpty(tag3)) {
                if (listener != null) listener.onKeyCleared(keyboardType, tag3);
                fillKey(tag3, keyboardText3.getText().toString());
                deleteIcon3.setVisibility(GONE);
                keyboardImage3.setImageResource(0);
                keyboardText3.setText("");
                keyboardText3.setTag("");
                hasThirdKey = false;
            }
            return;
        }
        // Same shift as above, but only slot 3 moves up into slot 2.
        if (v.getId() == R.id.img_delete2) {
            if (listener != null) {
                String tag2 = (String) keyboardText2.getTag();
                listener.onKeyCleared(keyboardType, tag2);
            }
            deleteIcon2.setVisibility(GONE);
            keyboardImage2.setImageResource(0);
            keyboardText2.setText("");
            keyboardText2.setTag("");
            hasSecondKey = false;
            String tag3 = (String) keyboardText3.getTag();
            if (!TextUtils.isEmpty(tag3)) {
                if (listener != null) listener.onKeyCleared(keyboardType, tag3);
                fillKey(tag3, keyboardText3.getText().toString());
                deleteIcon3.setVisibility(GONE);
                keyboardImage3.setImageResource(0);
                keyboardText3.setText("");
                keyboardText3.setTag("");
                hasThirdKey = false;
            }
            return;
        }
        // The last slot has nothing after it, so it is only cleared.
        if (v.getId() == R.id.img_delete3) {
            if (listener != null) {
                String tag2 = (String) keyboardText3.getTag();
                listener.onKeyCleared(keyboardType, tag2);
            }
            deleteIcon3.setVisibility(GONE);
            keyboardImage3.setImageResource(0);
            keyboardText3.setText("");
            keyboardText3.setTag("");
            hasThirdKey = false;
            return;
        }


        // Views without a tag, such as the delete icons handled above, are ignored here and do not
        // vibrate.
        String tag = (String) v.getTag();
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        vibrateIfEnabled();
        String text = "";
        // Image keys report an empty name; only TextView keys supply their label.
        if (v instanceof TextView) {
            text = ((TextView) v).getText().toString();
        }

        // "num_keyboard" only toggles the mini keyboard and is never reported to the listener.
        if (tag.equals("num_keyboard")) {
            int visibility = miniKeyboardLayout.getVisibility();
            miniKeyboardLayout.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else {
            // Type 2 collects keys for a combination; every other type reports each press
            // immediately with index 0.
            if (keyboardType == 2) {
                fillKey(tag, text);
            } else {
                if (listener != null) {
                    listener.onKeyPressed(keyboardType, 0, tag, text);
                }
            }
        }
    }


    public void setKeyboardType(int type) {
        this.keyboardType = type;
        // Slots are reset before the layouts switch, without onKeyCleared calls. Types other than
        // 1 and 2 keep the current layout visibility.
        resetKeys();
        switch (type) {
            case 1:
                miniKeyboardLayout.setVisibility(GONE);
                mouseLayout.setVisibility(View.VISIBLE);
                keyboardMultiLayout.setVisibility(GONE);
                break;
            case 2:
                miniKeyboardLayout.setVisibility(GONE);
                keyboardMultiLayout.setVisibility(VISIBLE);
                mouseLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public interface OnKeyboardActionListener {
        /**
         * index is the slot (0 to 2) in type 2 and 0 otherwise. A call with type 3 and empty
         * strings means close.
         */
        void onKeyPressed(int type, int index, String keycode, String name);

        void onKeyCleared(int type, String keycode);
    }
}
