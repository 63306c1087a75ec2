/*
 * Puts a full-size placeholder over a screen that shows one of three panels: a spinner while
 * loading, a network-failure message with refresh and contact actions, or an empty-data picture
 * with message and up to two action buttons. The constructor reads layout attributes first and
 * then inflates the panels, so the background colour, centring and padding choices are applied
 * during inflation. Each show method makes this view visible and hides the other two panels, so
 * only one panel shows at a time. Clicks on refresh go to a RefreshListener that screens register,
 * and the setters change the panel text, images and buttons.
 */
package io.melrevan.virtualapp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.DensityUtils;

import common.ui.toast.ToastUtils;

/**
 * 默认的加载页面
 *
 */
public class DefaultLoadingView extends LinearLayout implements View.OnClickListener{
    private final Context context;
    private LinearLayout contentLayout;
    // 加载页面
    private View loadingLayout;
    private ProgressBar progressBar;

    // 网络失败显示的页面
    private View netFailedLayout;
    private TextView netFailedText;
    private TextView netFailedContacts;
    private TextView refreshButton;

    // 无数据显示页面
    private View noDataLayout;
    private ImageView noDataImage;
    private TextView noDataText;
    private TextView goSubject;
    private StrokeTextView goSubject2;


    // 点击刷新的监听事件
    private RefreshListener refreshListener;

    private String extraMsg;
    private String extraTitle;

    // 刷新次数
    private int refreshCount = 0;

    private boolean centerContent;
    // 获取背景颜色
    private int bgColor = getResources().getColor(R.color.bg_121212);

    // 是否重置间距 置为0
    private boolean resetPadding = false;

    public DefaultLoadingView(Context context) {
        this(context,null);
    }

    public DefaultLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DefaultLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        if (attrs != null){
            TypedArray obtainStyledAttributes = getResources().obtainAttributes(attrs, com.calromex.virtual.R.styleable.DefaultLoadingView);
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount;i++){
                int attr = obtainStyledAttributes.getIndex(i);
                // 按属性在 styleable 中的下标读取：0 背景色，1 内容居中，2 重置间距
                switch (attr){
                    case 0:
                        // When the attribute is present but can't be read as a colour, white from
                        // the login module's resources is used.
                        bgColor = obtainStyledAttributes.getColor(attr,getResources().getColor(com.a7723.bzlogin.R.color.white));
                        break;
                    case 1:
                        centerContent = obtainStyledAttributes.getBoolean(attr, false);
                        break;
                    case 2:
                        resetPadding = obtainStyledAttributes.getBoolean(attr,false);
                        break;
                }
            }
            // The TypedArray is recycled only after every index has been read.
            obtainStyledAttributes.recycle();
        }
        initView();
    }

    /**
     * Opens the given URI with ACTION_VIEW, but only if the messaging app named in the check is
     * installed; otherwise a toast is shown. If no activity accepts the URI, the exception is
     * swallowed and nothing happens.
     */
    public static void openQq(Activity mActivity,String qq) {
        if (AppUtils.isAppInstalled("com.tencent.mobileqq")){
            String url = qq;
            try {
                mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse(url)));
            } catch (Exception e) {
            }
        }else {
            ToastUtils.show("您未安装QQ应用");
        }
    }

    private void initView() {
        // Passing this as the parent attaches the inflated layout as a child, so rootView is this
        // view.
        View rootView = LayoutInflater.from(context).inflate(R.layout.default_loading_view_layout, this);

        // Calls the superclass directly so the colour value from the attributes is used as it is,
        // and is not treated as a resource id like setBackGroundColor does.
        super.setBackgroundColor(bgColor);

        contentLayout = rootView.findViewById(R.id.defaultLoading_linear_content);
        progressBar   = rootView.findViewById(R.id.loading_probar);

        // 加载的界面
        loadingLayout = rootView.findViewById(R.id.defaultLoading_relative_loading);

        // 显示联网失败的界面
        netFailedLayout = rootView.findViewById(R.id.defaultLoading_netFailed_content);
        netFailedText = rootView.findViewById(R.id.defaultLoading_netFailed_text);
        netFailedContacts = rootView.findViewById(R.id.defaultLoading_netFailed_contacts);
        netFailedContacts.setOnClickListener(this);

        // 显示无数据界面
        noDataLayout = rootView.findViewById(R.id.defaultLoading_nodata_content);
        noDataImage = rootView.findViewById(R.id.defaultLoading_nodata_image);
        noDataText = rootView.findViewById(R.id.defaultLoading_nodata_text_msg);

        goSubject = rootView.findViewById(R.id.tv_go_subject);
        goSubject2 = rootView.findViewById(R.id.tv_go_subject2);
        // The default handler is this view, but onClick has no case for this id, so the button
        // does nothing until setGoSubject replaces the listener.
        goSubject.setOnClickListener(this);

        if (centerContent){
            contentLayout.setGravity(Gravity.CENTER);
        }

        refreshButton = rootView.findViewById(R.id.defaultLoading_netFailed_text_refresh);
        refreshButton.setOnClickListener(this);

        if(resetPadding){
            // Runs after every panel has been found, so clearPadding reaches all three panels
            // here.
            clearPadding();
        }
    }
    public void setGoSubject(String title,View.OnClickListener listener) {
        goSubject.setText(""+title);
        goSubject.setVisibility(View.VISIBLE);
        goSubject.setOnClickListener(listener);
    }
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        netFailedLayout.setVisibility(View.GONE);
        // setVisible(VISIBLE) ends in the same setVisibility(VISIBLE) call that the other show
        // methods make directly.
        setVisible(View.VISIBLE);
    }
    public void showNetFailed() {
        this.setVisibility(View.VISIBLE);
        netFailedLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
    }
    public void showNoData() {
        this.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        netFailedLayout.setVisibility(View.GONE);
    }
    /** The screens' other names for the states above. */
    public void showEmpty() {
        showNoData();
    }

    public void showNoDataView() {
        showNoData();
    }

    public void showError() {
        showNetFailed();
    }

    public void showErrorView() {
        showNetFailed();
    }

    public void showFailure() {
        showNetFailed();
    }

    public void setNoDataButton(String title, View.OnClickListener listener) {
        setGoSubject(title, listener);
    }

    public void setGoSubject2(String title,View.OnClickListener listener) {
        goSubject2.setText(""+title);
        goSubject2.setVisibility(View.VISIBLE);
        goSubject2.setOnClickListener(listener);
    }

    public ImageView getImageNoData(){
        return noDataImage;
    }
    public ProgressBar getProbar(){
        return progressBar;
    }

    public void setErrText(String errText){
        netFailedText.setText(errText);
        // Hiding the refresh button also stops onClick from counting refreshes or replacing this
        // text.
        refreshButton.setVisibility(GONE);
    }
    public void setIsGravityCenter(int gravity){
        contentLayout.setGravity(gravity);
    }

    public void setNoData(@DrawableRes int id,String msg){
        noDataImage.setImageResource(id);
        noDataText.setText(msg);
    }
    public void setNoDataImage(@DrawableRes int resId){
        noDataImage.setImageResource(resId);
    }
    public void setNoDataText(String noDataText) {
        this.noDataText.setText(noDataText);
    }
    public void setNoDataStyle(@DrawableRes int id, String msg,int width,int height,int textsize) {
        // The cast only works while the image's parent gives it MarginLayoutParams.
        ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) noDataImage.getLayoutParams();
        // Width and height are raw pixel values, while the left margin is a fixed 15 dp turned
        // into pixels.
        margin.width = width;
        margin.height = height;
        margin.leftMargin = DensityUtils.dp2px(15);
        noDataImage.setLayoutParams(margin);
        // The drawable is set as the background, not as the image source that setNoData sets, so
        // an image set earlier stays drawn on top of it.
        noDataImage.setBackgroundResource(id);
        // The int is treated as a size in sp by TextView.setTextSize.
        noDataText.setTextSize(textsize);
        noDataText.setText(msg);
    }

    public void setNoDataStyleWithMargin(@DrawableRes int id, String msg,int width,int height,int textsize,int margin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) noDataImage.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        // Unlike setNoDataStyle, the caller picks the left margin in dp, for example 20 becomes
        // dp2px(20) pixels.
        layoutParams.leftMargin = DensityUtils.dp2px(margin);
        noDataImage.setLayoutParams(layoutParams);
        noDataImage.setBackgroundResource(id);
        noDataText.setTextSize(textsize);
        noDataText.setText(msg);
    }

    public void setOnDefaultLoadingListener(RefreshListener refreshListener){
        this.refreshListener = refreshListener == null ? null:refreshListener;
    }

    /**
     * Any value other than VISIBLE, INVISIBLE included, hides the view as GONE, so it also gives
     * up its layout space.
     */
    public void setVisible(int visibility){
        if (visibility == VISIBLE){
            this.setVisibility(View.VISIBLE);
        }else{
            this.setVisibility(GONE);
        }
    }

    /**
     * The null checks allow a call before initView has found the panels; after that all three
     * panels are cleared.
     */
    public void clearPadding(){
        if (noDataLayout != null){
            noDataLayout.setPadding(0,0,0,0);
        }
        if (netFailedLayout != null){
            netFailedLayout.setPadding(0,0,0,0);
        }
        if (loadingLayout != null){
            loadingLayout.setPadding(0,0,0,0);
        }
    }

    public void setBackGroundColor(int color){
        // Takes a colour resource id and looks it up, while the inherited setBackgroundColor takes
        // a colour value.
        this.setBackgroundColor(context.getResources().getColor(color));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.defaultLoading_netFailed_text_refresh:
                if (refreshListener != null){
                    refreshListener.onRefresh();
                    // Refreshes are counted only while a listener is set. The first click leaves
                    // the message as it is; from the second click on (count 2) it is replaced with
                    // the fixed network-problem text.
                    refreshCount++;
                    if (refreshCount > 1) netFailedText.setText("检测您当前的网络访问出现问题");
                }
                break;
            case R.id.defaultLoading_netFailed_contacts:
                try{
                    // The cast needs the view's context to be an Activity; a ClassCastException is
                    // caught by the surrounding try.
                    openQq((Activity) context,"mqqwpa://im/chat?chat_type=crm&uin=123456789&version=1&src_type=web&web_src=http:://wpa.b.qq.com");
                }catch (Exception e){

                }
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Called on the main thread each time the refresh button is tapped, as long as setErrText has
     * not hidden that button.
     */
    public interface RefreshListener{
        void onRefresh();
    }


}
