/*
 * Fills the activity's view fields by looking up each id under a root view, and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as that root, so it must
 * run after the content view is set. Each lookup throws if the view is missing or of another type,
 * naming the field in the message.
 */
package io.melrevan.virtualapp.ui.record;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.StrokeTextView;

public class VideoActiveActivity_ViewBinding implements Unbinder {
    private VideoActiveActivity target;

    @UiThread
    public VideoActiveActivity_ViewBinding(VideoActiveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoActiveActivity_ViewBinding(VideoActiveActivity target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
        // This id comes from com.melrevan.base.R, the same as the @BindView on container.
        target.container = Utils.findRequiredViewAsType(source, com.melrevan.base.R.id.container, "field 'container'", FrameLayout.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", DefaultLoadingView.class);
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'mTitleLayout'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        VideoActiveActivity target = this.target;
        // unbind works once. The first call drops target and nulls every field; a second call
        // finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.container = null;
        target.webview = null;
        target.tvContent = null;
        target.loadingView = null;
        target.mTitleLayout = null;
    }
}
