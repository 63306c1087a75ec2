/*
 * Shows one game's rebate records, optionally filtered by status, in a vertical RecyclerView with
 * a loading view over it. newInstance stores the game id and status as arguments, and initViews
 * reads them back. If the game id is empty or no user is logged in, initViews shows the no-data
 * state and stops. Otherwise it sets up the list and sends one request, whose result replaces the
 * adapter items. A network error shows the net-failed state, any other failure shows no-data, and
 * the loading view's retry listener sends the same request again.
 */
package io.melrevan.virtualapp.ui.func;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.GameDetailRebateRecordDelegate;
import io.melrevan.virtualapp.bean.GameDetailRebateRecordBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.view.DefaultLoadingView;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

public class GameDetailRebateRecordItemFragment extends BaseLogicFragment {


    @BindView(R.id.loadingView)
    DefaultLoadingView loadingView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MultiTypeAdapter adapter;

    private String gameId;
    private String status;


    /**
     * initViews reads the arguments back under the same "gameId" and "status" keys, so these keys
     * must stay in step with it.
     */
    public static GameDetailRebateRecordItemFragment newInstance(String gameId, String status) {

        Bundle args = new Bundle();
        args.putString("gameId",gameId);
        args.putString("status",status);
        GameDetailRebateRecordItemFragment fragment = new GameDetailRebateRecordItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        // The first item gets a 14dp top gap and every later item 7dp, so rows sit 7dp apart.
        // Every item gets 14dp on both sides, and only the last gets a 14dp bottom gap. For
        // example, with 3 items the top gaps are 14, 7 and 7, and only position 2 gets a bottom
        // gap.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration(){
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // A view that is being removed can report NO_POSITION (-1); it takes the else
                // branch and gets the 7dp top gap.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.top = DensityUtils.dp2px(14);
                } else {
                    outRect.top = DensityUtils.dp2px(7);
                }
                outRect.left = DensityUtils.dp2px(14);
                outRect.right = DensityUtils.dp2px(14);
                //最后一个条目间隔
                if (position == parent.getLayoutManager().getItemCount() - 1) {
                    outRect.bottom = DensityUtils.dp2px(14);
                }
            }
        });

        adapter = new MultiTypeAdapter();
        adapter.register(GameDetailRebateRecordBean.class,new GameDetailRebateRecordDelegate());
        recyclerView.setAdapter(adapter);

    }

    /**
     * Only page 1, with at most 100 rows, is requested, and nothing loads further pages.
     */
    private void loadRebateRecords() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("game_id",gameId);
        params.put("source",2);
        params.put("page",1);
        params.put("list_rows",100);
        // When status is empty it is not sent at all, so the request carries no status filter.
        if(!TextUtils.isEmpty(status)){
            params.put("status",status);
        }
        // getUser() is used without a null check; this relies on the logged-in check in initViews
        // having passed.
        params.put("username",UserManager.getInstance().getUser().getUsername());

        Type type = new TypeToken<List<GameDetailRebateRecordBean>>() {}.getType();
        ApiClient.requestWithoutCache(activity, ServiceInterface.getRebateRecord, params, new SignedCallback<List<GameDetailRebateRecordBean>>(activity,type) {
            @Override
            public void onNetError(int code, String errorMsg) {
                loadingView.showNetFailed();
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                loadingView.showNoData();
            }

            @Override
            public void onSuccess(List<GameDetailRebateRecordBean> response, int id) {

                // setItems replaces the whole list, so a retry that succeeds shows the fresh
                // result and does not append to the old rows.
                adapter.setItems(response);
                adapter.notifyDataSetChanged();
                loadingView.setVisible(View.GONE);

            }
        });
    }

    @Override
    protected void initViews() {

        gameId = getArguments().getString("gameId");
        status = getArguments().getString("status");
        // This branch returns before setupRecyclerView, so the adapter stays null and no retry
        // listener is attached.
        if(TextUtils.isEmpty(gameId) || !UserManager.getInstance().isLoggedIn()){
            loadingView.showNoData();
            return;
        }
        setupRecyclerView();
        loadRebateRecords();

        // The listener reruns loadRebateRecords with the stored gameId and status and reads the
        // username again.
        loadingView.setOnDefaultLoadingListener(() -> {
            loadRebateRecords();
        });



    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_only_ver_rv_view;
    }


}
