/*
 * Typed holder for the views of the fragment_my_property layout: a loading view, a recycler view
 * and a text view, stored as final fields. Instances come from the static inflate overloads or
 * from bind on a tree that already exists. The overloads without a component use DataBindingUtil's
 * default component and delegate to the deprecated ones, which call into ViewDataBinding. A
 * subclass passes in the three views after finding them in the tree.
 */
package com.calromex.virtual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.calromex.virtual.R;

import io.melrevan.virtualapp.view.DefaultLoadingView;

public abstract class FragmentMyPropertyBinding extends ViewDataBinding {


  protected FragmentMyPropertyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultLoadingView loadingView, RecyclerView recyclerView, TextView tvPop) {
    // The base class is set up first. Each of the three final fields is then assigned once from
    // the views the subclass located.
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.tvPop = tvPop;
  }

  @NonNull

  public final DefaultLoadingView loadingView;

  @NonNull

  public final RecyclerView recyclerView;

  @NonNull

  public final TextView tvPop;

  @NonNull
  public static FragmentMyPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view tree without a parent. The caller must add the returned root to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentMyPropertyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_property, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentMyPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, a non-null root only supplies layout parameters, and the tree is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (FragmentMyPropertyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_property, root, attachToRoot, bindingComponent);
  }

  public static FragmentMyPropertyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyPropertyBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds views that were already inflated from fragment_my_property rather than creating new
    // ones.
    return (FragmentMyPropertyBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_my_property);
  }
}
