/*
 * Implements a popup attached horizontally to an anchor view through XPopup that offers either a
 * report action or a delete action, never both. The delVisible flag decides which of the two text
 * views is shown when the popup's onCreate runs. Each click first notifies the listener and then
 * dismisses the popup.
 */
package io.melrevan.virtualapp.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.gelaiyun.cloud.R;
import com.lxj.xpopup.core.HorizontalAttachPopupView;

import io.melrevan.virtualapp.view.StrokeTextView;

public class ReportCommentPopup extends HorizontalAttachPopupView {
    /**
     * Called without a null check on every click, so the listener passed in must be non-null.
     * onCancel is never called from this class.
     */
    private final ReportActionListener listener;
    private StrokeTextView tvReport;
    private StrokeTextView tvDel;
    /**
     * Read only in onCreate, so changing it after the popup's views are built does not change
     * which action is shown.
     */
    private boolean delVisible;

    public ReportCommentPopup(@NonNull Context context, ReportActionListener listener) {
        super(context);

        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvReport = findViewById(R.id.tv_report);
        tvDel = findViewById(R.id.tv_del);

        tvReport.setOnClickListener(this::onReportClick);
        tvDel.setOnClickListener(this::onDelClick);

        // The two branches are exact opposites, so exactly one action is visible.
        if (delVisible) {
            tvDel.setVisibility(VISIBLE);
            tvReport.setVisibility(GONE);
        } else {
            tvDel.setVisibility(GONE);
            tvReport.setVisibility(VISIBLE);
        }
    }

    private void onReportClick(View view) {
        // The listener runs before the popup closes.
        listener.onReport();
        dismiss();
    }

    private void onDelClick(View view) {
        listener.onDelete();
        dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_game_detail_comment_report_pop;
    }

    /**
     * Must be called before the popup is created for it to take effect.
     */
    public void setDelVisible(boolean delVisible) {
        this.delVisible = delVisible;
    }

    public interface ReportActionListener {
        void onReport();
        void onDelete();
        void onCancel();
    }
}
