/*
 * Shows the page given by the "url" argument in a WebView with JavaScript and DOM storage turned
 * on. The app's bridge object is registered before the first load. The loading view's retry
 * reloads the same url, and it is hidden when a page finishes. The host calls goBack or
 * handleBackPress to move through the page history before leaving.
 */
package io.melrevan.virtualapp.ui.func;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.WebJsBridge;
import io.melrevan.virtualapp.view.DefaultLoadingView;

/**
 * A web page inside a screen (FunctionActivity type 33, FullScreenWebActivity, the invite page).
 * The page reaches the app through WebJsBridge under "GeLaiYun"; back steps through its history.
 */
public class CommonWebFragment extends BaseLogicFragment {
    DefaultLoadingView loadingView;
    WebView webView;
    private String url;

    public static CommonWebFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        CommonWebFragment fragment = new CommonWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key gives an empty url; without any arguments, url stays null.
            url = getArguments().getString("url", "");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_web;
    }

    @Override
    protected void initViews() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The bridge is added before loadUrl, so scripts on the first page can already call it
        // under this name.
        webView.addJavascriptInterface(new WebJsBridge(activity, webView), "GeLaiYun");
        // Retrying from the failure view reloads the original url, not the page the user had moved
        // to.
        loadingView.setOnDefaultLoadingListener(() -> webView.loadUrl(url));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String finishedUrl) {
                super.onPageFinished(view, finishedUrl);
                // A page can finish loading after the view is released, so the null check stops a
                // crash.
                if (loadingView != null) {
                    loadingView.setVisible(View.GONE);
                }
            }
        });
        webView.loadUrl(url);
    }

    /** Steps back in the page history; false when there is none. */
    public boolean goBack() {
        // Returns false when the view is gone or the history is empty, which lets the host close
        // the screen instead.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleBackPress() {
        return goBack();
    }

    public String getUrl() {
        return url;
    }
}
