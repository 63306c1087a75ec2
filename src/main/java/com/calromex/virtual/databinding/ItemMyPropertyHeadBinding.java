/*
 * Binds a property header row layout to one observable PropertyHeadBean and exposes its title
 * TextView. The static inflate methods create the item_my_property_head view tree, and the bind
 * methods wrap a view that already exists. The concrete subclass implements setPropertyHead.
 */
package com.calromex.virtual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calromex.virtual.R;

import io.melrevan.virtualapp.bean.PropertyHeadBean;

public abstract class ItemMyPropertyHeadBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @Bindable
  protected PropertyHeadBean propertyHead;

  protected ItemMyPropertyHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  public abstract void setPropertyHead(@Nullable PropertyHeadBean propertyHead);

  @Nullable
  public PropertyHeadBean getPropertyHead() {
    return propertyHead;
  }

  @NonNull
  public static ItemMyPropertyHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, then inflates with no parent, as the overload below
    // shows.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyPropertyHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns the view unattached, so the caller adds it to
    // a container itself.
    return inflateInternal(inflater, R.layout.item_my_property_head, null, false, bindingComponent);
  }

  @NonNull
  public static ItemMyPropertyHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMyPropertyHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return inflateInternal(inflater, R.layout.item_my_property_head, root, attachToRoot, bindingComponent);
  }

  public static ItemMyPropertyHeadBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyPropertyHeadBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemMyPropertyHeadBinding)bind(bindingComponent, view, R.layout.item_my_property_head);
  }
}
