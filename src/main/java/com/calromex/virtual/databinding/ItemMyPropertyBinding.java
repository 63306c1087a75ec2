package com.calromex.virtual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calromex.virtual.R;

import io.melrevan.virtualapp.bean.PropertyBean;

/**
 * Base binding for item_my_property. It exposes the icon, the title and the icon container.
 */
public abstract class ItemMyPropertyBinding extends ViewDataBinding {

  /**
   * The bean is observed by the Impl subclass. Changes to it, not only reassignment, can trigger a
   * rebind.
   */
  @Bindable
  protected PropertyBean property;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RelativeLayout viewIcon;

  /**
   * The views arrive already resolved from the root and stay fixed for the life of the binding.
   */
  protected ItemMyPropertyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgIcon, TextView tvTitle, RelativeLayout viewIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.tvTitle = tvTitle;
    this.viewIcon = viewIcon;
  }

  /**
   * Use this to get the
   * {@link ItemMyPropertyBinding} generated from the item_my_property
   * layout file with the default component.
   * @param inflater The LayoutInflater used to inflate the View.
   * @param root An optional view to be the parent of the generated views.
   * @param attachToRoot Whether the returned views should be added to the given root.
   * @return The generated {@code ItemMyPropertyBinding} base class.
   */
  @NonNull
  public static ItemMyPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so every overload reaches the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this to get the
   * {@link ItemMyPropertyBinding} generated from the item_my_property
   * layout file with the given component.
   * @param inflater The LayoutInflater used to inflate the View.
   * @param root An optional view to be the parent of the generated views.
   * @param attachToRoot Whether the returned views should be added to the given root.
   * @param component The DataBindingComponent to use for the binding.
   * @return The generated {@code ItemMyPropertyBinding} base class.
   */
  @Deprecated
  @NonNull
  public static ItemMyPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if R.layout.item_my_property maps to this binding class.
    return (ItemMyPropertyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_my_property, root, attachToRoot, component);
  }

  /**
   * Use this to get the
   * {@link ItemMyPropertyBinding} generated from the item_my_property
   * layout file with the default component.
   * @param inflater The LayoutInflater used to inflate the View.
   * @return The generated {@code ItemMyPropertyBinding} base class.
   */
  @NonNull
  public static ItemMyPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this to get the
   * {@link ItemMyPropertyBinding} generated from the item_my_property
   * layout file with the given component.
   * @param inflater The LayoutInflater used to inflate the View.
   * @param component The DataBindingComponent to use for the binding.
   * @return The generated {@code ItemMyPropertyBinding} base class.
   */
  @Deprecated
  @NonNull
  public static ItemMyPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return (ItemMyPropertyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_my_property, null, false, component);
  }

  /**
   * Use this to get the
   * {@link ItemMyPropertyBinding} for the
   * given root View with the default component.
   * @param view The root View of the layout.
   * @return The generated {@code ItemMyPropertyBinding} base class.
   */
  public static ItemMyPropertyBinding bind(@NonNull View view) {
    // The view must be the root of an inflated item_my_property.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this to get the
   * {@link ItemMyPropertyBinding} for the
   * given root View with the given component.
   * @param view The root View of the layout.
   * @param component The DataBindingComponent to use for the binding.
   * @return The generated {@code ItemMyPropertyBinding} base class.
   */
  @Deprecated
  public static ItemMyPropertyBinding bind(@NonNull View view, @Nullable Object component) {
    // A view from another layout fails the cast at runtime.
    return (ItemMyPropertyBinding)bind(component, view, R.layout.item_my_property);
  }

  /**
   * Null until setProperty is called, or after setProperty(null).
   */
  @Nullable
  public PropertyBean getProperty() {
    return property;
  }

  /**
   * An implementation must register for the bean's changes, mark it dirty and request a rebind.
   */
  public abstract void setProperty(@Nullable PropertyBean property);
}
