/*
 * Lets the user pick gamepad buttons in one of two modes, chosen by setType. In type 1, each
 * button click is reported to the KeyPadListener at once as slot 1. In type 2, clicks fill up to
 * three slots in order, and deleting a slot shifts the later keys left, reporting a removal and an
 * addition for each key that moves. A key is identified by the clicked view's tag: its slot shows
 * the tag upper-cased, while the slot's own tag keeps the original text. Hiding the view with GONE
 * clears all slots without notifying the listener.
 */
package com.bz.bzcloudlibrary.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bz.bzcloudlibrary.R;

public class MiniGamePadModel extends FrameLayout implements View.OnClickListener {
    /**
     * The mode set by setType. It is 0 until then, and onClick does nothing in any mode other than
     * 1 or 2.
     */
    private int type;
    private View singleButton;
    private View multiButton;
    private View multiKeyLayout;
    private TextView key1Text;
    private TextView key2Text;
    private TextView key3Text;
    private ImageView key1Delete;
    private ImageView key2Delete;
    private ImageView key3Delete;
    /**
     * True while the matching slot holds a key. addKey uses these flags to pick the first free
     * slot, whereas the delete handling checks the slot text instead.
     */
    private boolean slot1Filled;
    private boolean slot2Filled;
    private boolean slot3Filled;
    private KeyPadListener listener;

    /**
     * Fills the first free slot, in the order 1, 2, 3, and reports that slot number. Null or empty
     * strings are ignored, and so is any key once all three slots are full. E.g. with slots 1 and
     * 2 taken, "a" goes to slot 3, shows as "A" and is reported as (type, 3, "a").
     */
    private void addKey(String keyString) {
        if (!TextUtils.isEmpty(keyString)) {
            if (!slot1Filled) {
                key1Text.setText(keyString.toUpperCase());
                key1Text.setTag(keyString);
                slot1Filled = true;
                key1Delete.setVisibility(VISIBLE);
                if (listener != null)
                    listener.onKeyAdded(type, 1, keyString);
            } else if (!slot2Filled) {
                key2Text.setText(keyString.toUpperCase());
                key2Text.setTag(keyString);
                slot2Filled = true;
                key2Delete.setVisibility(VISIBLE);
                if (listener != null)
                    listener.onKeyAdded(type, 2, keyString);
            } else if (!slot3Filled) {
                key3Text.setText(keyString.toUpperCase());
                key3Text.setTag(keyString);
                slot3Filled = true;
                key3Delete.setVisibility(VISIBLE);
                if (listener != null)
                    listener.onKeyAdded(type, 3, keyString);
            }
        }
    }

    public MiniGamePadModel(@NonNull Context context) {
        super(context);
        initView(context);
    }


    private void initView(Context context) {
        // Attaching the layout to this lets the findViewById calls below search it.
        LayoutInflater.from(context).inflate(R.layout.mini_gampad_layout, this);
        multiKeyLayout = findViewById(R.id.keyboard_multi_ly);
        singleButton = findViewById(R.id.single_button);
        multiButton = findViewById(R.id.multi_button);
        key1Text = findViewById(R.id.tv_keyboard1);
        key2Text = findViewById(R.id.tv_keyboard2);
        key3Text = findViewById(R.id.tv_keyboard3);

        key1Delete = findViewById(R.id.img_delete);
        key2Delete = findViewById(R.id.img_delete2);
        key3Delete = findViewById(R.id.img_delete3);
        key1Delete.setVisibility(GONE);
        key2Delete.setVisibility(GONE);
        key3Delete.setVisibility(GONE);
        key1Delete.setOnClickListener(this);
        key2Delete.setOnClickListener(this);
        key3Delete.setOnClickListener(this);

        multiButton.setOnClickListener(view -> {
            // 拦截点击事件，避免事件传递到外层
        });
        // Consumes clicks the same way multiButton does, so they do not reach onBackgroundClick.
        singleButton.setOnClickListener(view -> {

        });
        // Clicks that no child takes land here.
        setOnClickListener(view -> onBackgroundClick(view));

        findViewById(R.id.btn_lt).setOnClickListener(this);
        findViewById(R.id.btn_lb).setOnClickListener(this);
        findViewById(R.id.btn_rt).setOnClickListener(this);
        findViewById(R.id.btn_rb).setOnClickListener(this);
        findViewById(R.id.btn_ls).setOnClickListener(this);
        findViewById(R.id.btn_rs).setOnClickListener(this);
        findViewById(R.id.btn_a).setOnClickListener(this);
        findViewById(R.id.btn_b).setOnClickListener(this);
        findViewById(R.id.btn_x).setOnClickListener(this);
        findViewById(R.id.btn_y).setOnClickListener(this);

        findViewById(R.id.btn_lt_single).setOnClickListener(this);
        findViewById(R.id.btn_lb_single).setOnClickListener(this);
        findViewById(R.id.btn_rt_single).setOnClickListener(this);
        findViewById(R.id.btn_rb_single).setOnClickListener(this);
        findViewById(R.id.btn_ls_single).setOnClickListener(this);
        findViewById(R.id.btn_rs_single).setOnClickListener(this);
        findViewById(R.id.btn_a_single).setOnClickListener(this);
        findViewById(R.id.btn_b_single).setOnClickListener(this);
        findViewById(R.id.btn_x_single).setOnClickListener(this);
        findViewById(R.id.btn_y_single).setOnClickListener(this);

        findViewById(R.id.img_rocker_r).setOnClickListener(this);
        findViewById(R.id.img_rocker_l).setOnClickListener(this);
        findViewById(R.id.img_direction).setOnClickListener(this);
    }

    /**
     * Reports type 3, slot 0 and an empty key whatever the current mode; the listener must already
     * be set.
     */
    private void onBackgroundClick(View view) {
        listener.onKeyAdded(3, 0, "");
    }

    /**
     * Clears the text and flags but calls no listener and leaves the tags as they are. Later code
     * checks emptiness by text, and addKey overwrites the tag.
     */
    private void resetKeys() {
        slot1Filled = false;
        slot2Filled = false;
        slot3Filled = false;
        key1Text.setText("");
        key2Text.setText("");
        key3Text.setText("");
        key1Delete.setVisibility(GONE);
        key2Delete.setVisibility(GONE);
        key3Delete.setVisibility(GONE);
    }

    public void setListener(KeyPadListener listener) {
        this.listener = listener;
    }

    /**
     * slot is 1 to 3 for a filled slot, or 0 for the background click; keyCode is the view tag as
     * given, not upper-cased.
     */
    public interface KeyPadListener {
        void onKeyAdded(int type, int slot, String keyCode);

        void onKeyRemoved(int type, String keyCode);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Button tags come from the layout. The delete icons' tags are read as well, but their
        // branches do not use them.
        String keyString = (String) view.getTag();
        if (type == 1) {
            // Single mode keeps no slots: each click is reported as slot 1 straight away, and the
            // listener must be set.
            listener.onKeyAdded(type, 1, keyString);
        } else if (type == 2) {
            // Removing slot 1 shifts the other keys left. With slots A, B and C, the listener
            // gets: removed a, removed b, added(2, 1, b), removed c, added(2, 2, c). This leaves B
            // and C in slots 1 and 2.
            if (id == R.id.img_delete) {
                slot1Filled = false;
                key1Delete.setVisibility(GONE);
                listener.onKeyRemoved(type, (String) key1Text.getTag());
                key1Text.setText("");
                key1Text.setTag("");
                if (!TextUtils.isEmpty(key2Text.getText().toString())) {
                    String key2Tag = (String) key2Text.getTag();
                    listener.onKeyRemoved(type, key2Tag);
                    addKey(key2Tag);
                    key2Text.setText("");
                    key2Text.setTag("");
                    // Cleared only after addKey has run. Slot 1 is free at that point, so B goes
                    // there, and this false lets C land in slot 2 next.
                    slot2Filled = false;
                    key2Delete.setVisibility(GONE);
                }
                if (!TextUtils.isEmpty(key3Text.getText().toString())) {
                    String key3Tag = (String) key3Text.getTag();
                    listener.onKeyRemoved(type, key3Tag);
                    addKey(key3Tag);
                    key3Text.setText("");
                    key3Text.setTag("");
                    slot3Filled = false;
                    key3Delete.setVisibility(GONE);
                }
            } else if (id == R.id.img_delete2) {
                // The same shift as above, starting from slot 2: C, if present, is removed and
                // re-added into slot 2.
                slot2Filled = false;
                key2Delete.setVisibility(GONE);
                listener.onKeyRemoved(type, (String) key2Text.getTag());
                key2Text.setText("");
                key2Text.setTag("");
                if (!TextUtils.isEmpty(key3Text.getText().toString())) {
                    String key3Tag = (String) key3Text.getTag();
                    listener.onKeyRemoved(type, key3Tag);
                    addKey(key3Tag);
                    key3Text.setText("");
                    key3Text.setTag("");
                    slot3Filled = false;
                    key3Delete.setVisibility(GONE);
                }
            } else if (id == R.id.img_delete3) {
                // The last slot has nothing after it to shift.
                slot3Filled = false;
                key3Delete.setVisibility(GONE);
                listener.onKeyRemoved(type, (String) key3Text.getTag());
                key3Text.setText("");
                key3Text.setTag("");
            } else {
                // A gamepad button: its tag goes into the first free slot, or is dropped when all
                // three slots are full.
                addKey(keyString);
            }
        }
    }

    public void setType(int type) {
        this.type = type;
        // Type 1 shows only the single-button area on a transparent background. Any other value
        // shows the slot row and the multi buttons over semi-transparent black (alpha 0xaa).
        if (type == 1) {
            multiKeyLayout.setVisibility(GONE);
            singleButton.setVisibility(VISIBLE);
            multiButton.setVisibility(GONE);
            setBackgroundColor(0);
        } else {
            multiKeyLayout.setVisibility(VISIBLE);
            singleButton.setVisibility(GONE);
            multiButton.setVisibility(VISIBLE);
            setBackgroundColor(0xaa000000);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == GONE) {
            resetKeys();
        }
    }
}
