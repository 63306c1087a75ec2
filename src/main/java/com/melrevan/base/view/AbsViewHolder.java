package com.melrevan.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.lifecycle.LifecycleOwner;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melrevan.base.utils.ClickUtils;

/**
 * Wraps a view inflated from getLayoutId. Its cleanup follows the host lifecycle when the context
 * is a LifecycleOwner.
 */
public abstract class AbsViewHolder<V extends Context> implements ILifeCycleListener {

    protected V context;
    /**
     * 是否已添加到父控件
     */
    public boolean attached;
    /**
     * 布局拿来就用，不用再声明以及赋值
     */
    protected View rootView;

    protected ViewGroup parentView;

    private final Unbinder unbinder;

    /**
     * ViewHolder生命周期绑定的宿主
     */
    protected LifecycleOwner lifecycleOwner;

    public AbsViewHolder(V context, ViewGroup parentView, Object... args) {
        this(false, context, parentView, args);
    }

    public AbsViewHolder(boolean merge, V context, ViewGroup parentView, Object... args) {
        // initArgs runs first, so context, parentView and views are still unset there. Subclass
        // field initializers run after this constructor and can overwrite values set in initArgs.
        this.initArgs(args);
        this.context = context;
        this.parentView = parentView;
        // A layout id of 0 inflates nothing, and rootView stays null.
        if (this.getLayoutId() != 0) {
            this.rootView = LayoutInflater.from(context)
                    .inflate(this.getLayoutId(), this.parentView, merge);
        }

        this.unbinder = ButterKnife.bind(this, this.rootView);
        initViews();
        // Registered last so lifecycle callbacks never see a half-built holder. lifecycleOwner is
        // only set once onCreate is delivered.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
    }

    /**
     * 将rootView添加到父控件
     */
    public void attachToParent() {
        if (parentView != null && rootView != null) {
            parentView.addView(rootView);
            attached = true;
        }
    }

    /**
     * 将rootView从父控件移除
     */
    public void detachFromParent() {
        // rootView must be non-null here: a layout was inflated and onDestroy has not run.
        ViewParent parent = rootView.getParent();
        if (parent != null) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.removeView(rootView);
            attached = false;
        }
    }

    /** Whether rootView is shown (show/attach) rather than hidden (hide/detach). */
    public boolean isShowing;
    /** Set once onInit has run, on the first show. */
    protected boolean viewCreated;

    /** Fills the views; runs once, the first time the holder is shown. */
    protected void onInit() {
    }

    /**
     * Adds rootView to the parent if it is not there, brings it to the front and makes it
     * visible; the first time, onInit runs.
     */
    public void show() {
        if (!attached) {
            attachToParent();
        }
        rootView.setVisibility(View.VISIBLE);
        rootView.bringToFront();
        isShowing = true;
        loadData();
    }

    public void hide() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
        isShowing = false;
    }

    /** Runs onInit unless it has run. */
    protected void loadData() {
        if (!viewCreated) {
            viewCreated = true;
            onInit();
        }
    }

    /** Runs onInit again, so the holder loads its content anew. */
    protected void reload() {
        viewCreated = false;
        loadData();
    }

    public View getRootView() {
        return this.rootView;
    }

    public ViewGroup getParentView() {
        return this.parentView;
    }

    protected abstract int getLayoutId();

    protected void initArgs(Object... args) {
    }

    /**
     * Runs after the views are bound; holders that fill their views on the first show use onInit.
     */
    protected void initViews() {
    }

    protected boolean checkFastClick() {
        return ClickUtils.isFastClick();
    }


    protected <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        lifecycleOwner = owner;
    }

    @Override
    public void onStart(LifecycleOwner owner) {

    }

    @Override
    public void onResume(LifecycleOwner owner) {

    }

    @Override
    public void onPause(LifecycleOwner owner) {

    }

    @Override
    public void onStop(LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // After the owner is destroyed, context and views are null. findViewById, startActivity
        // and detachFromParent must not be called then.
        this.context = null;
        this.rootView = null;
        this.parentView = null;

        if (unbinder != null) {
            this.unbinder.unbind();
        }
    }

    public void finish() {
        // No-op when the context is not an Activity or was already cleared.
        if (context != null && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    public void startActivity(Class className) {
        Intent intent = new Intent(context, className);
        context.startActivity(intent);
    }

}
