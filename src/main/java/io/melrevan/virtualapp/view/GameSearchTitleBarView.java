/*
 * Builds a one-row search bar in code: a tinted back icon, a single-line field that takes the
 * remaining width, and a text button. User actions go out through one SearchActionListener held in
 * a field. With no listener set, clicks, edits and the search key do nothing. setSearchMsg fills
 * the field without raising the edit callbacks, using a flag that the text watcher reads and
 * clears. A task posted from the constructor focuses the field and raises the keyboard if
 * setShowSoftInput(true) was called before it runs.
 */
package io.melrevan.virtualapp.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * 搜索页面的标题栏: a back button, the search field and a 搜索 button. The keyboard's search key
 * and the button search for the trimmed text; every edit reports the trimmed text.
 */
public class GameSearchTitleBarView extends LinearLayout {
    private final EditText searchEdit;
    private SearchActionListener listener;
    private boolean showSoftInput;
    /**
     * Set by setSearchMsg to skip the text-change report caused by its own setText.
     */
    private boolean suppressCallback;

    public GameSearchTitleBarView(Context context) {
        this(context, null);
    }

    public GameSearchTitleBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameSearchTitleBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Density is cast to int, so one unit here is a whole number of pixels: on a 2.75 screen
        // each unit is 2 px, and the 12-unit padding becomes 24 px.
        int dp = (int) getResources().getDisplayMetrics().density;

        ImageView back = new ImageView(context);
        back.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        back.setColorFilter(Color.parseColor("#333333"));
        back.setPadding(12 * dp, 8 * dp, 8 * dp, 8 * dp);
        // Both back callbacks are called, onBack first, so a listener that implements either form
        // reacts.
        back.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBack();
                listener.onBackClick();
            }
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        searchEdit = new EditText(context);
        searchEdit.setSingleLine();
        searchEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Only the search action is consumed; returning false for any other action leaves it to
        // the default handling.
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both edit forms get the same trimmed key, so "  abc " is reported as "abc" and
                // an all-space entry as an empty string.
                if (listener != null && !suppressCallback) {
                    String key = s.toString().trim();
                    listener.onTextChanged(key);
                    listener.onSearchKeyChanged(key);
                }
                // Cleared on every change, so only one report is skipped.
                suppressCallback = false;
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Width 0 with weight 1 lets the field fill whatever space the back icon and the button
        // leave.
        addView(searchEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        TextView searchButton = new TextView(context);
        searchButton.setText("搜索");
        searchButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        searchButton.setPadding(12 * dp, 8 * dp, 12 * dp, 8 * dp);
        searchButton.setOnClickListener(v -> search());
        addView(searchButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // showSoftInput is read when this runs, so a setShowSoftInput right after construction
        // still counts.
        searchEdit.postDelayed(() -> {
            // The task runs once, 300 ms after construction; setting the flag after that has no
            // effect on the keyboard.
            if (showSoftInput) {
                searchEdit.requestFocus();
                // SHOW_IMPLICIT asks for the keyboard without forcing it; a null manager skips the
                // request.
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 300);
    }

    private void search() {
        if (listener != null) {
            // Empty or whitespace-only text is still passed on, as an empty string.
            listener.onSearch(searchEdit.getText().toString().trim());
        }
    }

    public void setGameSearchTitleBarListener(SearchActionListener listener) {
        this.listener = listener;
    }

    public void setHint(String hint) {
        searchEdit.setHint(hint);
    }

    public void setShowSoftInput(boolean showSoftInput) {
        this.showSoftInput = showSoftInput;
    }

    public void setSearchMsg(String msg) {
        // A null msg leaves the field unchanged; otherwise the cursor moves to the end.
        if (msg != null) {
            // The flag must be set before setText, because setText calls the watcher, which skips
            // the report and clears the flag.
            suppressCallback = true;
            searchEdit.setText(msg);
            searchEdit.requestFocus();
            // Example: msg "abc" puts the cursor at position 3.
            searchEdit.setSelection(msg.length());
        }
    }

    /**
     * The screens implement the forms they need: onBack or onBackClick for the back button,
     * onTextChanged or onSearchKeyChanged for edits.
     */
    public interface SearchActionListener {
        void onSearch(String key);

        default void onTextChanged(String key) {
        }

        default void onSearchKeyChanged(String key) {
        }

        default void onBack() {
        }

        default void onBackClick() {
        }
    }
}
