/*
 * Binds the views of a MainMeFragment layout into the fragment's fields and sends the clicks of
 * twenty views to the fragment's single onViewClicked(View) method, which gets the clicked view
 * and has to tell the views apart itself. The constructor does every lookup and sets every
 * listener in one pass over the given root view, and unbind() must then be called exactly once to
 * undo it. Each clickable view is kept in a field or in myPageViews so that unbind() can detach
 * its listener, because every listener captures the fragment.
 */
package io.melrevan.virtualapp.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;
import com.makeramen.roundedimageview.RoundedImageView;

import io.melrevan.virtualapp.view.StrokeTextView;

public class MainMeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind(), so a null here means the binding
   * is already released and a second unbind() call is rejected.
   */
  private MainMeFragment target;

  /**
   * Kept only so unbind() can remove this view's click listener; the other single-view fields
   * below do the same for their own views.
   */
  private View avatarView;

  private View settingView;

  private View gameMoreView;

  private View loginView;

  private View chatView;

  private View messageView;

  private View accelerateTimeView;

  private View friendView;

  private View signView;

  private View vipInfoView;

  private View goBuyView;

  private View yunbiItemView;

  private View vipTimeItemView;

  private View noVipTimeItemView;

  private View cloudTimeQuestionView;

  /**
   * The five my-page entries in lookup order; they all share one listener instance, and unbind()
   * walks this array to clear them.
   */
  private View[] myPageViews;

  /**
   * Every id looked up here must exist in source. A missing id makes findRequiredView throw with
   * the quoted description, and a view of the wrong class makes castView throw, so a layout change
   * that drops or retypes one of these views fails at bind time instead of later. Marked for the
   * UI thread because it sets listeners on live views.
   */
  @UiThread
  public MainMeFragment_ViewBinding(final MainMeFragment target, View source) {
    this.target = target;

    View view;
    // Looked up once as a plain View because the same object is used three ways: cast into the
    // fragment field, kept in avatarView, and given a listener.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'mAvatarIv' and method 'onViewClicked'");
    target.mAvatarIv = Utils.castView(view, R.id.avatar, "field 'mAvatarIv'", RoundedImageView.class);
    avatarView = view;
    // The debouncing listener ignores repeat clicks that arrive before the previous click's
    // re-enable has run on the main thread, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step. It is used for views that
    // only display data and get no listener, so no extra field is kept for them.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mAuthTv = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'mAuthTv'", TextView.class);
    target.mVipTip = Utils.findRequiredViewAsType(source, R.id.tv_vip_des, "field 'mVipTip'", TextView.class);
    target.mCloudTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_cloud_game_time, "field 'mCloudTimeTv'", TextView.class);
    target.mVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_icon, "field 'mVipIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", StrokeTextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_buy, "field 'tvGoBuy' and method 'onViewClicked'");
    target.tvGoBuy = Utils.castView(view, R.id.tv_go_buy, "field 'tvGoBuy'", StrokeTextView.class);
    goBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoginGroup = Utils.findRequiredViewAsType(source, R.id.group_login_info, "field 'mLoginGroup'", Group.class);
    view = Utils.findRequiredView(source, R.id.img_my_game_more, "field 'mImgMyGameMore' and method 'onViewClicked'");
    target.mImgMyGameMore = Utils.castView(view, R.id.img_my_game_more, "field 'mImgMyGameMore'", ImageView.class);
    gameMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvOftenPlay = Utils.findRequiredViewAsType(source, R.id.rv_often_play, "field 'mRvOftenPlay'", RecyclerView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mLlEmpty'", TextView.class);
    // Bound as a plain View without a cast, so any view class at this id is accepted.
    target.mViewOftenPlay = Utils.findRequiredView(source, R.id.view_often_play, "field 'mViewOftenPlay'");
    target.ivSignMessagePoint = Utils.findRequiredViewAsType(source, R.id.iv_sing_message_point, "field 'ivSignMessagePoint'", ImageView.class);
    target.tvMeYunBiNum = Utils.findRequiredViewAsType(source, R.id.tv_me_yunbi_num, "field 'tvMeYunBiNum'", TextView.class);
    target.tvMeVipTimeNum = Utils.findRequiredViewAsType(source, R.id.tv_me_vip_time_num, "field 'tvMeVipTimeNum'", TextView.class);
    target.tvMeNoVipTimeNum = Utils.findRequiredViewAsType(source, R.id.tv_me_no_vip_time_num, "field 'tvMeNoVipTimeNum'", TextView.class);
    target.tvMeMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_me_msg_num, "field 'tvMeMsgNum'", TextView.class);
    // A click-only view: the fragment has no field for it, so settingView is the only reference
    // kept, and onViewClicked can recognise it only by its id.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.accelerate_time_ly, "method 'onViewClicked'");
    accelerateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_chat, "method 'onViewClicked'");
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_friend, "method 'onViewClicked'");
    friendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_sign, "method 'onViewClicked'");
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_vipinfo, "method 'onViewClicked'");
    vipInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_yunbi_item, "method 'onViewClicked'");
    yunbiItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_vip_time_item, "method 'onViewClicked'");
    vipTimeItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_no_vip_time_item, "method 'onViewClicked'");
    noVipTimeItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cloud_time_question, "method 'onViewClicked'");
    cloudTimeQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The my-pages entries (favourites, game menus, comments, saves, real name) share one listener.
    DebouncingOnClickListener myPageClick = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // Each entry still goes through findRequiredView, so all five ids must be present in the
    // layout, just like the single views above.
    myPageViews = new View[] {
        Utils.findRequiredView(source, R.id.view_my_collection, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.view_my_game_menu, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.view_my_comment, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.view_my_archive, "method 'onViewClicked'"),
        Utils.findRequiredView(source, R.id.view_real_name, "method 'onViewClicked'")};
    // One shared instance is attached to every entry, and a click on any of the five calls
    // onViewClicked with that entry as the argument.
    for (View entry : myPageViews) {
      entry.setOnClickListener(myPageClick);
    }
  }

  /**
   * Runs in a fixed order. target is read and nulled first so that a repeated call throws
   * IllegalStateException. Next the fragment's bound fields are cleared, and then every listener
   * is detached. Any fragment code that runs after this must not use those fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarIv = null;
    target.mNameTv = null;
    target.mAuthTv = null;
    target.mVipTip = null;
    target.mCloudTimeTv = null;
    target.mVipIcon = null;
    target.tvLogin = null;
    target.tvGoBuy = null;
    target.mLoginGroup = null;
    target.mImgMyGameMore = null;
    target.mRvOftenPlay = null;
    target.mLlEmpty = null;
    target.mViewOftenPlay = null;
    target.ivSignMessagePoint = null;
    target.tvMeYunBiNum = null;
    target.tvMeVipTimeNum = null;
    target.tvMeNoVipTimeNum = null;
    target.tvMeMsgNum = null;

    // Listeners are detached because each anonymous listener holds the fragment, and leaving them
    // set would keep the fragment reachable from any view that outlives the binding.
    avatarView.setOnClickListener(null);
    avatarView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    goBuyView.setOnClickListener(null);
    goBuyView = null;
    gameMoreView.setOnClickListener(null);
    gameMoreView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    accelerateTimeView.setOnClickListener(null);
    accelerateTimeView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    friendView.setOnClickListener(null);
    friendView = null;
    signView.setOnClickListener(null);
    signView = null;
    vipInfoView.setOnClickListener(null);
    vipInfoView = null;
    yunbiItemView.setOnClickListener(null);
    yunbiItemView = null;
    vipTimeItemView.setOnClickListener(null);
    vipTimeItemView = null;
    noVipTimeItemView.setOnClickListener(null);
    noVipTimeItemView = null;
    cloudTimeQuestionView.setOnClickListener(null);
    cloudTimeQuestionView = null;
    // Same detach for the shared listener, done one entry at a time before the array itself is
    // dropped.
    for (View entry : myPageViews) {
      entry.setOnClickListener(null);
    }
    myPageViews = null;
  }
}
