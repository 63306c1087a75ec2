/*
 * Holds the views of a seven-day sign dialog along with seven bindable SignBean values named sign1
 * to sign7. The concrete subclass receives every view through the constructor and implements the
 * abstract setters. The static inflate methods create the view tree for the
 * layout_dialog_vip_sign_7days resource, while bind wraps a view that already exists. Both return
 * this type.
 */
package com.calromex.virtual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calromex.virtual.R;

import io.melrevan.virtualapp.bean.SignBean;

public abstract class LayoutDialogVipSign7daysBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomButtonView;

  @NonNull
  public final ImageView closeImage;

  /**
   * The icon, day number and day layout views share the suffixes 1 to 7 with the sign1 to sign7
   * variables; keep the suffixes aligned when changing any day.
   */
  @NonNull
  public final ImageView icon1Image;

  @NonNull
  public final ImageView icon2Image;

  @NonNull
  public final ImageView icon3Image;

  @NonNull
  public final ImageView icon4Image;

  @NonNull
  public final ImageView icon5Image;

  @NonNull
  public final ImageView icon6Image;

  @NonNull
  public final ImageView icon7Image;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final TextView dayNum1Text;

  @NonNull
  public final TextView dayNum2Text;

  @NonNull
  public final TextView dayNum3Text;

  @NonNull
  public final TextView dayNum4Text;

  @NonNull
  public final TextView dayNum5Text;

  @NonNull
  public final TextView dayNum6Text;

  @NonNull
  public final TextView dayNum7Text;

  @NonNull
  public final TextView dialogTitleText;

  @NonNull
  public final TextView vipClickText;

  @NonNull
  public final ConstraintLayout dayLayout1;

  @NonNull
  public final ConstraintLayout dayLayout2;

  @NonNull
  public final ConstraintLayout dayLayout3;

  @NonNull
  public final ConstraintLayout dayLayout4;

  @NonNull
  public final ConstraintLayout dayLayout5;

  @NonNull
  public final ConstraintLayout dayLayout6;

  @NonNull
  public final ConstraintLayout dayLayout7;

  @NonNull
  public final ConstraintLayout infoLayout;

  @Bindable
  protected SignBean sign1;

  @Bindable
  protected SignBean sign2;

  @Bindable
  protected SignBean sign3;

  @Bindable
  protected SignBean sign4;

  @Bindable
  protected SignBean sign5;

  @Bindable
  protected SignBean sign6;

  @Bindable
  protected SignBean sign7;

  protected LayoutDialogVipSign7daysBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomButtonView, ImageView closeImage,
      ImageView icon1Image, ImageView icon2Image, ImageView icon3Image, ImageView icon4Image,
      ImageView icon5Image, ImageView icon6Image, ImageView icon7Image, ImageView titleImage,
      TextView dayNum1Text, TextView dayNum2Text, TextView dayNum3Text, TextView dayNum4Text,
      TextView dayNum5Text, TextView dayNum6Text, TextView dayNum7Text, TextView dialogTitleText,
      TextView vipClickText, ConstraintLayout dayLayout1, ConstraintLayout dayLayout2,
      ConstraintLayout dayLayout3, ConstraintLayout dayLayout4, ConstraintLayout dayLayout5,
      ConstraintLayout dayLayout6, ConstraintLayout dayLayout7, ConstraintLayout infoLayout) {
    // The local field count goes to the base class, which sizes its observer slots from it.
    super(_bindingComponent, _root, _localFieldCount);
    // Arguments are assigned by position, and the caller passes views in this exact order.
    // Reordering two parameters of the same type, such as two ImageViews, would swap those views
    // without any compile error.
    this.bottomButtonView = bottomButtonView;
    this.closeImage = closeImage;
    this.icon1Image = icon1Image;
    this.icon2Image = icon2Image;
    this.icon3Image = icon3Image;
    this.icon4Image = icon4Image;
    this.icon5Image = icon5Image;
    this.icon6Image = icon6Image;
    this.icon7Image = icon7Image;
    this.titleImage = titleImage;
    this.dayNum1Text = dayNum1Text;
    this.dayNum2Text = dayNum2Text;
    this.dayNum3Text = dayNum3Text;
    this.dayNum4Text = dayNum4Text;
    this.dayNum5Text = dayNum5Text;
    this.dayNum6Text = dayNum6Text;
    this.dayNum7Text = dayNum7Text;
    this.dialogTitleText = dialogTitleText;
    this.vipClickText = vipClickText;
    this.dayLayout1 = dayLayout1;
    this.dayLayout2 = dayLayout2;
    this.dayLayout3 = dayLayout3;
    this.dayLayout4 = dayLayout4;
    this.dayLayout5 = dayLayout5;
    this.dayLayout6 = dayLayout6;
    this.dayLayout7 = dayLayout7;
    this.infoLayout = infoLayout;
  }

  /**
   * Abstract, so the concrete binding decides how a new bean reaches the views; the getter below
   * only reads the stored field.
   */
  public abstract void setSign1(@Nullable SignBean sign1);

  @Nullable
  public SignBean getSign1() {
    return sign1;
  }

  public abstract void setSign2(@Nullable SignBean sign2);

  @Nullable
  public SignBean getSign2() {
    return sign2;
  }

  public abstract void setSign3(@Nullable SignBean sign3);

  @Nullable
  public SignBean getSign3() {
    return sign3;
  }

  public abstract void setSign4(@Nullable SignBean sign4);

  @Nullable
  public SignBean getSign4() {
    return sign4;
  }

  public abstract void setSign5(@Nullable SignBean sign5);

  @Nullable
  public SignBean getSign5() {
    return sign5;
  }

  public abstract void setSign6(@Nullable SignBean sign6);

  @Nullable
  public SignBean getSign6() {
    return sign6;
  }

  public abstract void setSign7(@Nullable SignBean sign7);

  @Nullable
  public SignBean getSign7() {
    return sign7;
  }

  @NonNull
  public static LayoutDialogVipSign7daysBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the default binding component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogVipSign7daysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent and attachToRoot false, the returned root is not added to any container, and
    // its XML layout parameters are not used because there is no parent to build them.
    return inflateInternal(inflater, R.layout.layout_dialog_vip_sign_7days, null, false, bindingComponent);
  }

  @NonNull
  public static LayoutDialogVipSign7daysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass the dialog container as root to keep the layout parameters; attachToRoot true also adds
    // the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogVipSign7daysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return inflateInternal(inflater, R.layout.layout_dialog_vip_sign_7days, root, attachToRoot, bindingComponent);
  }

  public static LayoutDialogVipSign7daysBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; the default component is used, as in inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogVipSign7daysBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The base bind returns a general binding, so the result is cast to this type.
    return (LayoutDialogVipSign7daysBinding)bind(bindingComponent, view, R.layout.layout_dialog_vip_sign_7days);
  }
}
