/*
 * Subclasses supply a layout id and two hooks. onCreateView inflates the layout, and onViewCreated
 * keeps the root, binds ButterKnife, then calls initViews before initData. onDestroyView releases
 * the binding.
 */
package com.melrevan.base.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base fragment: inflates getLayoutId, binds ButterKnife, then runs initViews and initData once
 * the view is created.
 */
public abstract class AbsFragment extends Fragment {
    /** The host activity. */
    protected AppCompatActivity activity;
    /**
     * Same object as activity; both stay null when the host is not an AppCompatActivity.
     */
    protected AppCompatActivity context;
    protected View mRootView;
    protected View containerView;
    private Unbinder unbinder;

    /**
     * 获取布局Id
     */
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        if (ctx instanceof AppCompatActivity) {
            activity = (AppCompatActivity) ctx;
            context = activity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // With the default 0 nothing is inflated and the current mRootView is returned.
        if (layoutId != 0) {
            mRootView = inflater.inflate(layoutId, container, false);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept even when a subclass builds its view another way, so findView searches the view
        // that is actually shown.
        mRootView = view;
        // Bound first so that fields injected by ButterKnife are already set when initViews runs.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that a second onDestroyView does not unbind twice.
            unbinder = null;
        }
    }

    public <T extends View> T findView(int id) {
        // Null before the view exists; the result is cast to whatever view type the caller
        // expects.
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    public void setContainerView(View containerView) {
        this.containerView = containerView;
    }

    protected void initViews() {
    }

    protected void initData() {
    }
}
