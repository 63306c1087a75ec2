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

import io.melrevan.virtualapp.bean.GameDetailBean;

/**
 * Base binding for item_main_game_library. Only tvTags is exposed; the other bound views are
 * private to the Impl subclass.
 */
public abstract class ItemMainGameLibraryBinding extends ViewDataBinding {

  /**
   * Holds the bean shown by this item. Write it through setGameDetail so a rebind is scheduled.
   */
  @Bindable
  protected GameDetailBean gameDetail;

  @NonNull
  public final TextView tvTags;

  /**
   * tvTags arrives already resolved from the root view and stays fixed for the binding's life.
   */
  protected ItemMainGameLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTags = tvTags;
  }

  /**
   * Use this to get the
   * {@link ItemMainGameLibraryBinding} generated from the item_main_game_library
   * layout file with the default component.
   * @param inflater The LayoutInflater used to inflate the View.
   * @param root An optional view to be the parent of the generated views.
   * @param attachToRoot Whether the returned views should be added to the given root.
   * @return The generated {@code ItemMainGameLibraryBinding} base class.
   */
  @NonNull
  public static ItemMainGameLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so all overloads reach the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this to get the
   * {@link ItemMainGameLibraryBinding} generated from the item_main_game_library
   * layout file with the given component.
   * @param inflater The LayoutInflater used to inflate the View.
   * @param root An optional view to be the parent of the generated views.
   * @param attachToRoot Whether the returned views should be added to the given root.
   * @param component The DataBindingComponent to use for the binding.
   * @return The generated {@code ItemMainGameLibraryBinding} base class.
   */
  @Deprecated
  @NonNull
  public static ItemMainGameLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if R.layout.item_main_game_library maps to this binding class.
    return (ItemMainGameLibraryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_main_game_library, root, attachToRoot, component);
  }

  /**
   * Use this to get the
   * {@link ItemMainGameLibraryBinding} generated from the item_main_game_library
   * layout file with the default component.
   * @param inflater The LayoutInflater used to inflate the View.
   * @return The generated {@code ItemMainGameLibraryBinding} base class.
   */
  @NonNull
  public static ItemMainGameLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this to get the
   * {@link ItemMainGameLibraryBinding} generated from the item_main_game_library
   * layout file with the given component.
   * @param inflater The LayoutInflater used to inflate the View.
   * @param component The DataBindingComponent to use for the binding.
   * @return The generated {@code ItemMainGameLibraryBinding} base class.
   */
  @Deprecated
  @NonNull
  public static ItemMainGameLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent: no layout params come from a container, and nothing is attached.
    return (ItemMainGameLibraryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_main_game_library, null, false, component);
  }

  /**
   * Use this to get the
   * {@link ItemMainGameLibraryBinding} for the
   * given root View with the default component.
   * @param view The root View of the layout.
   * @return The generated {@code ItemMainGameLibraryBinding} base class.
   */
  public static ItemMainGameLibraryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this to get the
   * {@link ItemMainGameLibraryBinding} for the
   * given root View with the given component.
   * @param view The root View of the layout.
   * @param component The DataBindingComponent to use for the binding.
   * @return The generated {@code ItemMainGameLibraryBinding} base class.
   */
  @Deprecated
  public static ItemMainGameLibraryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_main_game_library, or the cast fails.
    return (ItemMainGameLibraryBinding)bind(component, view, R.layout.item_main_game_library);
  }

  /**
   * Null until setGameDetail is first called, and again after setGameDetail(null).
   */
  @Nullable
  public GameDetailBean getGameDetail() {
    return gameDetail;
  }

  /**
   * An implementation must mark the value dirty and request a rebind. Otherwise the banner, texts
   * and tag visibility stay stale.
   */
  public abstract void setGameDetail(@Nullable GameDetailBean gameDetail);
}
