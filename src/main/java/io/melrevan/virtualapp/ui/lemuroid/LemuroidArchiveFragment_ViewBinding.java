/*
 * Connects LemuroidArchiveFragment's six view fields to views inside a given root, and clears them
 * again. The constructor looks up each id in source and checks it against the field's type, and a
 * missing or mistyped view fails at bind time with the field named in the message.
 */
package io.melrevan.virtualapp.ui.lemuroid;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.CircleProgressImageView;
import io.melrevan.virtualapp.view.StrokeTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LemuroidArchiveFragment_ViewBinding implements Unbinder {
    private LemuroidArchiveFragment target;

    @UiThread
    public LemuroidArchiveFragment_ViewBinding(LemuroidArchiveFragment target, View source) {
        this.target = target;

        target.ivIcon = Utils.findRequiredViewAsType(source,
                R.id.iv_icon, "field 'ivIcon'", CircleProgressImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source,
                R.id.tv_name, "field 'tvName'", StrokeTextView.class);
        target.tvScoreOne = Utils.findRequiredViewAsType(source,
                R.id.tv_score_one, "field 'tvScoreOne'", TextView.class);
        target.tvUploadGameArchive = Utils.findRequiredViewAsType(source,
                R.id.tv_upload_game_archive, "field 'tvUploadGameArchive'", TextView.class);
        target.indicator = Utils.findRequiredViewAsType(source,
                R.id.indicator, "field 'indicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source,
                R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LemuroidArchiveFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes each binding single-use before the fields are nulled.
        this.target = null;

        target.ivIcon = null;
        target.tvName = null;
        target.tvScoreOne = null;
        target.tvUploadGameArchive = null;
        target.indicator = null;
        target.mViewPager = null;
    }
}
