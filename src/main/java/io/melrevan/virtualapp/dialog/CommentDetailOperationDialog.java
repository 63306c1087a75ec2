/*
 * Shows a full-width bottom sheet of comment actions, forwards each click to a LifecycleListener
 * and closes the sheet afterwards. The delete row and its divider appear only when
 * setDelVisible(true) was called, and the report row shows exactly when delete is hidden.
 * setDelVisible stores the flag, and setupWindow reapplies it to the bound views.
 */
package io.melrevan.virtualapp.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gelaiyun.cloud.R;
import com.melrevan.base.view.AbsDialogFragment;

import io.melrevan.virtualapp.callback.LifecycleListener;
import io.melrevan.virtualapp.view.StrokeTextView;

public class CommentDetailOperationDialog extends AbsDialogFragment {
    @BindView(R.id.tv_reply)
    StrokeTextView tvReply;
    @BindView(R.id.tv_report)
    StrokeTextView tvReport;
    @BindView(R.id.tv_del)
    StrokeTextView tvDel;
    @BindView(R.id.view_divider)
    View delDividerView;
    @BindView(R.id.tv_cancel)
    StrokeTextView tvCancel;
    /**
     * Receives the actions; it may be null, and a click still dismisses the sheet.
     */
    private LifecycleListener listener;
    /**
     * Defaults to false, so without a setDelVisible call the sheet shows report and hides delete.
     */
    private boolean showDel;
    private boolean showReport;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_comment_detail_operation;
    }

    @Override
    protected void setupWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(com.melrevan.base.R.style.Anim_bottomToTop300);
        // Reapplies showDel here, since setDelVisible only records the flag when it runs before
        // the views are bound.
        if (showDel) {
            tvDel.setVisibility(View.VISIBLE);
            delDividerView.setVisibility(View.VISIBLE);
        } else {
            tvDel.setVisibility(View.GONE);
            delDividerView.setVisibility(View.GONE);
        }
        // Report and delete never show together: report is visible only when delete is hidden.
        tvReport.setVisibility(showDel ? View.GONE : View.VISIBLE);
    }


    public void setListener(LifecycleListener listener) {
        this.listener = listener;
    }

    /**
     * Maps actions onto listener callbacks: reply to onHide, report to onPause, delete to onResume
     * and cancel to onShow. Every click, including an unmatched id, ends in dismiss.
     */
    @OnClick({R.id.tv_reply, R.id.tv_report, R.id.tv_del, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reply:
                if (listener != null) {
                    listener.onHide();
                }
                break;
            case R.id.tv_report:
                if (listener != null) {
                    listener.onPause();
                }
                break;
            case R.id.tv_del:
                if (listener != null) {
                    listener.onResume();
                }
                break;
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onShow();
                }
                break;
            default:
                break;
        }
        dismiss();
    }

    /**
     * With the views not yet bound (tvDel null) this only records the flag. Otherwise it also
     * updates delete, divider and report right away.
     */
    public void setDelVisible(boolean isShowDel) {
        this.showDel = isShowDel;
        if (tvDel != null) {
            if (isShowDel) {
                tvDel.setVisibility(View.VISIBLE);
                delDividerView.setVisibility(View.VISIBLE);
            } else {
                tvDel.setVisibility(View.GONE);
                delDividerView.setVisibility(View.GONE);
            }
            setReportVisible(!isShowDel);
        }
    }

    private void setReportVisible(boolean isShowReport) {
        this.showReport = isShowReport;
        if (tvReport != null) {
            tvReport.setVisibility(isShowReport ? View.VISIBLE : View.GONE);
        }
    }
}
