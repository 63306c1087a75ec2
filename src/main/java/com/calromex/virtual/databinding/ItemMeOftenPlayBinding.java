package com.calromex.virtual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calromex.virtual.R;

/**
 * Base binding for item_me_often_play. No view fields are exposed; the bound image lives in the
 * Impl subclass.
 */
public abstract class ItemMeOftenPlayBinding extends ViewDataBinding {

  /**
   * Image address for the item. Write it through setImgUrl so a reload is scheduled.
   */
  @Bindable
  protected String imgUrl;

  /**
   * Takes no view arguments because no view in this layout is exposed as a field.
   */
  protected ItemMeOftenPlayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Use this to get the
   * {@link ItemMeOftenPlayBinding} generated from the item_me_often_play
   * layout file with the default component.
   * @param inflater The LayoutInflater used to inflate the View.
   * @param root An optional view to be the parent of the generated views.
   * @param attachToRoot Whether the returned views should be added to the given root.
   * @return The generated {@code ItemMeOftenPlayBinding} base class.
   */
  @NonNull
  public static ItemMeOftenPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so every overload reaches the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this to get the
   * {@link ItemMeOftenPlayBinding} generated from the item_me_often_play
   * layout file with the given component.
   * @param inflater The LayoutInflater used to inflate the View.
   * @param root An optional view to be the parent of the generated views.
   * @param attachToRoot Whether the returned views should be added to the given root.
   * @param component The DataBindingComponent to use for the binding.
   * @return The generated {@code ItemMeOftenPlayBinding} base class.
   */
  @Deprecated
  @NonNull
  public static ItemMeOftenPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if R.layout.item_me_often_play maps to this binding class.
    return (ItemMeOftenPlayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_me_often_play, root, attachToRoot, component);
  }

  /**
   * Use this to get the
   * {@link ItemMeOftenPlayBinding} generated from the item_me_often_play
   * layout file with the default component.
   * @param inflater The LayoutInflater used to inflate the View.
   * @return The generated {@code ItemMeOftenPlayBinding} base class.
   */
  @NonNull
  public static ItemMeOftenPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this to get the
   * {@link ItemMeOftenPlayBinding} generated from the item_me_often_play
   * layout file with the given component.
   * @param inflater The LayoutInflater used to inflate the View.
   * @param component The DataBindingComponent to use for the binding.
   * @return The generated {@code ItemMeOftenPlayBinding} base class.
   */
  @Deprecated
  @NonNull
  public static ItemMeOftenPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: root is null and attachToRoot is false, so the caller must add the view
    // to a parent.
    return (ItemMeOftenPlayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_me_often_play, null, false, component);
  }

  /**
   * Use this to get the
   * {@link ItemMeOftenPlayBinding} for the
   * given root View with the default component.
   * @param view The root View of the layout.
   * @return The generated {@code ItemMeOftenPlayBinding} base class.
   */
  public static ItemMeOftenPlayBinding bind(@NonNull View view) {
    // The view must be the root of an inflated item_me_often_play.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this to get the
   * {@link ItemMeOftenPlayBinding} for the
   * given root View with the given component.
   * @param view The root View of the layout.
   * @param component The DataBindingComponent to use for the binding.
   * @return The generated {@code ItemMeOftenPlayBinding} base class.
   */
  @Deprecated
  public static ItemMeOftenPlayBinding bind(@NonNull View view, @Nullable Object component) {
    // A view from another layout fails the cast with a ClassCastException.
    return (ItemMeOftenPlayBinding)bind(component, view, R.layout.item_me_often_play);
  }

  /**
   * Returns null until setImgUrl is called, or after it is called with null.
   */
  @Nullable
  public String getImgUrl() {
    return imgUrl;
  }

  /**
   * An implementation must raise the dirty flag and request a rebind. Otherwise the image is not
   * reloaded.
   */
  public abstract void setImgUrl(@Nullable String imgUrl);
}
