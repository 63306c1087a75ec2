/*
 * Shows a game's comments as a paged list with a sort header, and lets the user like, report,
 * delete or open each comment. The list is built on the first lazy load: a SmartListGroup drives
 * paging through requestPage, which calls the comment API and mirrors each loaded row into the
 * shared comments list. That list starts with a sort header row or holds a single empty
 * placeholder, and the delete, detail-result and publish handlers edit it and push it back to the
 * adapter. New comments arrive through EventBus between initViews and onDestroy.
 */
package io.melrevan.virtualapp.ui.detail;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.bean.ActivityResult;
import com.melrevan.base.utils.ActivityResultHelper;
import com.melrevan.base.utils.DensityUtils;

import common.ui.toast.ToastUtils;

import io.reactivex.Observable;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.DetailCommentEmptyDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.GameDetailCommentDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.GameDetailCommentStarDelegate;
import io.melrevan.virtualapp.bean.CommentZanBean;
import io.melrevan.virtualapp.bean.DetailBaseCommentBean;
import io.melrevan.virtualapp.bean.DetailCommentEmptyBean;
import io.melrevan.virtualapp.bean.DetailCommentListBean;
import io.melrevan.virtualapp.bean.DetailCommentStartBean;
import io.melrevan.virtualapp.db.CommentPraiseRecModel;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.report.ReportActivity;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.ListPresenter;
import io.melrevan.virtualapp.view.SmartListGroup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameCommentFragment extends BaseLogicFragment {
    /**
     * Result code that the comment detail screen returns; the detail callback ignores any other
     * result code.
     */
    public static final int COMMENT_DETAIL_RESULT = 0x123;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.defaultLoading_view)
    DefaultLoadingView mLoadingView;

    private String gameId;
    private GeneralTypeAdapter adapter;
    private SmartListGroup<DetailCommentListBean> listGroup;
    private GameDetailCommentDelegate commentDelegate;
    private GameDetailCommentStarDelegate starDelegate;
    private DetailCommentEmptyDelegate emptyDelegate;
    /**
     * Sort order sent as order_rule: 1 for hottest (the default) or 2 for newest, switched from
     * the header row.
     */
    private int orderRule = 1;
    private LinearLayoutManager layoutManager;
    /**
     * Used both as the list group's page size and as the list_rows request parameter, so the two
     * stay consistent.
     */
    private final int pageSize = 20;
    /**
     * Local praise record looked up before each like request and overwritten on every request.
     */
    private CommentPraiseRecModel praiseRecord = null;
    /**
     * Mirrors what the adapter shows: index 0 is the sort header or an empty placeholder, and
     * comments follow. Example: after one full page it holds 21 entries, the header plus 20
     * comments.
     */
    private List<DetailBaseCommentBean> comments = new ArrayList<>();
    /**
     * Row index of the comment opened in the detail screen, read back when its result arrives.
     */
    private int replyPosition;

    /**
     * Stores gameId in the arguments, and initList reads it back with an empty-string default. The
     * tab position comes from static config keyed "comment".
     */
    public static GameCommentFragment newInstance(String gameId) {
        GameCommentFragment fragment = new GameCommentFragment();
        fragment.setTabPosition(StaticConfigManager.getInstance().getGameTabPosition("comment"));
        fragment.setTabName("评论");
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_game_comment;
    }

    @Override
    protected void initViews() {
        // Registering here and unregistering in onDestroy lets publishComment receive new comments
        // while the fragment exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs from onLazyLoad, so the adapter, delegates and layoutManager stay null until the tab is
     * first lazily loaded.
     */
    private void initList() {
        if (getArguments() != null) {
            gameId = getArguments().getString("gameId", "");
        }
        // The loading view's retry restarts the whole list through refreshList.
        mLoadingView.setOnDefaultLoadingListener(this::refreshList);
        mLoadingView.setNoDataStyle(R.drawable.bz_my_comment_empty, "当前还没有评论哦～", DensityUtils.dp2px(88.0F), DensityUtils.dp2px(94.0F), 12);
        layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
        listGroup = new SmartListGroup<DetailCommentListBean>()
                .bindRecyclerView(rvComment, pageSize)
                .enableItemAnimator()
                .setLayoutManager(layoutManager)
                .bindLifecycle(this)
                .addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Every row, including the header, gets a 9dp gap above it.
                        outRect.top = DensityUtils.dp2px(9f);
                    }
                })
                .setListPresenter(new ListPresenter<DetailCommentListBean>() {
                    @Override
                    public GeneralTypeAdapter createAdapter(List<?> listData) {
                        // Delegates report actions by passing negative sentinel positions instead
                        // of a row index; see onCommentAction and onSortChanged.
                        commentDelegate = new GameDetailCommentDelegate(this::onCommentAction);
                        starDelegate = new GameDetailCommentStarDelegate(this::onSortChanged);
                        emptyDelegate = new DetailCommentEmptyDelegate((o, i) -> {
                        });
                        adapter = new GeneralTypeAdapter();
                        adapter.register(DetailBaseCommentBean.class, commentDelegate);
                        adapter.register(DetailCommentStartBean.class, starDelegate);
                        adapter.register(DetailCommentEmptyBean.class, emptyDelegate);
                        // The adapter's retry reissues only the current page, whereas the loading
                        // view's retry calls start.
                        adapter.setRetryListener(this::refresh);
                        return adapter;
                    }

                    @Override
                    public Observable<List<?>> requestPage(int page) {
                        // Wraps the callback-based API call in an Observable. Failure errors the
                        // stream, while no-data and success each emit once and then complete.
                        return Observable.create(emitter -> {
                            Type type = new TypeToken<DetailCommentListBean>() {
                            }.getType();
                            Map<String, Object> params = new LinkedHashMap<>();
                            params.put("game_id", gameId);
                            params.put("order_rule", orderRule);
                            params.put("page", page);
                            params.put("list_rows", pageSize);
                            // uid is added only for a logged-in user, so anonymous requests omit
                            // it.
                            if (UserManager.getInstance().isLoggedIn()) {
                                params.put("uid", UserManager.getInstance().getUser().getGlUid());
                            }
                            ApiClient.requestWithOptionalCache(activity, false, ServiceInterface.getGameDetailCommentList, params, new SignedCallback<DetailCommentListBean>(activity, type) {
                                @Override
                                public void onFailure(int code, String error) {
                                    // Only a failed first page replaces the screen with the error
                                    // view; a failed later page just errors the stream.
                                    if (page == 1 && mLoadingView != null) {
                                        mLoadingView.showError();
                                    }
                                    // Code 30001 also opens login before the stream errors.
                                    if (code == 30001) {
                                        UserManager.getInstance().login(GameCommentFragment.this.activity, null);
                                    }
                                    emitter.onError(new Exception(error));
                                }

                                @Override
                                public void onNoData(int getFrom, String msg) {
                                    // An empty first page turns the list into a single placeholder
                                    // row and hides the load-more tip; an empty later page emits
                                    // an empty list.
                                    if (page == 1) {
                                        if (mLoadingView != null) {
                                            mLoadingView.setVisible(View.GONE);
                                        }
                                        if (comments == null) {
                                            comments = new ArrayList<>();
                                        }
                                        comments.clear();
                                        comments.add(new DetailCommentEmptyBean());
                                        listGroup.setHideLoadMoreTip(true);
                                        emitter.onNext(comments);
                                    } else {
                                        emitter.onNext(new ArrayList<>());
                                    }
                                    emitter.onComplete();
                                }

                                @Override
                                public void onSuccess(DetailCommentListBean response, int id) {
                                    listGroup.setHideLoadMoreTip(false);
                                    // On the first page the shared list restarts, and the sort
                                    // header is inserted at index 0 of the response, so the header
                                    // and the comments are emitted together. Example: 20 comments
                                    // become 21 rows.
                                    if (page == 1) {
                                        comments.clear();
                                        DetailCommentStartBean startBean = new DetailCommentStartBean();
                                        response.getNormal().add(0, startBean);
                                    }
                                    // Later pages append, so comments keeps every loaded row in
                                    // adapter order.
                                    comments.addAll(response.getNormal());
                                    emitter.onNext(response.getNormal());
                                    emitter.onComplete();
                                    if (mLoadingView != null) {
                                        mLoadingView.setVisible(View.GONE);
                                    }
                                }
                            });
                        });
                    }

                    private void refresh() {
                        if (listGroup != null) {
                            listGroup.loadCurrentPage();
                        }
                    }

                    private void onCommentAction(DetailBaseCommentBean bean, int position) {
                        // Sentinels: -3 likes, -2 reports and -6 asks to confirm deletion. Any
                        // other value is treated as the row position and opens the detail screen.
                        if (position == -3) {
                            //点赞
                            praiseComment(bean);
                        } else if (position == -2) {
                            //举报
                            reportComment(bean);
                        } else if (position == -6) {
                            DialogUtils.showDeleteCommentConfirm(activity, (o, i) -> {
                                deleteComment(bean.getId());
                            });
                        } else {
                            //评论详情
                            replyPosition = position;
                            Intent intent = new Intent(getContext(), CommentDetailActivity.class);
                            intent.putExtra("gameId", gameId);
                            intent.putExtra("commentId", bean.getId());

                            // The callback acts only on COMMENT_DETAIL_RESULT; canceled or other
                            // results leave the row untouched.
                            ActivityResultHelper.startForResult(getFragmentManager(), intent)
                                    .subscribe(result -> {
                                        if (result.resultCode == COMMENT_DETAIL_RESULT) {
                                            handleCommentResult(result);
                                        }
                                    });
                        }
                    }

                    private void onSortChanged(DetailCommentStartBean bean, int position) {
                        // -4 selects hottest and -5 selects newest. A tap on the active order, or
                        // during a load, does nothing. orderRule is set before start, so the new
                        // request carries it.
                        if (position == -4) {
                            //最热
                            if (orderRule != 1) {
                                if (listGroup.loading) {
                                    return;
                                }
                                orderRule = 1;
                                starDelegate.setHotOrder(true);
                                listGroup.start();
                            }
                        } else if (position == -5) {
                            //最新
                            if (orderRule != 2) {
                                if (listGroup.loading) {
                                    return;
                                }
                                orderRule = 2;
                                starDelegate.setHotOrder(false);
                                listGroup.start();
                            }
                        }
                    }
                }).start();
    }

    /**
     * Called by the loading view's retry listener; does nothing before initList has created
     * listGroup.
     */
    private void refreshList() {
        if (listGroup != null) {
            listGroup.start();
        }
    }

    /**
     * Applies the detail screen's changes to the row at replyPosition: it either removes the row,
     * or copies the like count, reply count and replies into it. A position at or beyond the
     * adapter's item count is ignored, and any exception is printed and swallowed.
     */
    private void handleCommentResult(ActivityResult result) {
        if (replyPosition >= adapter.getItemCount()) return;
        try {
            if (result.data.getBooleanExtra("del", false)) {
                //删除评论
                comments.remove(replyPosition);
                // Only the header left means no comments remain, so the list becomes the single
                // placeholder. Example: header plus one comment, remove it, size is 1, and the
                // placeholder is shown.
                if (comments.size() <= 1) {
                    comments.clear();
                    comments.add(new DetailCommentEmptyBean());
                }
                adapter.setItems(comments);
                return;
            }
            DetailBaseCommentBean bean = (DetailBaseCommentBean) adapter.getItems().get(replyPosition);
            bean.setGood(result.data.getStringExtra("good"));
            bean.setReplyCount(result.data.getIntExtra("reply", 0));
            // Replies replace the existing child list only when the extra is present; without it
            // the old replies stay.
            List replyComments = (List) result.data.getSerializableExtra("data");
            if (replyComments != null) {
                bean.getChildObj().clear();
                bean.getChildObj().addAll(replyComments);
            }
            // Refreshes just that row instead of rebinding the whole list.
            adapter.notifyItemChanged(replyPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the delete with the current user's uid. On success every entry with this id is removed
     * from comments, and on failure the server message is shown. A no-data reply does nothing.
     */
    private void deleteComment(String commentId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", commentId);
        params.put("uid", UserManager.getInstance().getUser().getGlUid());
        ApiClient.upload(activity, ServiceInterface.delMyComment, params, new SignedCallback<String>(activity, String.class) {

            @Override
            public void onFailure(int code, String error) {
                ToastUtils.show(error);
            }

            @Override
            public void onNoData(int getFrom, String msg) {

            }

            @Override
            public void onSuccess(String response, int id) {
                Iterator<DetailBaseCommentBean> commentIterator = comments.iterator();
                while (commentIterator.hasNext()) {
                    DetailBaseCommentBean next = commentIterator.next();
                    // The empty check skips entries without an id before comparing.
                    if (!TextUtils.isEmpty(next.getId()) && next.getId().equals(commentId)) {
                        commentIterator.remove();
                    }
                }
                // Same rule as in handleCommentResult, plus an adapter reset when the list falls
                // back to the placeholder.
                if (comments.size() <= 1) {
                    comments.clear();
                    comments.add(new DetailCommentEmptyBean());
                    adapter.reset();
                }
                adapter.setItems(comments);
            }
        });
    }

    private void reportComment(DetailBaseCommentBean bean) {
        // A user reporting their own comment is refused only when logged in; an anonymous user
        // goes straight to the report screen.
        if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getUser().getGlUid().equals(bean.getUseid())) {
            ToastUtils.show("不能举报自己");
            return;
        }
        ReportActivity.startActivity(activity, bean);
    }

    private void praiseComment(DetailBaseCommentBean bean) {
        // Login is started with request code 2000, and onActivityResult answers that code by
        // reloading the list.
        if (!UserManager.getInstance().isLoggedIn()) {
            UserManager.getInstance().startLoginActivityForResult(getActivity(), 2000);
            return;
        }
        if (bean.getUseid().equals(UserManager.getInstance().getUser().getGlUid())) {
            ToastUtils.show("不可以给自己点赞哦~");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("id", bean.getId());
        map.put("good_type", "good");
        map.put("uid", UserManager.getInstance().getUser().getGlUid());
        Type type = new TypeToken<CommentZanBean>() {
        }.getType();

        // Looks up a local record for this comment and user before the request; whether one exists
        // decides what success does.
        List<CommentPraiseRecModel> recModels = new Select().from(CommentPraiseRecModel.class).where
                ("comment_id = ? AND uid = ? ", bean.getId(), UserManager.getInstance().getUser().getGlUid()).execute();
        if (recModels != null && recModels.size() > 0) {
            praiseRecord = recModels.get(0);
        } else {
            praiseRecord = null;
        }
        // Captured in a final local, so the callbacks see this lookup's result even if
        // praiseRecord is reassigned meanwhile.
        final CommentPraiseRecModel existingRecord = praiseRecord;
        ApiClient.upload(getContext(), ServiceInterface.commentZan, map, new SignedCallback<CommentZanBean>(
                getContext(), type) {
            @Override
            public void onFailure(int code, String error) {
                // A message saying the comment was already liked is taken as an existing like, so
                // a local record is saved instead of showing a failure toast. onNoData applies the
                // same rule to its message.
                if (error != null && error.indexOf("点赞过") != -1) {
                    praiseRecord = new CommentPraiseRecModel();

                    praiseRecord.setComment_id(bean.getId());
                    praiseRecord.setGame_id("");
                    praiseRecord.setTime(System.currentTimeMillis());
                    praiseRecord.setUid(UserManager.getInstance().getUser().getGlUid());
                    praiseRecord.setPraise("good");
                    praiseRecord.save();
                } else {
                    ToastUtils.show("点赞失败");
                }
            }

            @Override
            public void onNoData(int getFrom, String msg) {
                if (msg != null && msg.indexOf("点赞过") != -1) {
                    praiseRecord = new CommentPraiseRecModel();
                    praiseRecord.setComment_id(bean.getId());
                    praiseRecord.setGame_id("");
                    praiseRecord.setTime(System.currentTimeMillis());
                    praiseRecord.setUid(UserManager.getInstance().getUser().getGlUid());
                    praiseRecord.setPraise("good");
                    praiseRecord.save();
                } else {
                    ToastUtils.show("点赞失败");
                }
            }

            @Override
            public void onSuccess(CommentZanBean responseBody, int id) {
                // Success toggles the local record: an existing one is deleted, otherwise a new
                // one is saved. The row shows the like count the server returned.
                bean.setGood(responseBody.getGood());
                if (existingRecord != null) {
                    new Delete().from(CommentPraiseRecModel.class).where("comment_id = ? AND uid = ? ",
                            bean.getId(), UserManager.getInstance().getUser().getGlUid()).execute();
                } else {
                    praiseRecord = new CommentPraiseRecModel();
                    praiseRecord.setComment_id(bean.getId());
                    praiseRecord.setGame_id("");
                    praiseRecord.setTime(System.currentTimeMillis());
                    praiseRecord.setUid(UserManager.getInstance().getUser().getGlUid());
                    praiseRecord.setPraise("good");
                    praiseRecord.save();
                }
                // The row is located with indexOf on the adapter's current items, so it updates
                // wherever the comment now sits.
                adapter.notifyItemChanged(adapter.getItems().indexOf(bean));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publishComment(DetailBaseCommentBean commentBean) {
        if (adapter.getItems().get(0) instanceof DetailCommentEmptyBean) {
            comments.remove(0);
            comments.add(new DetailCommentStartBean());
        }
        if (comments.size() >= 1) {
            comments.add(1, commentBean);
        }
        adapter.setItems(comments);
        layoutManager.scrollToPositionWithOffset(0, 0);
        mLoadingView.setVisible(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2000 matches the login started from praiseComment; the list reloads only if the user is
        // logged in afterwards.
        if (requestCode == 2000) {
            if (UserManager.getInstance().isLoggedIn()) {
                if (listGroup != null) {
                    listGroup.start();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with initViews. Once destroyed, the fragment no longer receives published
        // comments.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        initList();
    }
}
