/*
 * ButterKnife binding for MyGiftFragment. The constructor looks up each @BindView id in the
 * inflated source view and assigns the result to the target's matching package-private field.
 * unbind clears those fields again. findRequiredViewAsType throws when a view is missing or has
 * the wrong type, and uses the quoted field text in its message. unbind works only once, because
 * it nulls target first.
 */
package io.melrevan.virtualapp.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.DefaultLoadingView;

public class MyGiftFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and the first unbind; a null value marks the bindings as
     * cleared.
     */
    private MyGiftFragment target;

    @UiThread
    public MyGiftFragment_ViewBinding(MyGiftFragment target, View source) {
        this.target = target;

        target.tvReceive = Utils.findRequiredViewAsType(source, R.id.tv_receive, "field 'tvReceive'", TextView.class);
        target.tvExpire = Utils.findRequiredViewAsType(source, R.id.tv_expire, "field 'tvExpire'", TextView.class);
        target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
        // viewBg is a plain View, so findRequiredView is used with no type check or cast.
        target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        target.tvHotGift = Utils.findRequiredViewAsType(source, R.id.tv_hot_gift, "field 'tvHotGift'", TextView.class);
        target.rvHotGift = Utils.findRequiredViewAsType(source, R.id.rv_hot_gift, "field 'rvHotGift'", RecyclerView.class);
        target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", DefaultLoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local because the field is nulled next, before the view fields are cleared.
        MyGiftFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call throw instead of clearing the fields
        // twice.
        this.target = null;

        // Nulling the view references stops the fragment from holding the destroyed view
        // hierarchy.
        target.tvReceive = null;
        target.tvExpire = null;
        target.clContent = null;
        target.viewBg = null;
        target.ivEmpty = null;
        target.tvDes = null;
        target.tvHotGift = null;
        target.rvHotGift = null;
        target.clEmpty = null;
        target.loadingView = null;
    }
}
