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
 * Base fragment: inflates getLayoutId (or getLayoutResId), binds ButterKnife, then runs the
 * view hooks and the data hooks once the view is created. The fragments name these hooks in
 * several ways; each one they override runs once, views first:
 * initViews, initView, onInitView, setupViews, initListeners, setupProtocolText, then
 * initData, setupData, initContent, selectSavedMode, registerEventBus.
 * lazyLoad runs once, at the first onResume after the view is created.
 */
public abstract class AbsFragment extends Fragment {
    /** The host activity, under the names the fragments use. */
    protected AppCompatActivity activity;
    protected AppCompatActivity mActivity;
    protected AppCompatActivity context;
    protected AppCompatActivity mContext;
    protected AppCompatActivity hostActivity;
    protected View mRootView;
    protected View containerView;
    private Unbinder unbinder;
    private boolean lazyLoaded;

    /**
     * 获取布局Id
     */
    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    @Override
    public void onAttach(@NonNull Context ctx) {
        super.onAttach(ctx);
        if (ctx instanceof AppCompatActivity) {
            activity = (AppCompatActivity) ctx;
            mActivity = activity;
            context = activity;
            mContext = activity;
            hostActivity = activity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            mRootView = inflater.inflate(layoutId, container, false);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootView = view;
        unbinder = ButterKnife.bind(this, view);
        lazyLoaded = false;
        initViews();
        initView();
        onInitView();
        setupViews();
        initListeners();
        setupProtocolText();
        initData();
        setupData();
        initContent();
        selectSavedMode();
        registerEventBus();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyLoaded && mRootView != null) {
            lazyLoaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public <T extends View> T findView(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    public void setContainerView(View containerView) {
        this.containerView = containerView;
    }

    protected void initViews() {
    }

    protected void initView() {
    }

    protected void onInitView() {
    }

    protected void setupViews() {
    }

    protected void initListeners() {
    }

    protected void setupProtocolText() {
    }

    protected void initData() {
    }

    protected void setupData() {
    }

    protected void initContent() {
    }

    protected void selectSavedMode() {
    }

    protected void registerEventBus() {
    }

    protected void lazyLoad() {
    }
}
