/*
 * Typed holder for the views of the activity_my_property layout: an indicator, a loading view, a
 * title bar and a view pager, each a final field set once in the constructor. Static factories
 * either inflate the layout or attach to a view tree that already exists. The overloads without a
 * binding component fetch the default one from DataBindingUtil and pass it to the deprecated
 * overloads, which do the work through ViewDataBinding. A concrete subclass finds the view
 * references in the tree and passes them in.
 */
package com.calromex.virtual.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.calromex.virtual.R;

import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.TitleBarTransparentView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ActivityMyPropertyBinding extends ViewDataBinding {


  protected ActivityMyPropertyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator indicator, DefaultLoadingView loadingView, TitleBarTransparentView titleBar,
      ViewPager viewPager) {
    // The base constructor has to run first. The final view fields below are then assigned exactly
    // once, from the views the subclass found in the inflated tree.
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
    this.loadingView = loadingView;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @NonNull

  public final MagicIndicator indicator;

  @NonNull
  public final DefaultLoadingView loadingView;

  @NonNull
  public final TitleBarTransparentView titleBar;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public static ActivityMyPropertyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent and no attach flag means the returned root has no parent when this call
    // returns.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The cast holds because inflateInternal builds the binding registered for
    // R.layout.activity_my_property.
    return (ActivityMyPropertyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_property, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityMyPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyPropertyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (ActivityMyPropertyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_property, root, attachToRoot, bindingComponent);
  }

  /**
   * Binds to a view tree already inflated from activity_my_property instead of inflating a new
   * one.
   */
  public static ActivityMyPropertyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyPropertyBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityMyPropertyBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_my_property);
  }
}
