/*
 * Connects UserInfoSettingActivity to its layout: it finds each view in a root view (the window's
 * decor view by default), assigns the bound fields, and sends clicks on six views to onViewClicked
 * through debouncing listeners. unbind undoes this by nulling the fields and removing the
 * listeners, and it can run only once per binding.
 */
package io.melrevan.virtualapp.ui.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;
import com.makeramen.roundedimageview.RoundedImageView;

import io.melrevan.virtualapp.view.StrokeTextView;
import io.melrevan.virtualapp.view.TitleBarTransparentView;

/**
 * {@link UserInfoSettingActivity}的视图绑定实现类。
 */
public class UserInfoSettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that marks the binding as cleared.
     */
    private UserInfoSettingActivity target;

    /**
     * Kept only so unbind can detach each click listener.
     */
    private View avatarView;
    private View changeAvatarView;
    private View wxBindView;
    private View qqBindView;
    private View unregisterView;
    private View mobileView;

    @UiThread
    public UserInfoSettingActivity_ViewBinding(UserInfoSettingActivity target) {
        // Uses the decor view as the root, so every id is searched across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoSettingActivity_ViewBinding(final UserInfoSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted field or method description when an id is
        // missing from the layout, so a renamed id fails at bind time.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarTransparentView.class);
        view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
        target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
        avatarView = view;
        // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a fast
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_avatar, "field 'tvChangeAvatar' and method 'onViewClicked'");
        target.tvChangeAvatar = Utils.castView(view, R.id.tv_change_avatar, "field 'tvChangeAvatar'", StrokeTextView.class);
        changeAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMobileNum = Utils.findRequiredViewAsType(source, R.id.tv_mobile_num, "field 'tvMobileNum'", StrokeTextView.class);
        target.tvQqBindState = Utils.findRequiredViewAsType(source, R.id.tv_qq_bind_state, "field 'tvQqBindState'", StrokeTextView.class);
        target.tvWxBindState = Utils.findRequiredViewAsType(source, R.id.tv_wx_bind_state, "field 'tvWxBindState'", StrokeTextView.class);
        // The bind, unregister and mobile rows have no field; they are held only for their click
        // listeners.
        view = Utils.findRequiredView(source, R.id.user_wx_bind_ly, "method 'onViewClicked'");
        wxBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_qq_bind_ly, "method 'onViewClicked'");
        qqBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_unregister_ly, "method 'onViewClicked'");
        unregisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_mobile_ly, "method 'onViewClicked'");
        mobileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoSettingActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.ivAvatar = null;
        target.tvChangeAvatar = null;
        target.tvMobileNum = null;
        target.tvQqBindState = null;
        target.tvWxBindState = null;

        // Removing the listeners stops the views from holding this binding and, through it, the
        // activity.
        avatarView.setOnClickListener(null);
        avatarView = null;
        changeAvatarView.setOnClickListener(null);
        changeAvatarView = null;
        wxBindView.setOnClickListener(null);
        wxBindView = null;
        qqBindView.setOnClickListener(null);
        qqBindView = null;
        unregisterView.setOnClickListener(null);
        unregisterView = null;
        mobileView.setOnClickListener(null);
        mobileView = null;
    }
}
