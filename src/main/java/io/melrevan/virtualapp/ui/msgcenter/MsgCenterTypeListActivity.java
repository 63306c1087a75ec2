/*
 * Shows one of several paged message lists in a single screen, chosen by the integer "type" intent
 * extra (1, 3, 4, 5, 6, 7 or 8). initData registers the item delegate for that type, styles the
 * RecyclerView and wires the input controls, then setupList hands paging to a SmartListGroup. For
 * each page the group asks requestPage, which routes to the matching load method; that method
 * sends a signed request and passes the decoded list to the RxJava emitter. Item clicks open
 * detail lists (type 3 to 7, type 6 to 8) by restarting this activity with new extras, or go
 * through handleSkipEvent for jump targets. Type 8 also shows a reply bar whose posts are added to
 * the adapter locally once the server accepts them.
 */
package io.melrevan.virtualapp.ui.msgcenter;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;

import common.ui.toast.ToastUtils;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MsgCenterCommentReplyDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MsgCenterFeedbackDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MsgCenterFeedbackDetailDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MsgCenterGameDynamicDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MsgCenterGameDynamicDetailDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MsgCenterOfficialSystemDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.MsgCenterUserMsgDelegate;
import io.melrevan.virtualapp.bean.MsgCenterCommentReplyBean;
import io.melrevan.virtualapp.bean.MsgCenterEventSkipBean;
import io.melrevan.virtualapp.bean.MsgCenterGameDynamicBean;
import io.melrevan.virtualapp.bean.MsgCenterGameDynamicDetailBean;
import io.melrevan.virtualapp.bean.MsgCenterOfficialSystemBean;
import io.melrevan.virtualapp.bean.MsgCenterUserFeedbackBean;
import io.melrevan.virtualapp.bean.MsgCenterUserFeedbackDetailBean;
import io.melrevan.virtualapp.bean.MsgCenterUserMsgBean;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.MessageCountManager;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.ui.me.FullScreenWebActivity;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.ListPresenter;
import io.melrevan.virtualapp.view.SmartListGroup;
import io.melrevan.virtualapp.view.TitleBarTransparentView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One activity class serves every message category; behaviour forks only on the type value read in
 * initData and captured by the lambdas and anonymous classes that setupList builds.
 */
public class MsgCenterTypeListActivity extends BaseLogicActivity {


    @BindView(R.id.msg_center_title_bar)
    TitleBarTransparentView mTitleBar;
    @BindView(R.id.defaultLoading_view)
    DefaultLoadingView defaultLoadingView;
    @BindView(R.id.msg_recycler)
    RecyclerView recyclerView;

    /**
     * Bottom reply bar; initData makes it visible only for type 8, where tvSend and editMsgContent
     * are used.
     */
    @BindView(R.id.ll_bottom_input)
    View publishMsg;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.edit_msg_content)
    EditText editMsgContent;

    /**
     * Rows asked for per page, sent as "list_rows"; a response shorter than this ends paging. For
     * example, 20 rows back means another page may follow, while 7 rows marks the list as
     * finished.
     */
    private int pageSize = 20;
    /**
     * Set from the "fid" and "game_id" extras, each defaulting to 0 when absent; feedId is used by
     * type 8 loading and replies, gameId by type 7 loading.
     */
    private int feedId, gameId;
    /**
     * Created in setupList; the load callbacks and both retry paths depend on it, so nothing may
     * call them before setupList runs.
     */
    private SmartListGroup listGroup;
    /**
     * Single adapter shared by every page; createAdapter hands back this same instance, so
     * delegates registered in initData are the ones used for rendering.
     */
    private GeneralTypeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_center_type_list;
    }

    /**
     * Reads the extras, registers exactly one bean type and delegate for the chosen list type,
     * then starts loading; an unknown type registers nothing.
     */
    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("title");
        // Decides the item delegate, the background, the decorations, the reply bar and which
        // request setupList will issue.
        int type = getIntent().getIntExtra("type", 0);
        feedId = getIntent().getIntExtra("fid", 0);
        gameId = getIntent().getIntExtra("game_id", 0);
        mTitleBar.setCenterTitle(title);
        mTitleBar.setFinishAtivity(activity);
        adapter = new GeneralTypeAdapter();
        // Both the adapter's retry row and the loading view's retry button restart the list group
        // from its first page.
        adapter.setRetryListener(() -> reloadList());
        defaultLoadingView.setOnDefaultLoadingListener(() -> onRetry());
        switch (type) {
            case 1:
                adapter.register(MsgCenterCommentReplyBean.class, new MsgCenterCommentReplyDelegate((bean, position) -> {
                    // A reply whose jump_status is 0 only shows a toast saying the comment was
                    // deleted; any other value does nothing on click.
                    if (bean.getJump_status() == 0) {
                        ToastUtils.show("该评论已被删除");
                    }
                }));
                break;
            case 4:
                recyclerView.setBackgroundColor(getResources().getColor(R.color.bg_121212));
                // RecyclerView adds together the offsets of every decoration attached to it, so
                // this 13dp gap above the first row is added to whatever the decoration from
                // setupList gives that row.
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        int position = parent.getChildAdapterPosition(view);
                        if (position == 0) {
                            outRect.top = DensityUtils.dp2px(13.0F);
                        } else {
                            outRect.top = 0;
                        }
                    }
                });
                // User messages open their target through handleSkipEvent based on each bean's
                // jump_type.
                adapter.register(MsgCenterUserMsgBean.class, new MsgCenterUserMsgDelegate((bean, position) -> openUserMessage(bean, position)));
                break;
            case 5:
                recyclerView.setBackgroundColor(getResources().getColor(R.color.bg_121212));
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        int position = parent.getChildAdapterPosition(view);
                        if (position == 0) {
                            outRect.top = DensityUtils.dp2px(13.0F);
                        } else {
                            outRect.top = 0;
                        }
                    }
                });
                adapter.register(MsgCenterOfficialSystemBean.class, new MsgCenterOfficialSystemDelegate((bean, position) -> openOfficialSystem(bean, position)
                ));
                break;
            // Tapping a game entry opens this activity again as type 7 for that game.
            case 3:
                adapter.register(MsgCenterGameDynamicBean.class, new MsgCenterGameDynamicDelegate((bean, position) -> openGameDynamic(bean, position)));
                break;
            // Tapping a feedback entry opens this activity again as type 8 for that feedback id.
            case 6:
                recyclerView.setBackgroundColor(getResources().getColor(R.color.bg_item_222222));
                adapter.register(MsgCenterUserFeedbackBean.class, new MsgCenterFeedbackDelegate((bean, position) -> openFeedback(bean, position)));

                break;
            // Per-game entries loaded with gameId; clicks go through handleSkipEvent.
            case 7:
                recyclerView.setBackgroundColor(getResources().getColor(R.color.bg_121212));
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        int position = parent.getChildAdapterPosition(view);
                        if (position == 0) {
                            outRect.top = DensityUtils.dp2px(13.0F);
                        } else {
                            outRect.top = 0;
                        }
                    }
                });
                adapter.register(MsgCenterGameDynamicDetailBean.class, new MsgCenterGameDynamicDetailDelegate((bean, position) -> openGameDynamicDetail(bean, position)));
                break;
            // Feedback conversation: the only type that uses the soft keyboard, so
            // KeyboardUtils.fixSoftInputLeaks is registered here, and the reply bar is shown.
            case 8:
                KeyboardUtils.fixSoftInputLeaks(this);
                recyclerView.setBackgroundColor(getResources().getColor(R.color.bg_item_222222));
                // Conversation rows register a click handler that does nothing.
                adapter.register(MsgCenterUserFeedbackDetailBean.class, new MsgCenterFeedbackDetailDelegate((bean,position)->{

                }));
                publishMsg.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

        // Send button and the keyboard's send action both check that the text is not empty before
        // calling sendFeedbackReply.
        tvSend.setOnClickListener(view -> {
            onSendClick(view);
        });
        editMsgContent.setOnEditorActionListener((textView, actionId, keyEvent) -> onEditorAction(textView, actionId, keyEvent));


        // Must run last, after the adapter has its delegates and the views are set up, because it
        // starts the first request at once.
        setupList(type);
    }

    /**
     * Builds the paging group around recyclerView with pageSize rows per page, binds it to this
     * activity's lifecycle, and starts it.
     */
    private void setupList(int type) {
        listGroup = new SmartListGroup<List<?>>()
                .bindRecyclerView(recyclerView, pageSize)
                .setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false))
                .bindLifecycle(this)
                .addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // For card-style types 4 to 7 the first row gets 15dp on top, left and
                        // right; other types only get 6dp on top of the first row.
                        int position = parent.getChildAdapterPosition(view);
                        if (position == 0) {
                            if (type == 7 || type == 6 || type == 5 || type == 4) {
                                outRect.top = DensityUtils.dp2px(15.0F);
                                outRect.right = DensityUtils.dp2px(15.0F);
                                outRect.left = DensityUtils.dp2px(15.0F);
                            } else {
                                outRect.top = DensityUtils.dp2px(6.0F);
                            }

                        } else {
                            // Later card rows get a 12dp gap above and the same 15dp sides; for
                            // types 1, 3 and 8 later rows get no extra offset here.
                            if (type == 7 || type == 6 || type == 5 || type == 4) {
                                outRect.top = DensityUtils.dp2px(12.0F);
                                outRect.right = DensityUtils.dp2px(15.0F);
                                outRect.left = DensityUtils.dp2px(15.0F);
                            }

                        }
                    }
                })
                .setListPresenter(new ListPresenter() {
                    // Ignores listData and returns the shared adapter, so data arrives only
                    // through the emitter in requestPage.
                    @Override
                    public GeneralTypeAdapter createAdapter(List listData) {
                        return adapter;
                    }

                    @Override
                    public Observable<List<?>> requestPage(int page) {
                        // Each page is a new Observable whose request is sent when the group
                        // subscribes; the load method chosen by type signals the emitter from its
                        // network callback.
                        return Observable.create(emitter -> {
                            switch (type) {
                                case 1:
                                    //gmcr 评论回复消息
                                    loadCommentReplies(page, emitter);
                                    break;
                                case 3:
                                    //gdm 游戏动态
                                    loadGameDynamics(page, emitter);
                                    break;
                                case 4:
                                    //gusm 用户消息
                                    loadUserMessages(page, emitter);
                                    break;
                                case 5:
                                    //gnom 官方系统消息
                                    loadOfficialSystemMessages(page, emitter);
                                    break;
                                case 6:
                                    //agfb 获取用户反馈列表信息
                                    loadUserFeedbacks(page, emitter);
                                    break;
                                case 7:
                                    loadGameDynamicDetails(page, emitter);
                                    break;
                                case 8:
                                    loadFeedbackDetails(page, emitter);
                                    break;
                            }
                        });
                    }
                });

        // Starts paging from the first page; reloadList and onRetry call the same method again.
        listGroup.start();
    }

    /**
     * Loads one page of a single feedback's conversation using feedId, with "from" fixed at 2.
     */
    private void loadFeedbackDetails(int page, ObservableEmitter<List<?>> emitter) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("list_rows", pageSize);
        map.put("fid", feedId);
        map.put("from", 2);
        Type type = new TypeToken<List<MsgCenterUserFeedbackDetailBean>>() {
        }.getType();
        ApiClient.requestWithoutCache(activity, ServiceInterface.feed_gfr, map,
                new SignedCallback<List<MsgCenterUserFeedbackDetailBean>>(activity, type) {

                    // Only page 1 switches the full-screen view to its network-failure state;
                    // every page reports the error to the group through onError.
                    @Override
                    public void onNetError(int resultCode, String msg) {
                        if (page == 1) {
                            defaultLoadingView.showNetFailed();
                        }
                        emitter.onError(new Exception(msg));
                    }

                    // On page 1 the placeholder shows the no-data text instead of the list; on
                    // later pages an empty list is emitted and completed so the group sees the
                    // end.
                    @Override
                    public void onResultError(int tip, String message) {
                        if (page == 1) {

                            defaultLoadingView.setNoDataText("暂无数据");
                            defaultLoadingView.showNoData();
                        } else {
                            emitter.onNext(new ArrayList<>());
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onSuccess(List<MsgCenterUserFeedbackDetailBean> data,
                                  int id) {
                        // Unlike the other loaders, a short page hides the load-more tip whatever
                        // the page number.
                        if (data.size() < pageSize) {
                            listGroup.setHideLoadMoreTip(true);
                            listGroup.setNoData(true);
                        }
                        defaultLoadingView.setVisibility(View.GONE);
                        emitter.onNext(data);
                        emitter.onComplete();
                        // Refreshes the adapter after the rows have been passed on to the group.
                        adapter.refresh();
                    }
                });
    }

    /**
     * Loads the current user's feedback list, identified by the logged-in user's GlUid.
     */
    private void loadUserFeedbacks(int page, ObservableEmitter<List<?>> emitter) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("list_rows", pageSize);
        map.put("uid", UserManager.getInstance().getUser().getGlUid());
        Type type = new TypeToken<List<MsgCenterUserFeedbackBean>>() {
        }.getType();
        ApiClient.requestWithoutCache(activity, ServiceInterface.feed_agfb, map,
                new SignedCallback<List<MsgCenterUserFeedbackBean>>(activity, type) {

                    @Override
                    public void onNetError(int resultCode, String msg) {
                        if (page == 1) {
                            defaultLoadingView.showNetFailed();
                        }
                        emitter.onError(new Exception(msg));
                    }

                    @Override
                    public void onResultError(int tip, String message) {
                        if (page == 1) {
                            defaultLoadingView.setNoDataText("暂无数据");
                            defaultLoadingView.showNoData();
                        } else {
                            emitter.onNext(new ArrayList<>());
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onSuccess(List<MsgCenterUserFeedbackBean> data,
                                  int id) {
                        if (data.size() < pageSize) {
                            // The load-more tip is hidden only when the very first page is already
                            // short; a short later page just marks no more data.
                            if (page == 1) {
                                listGroup.setHideLoadMoreTip(true);
                            }
                            listGroup.setNoData(true);
                        }
                        defaultLoadingView.setVisibility(View.GONE);
                        emitter.onNext(data);
                        emitter.onComplete();
                    }
                });
    }

    /**
     * Loads the current user's personal messages, handled the same way as the feedback list.
     */
    private void loadUserMessages(int page, ObservableEmitter<List<?>> emitter) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("list_rows", pageSize);
        map.put("uid", UserManager.getInstance().getUser().getGlUid());
        Type type = new TypeToken<List<MsgCenterUserMsgBean>>() {
        }.getType();
        ApiClient.requestWithoutCache(activity, ServiceInterface.messagebox_gusm, map,
                new SignedCallback<List<MsgCenterUserMsgBean>>(activity, type) {

                    @Override
                    public void onNetError(int resultCode, String msg) {
                        if (page == 1) {
                            defaultLoadingView.showNetFailed();
                        }
                        emitter.onError(new Exception(msg));
                    }

                    @Override
                    public void onResultError(int tip, String message) {
                        if (page == 1) {

                            defaultLoadingView.setNoDataText("暂无数据");
                            defaultLoadingView.showNoData();
                        } else {
                            emitter.onNext(new ArrayList<>());
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onSuccess(List<MsgCenterUserMsgBean> data,
                                  int id) {
                        if (data.size() < pageSize) {
                            if (page == 1) {
                                listGroup.setHideLoadMoreTip(true);
                            }
                            listGroup.setNoData(true);
                        }
                        defaultLoadingView.setVisibility(View.GONE);
                        emitter.onNext(data);
                        emitter.onComplete();
                    }
                });
    }

    /**
     * Loads official system messages for the current user; a successful page also clears the
     * stored system message count.
     */
    private void loadOfficialSystemMessages(int page, ObservableEmitter<List<?>> emitter) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("list_rows", pageSize);
        map.put("uid", UserManager.getInstance().getUser().getGlUid());
        Type type = new TypeToken<List<MsgCenterOfficialSystemBean>>() {
        }.getType();
        ApiClient.requestWithoutCache(activity, ServiceInterface.messagebox_gnom, map,
                new SignedCallback<List<MsgCenterOfficialSystemBean>>(activity, type) {

                    @Override
                    public void onNetError(int resultCode, String msg) {
                        if (page == 1) {
                            defaultLoadingView.showNetFailed();
                        }
                        emitter.onError(new Exception(msg));
                    }

                    @Override
                    public void onResultError(int tip, String message) {
                        if (page == 1) {

                            defaultLoadingView.setNoDataText("暂无数据");
                            defaultLoadingView.showNoData();
                        } else {
                            emitter.onNext(new ArrayList<>());
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onSuccess(List<MsgCenterOfficialSystemBean> data,
                                  int id) {
                        if (data.size() < pageSize) {
                            if (page == 1) {
                                listGroup.setHideLoadMoreTip(true);
                            }
                            listGroup.setNoData(true);
                        }
                        defaultLoadingView.setVisibility(View.GONE);
                        emitter.onNext(data);
                        emitter.onComplete();
                        // Resets the shared system count to 0 after each successful page,
                        // including later pages.
                        MessageCountManager.getInstance().getMessageCount().setSystem_count(0);
                    }
                });
    }

    /**
     * Loads the game activity overview for the current user; each row leads to a type 7 list.
     */
    private void loadGameDynamics(int page, ObservableEmitter<List<?>> emitter) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("list_rows", pageSize);
        map.put("uid", UserManager.getInstance().getUser().getGlUid());
        Type type = new TypeToken<List<MsgCenterGameDynamicBean>>() {
        }.getType();
        ApiClient.requestWithoutCache(activity, ServiceInterface.messagebox_gdm, map,
                new SignedCallback<List<MsgCenterGameDynamicBean>>(activity, type) {

                    @Override
                    public void onNetError(int resultCode, String msg) {
                        if (page == 1) {
                            defaultLoadingView.showNetFailed();
                        }
                        emitter.onError(new Exception(msg));
                    }

                    @Override
                    public void onResultError(int tip, String message) {
                        if (page == 1) {

                            defaultLoadingView.setNoDataText("暂无数据");
                            defaultLoadingView.showNoData();
                        } else {
                            emitter.onNext(new ArrayList<>());
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onSuccess(List<MsgCenterGameDynamicBean> data,
                                  int id) {
                        if (data.size() < pageSize) {
                            if (page == 1) {
                                listGroup.setHideLoadMoreTip(true);
                            }
                            listGroup.setNoData(true);
                        }
                        defaultLoadingView.setVisibility(View.GONE);
                        emitter.onNext(data);
                        emitter.onComplete();
                    }
                });
    }


    /**
     * Loads one game's entries, sending both gameId and the user's GlUid.
     */
    private void loadGameDynamicDetails(int page, ObservableEmitter<List<?>> emitter) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("list_rows", pageSize);
        map.put("game_id", gameId);
        map.put("uid", UserManager.getInstance().getUser().getGlUid());
        Type type = new TypeToken<List<MsgCenterGameDynamicDetailBean>>() {
        }.getType();
        ApiClient.requestWithoutCache(activity, ServiceInterface.messagebox_gdd, map,
                new SignedCallback<List<MsgCenterGameDynamicDetailBean>>(activity, type) {

                    @Override
                    public void onNetError(int resultCode, String msg) {
                        if (page == 1) {
                            defaultLoadingView.showNetFailed();
                        }
                        emitter.onError(new Exception(msg));
                    }

                    @Override
                    public void onResultError(int tip, String message) {
                        if (page == 1) {

                            defaultLoadingView.setNoDataText("暂无数据");
                            defaultLoadingView.showNoData();
                        } else {
                            emitter.onNext(new ArrayList<>());
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onSuccess(List<MsgCenterGameDynamicDetailBean> data,
                                  int id) {
                        if (data.size() < pageSize) {
                            if (page == 1) {
                                listGroup.setHideLoadMoreTip(true);
                            }
                            listGroup.setNoData(true);
                        }
                        defaultLoadingView.setVisibility(View.GONE);
                        emitter.onNext(data);
                        emitter.onComplete();
                    }
                });
    }

    /**
     * Loads comment replies; takes the plain Emitter interface, which offers the same onNext,
     * onError and onComplete calls used here.
     */
    private void loadCommentReplies(int page, Emitter<List<?>> emitter) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("list_rows", pageSize);
        map.put("uid", UserManager.getInstance().getUser().getGlUid());
        Type type = new TypeToken<List<MsgCenterCommentReplyBean>>() {
        }.getType();
        ApiClient.requestWithoutCache(activity, ServiceInterface.messagebox_gmcr, map,
                new SignedCallback<List<MsgCenterCommentReplyBean>>(activity, type) {

                    @Override
                    public void onNetError(int resultCode, String msg) {
                        if (page == 1) {
                            defaultLoadingView.showNetFailed();
                        }
                        emitter.onError(new Exception(msg));
                    }

                    @Override
                    public void onResultError(int tip, String message) {
                        if (page == 1) {

                            defaultLoadingView.setNoDataText("暂无数据");
                            defaultLoadingView.showNoData();
                        } else {
                            emitter.onNext(new ArrayList<>());
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onSuccess(List<MsgCenterCommentReplyBean> data,
                                  int id) {
                        if (data.size() < pageSize) {
                            if (page == 1) {
                                listGroup.setHideLoadMoreTip(true);
                            }
                            listGroup.setNoData(true);
                        }
                        defaultLoadingView.setVisibility(View.GONE);
                        emitter.onNext(data);
                        emitter.onComplete();
                    }
                });
    }

    /**
     * Restarts the list group from the adapter's retry row.
     */
    private void reloadList() {
        listGroup.start();
    }

    /**
     * Restarts the list group from the loading view's retry button.
     */
    private void onRetry() {
        listGroup.start();
    }

    /**
     * Reacts only to the IME send action; any other action returns false so the EditText keeps its
     * default handling.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            String content = editMsgContent.getText().toString();
            if (!TextUtils.isEmpty(content)) {
                sendFeedbackReply(content);
            }
            // Returns true even for empty text, so the send action is consumed without sending
            // anything.
            return true;
        }
        return false;
    }

    /**
     * Opens a type 7 list for the tapped game, titled with its game name; position is not used.
     */
    private void openGameDynamic(MsgCenterGameDynamicBean bean, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("game_id", bean.getGame_id());
        bundle.putString("title", bean.getGame_name());
        bundle.putInt("type", 7);
        ActivityNavigator.startActivity(activity, MsgCenterTypeListActivity.class, bundle);
    }

    /**
     * Forwards to handleSkipEvent, as openOfficialSystem and openGameDynamicDetail also do.
     */
    private void openUserMessage(MsgCenterUserMsgBean bean, int position) {
        handleSkipEvent(bean);
    }

    private void openOfficialSystem(MsgCenterOfficialSystemBean bean, int position) {
        handleSkipEvent(bean);
    }

    private void openFeedback(MsgCenterUserFeedbackBean bean, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("fid", bean.getId());
        // The detail screen reuses this screen's title rather than a value taken from the bean.
        bundle.putString("title", getIntent().getStringExtra("title"));
        bundle.putInt("type", 8);
        ActivityNavigator.startActivity(activity, MsgCenterTypeListActivity.class, bundle);
    }

    private void openGameDynamicDetail(MsgCenterGameDynamicDetailBean bean, int position) {
        handleSkipEvent(bean);
    }


    /**
     * Sends the user to a target chosen by jump_type; values other than 1 to 6 do nothing.
     */
    private void handleSkipEvent(MsgCenterEventSkipBean bean) {
        Bundle bundle = new Bundle();
        // Types 1 and 3 both open the bean's event string as a web page in FunctionActivity,
        // labelled with the bean title.
        switch (bean.getJump_type()) {
            case 1:
            case 3:
                bundle.putInt("type", FunctionActivity.TYPE_WEB_PAGE);
                bundle.putString("url", bean.getEvent());
                bundle.putString("content", bean.getTitle());
                ActivityNavigator.startActivity(activity, FunctionActivity.class, bundle);
                break;
            // A nonzero game_id is used directly; otherwise the event string must hold a decimal
            // integer, or Integer.valueOf throws NumberFormatException.
            case 2:
                GameDetailActivity.start(activity,
                        bean.getGame_id() == 0 ? Integer.valueOf(bean.getEvent()) :
                                bean.getGame_id());
                break;
            case 4:
                // Types 4 and 5 need a logged-in user; if not logged in the login screen opens and
                // no page is shown.
                if (!UserManager.getInstance().isLoggedIn()) {
                    UserManager.getInstance().startLoginActivity(activity);
                    return;
                }
                bundle.putString("url",
                        StaticConfigManager.getInstance().getConfigString(1053));
                ActivityNavigator.startActivity(activity, FullScreenWebActivity.class, bundle);
                break;
            case 5:
                if (!UserManager.getInstance().isLoggedIn()) {
                    UserManager.getInstance().startLoginActivity(activity);
                    return;
                }
                bundle.putString("url",
                        StaticConfigManager.getInstance().getConfigString(1055));
                ActivityNavigator.startActivity(activity, FullScreenWebActivity.class, bundle);
                break;
            // Type 6 opens its configured URL without any login check.
            case 6:
                bundle.putString("url",
                        StaticConfigManager.getInstance().getConfigString(1054));
                ActivityNavigator.startActivity(activity, FullScreenWebActivity.class, bundle);
                break;
        }
    }

    /**
     * Asks the server to delete one message by id and del_type for the current user; errors are
     * shown as toasts, and success calls progressListener with an empty string and 200.
     */
    private void delete(int id, int type, ItemProgressListener progressListener) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("uid", UserManager.getInstance().getUser().getGlUid());
        map.put("del_type", type);
        ApiClient.upload(activity, ServiceInterface.messagebox_dm, map,
                new SignedCallback<String>(activity, String.class) {

                    @Override
                    public void onNetError(int resultCode, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onResultError(int errorCode, String errorMsg) {

                        ToastUtils.show(errorMsg);
                    }

                    @Override
                    public void onSuccess(String o,
                                  int id) {
                        ToastUtils.show("删除成功");
                        progressListener.onItemProgress("", 200);
                    }
                });

    }


    /**
     * Click handler for tvSend; empty text sends nothing.
     */
    private void onSendClick(View view) {
        String content = editMsgContent.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            sendFeedbackReply(content);
        }
    }

    /**
     * Posts the reply text for feedId with the user's id and name and "source" fixed at 2; the
     * input is cleared and the row added only after success.
     */
    private void sendFeedbackReply(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("fid", feedId);
        map.put("uid", UserManager.getInstance().getUser().getGlUid());
        map.put("user_name", UserManager.getInstance().getUser().getUsername());
        map.put("fid", feedId);
        map.put("content", content);
        map.put("source", 2);
        ApiClient.upload(activity, ServiceInterface.feed_afr, map,
                new SignedCallback<String>(activity, String.class) {

                    @Override
                    public void onNetError(int resultCode, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onResultError(int errorCode, String errorMsg) {

                        ToastUtils.show(errorMsg);
                    }

                    @Override
                    public void onSuccess(String o,
                                  int id) {
                        // Success is judged by the response string containing "true"; any other
                        // response body leaves the text and list untouched.
                        if (o.contains("true")) {
                            editMsgContent.setText("");
                            String avatar = UserManager.getInstance().getUser().getAvatar();
                            // Seconds since the epoch, built from milliseconds divided by 1000,
                            // stored on the locally added row.
                            long cureenTime = System.currentTimeMillis() / 1000;
                            // Builds the reply row from the user's avatar and the sent text and
                            // appends it to the adapter, so it shows without reloading the
                            // conversation.
                            MsgCenterUserFeedbackDetailBean msgCenterUserFeedbackDetailBean = new MsgCenterUserFeedbackDetailBean(avatar, content,
                                    "刚刚", 2, cureenTime);
                            adapter.addItem(msgCenterUserFeedbackDetailBean);
                        }
                    }
                });
    }


}
