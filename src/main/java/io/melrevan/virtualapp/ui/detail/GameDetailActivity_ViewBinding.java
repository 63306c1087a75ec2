/*
 * Connects a GameDetailActivity to the views of its inflated layout. The constructor looks up each
 * view by id, checks its type and stores it on the activity's fields. It also routes taps on eight
 * views to the activity's single onViewClicked handler through debouncing listeners. The binder
 * keeps its own references to those eight clickable views so that unbind can later detach their
 * listeners. unbind may run once per binder; it nulls every field it set on the activity, removes
 * the listeners and drops its target.
 */
package io.melrevan.virtualapp.ui.detail;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melrevan.base.R;

import io.melrevan.virtualapp.view.StrokeTextView;

/**
 * The activity's bound fields are written directly as target.x, so they must be visible from this
 * package rather than private.
 */
public class GameDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so a null value marks a binder that has already
     * been cleared.
     */
    private GameDetailActivity target;

    /**
     * Only views that received a click listener are held here; views bound purely as fields, such
     * as gamepadLy, need no listener removal later.
     */
    private View imgBackView;
    private View imgSearchView;
    private View imgShareView;
    private View tvGameIntroView;
    private View noticeLyView;
    private View tvStartView;
    private View tvGameAllVerView;
    private View ivViewHideView;

    @UiThread
    public GameDetailActivity_ViewBinding(GameDetailActivity target) {
        // Searches from the window's decor view, so the layout must already be set on the activity
        // when this runs, or the first required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GameDetailActivity_ViewBinding(final GameDetailActivity target, View source) {
        this.target = target;

        // This id comes from the imported com.melrevan.base.R, while every other id is from
        // com.gelaiyun.cloud.R. The view must exist under that id in the inflated layout.
        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
        target.tvTitle = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
        // The description string names both the field and the handler; Utils uses it in the
        // exception message if the id is absent from source.
        View backView = Utils.findRequiredView(source, com.gelaiyun.cloud.R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
        // castView throws if the found view is not an ImageView, so a layout change to another
        // widget type fails here at bind time rather than later.
        target.imgBack = Utils.castView(backView, com.gelaiyun.cloud.R.id.img_back, "field 'imgBack'", ImageView.class);
        this.imgBackView = backView;
        // The debouncing listener ignores further clicks on debounced views until the main thread
        // re-enables them, so a quick double tap reaches onViewClicked once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor calls the same method, so the activity must
                // tell the sources apart by the id of the view it receives.
                target.onViewClicked(p0);
            }
        });
        View searchView = Utils.findRequiredView(source, com.gelaiyun.cloud.R.id.img_search, "field 'imgSearch' and method 'onViewClicked'");
        target.imgSearch = Utils.castView(searchView, com.gelaiyun.cloud.R.id.img_search, "field 'imgSearch'", ImageView.class);
        this.imgSearchView = searchView;
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View shareView = Utils.findRequiredView(source, com.gelaiyun.cloud.R.id.img_share, "field 'imgShare' and method 'onViewClicked'");
        target.imgShare = Utils.castView(shareView, com.gelaiyun.cloud.R.id.img_share, "field 'imgShare'", ImageView.class);
        this.imgShareView = shareView;
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivGameCover = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.iv_game_cover, "field 'ivGameCover'", RoundedImageView.class);
        target.tvGameName = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.tv_game_name, "field 'tvGameName'", TextView.class);
        View introView = Utils.findRequiredView(source, com.gelaiyun.cloud.R.id.tv_game_intro, "field 'tvGameIntro' and method 'onViewClicked'");
        target.tvGameIntro = Utils.castView(introView, com.gelaiyun.cloud.R.id.tv_game_intro, "field 'tvGameIntro'", TextView.class);
        this.tvGameIntroView = introView;
        introView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three rows are bound as plain View with no cast and no click handler.
        target.gamepadLy = Utils.findRequiredView(source, com.gelaiyun.cloud.R.id.gamepad_ly, "field 'gamepadLy'");
        target.mouseLy = Utils.findRequiredView(source, com.gelaiyun.cloud.R.id.mouse_ly, "field 'mouseLy'");
        target.touchLy = Utils.findRequiredView(source, com.gelaiyun.cloud.R.id.touch_ly, "field 'touchLy'");
        View noticeView = Utils.findRequiredView(source, com.gelaiyun.cloud.R.id.notice_ly, "field 'noticeLy' and method 'onViewClicked'");
        // Stored without castView, since the field takes any View; the same view object also goes
        // into noticeLyView for later listener removal.
        target.noticeLy = noticeView;
        this.noticeLyView = noticeView;
        noticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.avatar = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.avatar, "field 'avatar'", RoundedImageView.class);
        target.tvNoticeTime = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.tv_notice_time, "field 'tvNoticeTime'", TextView.class);
        target.tvNoticeContent = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
        target.tagRecyclerview = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.tag_recyclerview, "field 'tagRecyclerview'", RecyclerView.class);
        target.rvGameVideoImage = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.picture_video_recyclerview, "field 'rvGameVideoImage'", RecyclerView.class);
        target.rvGameRecommend = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.hot_game_recyclerview, "field 'rvGameRecommend'", RecyclerView.class);
        View startView = Utils.findRequiredView(source, com.gelaiyun.cloud.R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
        target.tvStart = Utils.castView(startView, com.gelaiyun.cloud.R.id.tv_start, "field 'tvStart'", TextView.class);
        this.tvStartView = startView;
        startView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View allVerView = Utils.findRequiredView(source, com.gelaiyun.cloud.R.id.tv_game_all_ver, "field 'tvGameAllVer' and method 'onViewClicked'");
        target.tvGameAllVer = Utils.castView(allVerView, com.gelaiyun.cloud.R.id.tv_game_all_ver, "field 'tvGameAllVer'", TextView.class);
        this.tvGameAllVerView = allVerView;
        allVerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bottomOtherVersionView = Utils.findRequiredView(source, com.gelaiyun.cloud.R.id.bottom_other_version_view, "field 'bottomOtherVersionView'");
        target.llOtherVersion = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.ll_other_version, "field 'llOtherVersion'", LinearLayout.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.recommend_two_appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.circleIndicator = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.circleIndicator, "field 'circleIndicator'", LinearLayout.class);
        // The stub is looked up while it is still in the hierarchy; its later inflation does not
        // update this field.
        target.mEmptyStubView = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.view_empty_stub, "field 'mEmptyStubView'", ViewStub.class);
        target.mGameInfoGroup = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.group_game_info, "field 'mGameInfoGroup'", Group.class);
        // Bound only for its click; no activity field receives it, which is why unbind clears
        // nothing on the target for it.
        View hideView = Utils.findRequiredView(source, com.gelaiyun.cloud.R.id.iv_view_hide, "method 'onViewClicked'");
        this.ivViewHideView = hideView;
        hideView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GameDetailActivity target = this.target;
        // A second call finds target already null and throws, so the owner must call unbind
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field and listener cleanup, so any further unbind call hits the guard
        // above.
        this.target = null;

        // Nulls every activity field the constructor assigned, letting the views be released while
        // the activity object is still referenced.
        target.container = null;
        target.tvTitle = null;
        target.imgBack = null;
        target.imgSearch = null;
        target.imgShare = null;
        target.ivGameCover = null;
        target.tvGameName = null;
        target.tvGameIntro = null;
        target.gamepadLy = null;
        target.mouseLy = null;
        target.touchLy = null;
        target.noticeLy = null;
        target.avatar = null;
        target.tvNoticeTime = null;
        target.tvNoticeContent = null;
        target.tagRecyclerview = null;
        target.rvGameVideoImage = null;
        target.rvGameRecommend = null;
        target.tvStart = null;
        target.tvGameAllVer = null;
        target.bottomOtherVersionView = null;
        target.llOtherVersion = null;
        target.mAppBarLayout = null;
        target.circleIndicator = null;
        target.mEmptyStubView = null;
        target.mGameInfoGroup = null;

        // These references are never null here, because the constructor either assigned all eight
        // or threw before the binder existed.
        this.imgBackView.setOnClickListener(null);
        this.imgBackView = null;
        this.imgSearchView.setOnClickListener(null);
        this.imgSearchView = null;
        this.imgShareView.setOnClickListener(null);
        this.imgShareView = null;
        this.tvGameIntroView.setOnClickListener(null);
        this.tvGameIntroView = null;
        this.noticeLyView.setOnClickListener(null);
        this.noticeLyView = null;
        this.tvStartView.setOnClickListener(null);
        this.tvStartView = null;
        this.tvGameAllVerView.setOnClickListener(null);
        this.tvGameAllVerView = null;
        this.ivViewHideView.setOnClickListener(null);
        this.ivViewHideView = null;
    }
}
