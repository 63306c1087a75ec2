/*
 * Shows a notice text: initViews sets up the title bar, whose back action finishes the host
 * activity, makes the text view scroll by itself, and requests the notice without cache. On
 * success the create_notice field is read from the JSON, each newline becomes a br tag, and the
 * result is rendered as HTML before the loading view is hidden. An empty or missing notice leaves
 * the loading view in place and the text blank.
 */
package io.melrevan.virtualapp.ui.gamemenu;

import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.JsonUtils;
import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.http.StringCallback;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.TitleBarTransparentView;

import java.util.HashMap;

public class GameMenuCreateExplainFragment extends BaseLogicFragment {

    @BindView(R.id.title_bar)
    TitleBarTransparentView titleBar;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.defaultLoading_view)
    DefaultLoadingView defaultLoadingView;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_game_menu_explain;
    }

    @Override
    protected void initViews() {
        titleBar.setReturnListener(view -> {
            closeActivity(view);
        });
        titleBar.setCenterTitle("创建须知");
        // ScrollingMovementMethod lets a long notice scroll inside the TextView itself without a
        // surrounding ScrollView.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        ApiClient.requestWithoutCache(activity, ServiceInterface.gameMenuCreateExplain, new HashMap<>(), new StringCallback(activity) {
            @Override
            public void onSuccess(String response, int id) {
                // The parent callback's onSuccess runs before the notice is read.
                super.onSuccess(response, id);
                String notice = JsonUtils.getString(response, "create_notice");
                if (!TextUtils.isEmpty(notice)) {
                    // Html.fromHtml ignores raw newlines, so each one is turned into a br tag to
                    // keep the notice's line breaks.
                    String html = notice.replace("\n", "<br>");
                    tvContent.setText(Html.fromHtml(html));
                    defaultLoadingView.setVisible(View.GONE);
                }
            }
        });
    }

    private void closeActivity(View v) {
        // The view argument is unused; back always finishes the whole host activity.
        activity.finish();
    }
}
