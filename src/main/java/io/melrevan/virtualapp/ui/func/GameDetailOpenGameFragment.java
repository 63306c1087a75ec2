/*
 * Shows a game's server-opening schedule and lets a logged-in user turn a reminder on or off for
 * each entry. initData reads the game id from the arguments, builds the list and calls
 * loadOpenGames, which fetches the entries for that game and also sends the uid when logged in. A
 * tap goes through onKaifuClick: logged-out users are sent to login, and logged-in users reach
 * toggleOpenTip. That method calls the cancel or add endpoint based on the entry's current state,
 * then updates that entry and redraws only its row.
 */
package io.melrevan.virtualapp.ui.func;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.melrevan.base.bean.ActivityResult;
import com.melrevan.base.utils.RxLifecycleUtils;
import com.melrevan.base.utils.ActivityResultHelper;
import com.melrevan.base.utils.DensityUtils;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.GameDetailOpenGameDelegate;
import io.melrevan.virtualapp.bean.GameDetailOpenGameBean;
import io.melrevan.virtualapp.http.StringCallback;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.login.LoginResigterActivity;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.view.DefaultLoadingView;

import java.util.LinkedHashMap;

import me.drakeet.multitype.MultiTypeAdapter;

public class GameDetailOpenGameFragment extends BaseLogicFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.loadingView)
    DefaultLoadingView loadingView;

    private String gameId;

    private MultiTypeAdapter adapter;

    /**
     * The id is stored under gameId; initData closes the activity when that value is null or
     * empty.
     */
    public static GameDetailOpenGameFragment newInstance(String gameId) {
        Bundle args = new Bundle();
        args.putString("gameId", gameId);
        GameDetailOpenGameFragment fragment = new GameDetailOpenGameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // A null or empty id ends the host activity before any list setup or request.
        gameId = getArguments().getString("gameId");
        if (TextUtils.isEmpty(gameId)) {
            activity.finish();
            return;
        }

        initRecyclerView();
        loadOpenGames();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_only_ver_rv_view;
    }

    private void initRecyclerView() {
        adapter = new MultiTypeAdapter();
        adapter.register(GameDetailOpenGameBean.KaifuBean.class, new GameDetailOpenGameDelegate(this::onKaifuClick));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first row gets 15dp of top space and later rows 13dp, and the last row also
                // gets 15dp at the bottom. With three rows, positions 0, 1 and 2 get tops of 15,
                // 13 and 13dp, and only position 2 gets a bottom.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.top = DensityUtils.dp2px(15.0F);
                } else {
                    outRect.top = DensityUtils.dp2px(13.0F);
                }
                if (position == parent.getLayoutManager().getItemCount() - 1) {
                    outRect.bottom = DensityUtils.dp2px(15.0F);
                }
                outRect.left = DensityUtils.dp2px(16.0F);
                outRect.right = DensityUtils.dp2px(16.0F);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * When logged out, this opens login for a result. The list reloads only if the user is logged
     * in on return. When logged in, the tap toggles the row's reminder.
     */
    private void onKaifuClick(GameDetailOpenGameBean.KaifuBean data, int position) {
        if (!UserManager.getInstance().isLoggedIn()) {
            Intent intent = new Intent(activity, LoginResigterActivity.class);
            ActivityResultHelper.startForResult(getChildFragmentManager(), intent)
                .as(RxLifecycleUtils.bindToLifecycle(activity))
                .subscribe(response -> {
                    onLoginResult(response);
                });
        } else {
            toggleOpenTip(data, position);
        }
    }

    private void onLoginResult(ActivityResult activityResult) throws Exception {
        // 页面返回 如果用户已登录刷新数据
        if (UserManager.getInstance().isLoggedIn()) {
            loadOpenGames();
        }
    }

    private void loadOpenGames() {
        LinkedHashMap<String, Object> paramsMap = new LinkedHashMap<>();
        paramsMap.put("game_id", gameId);
        if (UserManager.getInstance().isLoggedIn()) {
            // uid is sent only when logged in; the same list loads either way and is loaded again
            // after a login.
            paramsMap.put("uid", UserManager.getInstance().getUser().getGlUid());
        }
        ApiClient.requestWithoutCache(activity, ServiceInterface.gameDetailOpenGame, paramsMap, new SignedCallback<GameDetailOpenGameBean>(activity, GameDetailOpenGameBean.class) {
            @Override
            public void onError(int code, String msg) {
                loadingView.showNetFailed();
            }

            @Override
            public void onEmpty(int code, String msg) {
                loadingView.showNoData();
            }

            @Override
            public void onSuccess(GameDetailOpenGameBean gameDetailOpenGameBean, int id) {
                // The adapter takes the kaifu list from the bean, and the loading view is hidden
                // only on success.
                adapter.setItems(gameDetailOpenGameBean.getKaifu());
                adapter.notifyDataSetChanged();
                loadingView.setVisible(View.GONE);
            }
        });
    }

    /**
     * Called only from the logged-in branch of onKaifuClick, since it reads the current user's uid
     * without checking login. This request sends that id as userid, while loadOpenGames sends it
     * as uid.
     */
    private void toggleOpenTip(GameDetailOpenGameBean.KaifuBean data, int position) {
        LinkedHashMap<String, Object> paramsMap = new LinkedHashMap<>();
        paramsMap.put("game_id", gameId);//游戏ID
        paramsMap.put("kaifu_id", data.getId());//开服信息ID
        paramsMap.put("userid", UserManager.getInstance().getUser().getGlUid());//用户ID

        // The state is read at tap time. An entry with a reminder goes through requestWithoutCache
        // to the cancel endpoint, and one without goes through upload to the add endpoint. Inside
        // each branch the ternary resolves to the endpoint that branch is for.
        if (data.isOpenTip()) {
            // 取消订阅
            ApiClient.requestWithoutCache(activity,
                (data.isOpenTip())?
                    ServiceInterface.gameDetailOpenGameCancelTip :
                    ServiceInterface.gameDetailOpenGameAddTip,
                paramsMap, new StringCallback(activity) {
                    @Override
                    public void onError(int code, String msg) {
                        // Errors and empty results only show the server message; the entry's state
                        // and row stay as they were.
                        super.onError(code, msg);
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onEmpty(int code, String msg) {
                        super.onEmpty(code, msg);
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onSuccess(String response, int id) {
                        super.onSuccess(response, id);
                        // The state is checked again when the response arrives. An entry that
                        // still has its reminder is set to is_rss "0" and redrawn with a toast;
                        // otherwise it is set to "1" and a confirm dialog is shown.
                        if (data.isOpenTip()) {
                            data.setIs_rss("0");
                            adapter.notifyItemChanged(position);
                            ToastUtils.show("已取消提醒");
                        } else {
                            data.setIs_rss("1");
                            adapter.notifyItemChanged(position);
                            // The dialog's click listener does nothing, so the dialog only informs
                            // the user.
                            DialogUtils.showConfirmDialog(activity, "已添加开服提醒", "游戏开服后，将发送短信至您的手机绑定手机",
                                0, (dialog, which) -> {
                               }
                            );
                        }
                    }
                });
        } else {
            // 订阅
            ApiClient.upload(activity,
                (data.isOpenTip())?
                    ServiceInterface.gameDetailOpenGameCancelTip :
                    ServiceInterface.gameDetailOpenGameAddTip,
                paramsMap, new StringCallback(activity) {
                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onEmpty(int code, String msg) {
                        super.onEmpty(code, msg);
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onSuccess(String response, int id) {
                        // Same handling as the cancel branch: after is_rss changes, only the row
                        // at the position captured at tap time is redrawn.
                        super.onSuccess(response, id);
                        if (data.isOpenTip()) {
                            data.setIs_rss("0");
                            adapter.notifyItemChanged(position);
                            ToastUtils.show("已取消提醒");
                        } else {
                            data.setIs_rss("1");
                            adapter.notifyItemChanged(position);
                            DialogUtils.showConfirmDialog(activity, "已添加开服提醒", "游戏开服后，将发送短信至您的手机绑定手机",
                                0, (dialog, which) -> {
                                }
                            );
                        }
                    }
                });
        }
    }
}
