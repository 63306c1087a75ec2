package com.calromex.virtual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calromex.virtual.R;

import io.melrevan.virtualapp.bean.CategoryTabBean;

/**
 * Base binding for the item_game_library_category_tab layout. It holds the three views and the
 * categoryTab variable. Rebinding is done by the Impl subclass.
 */
public abstract class ItemGameLibraryCategoryTabBinding extends ViewDataBinding {

  /**
   * Change this only through setCategoryTab. Assigning the field directly raises no dirty flag, so
   * the views keep showing the old tab.
   */
  @Bindable
  protected CategoryTabBean categoryTab;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final TextView tvTab;

  /**
   * The views arrive already resolved from the root. The fields are final, so they point at the
   * same views for the life of the binding.
   */
  protected ItemGameLibraryCategoryTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivSelect, LinearLayout llLayout, TextView tvTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.llLayout = llLayout;
    this.tvTab = tvTab;
  }

  /**
   * Use this to get the
   * {@link ItemGameLibraryCategoryTabBinding} generated from the item_game_library_category_tab
   * layout file with the default component.
   * @param inflater The LayoutInflater used to inflate the View.
   * @param root An optional view to be the parent of the generated views.
   * @param attachToRoot Whether the returned views should be added to the given root.
   * @return The generated {@code ItemGameLibraryCategoryTabBinding} base class.
   */
  @NonNull
  public static ItemGameLibraryCategoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Every inflate overload ends in inflateInternal with the same layout id. Only the component
    // and the parent handling differ.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this to get the
   * {@link ItemGameLibraryCategoryTabBinding} generated from the item_game_library_category_tab
   * layout file with the given component.
   * @param inflater The LayoutInflater used to inflate the View.
   * @param root An optional view to be the parent of the generated views.
   * @param attachToRoot Whether the returned views should be added to the given root.
   * @param component The DataBindingComponent to use for the binding.
   * @return The generated {@code ItemGameLibraryCategoryTabBinding} base class.
   */
  @Deprecated
  @NonNull
  public static ItemGameLibraryCategoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only while R.layout.item_game_library_category_tab maps to this binding
    // class. Any other mapping fails at runtime with a ClassCastException.
    return (ItemGameLibraryCategoryTabBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_game_library_category_tab, root, attachToRoot, component);
  }

  /**
   * Use this to get the
   * {@link ItemGameLibraryCategoryTabBinding} generated from the item_game_library_category_tab
   * layout file with the default component.
   * @param inflater The LayoutInflater used to inflate the View.
   * @return The generated {@code ItemGameLibraryCategoryTabBinding} base class.
   */
  @NonNull
  public static ItemGameLibraryCategoryTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this to get the
   * {@link ItemGameLibraryCategoryTabBinding} generated from the item_game_library_category_tab
   * layout file with the given component.
   * @param inflater The LayoutInflater used to inflate the View.
   * @param component The DataBindingComponent to use for the binding.
   * @return The generated {@code ItemGameLibraryCategoryTabBinding} base class.
   */
  @Deprecated
  @NonNull
  public static ItemGameLibraryCategoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Root is null and attachToRoot is false, so no parent layout params are applied. The caller
    // must add the view to a parent itself.
    return (ItemGameLibraryCategoryTabBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_game_library_category_tab, null, false, component);
  }

  /**
   * Use this to get the
   * {@link ItemGameLibraryCategoryTabBinding} for the
   * given root View with the default component.
   * @param view The root View of the layout.
   * @return The generated {@code ItemGameLibraryCategoryTabBinding} base class.
   */
  public static ItemGameLibraryCategoryTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this to get the
   * {@link ItemGameLibraryCategoryTabBinding} for the
   * given root View with the given component.
   * @param view The root View of the layout.
   * @param component The DataBindingComponent to use for the binding.
   * @return The generated {@code ItemGameLibraryCategoryTabBinding} base class.
   */
  @Deprecated
  public static ItemGameLibraryCategoryTabBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated item_game_library_category_tab, or the cast fails.
    return (ItemGameLibraryCategoryTabBinding)bind(component, view, R.layout.item_game_library_category_tab);
  }

  /**
   * Returns null until setCategoryTab is called, and again after it is called with null.
   */
  @Nullable
  public CategoryTabBean getCategoryTab() {
    return categoryTab;
  }

  /**
   * An implementation must flag the value dirty and request a rebind. Storing the field alone
   * leaves tvTab unchanged.
   */
  public abstract void setCategoryTab(@Nullable CategoryTabBean categoryTab);
}
