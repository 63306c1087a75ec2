/*
 * Makes up the title bar of a search screen: a text field, a clear button and a search button that
 * report to one SearchListener. Pressing the keyboard's search action or the search button sends
 * the trimmed text to onSearch. Each edit sends the trimmed text to onTextChanged2 and shows the
 * clear button only while the field holds text, while text set by setSearchMsg is not reported.
 * About 300 ms after construction the field takes focus and opens the keyboard, if
 * setShowSoftInput(true) has been called by then.
 */
package io.melrevan.virtualapp.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gelaiyun.cloud.R;

/**
 * 剔除广告 -> 搜索页面的标题栏
 */
public class ExcludeAdGameSearchTitleBarView extends LinearLayout implements View.OnClickListener{
    private final Context context;

    private EditText searchEdit;
    private View contentLayout;
    private ImageView clearButton;
    private SearchListener listener;

    private boolean showSoftInput = false;
    /**
     * Set by setSearchMsg so that the change event fired by its own setText is not reported. The
     * next onTextChanged always clears it again.
     */
    private boolean suppressCallback;

    public ExcludeAdGameSearchTitleBarView(Context context) {
        this(context,null);
    }

    public ExcludeAdGameSearchTitleBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ExcludeAdGameSearchTitleBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initView();
    }
    private void initView(){
        View rootView = LayoutInflater.from(context).inflate(R.layout.exclude_ad_game_search_title_barview_layout,this);

        contentLayout = rootView.findViewById(R.id.gameSearch_titlebar_content);
        // The second lookup overwrites the first, so setBg paints the view with this id.
        contentLayout = rootView.findViewById(R.id.gameSearch_titlebar_content_layout);
        searchEdit    = rootView.findViewById(R.id.gameSearch_titlebar_edit_msg);
        clearButton   = rootView.findViewById(R.id.gameSearch_titlebar_clean);
        clearButton.setOnClickListener(this);

        rootView.findViewById(R.id.tv_game_search).setOnClickListener(this);

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    String trim = searchEdit.getText().toString().trim();
                    if (listener != null){
                        listener.onSearch(trim);
                    }
                    return true;
                }
                return false;
            }
        });

        // Clearing the field from the clear button also passes through here, so the listener gets
        // an empty string and the clear button hides.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String trim = searchEdit.getText().toString();
                if (listener != null && !suppressCallback){
                    listener.onTextChanged2(trim.trim());
                }
                suppressCallback = false;
                // Uses the untrimmed length, so for a field holding two spaces the listener gets
                // "" but the clear button stays visible.
                clearButton.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The flag is read when the runnable runs, not when it is posted, so setShowSoftInput has
        // to be called within those 300 ms.
        searchEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (showSoftInput){
                    searchEdit.requestFocus();
                    KeyboardUtils.showSoftInput(searchEdit);
                }
            }
        },300);
    }

    public void setShowSoftInput(boolean showSoftInput){
        this.showSoftInput = showSoftInput;
    }
    public void setSearchMsg(String msg){
        // A null message is ignored and the current text is kept.
        if (msg != null) {
            suppressCallback = true;
            searchEdit.setText(msg);
            searchEdit.requestFocus();
            // Puts the cursor at the end of the new text.
            searchEdit.setSelection(msg.length());
        }
    }

    public void setBg(Drawable drawable){
        contentLayout.setBackground(drawable);
    }

    public void setHint(String hint){
        searchEdit.setHint(hint);
    }
    public void setGameSearchTitleBarListener(SearchListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // initView gives this handler only to the clear button and the search text, so this
            // case runs only if the back view with this id is also given this listener.
            case R.id.gameSearch_titlebar_left_back:
                if (listener != null){
                    listener.onBack();
                }
                break;
            case R.id.gameSearch_titlebar_clean:
                searchEdit.setText("");
                searchEdit.requestFocus();
                KeyboardUtils.showSoftInput(searchEdit);
                break;
            case R.id.tv_game_search:
                String trim = searchEdit.getText().toString().trim();
                if (listener != null){
                    listener.onSearch(trim);
                }
                break;
        }
    }

    public interface SearchListener{
        void onBack();
        void onSearch(String msg);

        /**
         * A listener implements this or onKeywordChanged, the other name for the same edit report.
         */
        default void onTextChanged2(String newText) {
            onKeywordChanged(newText);
        }

        default void onKeywordChanged(String newText) {
        }
    }
}
