/*
 * Typed holder for the views of the fragment_game_library layout: two loading views, three image
 * views, a refresh layout and two recycler views, stored as final fields. Callers get an instance
 * in one of two ways: by inflating the layout, optionally into a parent with an attach flag, or by
 * binding a view tree that already exists. The overloads without a component look up
 * DataBindingUtil's default and forward to the deprecated overloads, which call ViewDataBinding to
 * inflate or bind. A subclass supplies the actual view instances after it has located them.
 */
package com.calromex.virtual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.calromex.virtual.R;

import io.melrevan.virtualapp.view.DefaultLoadingView;

public abstract class FragmentGameLibraryBinding extends ViewDataBinding {


  protected FragmentGameLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultLoadingView defaultLoadingAll, DefaultLoadingView defaultLoadingView,
      ImageView imgSearch, ImageView imgTitleBg, ImageView ivMessage, SmartRefreshLayout refreshLayout,
      RecyclerView rvCategory, RecyclerView rvGame) {
    // The super call must come first. After it, each of the eight final fields is assigned exactly
    // once from the views passed in.
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultLoadingAll = defaultLoadingAll;
    this.defaultLoadingView = defaultLoadingView;
    this.imgSearch = imgSearch;
    this.imgTitleBg = imgTitleBg;
    this.ivMessage = ivMessage;
    this.refreshLayout = refreshLayout;
    this.rvCategory = rvCategory;
    this.rvGame = rvGame;
  }

  @NonNull

  public final DefaultLoadingView defaultLoadingAll;

  @NonNull

  public final DefaultLoadingView defaultLoadingView;

  @NonNull

  public final ImageView imgSearch;

  @NonNull

  public final ImageView imgTitleBg;

  @NonNull

  public final ImageView ivMessage;

  @NonNull

  public final SmartRefreshLayout refreshLayout;

  @NonNull

  public final RecyclerView rvCategory;

  @NonNull

  public final RecyclerView rvGame;

  @NonNull
  public static FragmentGameLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nowhere. The caller adds the returned root to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGameLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentGameLibraryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_game_library, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentGameLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root as part of inflation. When it
    // is false, root is only used for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGameLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The cast matches the binding that ViewDataBinding creates for
    // R.layout.fragment_game_library.
    return (FragmentGameLibraryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_game_library, root, attachToRoot, bindingComponent);
  }

  /**
   * Use this when the fragment_game_library views are already inflated and only the typed field
   * access is needed.
   */
  public static FragmentGameLibraryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameLibraryBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (FragmentGameLibraryBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_game_library);
  }
}
