/*
 * Typed holder for the item_dialog_normal_sign layout, which also carries a single bindable
 * variable holding a SignBean. It exposes an icon, two text views, an info container and a mask
 * layout as final fields. Calling the abstract setSign stores the bean for a subclass to render,
 * and getSign reads back whatever was last stored. The static inflate and bind overloads without a
 * component use DataBindingUtil's default and delegate to the deprecated overloads, which call
 * into ViewDataBinding.
 */
package com.calromex.virtual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calromex.virtual.R;

import io.melrevan.virtualapp.bean.SignBean;

public abstract class ItemDialogNormalSignBinding extends ViewDataBinding {


  protected ItemDialogNormalSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon, TextView tvDayNum, TextView tvDes, ConstraintLayout viewInfo,
      RelativeLayout viewMask) {
    // The base class comes first. Each final view field is then set once from views the subclass
    // found in the inflated tree.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.tvDayNum = tvDayNum;
    this.tvDes = tvDes;
    this.viewInfo = viewInfo;
    this.viewMask = viewMask;
  }

  /**
   * Written only through setSign. It stays null until a bean is set, and a subclass reads it while
   * binding.
   */
  @Bindable
  protected SignBean mSign;

  @NonNull

  public final ImageView imgIcon;

  @NonNull

  public final TextView tvDayNum;

  @NonNull

  public final TextView tvDes;

  @NonNull

  public final ConstraintLayout viewInfo;

  @NonNull

  public final RelativeLayout viewMask;

  /**
   * Implementations store the bean, mark it dirty and schedule a rebind. Passing null is allowed.
   */
  public abstract void setSign(@Nullable SignBean Sign);

  @Nullable
  public SignBean getSign() {
    // Returns the stored bean without copying it, or null if none has been set.
    return mSign;
  }

  @NonNull
  public static ItemDialogNormalSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. Nothing appears on screen until the caller adds the root and sets a
    // sign.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDialogNormalSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemDialogNormalSignBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_dialog_normal_sign, null, false, bindingComponent);
  }

  @NonNull
  public static ItemDialogNormalSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the tree is added to root during inflation. When it is false,
    // root only informs the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDialogNormalSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (ItemDialogNormalSignBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_dialog_normal_sign, root, attachToRoot, bindingComponent);
  }

  public static ItemDialogNormalSignBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDialogNormalSignBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds an already inflated item_dialog_normal_sign tree. The sign still has to be set through
    // setSign.
    return (ItemDialogNormalSignBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.item_dialog_normal_sign);
  }
}
