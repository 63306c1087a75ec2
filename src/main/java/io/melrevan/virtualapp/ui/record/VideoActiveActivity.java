/*
 * Shows an activity item whose content arrives in the launching intent: a web page for types "1"
 * and "3", or HTML text rendered into a TextView for type "2". initData reads the extras, shortens
 * the title and picks the branch. The web branches configure the WebView through loadWebPage
 * before loading it. The HTML branch parses on an I/O thread and passes the Spanned to showContent
 * on the main thread, where the loading view is hidden.
 */
package io.melrevan.virtualapp.ui.record;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.melrevan.base.R;
import com.melrevan.base.utils.RxLifecycleUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.StrokeTextView;

public class VideoActiveActivity extends BaseLogicActivity {
    @BindView(com.gelaiyun.cloud.R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(com.gelaiyun.cloud.R.id.tv_title)
    StrokeTextView tvTitle;
    @BindView(com.gelaiyun.cloud.R.id.webview)
    WebView webview;
    @BindView(com.gelaiyun.cloud.R.id.tv_content)
    TextView tvContent;
    @BindView(com.gelaiyun.cloud.R.id.loading_view)
    DefaultLoadingView loadingView;
    @BindView(com.gelaiyun.cloud.R.id.ll_title)
    LinearLayout mTitleLayout;

    /**
     * Only configures the WebView; callers load the URL themselves afterwards. The refresh
     * listener reloads the same URL, and JavaScript stays enabled for every page.
     */
    private void loadWebPage(final String url) {
        loadingView.setOnDefaultLoadingListener(new DefaultLoadingView.RefreshListener() {
            @Override
            public void onRefresh() {
                webview.loadUrl(url);
            }
        });
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The loading view is hidden only when ActivityUtils.isActivityAlive(activity) is true.
                if (ActivityUtils.isActivityAlive(activity)) {
                    loadingView.setVisible(8);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
    }

    /**
     * Html.fromHtml calls this for each img tag. The Glide future blocks until the image is
     * loaded, which is why parsing runs off the main thread. Integer.MIN_VALUE for width and
     * height is Glide's original-size marker. On any failure it returns null.
     */
    Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            try {
                drawable = Glide.with(VideoActiveActivity.this).asDrawable()
                        .load(source).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                if (drawable != null) {
                    // A drawable's bounds start empty, so without this the image would take no
                    // space in the text.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return drawable;
        }
    };

    /**
     * Emits one Spanned per call to the emitter created in loadHtmlContent.
     */
    private void parseHtml(String contentText, ObservableEmitter emitter) throws Exception {
        Spanned spanned = Html.fromHtml(contentText, imageGetter, null);
        emitter.onNext(spanned);
    }

    /**
     * Expects the Spanned emitted by parseHtml. LinkMovementMethod makes the links in the text
     * clickable.
     */
    private void showContent(Object content) throws Exception {
        Spanned spanned = (Spanned) content;
        tvContent.setText(spanned);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        loadingView.setVisible(8);
        tvContent.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return com.gelaiyun.cloud.R.layout.activity_video_active;
    }

    @Override
    protected void initData() {
        overridePendingTransition(0, 0);
        setTitleBarVisible(false);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        String activeType = bundle.getString("active_type");
        String activeTitle = bundle.getString("active_title");
        String res = bundle.getString("active_content");
        // A missing bundle or an empty type ends setup before the back button gets its handler.
        if (TextUtils.isEmpty(activeType)) {
            return;
        }
        ivBack.setOnClickListener(this::onBackClick);
        // Titles longer than 12 characters keep their first 12 plus "...", so a 20-character title
        // shows as 15 characters. A title of exactly 12 is kept whole.
        String maxLenTitle = activeTitle;
        if (activeTitle.length() > 12) {
            maxLenTitle = activeTitle.substring(0, 12) + "...";
        }
        tvTitle.setText(maxLenTitle);
        // For the web types res is a URL; for type "2" it is HTML text. Any other type shows only
        // the title and back button.
        if ("1".equals(activeType)) {
            loadWebPage(res);
            webview.loadUrl(res);
            webview.setVisibility(View.VISIBLE);
        } else if ("2".equals(activeType)) {
            loadHtmlContent(res);
        } else if ("3".equals(activeType)) {
            // Type "3" differs from "1" only by this title bar colour.
            mTitleLayout.setBackgroundColor(Color.parseColor("#FBDB43"));
            loadWebPage(res);
            webview.loadUrl(res);
            webview.setVisibility(View.VISIBLE);
        }
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Parsing runs on the I/O scheduler because imageGetter blocks on image loads. The result is
     * delivered on the main thread because showContent touches views. The chain is tied to this
     * activity's lifecycle through RxLifecycleUtils.
     */
    private void loadHtmlContent(String contentText) {
        Observable.create(emitter -> {
            parseHtml(contentText, emitter);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(o -> {
                    showContent(o);
                });
    }
}
