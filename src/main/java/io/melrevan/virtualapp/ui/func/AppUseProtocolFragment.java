/*
 * Shows the page at an address passed in through newInstance, in a full-screen WebView built in
 * code with a loading overlay on top. onCreate reads the address from the arguments. It is used
 * for the first load and again for each refresh from the overlay. The page gets JavaScript, DOM
 * storage, file access and a WebJsBridge named GeLaiYun. handleBackPress steps back through the
 * WebView's history before the screen itself is left.
 */
package io.melrevan.virtualapp.ui.func;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.WebJsBridge;
import io.melrevan.virtualapp.view.DefaultLoadingView;

public class AppUseProtocolFragment extends BaseLogicFragment {
    /**
     * Set in onCreate. It stays null if no arguments were given, and it is empty if the arguments
     * lack "url".
     */
    private String url;
    /**
     * Created in onCreateView and null before that.
     */
    private WebView webView;

    public static AppUseProtocolFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        AppUseProtocolFragment fragment = new AppUseProtocolFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url", "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RelativeLayout rootLayout = new RelativeLayout(activity);
        webView = new WebView(activity);

        webView.setBackgroundColor(getResources().getColor(R.color.view_bg_grey));
        RelativeLayout.LayoutParams webViewLayoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(webView, webViewLayoutParams);

        RelativeLayout.LayoutParams defaultLoadingLayoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        DefaultLoadingView defaultLoadingView = new DefaultLoadingView(activity);
        defaultLoadingView.setIsGravityCenter(Gravity.CENTER);
        rootLayout.addView(defaultLoadingView, defaultLoadingLayoutParams);
        defaultLoadingView.setOnDefaultLoadingListener(new DefaultLoadingView.RefreshListener() {
            @Override
            public void onRefresh() {
                // Retries the same address the fragment was created with.
                webView.loadUrl(url);
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // DOM storage and file access are enabled here, unlike the about page, which sets only
        // JavaScript.
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);

        WebJsBridge functionJsBridge = new WebJsBridge(activity, webView);
        webView.addJavascriptInterface(functionJsBridge, "GeLaiYun");
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the overlay for every finished page, including navigations inside the
                // WebView.
                defaultLoadingView.setVisible(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default handling cancels the load; the overlay then shows its failure state,
                // from which refresh retries the same url.
                super.onReceivedSslError(view, handler, error);
                defaultLoadingView.showNetFailed();
            }
        });
        return rootLayout;
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    /**
     * Must only be called after onCreateView, since webView is null before that. Returns true when
     * it went back one page in the WebView's history. Returns false when there is nothing to go
     * back to, leaving the press to the caller.
     */
    public boolean handleBackPress() {
        boolean flag = webView.canGoBack();
        if (flag) {
            webView.goBack();
            webView.removeAllViews();
        }
        return flag;
    }
}
