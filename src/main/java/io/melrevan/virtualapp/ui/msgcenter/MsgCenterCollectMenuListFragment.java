package io.melrevan.virtualapp.ui.msgcenter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.DensityUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MsgCenterCollectMenuDelegate;
import io.melrevan.virtualapp.bean.MsgCenterCollectMenuBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.gamemenu.GameMenuDetailActivity;
import io.melrevan.virtualapp.view.ListPresenter;
import io.melrevan.virtualapp.view.SmartListGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The "游戏单" tab of MsgCenterGoodCollectListActivity: who liked or collected the user's game lists,
 * paged like the comment and archive tabs. Tapping a row opens that game list. Layout, bound views
 * (through MsgCenterGoodCommentListFragment_ViewBinding) and page size come from the comment tab.
 */
public class MsgCenterCollectMenuListFragment extends MsgCenterGoodCommentListFragment {
    private SmartListGroup listGroup;

    @Override
    protected void initView() {
        defaultLoadingView.setOnDefaultLoadingListener(() -> listGroup.start());
        listGroup = new SmartListGroup<>()
                .bindRecyclerView(mRecyclerView, pageSize)
                .setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false))
                .bindLifecycle(this)
                .addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        if (parent.getChildAdapterPosition(view) == 0) {
                            outRect.top = DensityUtils.dp(9.0f);
                        }
                    }
                })
                .setListPresenter(new ListPresenter() {
                    @Override
                    public GeneralTypeAdapter createAdapter(List listData) {
                        GeneralTypeAdapter generalTypeAdapter = new GeneralTypeAdapter();
                        generalTypeAdapter.register(MsgCenterCollectMenuBean.class, new MsgCenterCollectMenuDelegate(
                                (bean, position) -> GameMenuDetailActivity.start(activity, bean.getCid())));
                        return generalTypeAdapter;
                    }

                    @Override
                    public Observable<List<?>> requestPage(int page) {
                        return Observable.create(emitter -> requestMenuList(page, emitter));
                    }
                });
        listGroup.start();
    }

    private void requestMenuList(int page, ObservableEmitter<List<?>> emitter) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserManager.getInstance().getUser().getGlUid());
        params.put("page", page);
        params.put("list_rows", pageSize);
        ApiClient.requestWithoutCache(activity, ServiceInterface.messagebox_gmmg, params,
                new SignedCallback<List<MsgCenterCollectMenuBean>>(activity, new TypeToken<List<MsgCenterCollectMenuBean>>() {
                }.getType()) {

                    @Override
                    public void onError(int code, String msg) {
                        if (page == 1) {
                            defaultLoadingView.showNetFailed();
                        }
                    }

                    @Override
                    public void onNoData(int code, String msg) {
                        if (page == 1) {
                            defaultLoadingView.setNoData(R.mipmap.ic_nodata, "暂无数据");
                            defaultLoadingView.showNoData();
                        } else {
                            emitter.onNext(new ArrayList<>());
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onSuccess(List<MsgCenterCollectMenuBean> response, int id) {
                        defaultLoadingView.setVisible(View.GONE);
                        if (response.size() < pageSize) {
                            if (page == 1) {
                                listGroup.setHideLoadMoreTip(true);
                            }
                            listGroup.setNoData(true);
                        }
                        emitter.onNext((List<?>) response);
                        emitter.onComplete();
                    }
                });
    }
}
