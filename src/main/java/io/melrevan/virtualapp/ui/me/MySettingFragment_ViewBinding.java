/*
 * Binds the settings fragment to its views: the constructor looks up each view by id, casts it and
 * stores it in the fragment's field. It attaches a debounced click listener to the ten clickable
 * views, each forwarding to onViewClicked. unbind reverses this by clearing the fields and
 * detaching those listeners, and a second call fails.
 */
package io.melrevan.virtualapp.ui.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;
import com.melrevan.base.view.DrawableTextView;

public class MySettingFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; unbind uses a null value to detect a repeated call.
     */
    private MySettingFragment target;

    /**
     * Clickable views are held here as well as in the fragment, so unbind can detach their
     * listeners. For user_auth_ly, viewUserAuth is the only reference, since the fragment has no
     * field for it.
     */
    private View viewUserInfo;
    private View viewUserProtocol;
    private View viewPrivacyProtocol;
    private View viewAboutUs;
    private View viewClearCache;
    private View viewPermissionSet;
    private View viewVersionUpdate;
    private View viewLoginOut;
    private View viewTeenagerModel;
    private View viewUserAuth;

    /**
     * Must run on the UI thread. findRequiredView fails with the given description when an id is
     * absent from source, and castView fails when the view is not of the named class.
     */
    @UiThread
    public MySettingFragment_ViewBinding(final MySettingFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_user_info, "field 'tvUserInfo' and method 'onViewClicked'");
        target.tvUserInfo = Utils.castView(view, R.id.tv_user_info, "field 'tvUserInfo'", DrawableTextView.class);
        viewUserInfo = view;
        // A DebouncingOnClickListener ignores further clicks until the main thread has moved past
        // the current one, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_user_protocol, "field 'tvUserProtocol' and method 'onViewClicked'");
        target.tvUserProtocol = Utils.castView(view, R.id.tv_user_protocol, "field 'tvUserProtocol'", DrawableTextView.class);
        viewUserProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_protocol, "field 'tvPrivacyProtocol' and method 'onViewClicked'");
        target.tvPrivacyProtocol = Utils.castView(view, R.id.tv_privacy_protocol, "field 'tvPrivacyProtocol'",
                DrawableTextView.class);
        viewPrivacyProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about_us, "field 'tvAboutUs' and method 'onViewClicked'");
        target.tvAboutUs = Utils.castView(view, R.id.tv_about_us, "field 'tvAboutUs'", DrawableTextView.class);
        viewAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two labels get only a lookup and cast, with no listener; their enclosing
        // llClearCache row takes the click.
        target.tvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'tvClearCache'", TextView.class);
        target.tvClearCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache_size, "field 'tvClearCacheSize'",
                DrawableTextView.class);
        view = Utils.findRequiredView(source, R.id.ll_clear_cache, "field 'llClearCache' and method 'onViewClicked'");
        target.llClearCache = Utils.castView(view, R.id.ll_clear_cache, "field 'llClearCache'", LinearLayout.class);
        viewClearCache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The version labels are likewise display-only; llVersionUpdate carries the click.
        target.tvVersionUpdate = Utils.findRequiredViewAsType(source, R.id.tv_version_update, "field 'tvVersionUpdate'",
                TextView.class);
        target.tvVersionUpdateNum = Utils.findRequiredViewAsType(source, R.id.tv_version_update_num,
                "field 'tvVersionUpdateNum'", DrawableTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_permission_set, "field 'tvPermissionSet' and method 'onViewClicked'");
        target.tvPermissionSet = Utils.castView(view, R.id.tv_permission_set, "field 'tvPermissionSet'", DrawableTextView.class);
        viewPermissionSet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_version_update, "field 'llVersionUpdate' and method 'onViewClicked'");
        target.llVersionUpdate = Utils.castView(view, R.id.ll_version_update, "field 'llVersionUpdate'", LinearLayout.class);
        viewVersionUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'onViewClicked'");
        target.tvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
        viewLoginOut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Stored as a plain View with no cast. The fragment's initData later sets the multi-click
        // listener on this field, so binding must come first.
        target.bottomView = Utils.findRequiredView(source, R.id.view_bottom, "field 'bottomView'");
        target.textModelStatus = Utils.findRequiredViewAsType(source, R.id.text_model_status, "field 'textModelStatus'",
                DrawableTextView.class);
        view = Utils.findRequiredView(source, R.id.teenager_model, "field 'teenagerModel' and method 'onViewClicked'");
        target.teenagerModel = Utils.castView(view, R.id.teenager_model, "field 'teenagerModel'", LinearLayout.class);
        viewTeenagerModel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvUserAuth = Utils.findRequiredViewAsType(source, R.id.tv_user_auth, "field 'tvUserAuth'", DrawableTextView.class);
        // The description names only the method because no fragment field receives this view.
        view = Utils.findRequiredView(source, R.id.user_auth_ly, "method 'onViewClicked'");
        viewUserAuth = view;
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
        MySettingFragment target = this.target;
        // Clearing target before the rest means a second unbind throws here instead of touching
        // nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment's references are dropped, so it no longer holds views after unbinding.
        target.tvUserInfo = null;
        target.tvUserProtocol = null;
        target.tvPrivacyProtocol = null;
        target.tvAboutUs = null;
        target.tvClearCache = null;
        target.tvClearCacheSize = null;
        target.llClearCache = null;
        target.tvVersionUpdate = null;
        target.tvVersionUpdateNum = null;
        target.tvPermissionSet = null;
        target.llVersionUpdate = null;
        target.tvLoginOut = null;
        target.bottomView = null;
        target.textModelStatus = null;
        target.teenagerModel = null;
        target.tvUserAuth = null;

        // Each listener is detached before the view reference is dropped, because the listeners
        // capture the fragment.
        viewUserInfo.setOnClickListener(null);
        viewUserInfo = null;
        viewUserProtocol.setOnClickListener(null);
        viewUserProtocol = null;
        viewPrivacyProtocol.setOnClickListener(null);
        viewPrivacyProtocol = null;
        viewAboutUs.setOnClickListener(null);
        viewAboutUs = null;
        viewClearCache.setOnClickListener(null);
        viewClearCache = null;
        viewPermissionSet.setOnClickListener(null);
        viewPermissionSet = null;
        viewVersionUpdate.setOnClickListener(null);
        viewVersionUpdate = null;
        viewLoginOut.setOnClickListener(null);
        viewLoginOut = null;
        viewTeenagerModel.setOnClickListener(null);
        viewTeenagerModel = null;
        viewUserAuth.setOnClickListener(null);
        viewUserAuth = null;
    }
}
