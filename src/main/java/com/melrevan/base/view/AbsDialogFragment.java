/*
 * Base dialog fragment: onCreate applies a no-title style with an overridable theme and cancelable
 * flag, onCreateView inflates and binds the subclass layout, every start hands the dialog window
 * to setupWindow, and dismissal is forwarded to an optional listener. show first removes this
 * instance from the manager, then shows it.
 */
package com.melrevan.base.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melrevan.base.R;

public abstract class AbsDialogFragment extends DialogFragment {

    protected Context context;
    private Unbinder unbinder;
    protected View rootView;

    /**
     * 获取布局Id
     */
    protected abstract int getLayoutId();

    /**
     * 获取dialog Style
     */
    protected int getThemeResId() {
        return R.style.DialogTheme_dim;
    }

    /**
     * 设置窗口参数
     */
    protected abstract void setupWindow(Window window);

    /**
     * Read once in onCreate; return false for a dialog that back and outside taps cannot close.
     */
    protected boolean shouldBeCancelable() {
        return true;
    }

    /**
     * 获取子控件
     */
    protected <T extends View> T findChildView(int resId) {
        // Null before onCreateView has run or after the view is destroyed.
        if (getView() == null) {
            return null;
        } else {
            return getView().findViewById(resId);
        }
    }

    private DialogInterface.OnDismissListener dismissListener;

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must come before the dialog is built, which happens after onCreate, so the
        // theme takes effect here.
        setStyle(DialogFragment.STYLE_NO_TITLE, getThemeResId());
        setCancelable(shouldBeCancelable());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment puts the view into the dialog itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        this.unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            this.unbinder.unbind();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including on return from the background, so setupWindow must
        // tolerate repeated calls.
        Window dialogWindow = getDialog().getWindow();
        setupWindow(dialogWindow);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            // The remove is queued ahead of the add that super.show commits. An exception from
            // either step, such as showing after state is saved, is printed and the dialog does
            // not appear.
            ft.remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
