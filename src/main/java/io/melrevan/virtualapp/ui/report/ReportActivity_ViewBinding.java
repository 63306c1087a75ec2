/*
 * Connects ReportActivity's annotated fields to views in its layout and routes commit-button
 * clicks to onViewClicked. The constructor looks up each required view by id and casts it to the
 * field's type. unbind later clears those fields and the click listener, so the activity's views
 * are no longer referenced.
 */
package io.melrevan.virtualapp.ui.report;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.StrokeTextView;
import io.melrevan.virtualapp.view.TitleBarTransparentView;

public class ReportActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect a second call.
     */
    private ReportActivity target;

    /**
     * Kept so that unbind can remove the click listener installed here.
     */
    private View btnCommitView;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set.
     */
    @UiThread
    public ReportActivity_ViewBinding(ReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Throws IllegalStateException if called twice. It clears target first, then each bound field,
     * then the commit button's listener.
     */
    @Override
    @CallSuper
    public void unbind() {
        ReportActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewTitle = null;
        target.mDefaultLoadingView = null;
        target.ivCommentCover = null;
        target.mRadioGroup = null;
        target.feedbackProblemEditText = null;
        target.feedbackProblemEditTextLength = null;
        target.btnCommit = null;
        target.mContent = null;
        target.tvCommentContent = null;

        btnCommitView.setOnClickListener(null);
        btnCommitView = null;
    }

    @UiThread
    public ReportActivity_ViewBinding(final ReportActivity target, View source) {
        this.target = target;

        View view;
        target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TitleBarTransparentView.class);
        target.mDefaultLoadingView = Utils.findRequiredViewAsType(source, R.id.defaultLoading_view, "field 'mDefaultLoadingView'", DefaultLoadingView.class);
        target.ivCommentCover = Utils.findRequiredViewAsType(source, R.id.iv_comment_cover, "field 'ivCommentCover'", ImageView.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.group, "field 'mRadioGroup'", RadioGroup.class);
        target.feedbackProblemEditText = Utils.findRequiredViewAsType(source, R.id.feedback_problemEditText, "field 'feedbackProblemEditText'", EditText.class);
        target.feedbackProblemEditTextLength = Utils.findRequiredViewAsType(source, R.id.feedback_problemEditTextLength, "field 'feedbackProblemEditTextLength'", TextView.class);
        // The commit button is looked up once as a plain View, then cast for the field and given
        // the click listener. DebouncingOnClickListener drops rapid repeat taps before calling
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        btnCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mContent = Utils.findRequiredViewAsType(source, R.id.feedback_content, "field 'mContent'", NestedScrollView.class);
        target.tvCommentContent = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tvCommentContent'", StrokeTextView.class);
    }
}
