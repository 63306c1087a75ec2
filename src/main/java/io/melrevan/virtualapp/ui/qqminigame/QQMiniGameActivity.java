/*
 * Screen that lists QQ mini games fetched from the server in a RecyclerView, under a transparent
 * title bar with a search icon that opens SearchActivity. initViews sets up the title, menu,
 * adapter and last-item spacing, then starts loadGames, which toggles the loading view and
 * refreshes the adapter. The static launch method gates starting a game: it requires a logged-in
 * user and a passing anti-addiction check. It then writes the session, the limits and the game
 * detail into multi-process preferences before MyGameManager starts the game.
 */
package io.melrevan.virtualapp.ui.qqminigame;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.AppConfig;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.bean.GameDetailBean;
import io.melrevan.virtualapp.bean.event.QQMiniGameBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.MyGameManager;
import io.melrevan.virtualapp.manager.PreventAddictionChecker;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.ui.login.LoginResigterActivity;
import io.melrevan.virtualapp.ui.search.SearchActivity;
import io.melrevan.virtualapp.utils.AppUtils;
import io.melrevan.virtualapp.utils.multiProcessSp.MultiProcessSpHelper;
import io.melrevan.virtualapp.view.ActionMenuItem;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.TitleBarTransparentView;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class QQMiniGameActivity extends BaseLogicActivity implements View.OnClickListener {


    @BindView(R.id.title_bar)
    TitleBarTransparentView transparentView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.defaultLoading_view)
    DefaultLoadingView defaultLoadingView;

    /**
     * Created in initViews before loadGames runs; the item decoration also reads its item count.
     */
    private MultiTypeAdapter adapter;

    /**
     * Users who are not logged in are sent to the login screen instead. Otherwise the
     * anti-addiction check runs and the game is started only when it lets the user play.
     */
    public static void launch(Activity activity, GameDetailBean detailBean) {
        if (UserManager.getInstance().isLoggedIn()) {
            PreventAddictionChecker.getInstance().checkPreventAddiction(activity, detailBean.getGameId(), (flag) -> {
                // The values below are written to multi-process preferences, and the game started
                // after them, only when the check returns false, so other processes can read them.
                if (!flag) {
                    String uid = UserManager.getInstance().getUser().getGlUid();
                    String nickname = UserManager.getInstance().getUser().getNickname();
                    byte[] bytes = UserManager.getInstance().getUser().getToken().getBytes(StandardCharsets.UTF_8);
                    String wxtoken = MultiProcessSpHelper.getInstance().getString("wx_AccessToken", "");

                    // Tag parameters built from the detail bean are stored under "socketParams".
                    String socketData = AppUtils.buildTagParamsJson(detailBean);
                    MultiProcessSpHelper.getInstance().putString("socketParams", socketData);
                    MultiProcessSpHelper.getInstance().putInt("userAge", UserManager.getInstance().getAge());  //防沉迷年龄
                    // parseInt needs the config string to be a decimal integer. Otherwise a
                    // NumberFormatException leaves the callback before the game is started.
                    MultiProcessSpHelper.getInstance().putInt("addictionTime", Integer.parseInt(StaticConfigManager.getInstance().getConfigString(1026)));  //防沉迷所需时长

                    // API base URL, account id and login token are copied so that code outside
                    // this process can reach the same server as the same user.
                    MultiProcessSpHelper.getInstance().putString("base_url", AppConfig.apiBaseUrl);
                    MultiProcessSpHelper.getInstance().putString("account", UserManager.getInstance().getUser().getGlUid());
                    MultiProcessSpHelper.getInstance().putString("token", UserManager.getInstance().getUser().getToken());
                    // Serialization is wrapped so that a Gson failure skips only this key and the
                    // game still starts. An empty JSON string is not stored.
                    try {
                        Gson gson = new Gson();
                        String detailJson = gson.toJson(detailBean);
                        if (!TextUtils.isEmpty(detailJson)) {
                            MultiProcessSpHelper.getInstance().putString("qq_game_detail_json_bean", detailJson);
                        }
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }

                    if (TextUtils.isEmpty(wxtoken)) {
                    }
                    // Runs only after every preference write above.
                    MyGameManager.getInstance().startGame(activity, detailBean.getGameId());
                }
            });
        } else {
            // With no login, the user is sent to the login screen and no anti-addiction check
            // runs.
            ActivityNavigator.start(activity, LoginResigterActivity.class);
        }
    }

    private void launchAppInfo(QQMiniGameBean.Appinfo appinfo) {
        GameDetailBean detailBean = new GameDetailBean();
        launch(activity, detailBean);
    }

    /**
     * 获取游戏列表
     */
    private void loadGames() {
        // No parameters are sent. The typed TypeToken lets SignedCallback parse the response as a
        // List of QQMiniGameBean.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        Type type = new TypeToken<List<QQMiniGameBean>>() {
        }.getType();
        ApiClient.requestWithOptionalCache(context, true, ServiceInterface.game_gqm, params, new SignedCallback<List<QQMiniGameBean>>(context, type) {
            @Override
            public void onError(int code, String errorMsg) {
                // Error and failure each switch the loading view to their own state, leaving the
                // list unchanged.
                defaultLoadingView.showError();
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                defaultLoadingView.showFailure();
            }

            @Override
            public void onSuccess(List<QQMiniGameBean> bean, int id) {
                // Hides the loading view, then replaces all adapter items and redraws the whole
                // list.
                defaultLoadingView.setVisible(View.GONE);
                List<Object> list = new ArrayList<>();
                for (QQMiniGameBean gameBean : bean) {
                    gameBean.getStyle().intValue();
                }
                adapter.setItems(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // In the shown code this listener is registered only on the search menu item.
        ActivityNavigator.start(activity, SearchActivity.class);
    }

    @Override
    protected void initViews() {
        // The title comes from the launching intent's "title" extra.
        String title = getIntent().getStringExtra("title");

        transparentView.setCenterTitle(title);
        transparentView.setFinishAtivity(activity);

        ActionMenuItem item = new ActionMenuItem(activity);
        item.setIconResource(R.drawable.bz_qq_game_sousuo);
        transparentView.addMenu(item);
        item.setOnItemClickListener(this);

        adapter = new GeneralTypeAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // Adds 18dp of bottom space to the last item only. With 5 items, position 4 gets the
        // spacing and positions 0 to 3 get none.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (position == adapter.getItemCount() - 1) {
                    outRect.bottom = DensityUtils.dp2px(18.0F);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        loadGames();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qq_mini_game;
    }

}
