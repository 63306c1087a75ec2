/*
 * Connects GameMenuDetailActivity's annotated view fields to views found by id, and releases them
 * again. The constructor looks up each view under the given root; the one-argument form searches
 * the activity's whole window. unbind nulls the same fields and can only run once per binding.
 */
package io.melrevan.virtualapp.ui.gamemenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import io.melrevan.virtualapp.view.CircleProgressImageView;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.StrokeTextView;

public class GameMenuDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which marks the binding as
   * already cleared.
   */
  private GameMenuDetailActivity target;

  @UiThread
  public GameMenuDetailActivity_ViewBinding(GameMenuDetailActivity target) {
    // The decor view holds the whole window, so the activity's layout must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameMenuDetailActivity_ViewBinding(GameMenuDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The quoted field
    // name is used in that message. Note that the layout id video_view feeds ivCover.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'ivCover'", CircleProgressImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
    target.ivAuthor = Utils.findRequiredViewAsType(source, R.id.iv_author, "field 'ivAuthor'", RoundedImageView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collect_num, "field 'tvCollectNum'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.ivHeaderBg = Utils.findRequiredViewAsType(source, R.id.iv_header_bg, "field 'ivHeaderBg'", ImageView.class);
    target.clHeaderContent = Utils.findRequiredViewAsType(source, R.id.cl_header_content, "field 'clHeaderContent'", ConstraintLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvCollapsingTitle = Utils.findRequiredViewAsType(source, R.id.tv_collapsing_title, "field 'tvCollapsingTitle'", StrokeTextView.class);
    target.flTitleLayout = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitleLayout'", LinearLayout.class);
    target.ivCollapsingTitleBg = Utils.findRequiredViewAsType(source, R.id.iv_collapsing_title_bg, "field 'ivCollapsingTitleBg'", ImageView.class);
    target.ivIntroductionNarrow = Utils.findRequiredViewAsType(source, R.id.iv_introduction_narrow, "field 'ivIntroductionNarrow'", ImageView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.defaultLoading_view, "field 'mLoadingView'", DefaultLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameMenuDetailActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity holds no view references. Code that touches these fields later,
    // such as pending callbacks, sees null.
    target.ivCover = null;
    target.tvTitle = null;
    target.ivAuthor = null;
    target.tvAuthor = null;
    target.ivPraise = null;
    target.tvPraiseNum = null;
    target.ivCollect = null;
    target.tvCollectNum = null;
    target.tvIntroduction = null;
    target.toolbarLayout = null;
    target.appbar = null;
    target.mRecyclerView = null;
    target.mainContent = null;
    target.ivHeaderBg = null;
    target.clHeaderContent = null;
    target.ivBack = null;
    target.tvCollapsingTitle = null;
    target.flTitleLayout = null;
    target.ivCollapsingTitleBg = null;
    target.ivIntroductionNarrow = null;
    target.mLoadingView = null;
  }
}
