/*
 * Connects the password fragment to its layout. The constructor looks up the five views by id into
 * the fragment's fields and sends clicks on the commit button and the forgot-password link to the
 * fragment's onClick. unbind undoes both.
 */
package io.melrevan.virtualapp.ui.func;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.CEditText;

public class TeenagerModelPaaawordFragment_ViewBinding implements Unbinder {
    private TeenagerModelPaaawordFragment target;

    /**
     * The two clickable views are kept here so unbind can remove their listeners after the
     * fragment's fields are cleared.
     */
    private View viewTextForgetPassword;
    private View viewTextCommit;

    @UiThread
    public TeenagerModelPaaawordFragment_ViewBinding(final TeenagerModelPaaawordFragment target,
            View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the field when the id is not in
        // the layout, so the layout must hold all five views.
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_commit, "field 'textCommit' and method 'onClick'");
        target.textCommit = Utils.castView(view, R.id.text_commit, "field 'textCommit'", TextView.class);
        viewTextCommit = view;
        // DebouncingOnClickListener ignores further clicks until a post on the main thread
        // re-enables it, so a quick double tap runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.textPasswordTip = Utils.findRequiredViewAsType(source, R.id.text_password_tip, "field 'textPasswordTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_forget_password, "field 'textForgetPassword' and method 'onClick'");
        target.textForgetPassword = Utils.castView(view, R.id.text_forget_password, "field 'textForgetPassword'", TextView.class);
        viewTextForgetPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", CEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeenagerModelPaaawordFragment target = this.target;
        // A second unbind call fails here rather than touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textTitle = null;
        target.textCommit = null;
        target.textPasswordTip = null;
        target.textForgetPassword = null;
        target.editPassword = null;

        viewTextCommit.setOnClickListener(null);
        viewTextCommit = null;
        viewTextForgetPassword.setOnClickListener(null);
        viewTextForgetPassword = null;
    }
}
