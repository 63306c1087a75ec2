/*
 * Shows a web page in a full-screen WebView built in code, at the address read from
 * StaticConfigManager under key 1002. A loading view covers the page until it finishes and
 * switches to a network-failure state on an SSL error. Its refresh reloads the same configured
 * address. JavaScript is on, and a WebJsBridge is exposed to the page under the name GeLaiYun.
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

import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.WebJsBridge;
import io.melrevan.virtualapp.view.DefaultLoadingView;

/**
 * 关于我们
 */
public class AboutUsFragment extends BaseLogicFragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is built here rather than inflated; getLayoutId returns 0 and this override
        // supplies the whole view.
        RelativeLayout rootLayout = new RelativeLayout(activity);

        WebView webView = new WebView(activity);
        webView.setBackgroundColor(getResources().getColor(R.color.view_bg_grey));
        rootLayout.addView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the WebView, so it is drawn on top of it and covers the same full area.
        DefaultLoadingView defaultLoadingView = new DefaultLoadingView(activity);
        defaultLoadingView.setIsGravityCenter(Gravity.CENTER);
        rootLayout.addView(defaultLoadingView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        defaultLoadingView.setOnDefaultLoadingListener(new DefaultLoadingView.RefreshListener() {
            @Override
            public void onRefresh() {
                // Reads the configured address again on each refresh, so a changed config value is
                // picked up by the retry.
                webView.loadUrl(StaticConfigManager.getInstance().getConfigString(1002));
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new WebJsBridge(activity, webView), "GeLaiYun");
        webView.loadUrl(StaticConfigManager.getInstance().getConfigString(1002));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the overlay for every finished page, including later navigations inside
                // the WebView.
                defaultLoadingView.setVisible(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default WebViewClient handling cancels the load; the overlay then shows its
                // failure state, and its refresh retries the configured address.
                super.onReceivedSslError(view, handler, error);
                defaultLoadingView.showNetFailed();
            }
        });
        return rootLayout;
    }

    @Override
    protected int getLayoutId() {
        // Returns 0 because onCreateView builds the view in code.
        return 0;
    }

    @Override
    protected void initData() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
