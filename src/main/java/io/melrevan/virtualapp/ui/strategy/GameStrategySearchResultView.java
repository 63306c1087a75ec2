package io.melrevan.virtualapp.ui.strategy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.view.AbsViewHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import common.ui.toast.ToastUtils;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.GameStrategyConsultRvDelegate;
import io.melrevan.virtualapp.bean.GameDetailStrategyBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Results of the strategy search for one game: the game's strategy entries matching the keyword
 * (getStrategyListData with key_word), opened like the strategy lists open them.
 */
public class GameStrategySearchResultView extends AbsViewHolder<Context> {
    private String gameId;
    private MultiTypeAdapter adapter;
    private TextView tvEmpty;

    public GameStrategySearchResultView(Context context, ViewGroup parentView, String gameId) {
        super(context, parentView, gameId);
    }

    @Override
    protected void initArgs(Object... args) {
        gameId = args != null && args.length > 0 ? (String) args[0] : null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_game_strategy_search_result;
    }

    @Override
    protected void initViews() {
        tvEmpty = findViewById(R.id.tv_strategy_result_empty);
        RecyclerView rv = findViewById(R.id.rv_strategy_result);
        rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new MultiTypeAdapter();
        adapter.register(GameDetailStrategyBean.LmDataBean.DataListBean.class,
                new GameStrategyConsultRvDelegate((obj, position) -> openEntry(obj)));
        rv.setAdapter(adapter);
    }

    public void search(String word) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("game_id", gameId);
        params.put("key_word", word);
        params.put("page", 1);
        params.put("list_rows", 20);
        Type type = new TypeToken<ArrayList<GameDetailStrategyBean.LmDataBean.DataListBean>>() {
        }.getType();
        ApiClient.requestWithoutCache(context, ServiceInterface.getStrategyListData, params,
                new SignedCallback<ArrayList<GameDetailStrategyBean.LmDataBean.DataListBean>>(context, type) {
                    @Override
                    public void onSuccess(ArrayList<GameDetailStrategyBean.LmDataBean.DataListBean> data, int id) {
                        showResults(data);
                    }

                    @Override
                    public void onNoData(int code, String msg) {
                        showResults(null);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtils.show(msg);
                        showResults(null);
                    }
                });
    }

    private void showResults(List<GameDetailStrategyBean.LmDataBean.DataListBean> data) {
        if (adapter == null) {
            return;
        }
        List<GameDetailStrategyBean.LmDataBean.DataListBean> items = data == null ? new ArrayList<>() : data;
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Jump types 1 and 2 open the game detail; any other opens the entry's page in
     * FunctionActivity (type 33), as the strategy lists do.
     */
    private void openEntry(Object obj) {
        if (!(obj instanceof GameDetailStrategyBean.LmDataBean.DataListBean) || !(context instanceof Activity)) {
            return;
        }
        GameDetailStrategyBean.LmDataBean.DataListBean bean = (GameDetailStrategyBean.LmDataBean.DataListBean) obj;
        if (bean.getJumpType() == 1 || bean.getJumpType() == 2) {
            GameDetailActivity.start(context, bean.getJumpAssocId());
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", FunctionActivity.TYPE_WEB_PAGE);
            bundle.putString("url", bean.getJumpAssocUrl());
            bundle.putString("content", "攻略详情");
            ActivityNavigator.startActivity(context, FunctionActivity.class, bundle);
        }
    }
}
