/*
 * Shows a vertical list of game suggestions for a typed keyword, fetched from the correlation list
 * service. loadCorrelation stores the word and sends the request. Its success callback passes the
 * reply through GameFilterManager, then either fills the adapter or shows the empty view. onInit
 * builds the adapter and, if a keyword is still pending, loads it then, so a word given before the
 * views exist is not lost. Tapping a suggestion opens the game detail screen, tapping the empty
 * view calls the inherited reload, and cancelRequest stops the latest request.
 */
package io.melrevan.virtualapp.ui.search;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bz.bzcloudlibrary.utils.ScreenUtils;
import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.view.AbsViewHolder;
import com.zhy.http.okhttp.request.RequestCall;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.GameSearchCorrelationViewDelegate;
import io.melrevan.virtualapp.bean.CorrelativeItemBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.GameFilterManager;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

public class GameSearchCorrelationView extends AbsViewHolder {

    /**
     * Bound from the layout by GameSearchCorrelationView_ViewBinding, and null again after its
     * unbind.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.view_empty)
    View emptyView;

    private GameSearchDefaultView.KeywordListener listener;

    private MultiTypeAdapter adapter;

    private GameSearchCorrelationViewDelegate delegate;
    /**
     * Word waiting to be shown. loadCorrelation sets it and a handled reply empties it, so a
     * non-empty value in onInit means its results have not reached the list yet.
     */
    private String keyWord;

    public GameSearchCorrelationView(Context context,
                                     ViewGroup viewGroup,
                                     Object... params) {
        super(context, viewGroup, params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_game_search_correlation;
    }

    @Override
    protected void onInit() {
        // The layout manager and adapter are set up before the pending load below, because the
        // success callback writes into adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL,
                false));
        adapter = new MultiTypeAdapter();
        delegate = new GameSearchCorrelationViewDelegate((bean, postion) -> {
            onItemClick(bean, postion);
        });
        adapter.register(CorrelativeItemBean.class,
                delegate);
        recyclerView.setAdapter(adapter);

        if (!TextUtils.isEmpty(keyWord)) {
            // 关键词在视图创建前已设置，此时再加载
            loadCorrelation(keyWord);
        }

        emptyView.setOnClickListener(v -> {
            onEmptyClick(v);
        });

        // Gives the first row (adapter position 0) 12dp of space above it; every other row keeps a
        // zero offset. getChildAdapterPosition returns NO_POSITION (-1) for a view no longer in
        // the adapter, so such a view gets no offset.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                // The base call leaves outRect at all zeros, so only the top edge of row 0
                // changes.
                super.getItemOffsets(outRect,
                        view,
                        parent,
                        state);
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    //第一个
                    outRect.top = ScreenUtils.dpToPx(12.0F);
                }
            }
        });
    }

    private void onEmptyClick(View view) {
        reload();
    }

    /**
     * Holds only the most recent request, so cancelRequest stops just that one.
     */
    private RequestCall call;

    private void onItemClick(CorrelativeItemBean bean,
                             int postion) {
        // The cast requires this view to be created with an AppCompatActivity as context; any
        // other Context type throws ClassCastException here.
        GameDetailActivity.start((AppCompatActivity) context,
                bean.getId());
    }

    /**
     * Does nothing before the first loadCorrelation, while call is still null.
     */
    public void cancelRequest() {
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * For example, loadCorrelation("abc") sends {"key_word": "abc"} and remembers "abc" until a
     * reply is handled.
     */
    public void loadCorrelation(String word) {

        keyWord = word;
        Map<String, Object> map = new HashMap<>();
        map.put("key_word",
                word);
        // The TypeToken keeps the generic type, so the reply is parsed as
        // ArrayList<CorrelativeItemBean> rather than a raw list.
        call = ApiClient.requestWithoutCache(context,
                ServiceInterface.getCorrelationList,
                map,
                new SignedCallback<ArrayList<CorrelativeItemBean>>(context, new TypeToken<ArrayList<CorrelativeItemBean>>() {

                }.getType()) {

                    @Override
                    public void onSuccess(ArrayList<CorrelativeItemBean> response,
                                          int id) {
                        // Runs before the size check below, so that check sees the list as the
                        // filter left it.
                        GameFilterManager.getInstance().removeFilteredItems(response);
                        // A null or empty reply clears the previous suggestions and shows the
                        // empty view; a hidden view stays hidden.
                        if (response != null && response.size() > 0) {
                            // Clearing the keyword first stops onInit (run by the first show)
                            // from requesting the same word again. Suggestions show on arrival.
                            keyWord = "";
                            if (!isShowing) {
                                show();
                            }
                            adapter.setItems(response);
                            adapter.notifyDataSetChanged();
                            emptyView.setVisibility(View.GONE);
                        } else if (isShowing) {
                            keyWord = "";
                            adapter.setItems(new ArrayList<CorrelativeItemBean>());
                            adapter.notifyDataSetChanged();
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }

                    // On error or failure the list and the empty view stay as they were, and
                    // keyWord keeps its value.
                    @Override
                    public void onError(int code,
                                        String error) {

                    }

                    @Override
                    public void onFailure(int errCode,
                                          String backMsg) {

                    }
                });
    }

    public void setListener(GameSearchDefaultView.KeywordListener listener) {
        this.listener = listener;
    }
}
