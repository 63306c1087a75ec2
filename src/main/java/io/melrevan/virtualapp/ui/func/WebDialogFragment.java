/*
 * Shows the URL from its arguments in a full-screen dialog WebView with JavaScript and DOM storage
 * turned on, and exposes a WebJsBridge to the page. newInstance writes "from" and "url" into the
 * arguments. onViewCreated reads the url back, builds the bridge from the activity and WebView,
 * gives it this fragment, registers it and then loads the page. The loading view is hidden when a
 * page finishes, and setupWindow stretches the window.
 */
package io.melrevan.virtualapp.ui.func;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gelaiyun.cloud.R;
import com.melrevan.base.view.AbsDialogFragment;

import io.melrevan.virtualapp.ui.WebJsBridge;
import io.melrevan.virtualapp.view.DefaultLoadingView;

/**
 * A web page (mostly the purchase pages) shown as a dialog. "from" names the opener. The page's
 * FinishActivity call closes the dialog, since the bridge is handed this fragment.
 */
public class WebDialogFragment extends AbsDialogFragment {
    /**
     * Set from the arguments in onViewCreated; stays null when the fragment has no arguments.
     */
    private String url;

    /**
     * This class reads back only "url"; "from" is stored but not read here.
     */
    public static WebDialogFragment newInstance(String from, String url) {
        Bundle args = new Bundle();
        args.putString("from", from);
        args.putString("url", url);
        WebDialogFragment fragment = new WebDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_web;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString("url");
        }
        DefaultLoadingView loadingView = view.findViewById(R.id.loading_view);
        WebView webView = view.findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        WebJsBridge bridge = new WebJsBridge(getActivity(), webView);
        // The fragment is handed to the bridge before the interface is registered and before
        // loadUrl, so the bridge has it by the time the page's script first runs.
        bridge.setDialogFragment(this);
        webView.addJavascriptInterface(bridge, "GeLaiYun");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView v, String finishedUrl) {
                super.onPageFinished(v, finishedUrl);
                // Runs for every finished page load in this WebView, not only the first.
                loadingView.setVisible(View.GONE);
            }
        });
        webView.loadUrl(url);
    }

    @Override
    protected void setupWindow(Window window) {
        // MATCH_PARENT on both axes makes the dialog window fill the screen instead of wrapping
        // its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
