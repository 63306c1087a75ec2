/*
 * Bottom sheet offering edit, delete and cancel for a game menu item; each tap forwards to the
 * matching ConfirmListener method and then closes the sheet. The listener is optional: with none
 * set, any tap only dismisses. Click routing comes from the @OnClick annotation, wired up by the
 * generated binding.
 */
package io.melrevan.virtualapp.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gelaiyun.cloud.R;
import com.melrevan.base.view.AbsDialogFragment;

import io.melrevan.virtualapp.callback.ConfirmListener;

public class MyGameMenuOperationDialog extends AbsDialogFragment {
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    private ConfirmListener operationListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_my_game_menu_operaion;
    }

    @Override
    protected void setupWindow(Window window) {
        // Full width, content height, pinned to the bottom, and shown with the base module's
        // bottom-to-top animation.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(com.melrevan.base.R.style.Anim_bottomToTop300);
    }

    public void setOperationListener(ConfirmListener myGameMenuOperationListener) {
        operationListener = myGameMenuOperationListener;
    }

    /**
     * Mapping: edit calls onRetry, delete calls onConfirm, cancel calls onCancel; dismiss runs
     * after the switch for all three ids.
     */
    @OnClick({R.id.tv_edit, R.id.tv_del, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                if (operationListener != null) {
                    operationListener.onRetry();
                }
                break;
            case R.id.tv_del:
                if (operationListener != null) {
                    operationListener.onConfirm();
                }
                break;
            case R.id.tv_cancel:
                if (operationListener != null) {
                    operationListener.onCancel();
                }
                break;
        }
        dismiss();
    }
}
