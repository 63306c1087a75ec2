/*
 * A game-review composer screen: the user writes text, inserts face tokens from a paged panel and
 * attaches up to nine pictures, then publishes to the comment service. With no pictures,
 * submitComment posts the text right away. With pictures, an Rx chain compresses each file on an
 * io thread and fetches an upload token. It then uploads the files, waits on a latch that
 * CommentHandler counts down from main-thread messages, and joins the returned URLs before
 * posting. Leaving with unpublished text or pictures offers to save a per-game draft in
 * preferences, and initViews restores that draft on the next open.
 */
package io.melrevan.virtualapp.ui.detail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.ImageLoader2;
import com.melrevan.base.utils.RxLifecycleUtils;
import com.melrevan.base.utils.SpacingDecoration;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.CommentFacePagerAdapter;
import io.melrevan.virtualapp.adapter.CommentPicsAdapter;
import io.melrevan.virtualapp.bean.AccessTokenBean;
import io.melrevan.virtualapp.bean.CommentDraftBean;
import io.melrevan.virtualapp.bean.DetailBaseCommentBean;
import io.melrevan.virtualapp.bean.NewAttachment;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.callback.ProgressListener;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.ui.album.AlbumFileUtils;
import io.melrevan.virtualapp.ui.album.PhotoAlbumShowActivity;
import io.melrevan.virtualapp.ui.album.PhotoSelection;
import io.melrevan.virtualapp.upload.OSSUploadRunable;
import io.melrevan.virtualapp.utils.ContentFormatUtils;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.utils.OssTokenUtils;
import io.melrevan.virtualapp.utils.PreferenceHelper;
import io.melrevan.virtualapp.view.StrokeTextView;
import io.melrevan.virtualapp.view.TitleBarTransparentView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;

/**
 * Acts as the ProgressListener for the face panel: onMessage inserts a face and onComplete deletes
 * backwards.
 */
public class CommentPublishActivity extends BaseLogicActivity implements ProgressListener {
    /**
     * Message codes for CommentHandler, sent from the upload runnables through mHandler; only the
     * cases listed in handleMessage have an effect.
     */
    public static final int MSG_URL_RESULT = 2;
    public static final int MSG_NETWORK_ERROR = 3;
    public static final int MSG_SERVER_ERROR = 4;
    public static final int MSG_UPLOAD_ERROR = 5;
    public static final int MSG_PIC_VIOLATION = 6;
    public static final int MSG_UPLOAD_DONE = 17;
    /**
     * Request code for the album picker; onActivityResult reads the picks from the static
     * PhotoSelection.selectedPaths, not from the result Intent.
     */
    private static final int REQ_PICK_PIC = 99;

    @BindView(R.id.view_title)
    TitleBarTransparentView viewTitle;
    @BindView(R.id.iv_pic)
    ImageView mPicBtn;
    @BindView(R.id.iv_face)
    ImageView mFaceIv;
    @BindView(R.id.face_container)
    FrameLayout mFaceContainer;
    @BindView(R.id.ll_media)
    LinearLayout mMediaContainer;
    @BindView(R.id.et_content)
    EditText mContentEditText;
    @BindView(R.id.tv_content_length)
    TextView mContentEditTextLength;
    @BindView(R.id.rv_pics)
    RecyclerView mPicsRv;

    @BindView(R.id.nestedScrollview)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.iv_game_icon)
    ImageView ivGameIcon;

    @BindView(R.id.tv_game_name)
    TextView tvGameName;

    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    private String gameId;
    private String gameName;
    private String gameIcon;
    private int starNum;

    /**
     * Inflated once, on the first showFacePanel call, and reused afterwards.
     */
    private View mFacePanel;
    /**
     * Set only when a draft with pictures is restored in initViews.
     */
    private boolean picsRestored;

    /**
     * Emitter of the publish chain, kept so the token callback, which runs outside
     * prepareUploadPics, can push the token on or fail the chain.
     */
    private Emitter<Object> mUploadEmitter;
    private CommentPicsAdapter mPicsAdapter;
    /**
     * Local picture paths plus a trailing "add" placeholder tile while fewer than nine pictures
     * are chosen. So size 1 means no pictures, and size > 1 is the test used throughout for "has
     * pictures". The list is shared with CommentPicsAdapter.
     */
    private volatile List<String> picsPathList;//本地选择的图片
    /**
     * Compressed copies keyed "comment_pic[i]", with i the picture's position in picsPathList.
     * With at most nine positions the keys stay single-digit, so the TreeMap order matches the
     * picture order.
     */
    private TreeMap<String, File> compressedPics;
    /**
     * Sized to the number of compressed files and counted down once per MSG_UPLOAD_DONE;
     * uploadPics blocks on it.
     */
    private CountDownLatch mUploadLatch;
    /**
     * Upload index to returned URL, filled by MSG_URL_RESULT and cleared before each new upload
     * round.
     */
    private final Map<Integer, String> uploadedUrls = new HashMap<>();
    /**
     * Comma-joined URLs sent as image_url; reset to empty at every submit so a retry does not
     * append to an earlier attempt.
     */
    private String uploadedImageUrls = "";
    /**
     * Guards submitComment against a second publish while one is running. It is set by
     * doOnSubscribe or the no-picture path, and cleared by doAfterTerminate or the publish failure
     * callbacks.
     */
    private boolean uploading;
    /**
     * Drafts for every game, keyed by gameId and stored under "user_comment_draft"; may stay null
     * when preferences hold none.
     */
    private Map<String, CommentDraftBean> drafts;
    private CommentHandler mHandler;
    private StrokeTextView sendButton;
    private ProgressDialog progressDialog;
    /**
     * Set after a successful publish so the following finish() skips the save-draft dialog.
     */
    private boolean published = false;
    private boolean pendingDraft;

    /**
     * Always hides the soft keyboard first. When opening, the panel appears 200 ms after that hide
     * request rather than at the same time.
     */
    private void toggleFacePanel() {
        KeyboardUtils.hideSoftInput(mContentEditText);
        if (isFacePanelShown()) {
            hideFacePanel();
        } else {
            ThreadUtils.runOnUiThreadDelayed(() -> {
                showFacePanel();

            }, 200);
        }
    }

    /**
     * Downloads each attachment's original image through Glide on an io thread and appends the
     * local files to picsPathList. It then resyncs the selection and the placeholder on the main
     * thread, and the chain is bound to the activity lifecycle.
     */
    private void loadAttachmentPics(List<NewAttachment> newattachment) {
        Observable.create(e -> downloadAttachments(newattachment, e))
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .compose(RxLifecycleUtils.bindToLifecycle(activity))
            .subscribe(o -> onAttachmentsLoaded(o));
    }


    private void hideFacePanel() {
        mFaceContainer.setVisibility(View.GONE);
    }

    /**
     * Builds the face pager and one radio indicator per page. Swiping checks the radio at the same
     * index, and the first radio starts checked.
     */
    private View createFacePanel() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View facePanel = inflater.inflate(R.layout.view_comment_face_panel, mFaceContainer,
            false);
        final RadioGroup indicatorGroup = facePanel.findViewById(R.id.radio_group);
        ViewPager viewPager = facePanel.findViewById(R.id.viewPager);
        // All face pages up to ten stay alive, so swiping back does not rebuild them.
        viewPager.setOffscreenPageLimit(10);
        CommentFacePagerAdapter adapter = new CommentFacePagerAdapter(this, this);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float positionOffset,
                int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                RadioButton radioButton = (RadioButton) indicatorGroup.getChildAt(position);
                radioButton.setChecked(true);
            }

            public void onPageScrollStateChanged(int state) {
            }
        });
        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.view_face_indicator
                , indicatorGroup, false);
            // Ids start at 10000, giving each indicator a distinct id inside the RadioGroup so
            // that checking one unchecks the rest.
            radioButton.setId(i + 10000);
            if (i == 0) {
                radioButton.setChecked(true);
            }
            indicatorGroup.addView(radioButton);
        }
        return facePanel;
    }

    /**
     * 表情界面是否已经显示
     *
     * @return true or false
     */
    private boolean isFacePanelShown() {
        // Null-safe: before views are bound it reports hidden. INVISIBLE also counts as shown;
        // only GONE means hidden.
        return mFaceContainer != null && mFaceContainer.getVisibility() != View.GONE;
    }

    private boolean hasUnsavedContent() {
        // Unsaved means not yet published and either some text or at least one real picture, where
        // size > 1 skips the lone "add" tile.
        return !published &&
            (!TextUtils.isEmpty(mContentEditText.getText().toString()) || picsPathList.size() > 1);
    }

    private void showFacePanel() {
        if (isFacePanelShown()) {
            return;
        }
        if (mFacePanel == null) {
            mFacePanel = createFacePanel();
            mFaceContainer.addView(mFacePanel);
        }
        mFaceContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Callback of the exit dialog. Code 200 stores the current text and picture list, including
     * the "add" tile, as this game's draft; any other code deletes an existing draft for the game.
     * Both branches rewrite the whole map to preferences.
     */
    private void onExitDialogResult(Object data, int requestCode) {
        Type type = new TypeToken<Map<String, CommentDraftBean>>() {
        }.getType();
        if (requestCode == 200) {
            if (drafts == null) {
                drafts = new HashMap<>();
            }
            //保存草稿
            CommentDraftBean draftBean = new CommentDraftBean();
            draftBean.setContent(mContentEditText.getText().toString());
            draftBean.setPicsPathList(picsPathList);
            drafts.put(gameId, draftBean);
            PreferenceHelper.getInstance().putMap("user_comment_draft", drafts, type);
        } else {
            if (drafts != null) {
                if (drafts.get(gameId) != null) {
                    drafts.remove(gameId);
                    PreferenceHelper.getInstance().putMap("user_comment_draft", drafts, type);
                }
            }
        }
        // Calls super.finish() directly: the overridden finish() would see the same unsaved
        // content and show the dialog again.
        super.finish();
    }

    /**
     * Runs on an io thread, so Glide's blocking get() is allowed here.
     */
    private void downloadAttachments(List<NewAttachment> newattachment,
        ObservableEmitter<Object> e) throws Exception {
        for (NewAttachment newAttachment : newattachment) {
            // A failed download is printed and skipped; the remaining attachments still load, and
            // one "1" is emitted at the end either way.
            try {
                File file = Glide.with(activity)
                    .downloadOnly()
                    .load(newAttachment.getOrignal())
                    .submit()
                    .get();
                picsPathList.add(file.getAbsolutePath());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        e.onNext("1");
    }

    /**
     * Copies every real path into the static picker selection so the album screen opens with them
     * preselected.
     */
    private void onAttachmentsLoaded(Object o) throws Exception {
        PhotoSelection.selectedPaths.clear();
        for (int i = 0; i < picsPathList.size(); i++) {
            if (!"add".equals(picsPathList.get(i))){
                PhotoSelection.selectedPaths.add( picsPathList.get(i));
            }
        }


        // The "add" tile is appended only while at most eight entries exist. Nine pictures
        // therefore fill the grid with no tile, and eight give nine cells, the last being "add".
        if (picsPathList.size() <= 8) {
            picsPathList.add("add");
        }
        mPicsRv.setVisibility(View.VISIBLE);
        mPicsAdapter.notifyDataSetChanged();
    }

    /**
     * Handles adapter callbacks: -1 removes the given path from both the grid list and the picker
     * selection, and -2 opens the picker as if the picture button were tapped.
     */
    private void onPicAction(Object data, int requestCode) {
        if (requestCode == -1) {
            //删除图片
            picsPathList.remove(String.valueOf(data));
            PhotoSelection.selectedPaths.remove(String.valueOf(data));

            // After deleting from a full nine-picture grid the size drops to 8, so the "add" tile
            // comes back; the contains check keeps it from being added twice.
            if (picsPathList.size() <= 8 && !picsPathList.contains("add")) {
                picsPathList.add("add");
            }
            mPicsAdapter.notifyDataSetChanged();
            // Only the "add" tile is left, so the empty grid is hidden.
            if (picsPathList.size() == 1) {
                mPicsRv.setVisibility(View.GONE);
            }
        } else if (requestCode == -2) {
            //增加图片
            mPicBtn.performClick();
        }
    }

    private void onSendClick(View v) {
        submitComment();
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * The keyboard is raised only when no pictures are attached.
     */
    private void focusContentInput() {
        // 有图片时不弹出软键盘
        if(picsPathList.size()<=1){
            mContentEditText.requestFocus();
            KeyboardUtils.showSoftInput(mContentEditText);
        }


    }



    private void onUploadStart(Disposable d) throws Exception {
        uploading = true;
    }

    private void onUploadEnd() throws Exception {
        uploading = false;
    }

    /**
     * Runs on the main thread after the uploads, so the comment is posted with uploadedImageUrls
     * already filled by uploadPics.
     */
    private void onUploadSuccess(String imageUrls) throws Exception {
        publishComment();
    }

    /**
     * Only code 200, a successful token fetch, pushes the token down the chain into uploadPics;
     * failure is signalled from the token callbacks themselves.
     */
    private void onUploadResult(Object data, int requestCode) {
        if (requestCode == 200) {
            mUploadEmitter.onNext(data);
        }
    }

    /**
     * First stage of the publish chain, on an io thread. It compresses every real picture into
     * compressedPics and then asks for an upload token. A missing or uncompressable file fails the
     * chain at once with a toast message and no token request.
     */
    private void prepareUploadPics(ObservableEmitter<Object> emitter) throws Exception {
        mUploadEmitter = emitter;
        // Reuses the map on retries, first clearing the compressed files of an earlier attempt so
        // stale entries are not uploaded.
        if (compressedPics == null) {
            compressedPics=new TreeMap<>();
        } else {
            AlbumFileUtils.clearCompressedFiles(compressedPics);
        }
        uploadedUrls.clear();
        for (int i = 0; i < picsPathList.size(); i++) {
            String path = picsPathList.get(i);
            if (!"add".equals(path)){
                if (!FileUtils.isFileExists(path)) {
                    progressDialog.dismiss();
                    emitter.onError(new Throwable("发布失败！选择图片不存在"));
                    return;
                }
                // The key carries the picture's list index; MSG_PIC_VIOLATION rebuilds the same
                // key to find and delete the flagged file.
                if (!AlbumFileUtils.compressImage(path, compressedPics, "comment_pic["+i+"]")) {
                    progressDialog.dismiss();
                    emitter.onError(new Throwable("发布失败！处理图片错误"));
                    return;
                }
            }

        }
        // Asynchronous: the chain resumes only when the token callback calls onUploadResult, which
        // emits through mUploadEmitter.
        requestAccessToken((data, requestCode) -> onUploadResult(data, requestCode));
    }

    /**
     * Uploads every compressed file with the given token and returns the comma-joined URLs, or ""
     * when nothing was compressed.
     */
    private String uploadPics(Object token) throws Exception {
        if (compressedPics != null && compressedPics.size() > 0) {
            // One count per file. For example, three files need three MSG_UPLOAD_DONE messages
            // before await returns.
            mUploadLatch = new CountDownLatch(compressedPics.size());
            for (int i = 0; i < compressedPics.size(); i++) {
                // run() is called directly, so each runnable's body executes on this io thread in
                // turn, reporting through mHandler.
                new OSSUploadRunable(activity, i, (AccessTokenBean) token, compressedPics, mHandler, 2).run();
            }
            // Blocks this io thread. The messages that release it are handled on the main thread,
            // where mHandler was created in initViews.
            mUploadLatch.await();
            // Joins in ascending index order and skips missing or empty URLs. For example, three
            // files with URLs only for 0 → "a" and 2 → "c" give "a,c".
            for (int i = 0; i < compressedPics.size(); i++) {
                if (uploadedUrls.containsKey(i)) {
                    String url = uploadedUrls.get(i);
                    if (!TextUtils.isEmpty(url)) {
                        if (TextUtils.isEmpty(uploadedImageUrls)) {
                            uploadedImageUrls = url;
                        } else {
                            uploadedImageUrls = uploadedImageUrls + "," + url;
                        }
                    }
                }
            }
            return uploadedImageUrls;
        }
        return "";
    }

    /**
     * Order in the chain: compress and get a token on io, upload on io, then publish on the main
     * thread. Any error from these stages is shown as a toast, and the chain is disposed with the
     * activity.
     */
    private void startPublishFlow() {

        Observable.create(emitter -> prepareUploadPics(emitter))
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
            .map(token -> uploadPics(token))
            .doOnSubscribe(d -> onUploadStart(d)).observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate(() -> onUploadEnd())
            .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(imageUrls -> onUploadSuccess(imageUrls), e -> {
                    common.ui.toast.ToastUtils.show(e.getMessage());
                });

    }


    /**
     * Asks for an upload token of type 2. Failure or error fails the publish chain and closes the
     * progress dialog; success passes only the first returned token on with code 200.
     */
    private void requestAccessToken(ItemProgressListener listener) {
        OssTokenUtils.requestStsToken(activity, 2, new OssTokenUtils.StsTokenCallback() {
            @Override
            public void onFailure(int code, String msg) {
                mUploadEmitter.onError(new Throwable(msg));
                progressDialog.dismiss();
            }

            @Override
            public void onError(int code, String msg) {
                mUploadEmitter.onError(new Throwable(msg));
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(ArrayList<AccessTokenBean> beans) {
                AccessTokenBean tokenBean = beans.get(0);
                listener.onItemProgress(tokenBean, 200);

            }
        });
    }

    /**
     * Posts a top-level comment, with parent_id and comment_id both 0. Every outcome other than
     * success clears uploading, so the user can try again.
     */
    private void publishComment() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("type", 1);
        params.put("game_id", gameId);
        params.put("parent_id", 0);
        params.put("phone_model", DeviceUtils.getModel());
        params.put("uid", UserManager.getInstance().getUser().getGlUid());
        params.put("content", mContentEditText.getText().toString());
        params.put("comment_id", 0);
        params.put("address", "xm");
        // image_url is omitted entirely for text-only comments.
        if (!TextUtils.isEmpty(uploadedImageUrls)) {
            params.put("image_url", uploadedImageUrls);
        }

        ApiClient.upload(this, ServiceInterface.publishComment, params,
            new SignedCallback<DetailBaseCommentBean>(this, DetailBaseCommentBean.class) {
                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    uploading = false;
                    common.ui.toast.ToastUtils.show(errorMsg);
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onError(int code, String errorMsg) {
                    uploading = false;
                    common.ui.toast.ToastUtils.show(errorMsg);
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onSuccess(DetailBaseCommentBean item, int pos) {
                    if (item != null) {
                        item.setEditComment(false);
                        // The posted item gets the local compressed files as both original and
                        // thumbnail, so whoever receives the EventBus event can show the pictures
                        // without fetching them again.
                        if(compressedPics !=null && compressedPics.size()>0){
                            List<NewAttachment> list=new ArrayList<>();
                            for (File file : compressedPics.values()) {
                                NewAttachment newAttachment=new NewAttachment();
                                newAttachment.setOrignal(file.getAbsolutePath());
                                newAttachment.setThumb(file.getAbsolutePath());
                                list.add(newAttachment);
                            }
                            item.setNewattachment(list);
                        }
                        EventBus.getDefault().post(item);
                        KeyboardUtils.hideSoftInput(mContentEditText);
                        if (!TextUtils.isEmpty(item.getNightTimeMsg())) {
                            common.ui.toast.ToastUtils.show(item.getNightTimeMsg());
                        } else {
                            common.ui.toast.ToastUtils.show("发表成功");
                        }

                        // Must be set before finish() so the override sees no unsaved content and
                        // closes without the draft dialog.
                        published = true;
                        finish();
                    } else {
                        uploading = false;
                        common.ui.toast.ToastUtils.show("发表失败");
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            });
    }
    /**
     * Intercepts every exit, the back button included, to offer saving a draft when there is
     * unsaved content.
     */
    @Override
    public void finish() {
        if (hasUnsavedContent()) {
            DialogUtils.showTitleCenterDialog(this, "温馨提示", "是否保留此次编辑内容",
                (data, requestCode) -> onExitDialogResult(data, requestCode));
        } else {
            super.finish();
        }
    }

    /**
     * 表情回调
     */
    @Override
    public void onMessage(String groupPosition, int childPosition) {
        // Inserts the face span at the cursor, or replaces nothing if the selection start is -1.
        if (mContentEditText != null) {
            mContentEditText.getText().insert(mContentEditText.getSelectionStart(), ContentFormatUtils.getFaceSpan(groupPosition, childPosition));
        }
    }

    // 删除光标前的一个字符, 表情整体删除
    @Override
    public void onComplete() {
        // Example: with text "hi[smile]" and the cursor at the end, the last char is "]", so the
        // whole span from "[" to the cursor is deleted. A lone "]" with no "[" before it loses
        // only that one character.
        if (mContentEditText != null) {
            int cursorPos = mContentEditText.getSelectionStart();
            String s = mContentEditText.getText().toString();
            if (cursorPos > 0) {
                String last = s.substring(cursorPos - 1, cursorPos);
                if ("]".equals(last)) {
                    int index = s.lastIndexOf("[", cursorPos - 1);
                    if (index >= 0) {
                        mContentEditText.getText().delete(index, cursorPos);
                    } else {
                        mContentEditText.getText().delete(cursorPos - 1, cursorPos);
                    }
                } else {
                    mContentEditText.getText().delete(cursorPos - 1, cursorPos);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the picker comes back with no selection, the current pictures are left untouched.
        if (requestCode == REQ_PICK_PIC) {

            // The picker's selection replaces the list rather than being appended, then the "add"
            // tile rule is applied again.
            if (PhotoSelection.selectedPaths.size() > 0) {
                picsPathList.clear();
                picsPathList.addAll(PhotoSelection.selectedPaths);
                if (picsPathList.size() <= 8) {
                    picsPathList.add("add");
                }
                mPicsRv.setVisibility(View.VISIBLE);
                mPicsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending upload messages so none reach the handler after the activity is gone.
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Main-thread receiver for upload progress. It records URLs, shows error toasts, deletes
     * flagged files and counts down the upload latch that uploadPics waits on.
     */
    private class CommentHandler extends Handler {

        private final WeakReference activityRef;

        private CommentHandler(Activity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the activity has been collected are ignored.
            if (activityRef.get() == null) {
                return;
            }

            switch (msg.what) {
                case MSG_URL_RESULT:
                    // arg1 is the upload index; uploadPics later reads the URLs by that index.
                    String url = (String) msg.obj;
                    int pos = msg.arg1;
                    uploadedUrls.put(pos,url);
                    break;
                case MSG_NETWORK_ERROR:
                    common.ui.toast.ToastUtils.show("网络错误");
                    break;
                case MSG_SERVER_ERROR:
                    common.ui.toast.ToastUtils.show("服务端异常");
                    break;
                case MSG_PIC_VIOLATION:
                    // The flagged file is deleted, and the toast numbers pictures from 1. For
                    // example, index 0 is reported as picture 1.
                    int index = (int) msg.obj;
                    FileUtils.delete(compressedPics.get("comment_pic["+index+"]") );
                    common.ui.toast.ToastUtils.show("图" + (index + 1) + "涉嫌违规, 已为您删除该图片发布~");
                    break;
                // A done message arriving outside an upload round, when no latch exists yet, is
                // ignored.
                case MSG_UPLOAD_DONE:
                    if (mUploadLatch != null) {
                        mUploadLatch.countDown();
                    }
                    break;
            }

        }
    }

    /**
     * Validates and then publishes: it returns early if a publish is already running, if the text
     * is empty, or if fewer than two Chinese characters are present.
     */
    public void submitComment() {
        if (uploading) {
            return;
        }
        if (TextUtils.isEmpty(mContentEditText.getText().toString())) {
            common.ui.toast.ToastUtils.show("请输入您对游戏体验的评价");
            return;
        }
        // Counts Chinese characters one char at a time and stops after the second. For example,
        // "ok好" counts 1 and is rejected, while "好评" reaches 2 and passes.
        int wordNum = 0;
        for (int i = 0; i < mContentEditText.getText().length(); i++) {
            String temp = String.valueOf(mContentEditText.getText().charAt(i));
            if (RegexUtils.isZh(temp)) {
                wordNum++;
            }
            if (wordNum > 1) {
                break;
            }
        }
        if (wordNum < 2) {
            common.ui.toast.ToastUtils.show("内容输入至少2个中文汉字");
            return;
        }
        uploadedImageUrls = "";
        // Pictures present, so the dialog is shown and the Rx upload chain takes over; the dialog
        // is built once and reused on later submits.
        if (picsPathList.size() > 1) {
            //包含图片时显示进度弹窗
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this, com.melrevan.base.R.style.DialogTheme_alpha);
                View view = LayoutInflater.from(this).inflate(com.melrevan.base.R.layout.loading_dialog_layout, null);
                progressDialog.setCancelable(false);
                progressDialog.show();
                progressDialog.setContentView(view);
            } else {
                progressDialog.show();
            }
            startPublishFlow();
        } else {
            // Text-only path: sets uploading itself, because no Rx chain runs here to set it.
            uploading = true;
            publishComment();
        }
    }



    @Override
    protected void initViews() {
        // Reads the game id, name and icon from the Intent extras; gameId is also the draft key.
        KeyboardUtils.fixSoftInputLeaks(this);
        setLightStatusBar(false);

        gameId = getIntent().getStringExtra("gameId");
        gameName = getIntent().getStringExtra("gameName");
        gameIcon = getIntent().getStringExtra("gameIcon");

        compressedPics = new TreeMap<>();
        picsPathList = new ArrayList<>();
        ImageLoader2.loadImage(gameIcon, ivGameIcon, 7, null);
        tvGameName.setText(gameName);
        mPicsRv.setLayoutManager(new GridLayoutManager(this, 3));
        mPicsRv.addItemDecoration(
            new SpacingDecoration(DensityUtils.dp2px(6), DensityUtils.dp2px(6), false));
        // The adapter shares picsPathList itself, so each list change only needs
        // notifyDataSetChanged.
        mPicsAdapter = new CommentPicsAdapter(this, picsPathList,
            (data, requestCode) -> onPicAction(data, requestCode));
        mPicsRv.setAdapter(mPicsAdapter);
        starNum = getIntent().getIntExtra("starNum", 0);

        this.mContentEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence charSequence, int start, int before,
                int end) {
            }

            public void onTextChanged(CharSequence charSequence, int start, int before,
                int count) {
            }

            // Shows the current length over 500 and dims the send button to 0.64 when the box is
            // empty. It relies on sendButton, which is created below, before any text, draft text
            // included, is set.
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                String text = length + "/" + 500;
                CommentPublishActivity.this.mContentEditTextLength.setText(text);
                if (editable.length() > 0) {
                    sendButton.setAlpha(1f);
                } else {
                    sendButton.setAlpha(0.64f);
                }

            }
        });


        sendButton = new StrokeTextView(this);
        sendButton.setTextColor(getResources().getColor(R.color.color_333));
        sendButton.setTextSize(13);
        sendButton.setBackground(getDrawable(R.drawable.bg_user_nick_change_save_btn));
        sendButton.setPadding(DensityUtils.dp2px(13), DensityUtils.dp2px(3), DensityUtils.dp2px(13),
            DensityUtils.dp2px(3));
        sendButton.setText("发表");
        sendButton.setAlpha(0.64f);
        sendButton.setOnClickListener(v -> onSendClick(v));
        viewTitle.addRightView(sendButton);
        viewTitle.setCenterTitle("发布评价");
        viewTitle.setReturnListener(v -> onBackClick(v));

        mFaceIv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CommentPublishActivity.this.toggleFacePanel();
            }
        });
        mContentEditText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CommentPublishActivity.this.hideFacePanel();
                KeyboardUtils.showSoftInput();
            }
        });

        this.mPicBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Caps the static picker limit at nine, matching the nine-cell grid and the "add"
                // tile rule.
                AlbumFileUtils.maxSelectCount = 9;
                Map<String, Object> params = new HashMap<>();
                params.put("isSupportlongbmp", false);
                params.put("isSupportGif", true);
                ActivityNavigator.startForResult(activity, PhotoAlbumShowActivity.class, params, REQ_PICK_PIC);
            }
        });

        // Created on the main thread, so upload messages are handled there while uploadPics waits
        // on an io thread.
        mHandler = new CommentHandler(this);
        //恢复数据
        Type type = new TypeToken<Map<String, CommentDraftBean>>() {
        }.getType();
        // Restores this game's draft, if any: the text has its face tokens re-parsed into spans
        // and the cursor is placed at the end.
        drafts = PreferenceHelper.getInstance().getMap("user_comment_draft",type);
        if (drafts != null && drafts.get(gameId) != null) {
            //已经保存过草稿
            CommentDraftBean draftBean = drafts.get(gameId);
            mContentEditText.setText(ContentFormatUtils.parseFaceContent(draftBean.getContent()));
            mContentEditText.setSelection(mContentEditText.getText().length());
            // The saved list already contains its "add" tile, so it is copied as is; only the real
            // paths go into the picker selection. With no draft pictures the selection is cleared,
            // so picks made for another game do not carry over.
            if (draftBean.getPicsPathList() != null && draftBean.getPicsPathList().size() > 1) {
                picsRestored = true;
                picsPathList.addAll(draftBean.getPicsPathList());
                PhotoSelection.selectedPaths.clear();
                for (int i = 0; i < picsPathList.size(); i++) {
                    if (!"add".equals(picsPathList.get(i))){
                        PhotoSelection.selectedPaths.add( picsPathList.get(i));
                    }
                }
                mPicsRv.setVisibility(View.VISIBLE);
                mPicsAdapter.notifyDataSetChanged();
            } else {
                PhotoSelection.selectedPaths.clear();
            }
        }else {
            PhotoSelection.selectedPaths.clear();
        }
            // Focuses the input after 300 ms, once the draft is restored; with pictures attached,
            // focusContentInput raises no keyboard.
            mContentEditText.postDelayed(()->{
                focusContentInput();
                },300);

        rlContent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                KeyboardUtils.showSoftInput();
            }
        });
        //图片配置
        if (!StaticConfigManager.getInstance().getConfigString(1045).equals("1")) {
            // Pictures are turned off unless config 1045 equals "1"; both the button and the grid
            // are hidden.
            mPicBtn.setVisibility(View.GONE);
            mPicsRv.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_publish;
    }
}
