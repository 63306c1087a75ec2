/*
 * Shows one comment at the top of a paged list of its replies and lets the user reply with text,
 * face tags and images, praise, delete or report a comment or reply, and switch the reply order.
 * initViews registers for EventBus and then runs initTitleAndInput before initList, because
 * initList hands the layout manager created by the first step to the list. On page one the
 * server's comment bean becomes the header at adapter position 0, with replies after it, and
 * replyList keeps a copy of the loaded replies. selectedItem is set when the operation dialog
 * opens, and the dialog's listener callbacks act on it. setReplyTarget stores the reply target
 * that sendReply posts to, and the setResult methods return praise count, reply count, a reply
 * preview and a deleted flag to the caller.
 */
package io.melrevan.virtualapp.ui.detail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;

import common.ui.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.CommentFacePagerAdapter;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.ChildCommentPicSelectDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.CommentDetailDelegate;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.CommentDetailHeaderDelegate;
import io.melrevan.virtualapp.bean.CommentZanBean;
import io.melrevan.virtualapp.bean.DetailBaseCommentBean;
import io.melrevan.virtualapp.bean.DetailGameCommentBean;
import io.melrevan.virtualapp.bean.DetailGameCommentReplyBean;
import io.melrevan.virtualapp.bean.NewAttachment;
import io.melrevan.virtualapp.bean.event.UserAuthSuccessEvent;
import io.melrevan.virtualapp.bean.event.UserLoginSuccessEvent;
import io.melrevan.virtualapp.bean.event.UserRegisterSuccessEvent;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.callback.LifecycleListener;
import io.melrevan.virtualapp.callback.ProgressListener;
import io.melrevan.virtualapp.db.CommentPraiseRecModel;
import io.melrevan.virtualapp.dialog.CommentDetailOperationDialog;
import io.melrevan.virtualapp.dialog.UserAuthenticationDialog;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.manager.UserAuthManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.ui.album.AlbumFileUtils;
import io.melrevan.virtualapp.ui.album.PhotoAlbumShowActivity;
import io.melrevan.virtualapp.ui.album.PhotoSelection;
import io.melrevan.virtualapp.ui.login.LoginResigterActivity;
import io.melrevan.virtualapp.ui.report.ReportActivity;
import io.melrevan.virtualapp.utils.CommentImageUploader;
import io.melrevan.virtualapp.utils.ContentFormatUtils;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.ListPresenter;
import io.melrevan.virtualapp.view.SmartListGroup;
import io.melrevan.virtualapp.view.StrokeTextView;
import io.melrevan.virtualapp.view.TitleBarTransparentView;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This activity is also the ProgressListener given to the face pager adapter: onMessage inserts a
 * chosen face at the cursor and onComplete deletes backwards from the cursor, removing a whole
 * bracketed tag at once.
 */
public class CommentDetailActivity extends BaseLogicActivity implements View.OnClickListener, ProgressListener {

    /**
     * Values sent as the "order" request parameter; header actions -4 and -5 switch orderType
     * between them and reload the list.
     */
    private static final String ORDER_DESC = "desc";
    private static final String ORDER_ASC = "asc";
    @BindView(R.id.view_title)
    TitleBarTransparentView viewTitle;
    @BindView(R.id.defaultLoading_view)
    DefaultLoadingView mLoadingView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.detail_comment_edit_reply)
    EditText detailCommentEditReply;
    @BindView(R.id.iv_face)
    ImageView mIvFaceSelect;
    @BindView(R.id.face_container)
    FrameLayout mFaceContainer;
    @BindView(R.id.detail_comment_text_submit)
    StrokeTextView detailCommentTextSubmit;
    @BindView(R.id.detail_comment_bottom)
    RelativeLayout detailCommentBottom;
    @BindView(R.id.iv_pic)
    ImageView mIvImgSelect;
    @BindView(R.id.rv_select_img)
    RecyclerView mImgSelectRv;
    @BindView(R.id.iv_paint)
    ImageView mIvPaint;
    /**
     * Image paths picked in the album screen. The list is created in initTitleAndInput, and a
     * non-empty list makes the submit button upload the images before it posts the reply.
     */
    private List<String> selectedImagePaths;
    private ChildCommentPicSelectDelegate picSelectDelegate;
    private LinearLayoutManager linearLayoutManager;
    private SmartListGroup<DetailGameCommentBean> listGroup;
    /**
     * One dialog instance shared by the header and reply rows; the rows open it only when it is
     * not already added, and its callbacks act on whichever bean was stored in selectedItem.
     */
    private CommentDetailOperationDialog operationDialog;
    private GeneralTypeAdapter adapter;
    private CommentDetailHeaderDelegate headerDelegate;
    private CommentDetailDelegate replyDelegate;
    private String gameId;
    /**
     * Starts as the intent extra, is replaced by the id returned on page one and again by the cid
     * argument of setReplyTarget, and is sent as comment_id when posting a reply.
     */
    private String commentId;
    /**
     * Target of the next reply, filled in by setReplyTarget. While replyToId is empty, sendReply
     * uses the header comment's id as parent_id.
     */
    private String replyToUid, replyToId, replyToName;
    private int replyToIsOfficial;
    /**
     * Set only when the header comment itself is deleted; setResultData always writes it as the
     * "del" extra.
     */
    private boolean isDeleted;
    /**
     * Bean of the row whose operation dialog was opened last: either the header, handled as
     * DetailBaseCommentBean, or a reply bean. The delete, report and reply paths branch on its
     * runtime type.
     */
    private Object selectedItem;
    private View faceView;
    /**
     * Guards sendReply against a second post. It is set after the request is issued and cleared in
     * every callback branch.
     */
    private boolean isSubmitting;
    private ProgressDialog progressDialog;
    /**
     * Server URL of uploaded images. The submit handler resets it to empty before each send, and
     * sendReply adds image_url only when it is non-empty.
     */
    private String imageUrl;
    /**
     * Created lazily and reused by all three setResult methods, so extras written by one call
     * remain unless a later call overwrites them.
     */
    private Intent resultIntent;
    /**
     * Header comment from the first page; it is null until that response arrives, and sendReply,
     * setResultWithGood and setResultData read it.
     */
    private DetailGameCommentBean comment;
    /**
     * Files handed back by the image uploader's completion callback. Their local paths are
     * attached to the new reply so it can show images, and the field is cleared after every
     * non-null reply response.
     */
    private List<File> selectedImageFiles;
    private UserAuthenticationDialog authDialog;
    /**
     * 0 means nothing pending, 1 is set by a register event and 2 by a login event.
     * showPendingAuthDialog reads it and then resets it to 0.
     */
    private int pendingAuthType;
    private MultiTypeAdapter imageAdapter;
    /**
     * Used both as the list's page size and as the list_rows request parameter, so both sides
     * agree on how many replies make a page.
     */
    private final int pageSize = 20;
    private String orderType = ORDER_DESC;
    /**
     * Copy of the replies shown below the header, newest post first. Its size is the reply count
     * sent back to the caller, and its first two entries form the preview.
     */
    private final List<DetailGameCommentBean.DetailCommentReplayListBean> replyList = new ArrayList<>();

    /**
     * Removes by value, so if the same path occurs twice only the first occurrence goes. The image
     * strip is hidden once no paths remain.
     */
    private void removeSelectedImage(String path, int position) {
        selectedImagePaths.remove(path);
        imageAdapter.setItems(selectedImagePaths);
        imageAdapter.notifyDataSetChanged();
        if (selectedImagePaths.size() == 0) {
            mImgSelectRv.setVisibility(View.GONE);
        }
    }

    /**
     * Callback for the auth-config fetch started in onActivityResult. It ignores its arguments and
     * offers the pending dialog only while the user is not authenticated.
     */
    private void onLoginResult(Object result, int code) {
        if (!UserAuthManager.getInstance().isUserAuthed()) {
            showPendingAuthDialog();
        }
    }

    /**
     * The uploader passes a raw Collection; copying it into a new list means later changes to the
     * uploader's collection do not affect the files kept here.
     */
    private void onImagesUploaded(Collection files, int code) {
        selectedImageFiles = new ArrayList<>(files);
    }

    /**
     * Reuses one dialog instance for every auth prompt. Type 293 is the value used when posting a
     * reply is blocked until the user authenticates.
     */
    private void showUserAuthDialog() {
        if (authDialog == null) {
            authDialog = new UserAuthenticationDialog();
        }
        authDialog.setType(293);
        authDialog.show(getSupportFragmentManager(), UserAuthenticationDialog.class.getSimpleName());
    }

    /**
     * Mode 1 shows only the face icon and mode 2 only the image icon, each 73dp from the right.
     * Mode 3 shows both, with the face icon moved to 104dp so it sits 31dp left of the image icon.
     * Any other mode hides both icons.
     */
    private void updateSelectIcons(int mode) {
        mIvImgSelect.setVisibility(View.GONE);
        mIvFaceSelect.setVisibility(View.GONE);
        if (mode == 1) {
            mIvFaceSelect.setVisibility(View.VISIBLE);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mIvFaceSelect.getLayoutParams();
            layoutParams.rightMargin = DensityUtils.dp2px(73);
            mIvFaceSelect.setLayoutParams(layoutParams);
        } else if (mode == 2) {
            mIvImgSelect.setVisibility(View.VISIBLE);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mIvImgSelect.getLayoutParams();
            layoutParams.rightMargin = DensityUtils.dp2px(73);
            mIvImgSelect.setLayoutParams(layoutParams);
        } else if (mode == 3) {
            mIvFaceSelect.setVisibility(View.VISIBLE);

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mIvFaceSelect.getLayoutParams();
            layoutParams.rightMargin = DensityUtils.dp2px(104);
            mIvFaceSelect.setLayoutParams(layoutParams);

            mIvImgSelect.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) mIvImgSelect.getLayoutParams();
            layoutParams1.rightMargin = DensityUtils.dp2px(73);
            mIvImgSelect.setLayoutParams(layoutParams1);
        }
    }

    /**
     * The checks run in a fixed order: a post already in flight, empty trimmed text (for example "
     * " trims to ""), not logged in (opens login with request code 3002), then the
     * comment-authentication gate. Only after all four pass is the request sent.
     */
    private void sendReply() {
        String content = detailCommentEditReply.getText().toString().trim();
        if (isSubmitting) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入回复内容");
            return;
        }
        if (!UserManager.getInstance().isLogin()) {
            ToastUtils.show("请先登录");
            ActivityNavigator.startForResult(this, LoginResigterActivity.class, 3002);
            return;
        }
        // The auth dialog opens only when the user is not authenticated and the server config
        // exists and turns comment authentication on; a missing config lets the reply through.
        if (UserManager.getInstance().getUserInfo().getIs_auth() != 1 && UserAuthManager.getInstance().getAuthConfig() != null && UserAuthManager.getInstance().getAuthConfig().isOpenCommentAuth()) {
            showUserAuthDialog();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("game_id", gameId);
        params.put("type", 1);
        // An empty replyToId makes the reply attach to the header comment; otherwise it attaches
        // to the row chosen through setReplyTarget.
        params.put("parent_id", TextUtils.isEmpty(replyToId) ? comment.getId() : replyToId);
        params.put("comment_id", commentId);
        params.put("phone_model", DeviceUtils.getModel());
        params.put("uid", UserManager.getInstance().getUserInfo().getGlUid());
        params.put("content", content);
        params.put("address", "xm");
        if (!TextUtils.isEmpty(imageUrl)) {
            params.put("image_url", imageUrl);
        }
        ApiClient.upload(CommentDetailActivity.this, ServiceInterface.publishComment, params, new SignedCallback<DetailGameCommentBean.DetailCommentReplayListBean>(CommentDetailActivity.this, DetailGameCommentBean.DetailCommentReplayListBean.class) {
            @Override
            public void onFail(int responseCode, String msg) {
                isSubmitting = false;
                ToastUtils.show(msg);
            }

            @Override
            public void onNoData(int responseCode, String msg) {
                isSubmitting = false;
                ToastUtils.show(msg);
            }

            // A non-empty night-time message means the reply was not added here: the message is
            // shown and nothing is inserted, but the image selection is still cleared below.
            @Override
            public void onSuccess(DetailGameCommentBean.DetailCommentReplayListBean bean, int id) {
                isSubmitting = false;
                if (bean != null) {
                    if (TextUtils.isEmpty(bean.getNight_time_msg())) {
                        // Raises the header's reply count and rebinds position 0 with a payload so
                        // only that row updates.
                        comment.setReplyCount(comment.getReplyCount() + 1);
                        adapter.notifyItemChanged(0, new Object());
                        detailCommentEditReply.setText("");
                        hideFacePanel();
                        KeyboardUtils.hideSoftInput(detailCommentEditReply);
                        // Builds attachments from local file paths, original and thumbnail alike,
                        // so the new row can show its images without fetching the list again.
                        if (selectedImageFiles != null && selectedImageFiles.size() > 0) {
                            List<NewAttachment> attachments = new ArrayList<>();
                            for (File file : selectedImageFiles) {
                                NewAttachment attachment = new NewAttachment();
                                attachment.setOrignal(file.getAbsolutePath());
                                attachment.setThumb(file.getAbsolutePath());
                                attachments.add(attachment);
                            }
                            bean.setNewattachment(attachments);
                        }
                        // Copies the current reply target and the logged-in uid onto the returned
                        // bean so the reply row can render its parent and owner details.
                        bean.setWwwParentUid(replyToUid);
                        bean.setParentName(replyToName);
                        bean.setParentIsOfficial(replyToIsOfficial);
                        if (UserManager.getInstance().isLogin()) {
                            bean.setCalroMexUid(UserManager.getInstance().getUserInfo().getGlUid());
                            bean.setBbs_uid(UserManager.getInstance().getUserInfo().getGlUid());
                        }
                        // Inserting at adapter position 1, directly below the header, and at the
                        // front of replyList keeps both in the same order; setResultData then uses
                        // this reply as the first preview entry.
                        adapter.insertItem(bean, 1);
                        replyList.add(0, bean);
                        setResultData();
                        linearLayoutManager.scrollToPositionWithOffset(0, 0);
                        ToastUtils.show("发布成功");
                    } else {
                        ToastUtils.show(bean.getNight_time_msg());
                    }
                    // Runs for any non-null response, posted or refused, so the next reply starts
                    // with no images selected.
                    selectedImageFiles = null;
                    if (mImgSelectRv.getVisibility() == View.VISIBLE) {
                        selectedImagePaths.clear();
                        imageAdapter.setItems(selectedImagePaths);
                        imageAdapter.notifyDataSetChanged();
                        mImgSelectRv.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.show("回复失败");
                }
            }
        });
        isSubmitting = true;
    }

    /**
     * After the delete succeeds, the action depends on what was selected. Deleting the header
     * marks the result as deleted and closes the screen. Deleting a reply removes it from the
     * adapter and removes the first replyList entry with the same id, then refreshes the list and
     * the result.
     */
    private void deleteComment(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("uid", UserManager.getInstance().getUserInfo().getGlUid());
        ApiClient.upload(activity, ServiceInterface.delMyComment, params, new SignedCallback<String>(activity, String.class) {
            @Override
            public void onFail(int responseCode, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onNoData(int responseCode, String msg) {
            }

            @Override
            public void onSuccess(String s, int id) {
                // Only the header bean passes this check; reply beans fall to the second branch.
                if (selectedItem instanceof DetailBaseCommentBean) {
                    isDeleted = true;
                    setResultData();
                    finish();
                } else if (selectedItem instanceof DetailGameCommentBean.DetailCommentReplayListBean) {
                    adapter.getItems().remove(selectedItem);
                    for (Iterator iterator = replyList.iterator(); iterator.hasNext(); ) {
                        DetailGameCommentBean.DetailCommentReplayListBean bean = (DetailGameCommentBean.DetailCommentReplayListBean) iterator.next();
                        if (bean.getId().equals(((DetailGameCommentBean.DetailCommentReplayListBean) selectedItem).getId())) {
                            iterator.remove();
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                    setResultData();
                }
            }
        });
    }

    /**
     * Shared by praiseComment and praiseReply and overwritten by their callbacks; each request
     * therefore captures its own copy in existingRecord before sending.
     */
    private CommentPraiseRecModel praiseRecord = null;

    /**
     * One endpoint with good_type "good" both praises and un-praises. A local database row for
     * this comment id and user decides which way the tap counts: with a row, success deletes it;
     * without one, success saves a new row. The praise count shown comes from the server response,
     * and a user cannot praise their own comment.
     */
    private void praiseComment(DetailBaseCommentBean bean) {
        if (!UserManager.getInstance().isLogin()) {
            UserManager.getInstance().startLoginActivityForResult(this, 3002);
            return;
        }
        if (bean.getUseid().equals(UserManager.getInstance().getUserInfo().getGlUid())) {
            ToastUtils.show("不可以给自己点赞哦~");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", bean.getId());
        params.put("good_type", "good");
        params.put("uid", UserManager.getInstance().getUserInfo().getGlUid());
        Type type = new TypeToken<CommentZanBean>() {
        }.getType();
        // Looks up any local praise record for this comment id and the current uid.
        List<CommentPraiseRecModel> qdList = new Select().from(CommentPraiseRecModel.class).where("comment_id = ? AND uid = ? ", bean.getId(), UserManager.getInstance().getUserInfo().getGlUid()).execute();
        praiseRecord = null;
        if (qdList != null && qdList.size() > 0) {
            praiseRecord = qdList.get(0);
        }
        // Captures the lookup result at send time so the success callback still sees it even if
        // praiseRecord has changed by then.
        final CommentPraiseRecModel existingRecord = praiseRecord;
        ApiClient.upload(CommentDetailActivity.this, ServiceInterface.commentZan, params, new SignedCallback<CommentZanBean>(CommentDetailActivity.this, type) {
            // If the failure message contains the server's "点赞过" text, a local record is saved so
            // the local state agrees with the server; any other failure only shows a toast.
            @Override
            public void onFail(int code, String msg) {
                if (msg != null && msg.indexOf("点赞过") != -1) {
                    praiseRecord = new CommentPraiseRecModel();
                    praiseRecord.setComment_id(bean.getId());
                    praiseRecord.setGame_id("");
                    praiseRecord.setTime(System.currentTimeMillis());
                    praiseRecord.setUid(UserManager.getInstance().getUserInfo().getGlUid());
                    praiseRecord.setPraise("good");
                    praiseRecord.save();
                } else
                    ToastUtils.show("点赞失败");
            }

            @Override
            public void onNoData(int code, String msg) {
                if (msg != null && msg.indexOf("点赞过") != -1) {
                    praiseRecord = new CommentPraiseRecModel();
                    praiseRecord.setComment_id(bean.getId());
                    praiseRecord.setGame_id("");
                    praiseRecord.setTime(System.currentTimeMillis());
                    praiseRecord.setUid(UserManager.getInstance().getUserInfo().getGlUid());
                    praiseRecord.setPraise("good");
                    praiseRecord.save();
                } else
                    ToastUtils.show("点赞失败");
            }

            // Besides storing the new count, it updates the activity result with the header's
            // praise count and rebinds the header with a payload, found by looking up the bean's
            // position in the adapter.
            @Override
            public void onSuccess(CommentZanBean commentZanBean, int id) {
                bean.setGood(commentZanBean.getGood());
                if (existingRecord != null) {
                    //取消赞
                    new Delete().from(CommentPraiseRecModel.class).where("comment_id = ? AND uid = ? ", bean.getId(), UserManager.getInstance().getUserInfo().getGlUid()).execute();
                } else {
                    //点赞
                    praiseRecord = new CommentPraiseRecModel();
                    praiseRecord.setComment_id(bean.getId());
                    praiseRecord.setGame_id("");
                    praiseRecord.setTime(System.currentTimeMillis());
                    praiseRecord.setUid(UserManager.getInstance().getUserInfo().getGlUid());
                    praiseRecord.setPraise("good");
                    praiseRecord.save();
                }
                setResultWithGood();
                adapter.notifyItemChanged(adapter.getItems().indexOf(bean), new Object());
            }
        });
    }

    /**
     * Same toggle as praiseComment, but it checks the owner with getShanWanuid, returns early on a
     * null bean, rebinds the row without a payload and leaves the activity result unchanged.
     */
    private void praiseReply(DetailGameCommentBean.DetailCommentReplayListBean bean) {
        if (!UserManager.getInstance().isLogin()) {
            UserManager.getInstance().startLoginActivityForResult(this, 3002);
            return;
        }
        if (bean == null) return;
        if (bean.getShanWanuid().equals(UserManager.getInstance().getUserInfo().getGlUid())) {
            ToastUtils.show("不可以给自己点赞哦~");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", bean.getId());
        params.put("good_type", "good");
        params.put("uid", UserManager.getInstance().getUserInfo().getGlUid());
        Type type = new TypeToken<CommentZanBean>() {
        }.getType();
        List<CommentPraiseRecModel> qdList = new Select().from(CommentPraiseRecModel.class).where("comment_id = ? AND uid = ? ", bean.getId(), UserManager.getInstance().getUserInfo().getGlUid()).execute();
        praiseRecord = null;
        if (qdList != null && qdList.size() > 0) {
            praiseRecord = qdList.get(0);
        }
        final CommentPraiseRecModel existingRecord = praiseRecord;
        ApiClient.upload(CommentDetailActivity.this, ServiceInterface.commentZan, params, new SignedCallback<CommentZanBean>(CommentDetailActivity.this, type) {
            @Override
            public void onFail(int code, String msg) {
                if (msg != null && msg.indexOf("点赞过") != -1) {
                    praiseRecord = new CommentPraiseRecModel();
                    praiseRecord.setComment_id(bean.getId());
                    praiseRecord.setGame_id("");
                    praiseRecord.setTime(System.currentTimeMillis());
                    praiseRecord.setUid(UserManager.getInstance().getUserInfo().getGlUid());
                    praiseRecord.setPraise("good");
                    praiseRecord.save();
                } else
                    ToastUtils.show("点赞失败");
            }

            @Override
            public void onNoData(int code, String msg) {
                if (msg != null && msg.indexOf("点赞过") != -1) {
                    praiseRecord = new CommentPraiseRecModel();
                    praiseRecord.setComment_id(bean.getId());
                    praiseRecord.setGame_id("");
                    praiseRecord.setTime(System.currentTimeMillis());
                    praiseRecord.setUid(UserManager.getInstance().getUserInfo().getGlUid());
                    praiseRecord.setPraise("good");
                    praiseRecord.save();
                } else
                    ToastUtils.show("点赞失败");
            }

            @Override
            public void onSuccess(CommentZanBean commentZanBean, int id) {
                bean.setGood(commentZanBean.getGood());
                // A record that existed when the request was sent means this request un-praised,
                // so every local row for this id and user is deleted.
                if (existingRecord != null) {
                    //取消赞
                    new Delete().from(CommentPraiseRecModel.class).where("comment_id = ? AND uid = ? ", bean.getId(), UserManager.getInstance().getUserInfo().getGlUid()).execute();
                } else {
                    //点赞
                    praiseRecord = new CommentPraiseRecModel();
                    praiseRecord.setComment_id(bean.getId());
                    praiseRecord.setGame_id("");
                    praiseRecord.setTime(System.currentTimeMillis());
                    praiseRecord.setUid(UserManager.getInstance().getUserInfo().getGlUid());
                    praiseRecord.setPraise("good");
                    praiseRecord.save();
                }
                adapter.notifyItemChanged(adapter.getItems().indexOf(bean));
            }
        });
    }

    /**
     * Hides the keyboard first, then either hides the face panel or shows it after a 200 ms delay,
     * so the panel appears after the keyboard has started to close.
     */
    private void onFaceClick() {
        KeyboardUtils.hideSoftInput(detailCommentEditReply);
        if (isFacePanelShown()) {
            hideFacePanel();
        } else {
            ThreadUtils.runOnUiThreadDelayed(() -> showFacePanel(), 200);
        }
    }

    private void hideFacePanel() {
        mFaceContainer.setVisibility(View.GONE);
    }

    /**
     * Reads the gameId and commentId extras, then configures the reply list and starts it. It
     * needs linearLayoutManager, which initTitleAndInput creates, so it must run second.
     */
    private void initList() {
        gameId = getIntent().getStringExtra("gameId");
        commentId = getIntent().getStringExtra("commentId");
        detailCommentTextSubmit.setOnClickListener(this);
        listGroup = new SmartListGroup<DetailGameCommentBean>()
                .bindRecyclerView(recyclerView, pageSize)
                .enableItemAnimator()
                .setLayoutManager(linearLayoutManager)
                .bindLifecycle(this)
                .addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Top spacing: 23dp above the header at position 0, none above the first
                        // reply, and 28dp above every later reply.
                        int position = parent.getChildAdapterPosition(view);
                        if (position == 0) {
                            outRect.top = DensityUtils.dp2px(23);
                        } else if (position == 1) {
                            outRect.top = 0;
                        } else {
                            outRect.top = DensityUtils.dp2px(28);
                        }
                    }
                })
                .setListPresenter(new ListPresenter<DetailGameCommentBean>() {
                    @Override
                    public GeneralTypeAdapter createAdapter(List<?> datas) {
                        // -3: praise, other actions open the operation dialog
                        replyDelegate = new CommentDetailDelegate((bean, action) -> {
                            // Any action other than -3 opens the shared operation dialog, and the
                            // delete option is visible only when the logged-in user wrote this
                            // reply.
                            if (action == -3) {
                                praiseReply(bean);
                            } else {
                                if (operationDialog != null && !operationDialog.isAdded()) {
                                    selectedItem = bean;
                                    operationDialog.setDelVisible(UserManager.getInstance().isLogin() && UserManager.getInstance().getUserInfo().getGlUid().equals(bean.getShanWanuid()));
                                    operationDialog.show(getSupportFragmentManager(), CommentDetailOperationDialog.class.getSimpleName());
                                }
                            }
                        });
                        // -3: praise, -2: operation dialog, -4: newest first, -5: oldest first
                        headerDelegate = new CommentDetailHeaderDelegate((bean, action) -> {
                            // The header delete option is visible only for the author; actions -4
                            // and -5 set orderType and the arrow state, then call start() again so
                            // new requests carry the new order.
                            if (action == -3) {
                                praiseComment(bean);
                            } else if (action == -2) {
                                if (operationDialog == null || operationDialog.isAdded()) {
                                    return;
                                }
                                selectedItem = bean;
                                operationDialog.setDelVisible(UserManager.getInstance().isLogin() && UserManager.getInstance().getUserInfo().getGlUid().equals(bean.getUseid()));
                                operationDialog.show(getSupportFragmentManager(), CommentDetailOperationDialog.class.getSimpleName());
                            } else if (action == -4) {
                                orderType = ORDER_DESC;
                                headerDelegate.setInvertedOrder(false);
                                listGroup.start();
                            } else if (action == -5) {
                                orderType = ORDER_ASC;
                                headerDelegate.setInvertedOrder(true);
                                listGroup.start();
                            }
                        });
                        // The header and the replies have different bean classes, and each class
                        // is registered with its own delegate, so one adapter renders both kinds
                        // of row.
                        adapter = new GeneralTypeAdapter();
                        adapter.register(DetailGameCommentBean.class, headerDelegate);
                        adapter.register(DetailGameCommentBean.DetailCommentReplayListBean.class, replyDelegate);
                        adapter.setRetryListener(() -> {
                        });
                        return adapter;
                    }

                    // Page one resets everything: it stores the header bean, sets replyToUid and
                    // commentId from it, and emits the header followed by its replies. Later pages
                    // emit replies only and append them to replyList. The uid is sent only when
                    // logged in.
                    private void requestData(int page, ObservableEmitter<List<?>> emitter) {
                        Type type = new TypeToken<DetailGameCommentBean>() {
                        }.getType();
                        Map<String, Object> params = new HashMap<>();
                        params.put("game_id", gameId);
                        if (UserManager.getInstance().isLogin()) {
                            params.put("uid", UserManager.getInstance().getUserInfo().getGlUid());
                        }
                        params.put("page", page);
                        params.put("list_rows", pageSize);
                        params.put("id", commentId);
                        params.put("order", orderType);
                        ApiClient.requestWithoutCache(CommentDetailActivity.this, ServiceInterface.getCommentDetail, params, new SignedCallback<DetailGameCommentBean>(CommentDetailActivity.this, type) {
                            // Only a page-one failure switches the screen to the network-failed
                            // view; every failure is passed on to the emitter as an error.
                            @Override
                            public void onFail(int responseCode, String msg) {
                                if (page == 1) {
                                    adapter.onLoadFailed();
                                    mLoadingView.showNetFailed();
                                }
                                emitter.onError(new Exception(msg));
                            }

                            @Override
                            public void onNoData(int responseCode, String msg) {
                                // No data on page one shows the empty view; on later pages an
                                // empty list is emitted and the stream completes normally.
                                if (page == 1) {
                                    mLoadingView.showNoData();
                                    adapter.onLoadFailed();
                                } else {
                                    emitter.onNext(new ArrayList<>());
                                    emitter.onComplete();
                                }
                            }

                            @Override
                            public void onSuccess(DetailGameCommentBean bean, int id) {
                                List<Object> list = new ArrayList<>();
                                // Page one replaces replyList instead of appending, so a reload or
                                // an order switch does not keep replies from the earlier load.
                                if (page == 1) {
                                    comment = bean;
                                    replyToUid = comment.getUseid();
                                    commentId = comment.getId();
                                    list.add(bean);
                                    list.addAll(bean.getList());
                                    replyList.clear();
                                    replyList.addAll(bean.getList());
                                } else {
                                    list.addAll(bean.getList());
                                    replyList.addAll(bean.getList());
                                }
                                emitter.onNext(list);
                                emitter.onComplete();
                                mLoadingView.setVisible(View.GONE);
                            }
                        });
                    }

                    @Override
                    public Observable<List<?>> requestPage(int page) {
                        // Observable.create defers the request until the list subscribes, so each
                        // page request starts only when the list asks for that page.
                        return Observable.create(emitter -> requestData(page, emitter));
                    }
                }).start();
    }

    /**
     * Inflates the face pager and its indicator row. There is one RadioButton per pager page and
     * the first starts checked; page changes check the button at the same index, so the number of
     * buttons must match the adapter's page count.
     */
    private View createFacePanel() {
        LayoutInflater inflater = LayoutInflater.from(CommentDetailActivity.this);
        View contentView = inflater.inflate(R.layout.view_comment_face_panel, mFaceContainer, false);
        final RadioGroup radioGroup = contentView.findViewById(R.id.radio_group);
        ViewPager viewPager = contentView.findViewById(R.id.viewPager);
        // A limit of 10 lets the pager keep up to ten pages on each side of the current one alive
        // instead of recreating them on every swipe.
        viewPager.setOffscreenPageLimit(10);
        final CommentFacePagerAdapter pagerAdapter = new CommentFacePagerAdapter(CommentDetailActivity.this, CommentDetailActivity.this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                RadioButton button = (RadioButton) radioGroup.getChildAt(position);
                button.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            RadioButton indicator = (RadioButton) inflater.inflate(R.layout.view_face_indicator, radioGroup, false);
            // Gives each indicator its own id so the RadioGroup can tell the buttons apart when it
            // keeps one checked.
            indicator.setId(i + 10000);
            if (i == 0) {
                indicator.setChecked(true);
            }
            radioGroup.addView(indicator);
        }
        return contentView;
    }

    @Override
    public void onClick(View v) {
        // Handles the face icon, the text box, the image icon and the submit button; the first
        // three listeners are set in initTitleAndInput and the submit listener in initList.
        switch (v.getId()) {
            case R.id.iv_face:
                onFaceClick();
                break;
            case R.id.detail_comment_edit_reply:
                hideFacePanel();
                KeyboardUtils.showSoftInput();
                break;
            case R.id.iv_pic:
                // Sets the picker's shared selection limit to 9 before launching it with request
                // code 99; onActivityResult reads the picked paths from PhotoSelection.
                AlbumFileUtils.maxSelectCount = 9;
                Map<String, Object> mapType = new HashMap<>();
                mapType.put("isSupportlongbmp", false);
                mapType.put("isSupportGif", true);
                ActivityNavigator.startWithParamsForResult(activity, PhotoAlbumShowActivity.class, mapType, 99);

                break;
            // With images selected, the reply is posted only after the upload reports code 200,
            // and that upload's URL becomes image_url. Any other code dismisses the dialog and
            // sends nothing. Without images the reply is sent at once.
            case R.id.detail_comment_text_submit: //发表回复
                //发布图片评论
                if (selectedImagePaths.size() > 0) {
                    // The progress dialog is created and shown only the first time; later uploads
                    // receive the same instance and the uploader decides whether to show it.
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(CommentDetailActivity.this, com.melrevan.base.R.style.DialogTheme_alpha);
                        View contentView = LayoutInflater.from(CommentDetailActivity.this).inflate(com.melrevan.base.R.layout.loading_dialog_layout, null);
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        progressDialog.setContentView(contentView);
                    }
                    // Clearing the URL first stops an earlier upload's URL from being sent with
                    // this reply.
                    imageUrl = "";

                    CommentImageUploader.getInstance().uploadImages(activity, selectedImagePaths, progressDialog, new ItemProgressListener<String>() {
                        @Override
                        public void onItemProgress(String url, int code) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            if (code == 200) {
                                imageUrl = url;
                                sendReply();
                            }
                        }
                    }, (files, code) -> onImagesUploaded(files, code));
                } else {
                    imageUrl = "";
                    sendReply();
                }
                break;
        }
    }

    /**
     * Puts the two ids under the extra keys that initList reads.
     */
    public static void startActivity(Activity activity, String gameId, String commentId) {
        Map<String, Object> params = new HashMap<>();
        params.put("gameId", gameId);
        params.put("commentId", commentId);
        ActivityNavigator.startWithParams(activity, CommentDetailActivity.class, params);
    }

    /**
     * Builds the title bar, the image-selection strip, the operation dialog and its listener, the
     * text watcher and the click listeners. It also creates linearLayoutManager and
     * selectedImagePaths, which initList and onClick rely on.
     */
    private void initTitleAndInput() {
        viewTitle.setCenterTitle("评论详情");
        viewTitle.setReturnListener(this::onBackClick);
        recyclerView.setItemAnimator(null);
        mLoadingView.setOnDefaultLoadingListener(() -> reloadList());
        operationDialog = new CommentDetailOperationDialog();
        imageAdapter = new MultiTypeAdapter();
        picSelectDelegate = new ChildCommentPicSelectDelegate((data, position) -> {
            removeSelectedImage(data, position);
        });
        // The image icon is hidden unless the static config string with key 1045 equals "1";
        // onHide checks the same key to pick icon mode 3 or 1.
        if (!StaticConfigManager.getInstance().getConfigString(1045).equals("1")) {
            mIvImgSelect.setVisibility(View.GONE);
        }
        imageAdapter.register(String.class, picSelectDelegate);
        mImgSelectRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mImgSelectRv.setAdapter(imageAdapter);
        mImgSelectRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // 15dp left gap between selected thumbnails, none before the first.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    outRect.left = 0;
                } else {
                    outRect.left = DensityUtils.dp2px(15);
                }
            }
        });
        // Created here rather than in initList because initList passes it to the list group.
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // The dialog reports through LifecycleListener. This activity handles onResume as delete
        // with confirmation, onPause as report and onHide as reply to selectedItem; onShow does
        // nothing.
        operationDialog.setListener(new LifecycleListener() {
            @Override
            public void onResume() {
                // The confirmation callback takes the id from whichever bean type is selected, and
                // deleteComment then branches on the same type.
                DialogUtils.showDeleteCommentConfirm(activity, (data, code) -> {
                    if (selectedItem instanceof DetailBaseCommentBean) {
                        deleteComment(((DetailBaseCommentBean) selectedItem).getId());
                    } else if (selectedItem instanceof DetailGameCommentBean.DetailCommentReplayListBean) {
                        deleteComment(((DetailGameCommentBean.DetailCommentReplayListBean) selectedItem).getId());
                    }
                });
            }

            @Override
            public void onPause() {
                // Reporting is refused for the user's own comment or reply, comparing the
                // logged-in uid with getUseid for the header and getShanWanuid for replies.
                if (selectedItem == null)
                    return;
                if (selectedItem instanceof DetailBaseCommentBean) {
                    DetailBaseCommentBean bean = (DetailBaseCommentBean) selectedItem;
                    if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUserInfo().getGlUid().equals(bean.getUseid())) {
                        ToastUtils.show("不能举报自己");
                    } else {
                        ReportActivity.startActivity(CommentDetailActivity.this, bean);
                    }
                } else if (selectedItem instanceof DetailGameCommentBean.DetailCommentReplayListBean) {
                    DetailGameCommentBean.DetailCommentReplayListBean bean = (DetailGameCommentBean.DetailCommentReplayListBean) selectedItem;
                    if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUserInfo().getGlUid().equals(bean.getShanWanuid())) {
                        ToastUtils.show("不能举报自己");
                    } else {
                        ReportActivity.startActivity(CommentDetailActivity.this, bean);
                    }
                }
            }

            @Override
            public void onHide() {
                if (selectedItem == null)
                    return;
                if (selectedItem instanceof DetailBaseCommentBean) {
                    DetailBaseCommentBean bean = (DetailBaseCommentBean) selectedItem;
                    // Replying to the header targets the header's id and may add images if the
                    // config allows; replying to a reply allows faces only (mode 1).
                    setReplyTarget(bean.getUseid(), bean.getId(), bean.getName(), commentId, bean.getIsofficial());
                    if (!StaticConfigManager.getInstance().getConfigString(1045).equals("1")) {
                        updateSelectIcons(1);
                    } else {
                        updateSelectIcons(3);
                    }
                } else if (selectedItem instanceof DetailGameCommentBean.DetailCommentReplayListBean) {
                    DetailGameCommentBean.DetailCommentReplayListBean bean = (DetailGameCommentBean.DetailCommentReplayListBean) selectedItem;
                    setReplyTarget(bean.getShanWanuid(), bean.getId(), bean.getName(), commentId, bean.getIsofficial());
                    updateSelectIcons(1);
                }
            }

            @Override
            public void onShow() {
            }
        });

        detailCommentEditReply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text marks the submit button selected and hides the pencil icon. The
                // left padding drops from 34dp to 10dp because the icon no longer takes that
                // space, and 127dp stays reserved on the right.
                detailCommentTextSubmit.setSelected(s.length() > 0);
                mIvPaint.setVisibility(s.length() > 0 ? View.GONE : View.VISIBLE);
                detailCommentEditReply.setPadding(DensityUtils.dp2px(s.length() > 0 ? 10 : 34), 0, DensityUtils.dp2px(127), 0);

            }
        });
        mIvFaceSelect.setOnClickListener(this);
        detailCommentEditReply.setOnClickListener(this);
        mIvImgSelect.setOnClickListener(this);
        // Must exist before the first submit click, because the submit handler calls size() on it.
        selectedImagePaths = new ArrayList<>();
        KeyboardUtils.fixSoftInputLeaks(this);
    }

    /**
     * Treats both VISIBLE and INVISIBLE as shown, and a null container as not shown.
     */
    private boolean isFacePanelShown() {
        return mFaceContainer != null && mFaceContainer.getVisibility() != View.GONE;
    }

    private void showFacePanel() {
        if (isFacePanelShown()) {
            return;
        }
        // The panel is inflated and added once, then reused by toggling the container's
        // visibility.
        if (faceView == null) {
            faceView = createFacePanel();
            mFaceContainer.addView(faceView);
        }
        mFaceContainer.setVisibility(View.VISIBLE);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void reloadList() {
        // Skips the reload while a load is running, so the retry button cannot start overlapping
        // requests.
        if (listGroup != null && !listGroup.loading) {
            listGroup.start();
        }
    }

    /**
     * Writes the header's praise count and the current reply count under result code 291. It needs
     * comment to be loaded.
     */
    public void setResultWithGood() {
        if (resultIntent == null) {
            resultIntent = new Intent();
        }
        resultIntent.putExtra("good", comment.getGood());
        resultIntent.putExtra("reply", replyList.size());
        setResult(291, resultIntent);
    }

    /**
     * Same result code as the other two result methods, but it writes the praise and reply values
     * passed in instead of reading them from comment and replyList.
     */
    public void setResultCounts(String good, int reply) {
        if (resultIntent == null) {
            resultIntent = new Intent();
        }
        resultIntent.putExtra("good", good);
        resultIntent.putExtra("reply", reply);
        setResult(291, resultIntent);
    }

    /**
     * The preview holds at most the first two replies, indexes 0 and 1; for example five replies
     * give a "data" list of two and a "reply" value of 5. With no replies, the good, reply and
     * data extras are not rewritten, so earlier values stay in the reused intent, while "del" is
     * written every time.
     */
    public void setResultData() {
        if (resultIntent == null) {
            resultIntent = new Intent();
        }
        if (replyList.size() > 0) {
            List<DetailGameCommentReplyBean> list = new ArrayList<>();
            for (int i = 0; i < replyList.size(); i++) {
                if (i > 1) {
                    break;
                }
                DetailGameCommentBean.DetailCommentReplayListBean bean = replyList.get(i);
                DetailGameCommentReplyBean replyBean = new DetailGameCommentReplyBean();
                replyBean.setName(bean.getName());
                replyBean.setContent(bean.getContent());
                replyBean.setIsofficial(bean.getIsofficial());
                list.add(replyBean);
            }
            resultIntent.putExtra("good", comment.getGood());
            resultIntent.putExtra("reply", replyList.size());
            resultIntent.putExtra("data", (Serializable) list);
        }
        resultIntent.putExtra("del", isDeleted);
        setResult(291, resultIntent);
    }

    // Shows the authentication dialog pending after a register (1) or login (2)
    public void showPendingAuthDialog() {
        // Type 1 needs the config to require register authentication; type 2 also needs the user
        // to be logged in and the config to require login authentication. In both cases the dialog
        // is reused with type 292 or 291.
        int type = pendingAuthType;
        if (type == 1) {
            if (UserAuthManager.getInstance().getAuthConfig() != null && UserAuthManager.getInstance().getAuthConfig().isOpenRegisterAuth()) {
                if (authDialog == null) {
                    authDialog = new UserAuthenticationDialog();
                }
                authDialog.setType(292);
                authDialog.show(getSupportFragmentManager(), UserAuthenticationDialog.class.getSimpleName());
            }
        } else if (type == 2 && UserManager.getInstance().isLogin() && UserAuthManager.getInstance().getAuthConfig() != null && UserAuthManager.getInstance().getAuthConfig().isOpenLoginAuth()) {
            if (authDialog == null) {
                authDialog = new UserAuthenticationDialog();
            }
            authDialog.setType(291);
            authDialog.show(getSupportFragmentManager(), UserAuthenticationDialog.class.getSimpleName());
        }
        // Cleared whether or not a dialog was shown, so one login or register event can prompt at
        // most once.
        pendingAuthType = 0;
    }

    /**
     * Focuses the reply box, opens the keyboard and shows "回复：" plus the name as the hint. It then
     * stores the target that sendReply uses for parent_id, comment_id and the new row's parent
     * fields.
     */
    public void setReplyTarget(String uid, String pid, String name, String cid, int replyIsOfficial) {
        detailCommentEditReply.requestFocus();
        KeyboardUtils.showSoftInput(detailCommentEditReply);
        detailCommentEditReply.setHint("回复：" + name);
        replyToUid = uid;
        replyToId = pid;
        replyToName = name;
        commentId = cid;
        replyToIsOfficial = replyIsOfficial;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After returning from a login started with 3002, the auth config is fetched only if a
        // login or register event set pendingAuthType and the user is now logged in.
        if (3002 == requestCode) { // LOGIN
            if (pendingAuthType != 0 && UserManager.getInstance().isLogin()) {
                UserAuthManager.getInstance().fetchAuthConfigWithCallback(this, (result, code) -> onLoginResult(result, code));
            }
        }
        if (requestCode == 99) {//图片选择
            // Copies the picker's shared selection into the local list and shows the strip; an
            // empty selection leaves the previous list unchanged.
            if (PhotoSelection.selectedPaths.size() > 0) {
                selectedImagePaths.clear();
                selectedImagePaths.addAll(PhotoSelection.selectedPaths);
                mImgSelectRv.setVisibility(View.VISIBLE);
                imageAdapter.setItems(selectedImagePaths);
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initViews, so the EventBus subscriptions end with the
        // activity.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * On the main thread, copies the event's score and content into the header bean, puts it back
     * at position 0 and refreshes the list; comment must already be loaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void publishComment(DetailBaseCommentBean data) {
        comment.setScore(data.getScore());
        comment.setContent(data.getContent());
        ((List) adapter.getItems()).set(0, comment);
        adapter.notifyDataSetChanged();
    }

    /**
     * Registers for events before building the views, then runs the two init steps in the order
     * initList depends on.
     */
    @Override
    protected void initViews() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        initTitleAndInput();
        initList();
    }

    /**
     * Closes the visible auth dialog only when the logged-in user now has auth status 1, and first
     * marks the cached auth config as authenticated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userAuthSuccess(UserAuthSuccessEvent event) {
        if (authDialog != null && authDialog.isVisible()) {
            if (UserManager.getInstance().isLogin() && UserManager.getInstance().getUserInfo().getIs_auth() == 1) {
                if (UserAuthManager.getInstance().getAuthConfig() != null) {
                    UserAuthManager.getInstance().getAuthConfig().setIsAuth(1);
                }
                if (authDialog.getDialog() != null) {
                    authDialog.getDialog().dismiss();
                }
            }
        }
    }

    /**
     * Records that a login happened so the next login result can offer the login-type auth dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLoginSuccess(UserLoginSuccessEvent event) {
        pendingAuthType = 2;
    }

    /**
     * Records that a registration happened, which selects the register-type auth dialog in
     * showPendingAuthDialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userRegisterSuccess(UserRegisterSuccessEvent event) {
        pendingAuthType = 1;
    }

    /**
     * Inserts the formatted face at the cursor position; nothing happens if the reply box is not
     * bound.
     */
    @Override
    public void onMessage(String face, int faceResId) {
        if (detailCommentEditReply != null) {
            detailCommentEditReply.getText().insert(detailCommentEditReply.getSelectionStart(), ContentFormatUtils.formatFace(face, faceResId));
        }
    }

    // Deletes the whole "[...]" face tag before the cursor, or else one character
    @Override
    public void onComplete() {
        if (detailCommentEditReply != null) {
            // Example: with the text "ab[smile]" and the cursor at 9, the character before the
            // cursor is "]", lastIndexOf("[", 8) returns 2, and delete(2, 9) leaves "ab". A "]"
            // with no "[" before it deletes one character, and a cursor at 0 deletes nothing.
            int selectionStart = detailCommentEditReply.getSelectionStart();
            String listText = detailCommentEditReply.getText().toString();
            if (selectionStart > 0) {
                String content = listText.substring(selectionStart - 1, selectionStart);
                if ("]".equals(content)) {
                    int end = listText.lastIndexOf("[", selectionStart - 1);
                    if (end >= 0) {
                        detailCommentEditReply.getText().delete(end, selectionStart);
                    } else {
                        detailCommentEditReply.getText().delete(selectionStart - 1, selectionStart);
                    }
                } else {
                    detailCommentEditReply.getText().delete(selectionStart - 1, selectionStart);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_detail;
    }
}
