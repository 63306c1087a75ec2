/*
 * Shows a short preview of one comment and lets a logged-in user report it under a category
 * supplied by the server. initData reads the comment from the intent, fills the preview, then
 * requests the categories through loadFeedbackTypes. Each category becomes a radio button whose
 * view id is the category's type value, so the checked button id is sent as feedback_type.
 * submitFeedback checks the selection, the text and the login in that order, then posts the report
 * behind a blocking progress dialog. The activity finishes once the server reports success. The
 * two static startActivity overloads open it with the comment under the "comment" extra.
 */
package io.melrevan.virtualapp.ui.report;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.AppUtils;
import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.ImageLoader2;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.DetailBaseCommentBean;
import io.melrevan.virtualapp.bean.DetailGameCommentBean;
import io.melrevan.virtualapp.bean.FeedbackType;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.ui.login.LoginResigterActivity;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.StrokeTextView;
import io.melrevan.virtualapp.view.TitleBarTransparentView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import common.ui.toast.ToastUtils;

public class ReportActivity extends BaseLogicActivity {
    @BindView(R.id.view_title)
    TitleBarTransparentView viewTitle;
    @BindView(R.id.defaultLoading_view)
    DefaultLoadingView mDefaultLoadingView;
    @BindView(R.id.iv_comment_cover)
    ImageView ivCommentCover;
    @BindView(R.id.group)
    RadioGroup mRadioGroup;
    @BindView(R.id.feedback_problemEditText)
    EditText feedbackProblemEditText;
    @BindView(R.id.feedback_problemEditTextLength)
    TextView feedbackProblemEditTextLength;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.feedback_content)
    NestedScrollView mContent;
    @BindView(R.id.tv_comment_content)
    StrokeTextView tvCommentContent;

    /**
     * Read from the "comment" intent extra in initData. setupViews and submitFeedback both
     * dereference it, so the activity must be opened with that extra, as both startActivity
     * helpers do.
     */
    private DetailBaseCommentBean commentBean;


    /**
     * Created on the first submit and reused afterwards. While it is showing, further taps on the
     * commit button are ignored.
     */
    private ProgressDialog progressDialog;


    /**
     * Holds the checked radio button id, which equals a FeedbackType type because
     * addFeedbackOptions assigns button ids that way. The starting -1 matches the value RadioGroup
     * reports when nothing is checked.
     */
    private int selectedTypeId = -1;

    @Override
    protected void initData() {
        commentBean = (DetailBaseCommentBean) getIntent().getSerializableExtra("comment");
        // The comment must be read before setupViews, which formats its name, content and icon.
        setupViews();
        loadFeedbackTypes();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        submitFeedback();
    }

    private void submitFeedback() {
        // 获取用户选择的反馈类型
        int radioButtonId = mRadioGroup.getCheckedRadioButtonId();
        if (radioButtonId == -1) {
            ToastUtils.show("请选择反馈类型");
            return;
        }
        selectedTypeId = radioButtonId;

        // 获取反馈内容
        String feedbackContent = feedbackProblemEditText.getText().toString().trim();
        if (TextUtils.isEmpty(feedbackContent)) {
            ToastUtils.show("请输入问题描述");
            return;
        }

        // 检查用户登录状态
        if (!UserManager.getInstance().isLoggedIn()) {
            ToastUtils.show("您还未登录，请登录后在提交！");
            ActivityNavigator.open(this, LoginResigterActivity.class);
            return;
        }

        // 如果已经在提交中，不重复提交
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }

        // 显示加载对话框
        if (progressDialog == null) {
            // setContentView runs after show() because ProgressDialog builds its default content
            // when first shown, which would replace a view set earlier. Later submissions just
            // show the same dialog again.
            progressDialog = new ProgressDialog(this, com.melrevan.base.R.style.DialogTheme_alpha);
            View view = LayoutInflater.from(this).inflate(com.melrevan.base.R.layout.loading_dialog_layout, null);
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.setContentView(view);
        } else {
            progressDialog.show();
        }

        // 获取用户信息
        String uid = UserManager.getInstance().getUser().getGlUid();
        String username = UserManager.getInstance().getUser().getUsername();
        // The manufacturer appears once at the front, and any occurrence of it inside the model
        // string is removed so the name is not printed twice.
        String driver_str = Build.MANUFACTURER + " " + Build.MODEL.replace(Build.MANUFACTURER, "");

        // 构建请求参数
        Map<String, Object> params = new HashMap<>();
        params.put("comment_id", commentBean.getId()); // 评论ID
        params.put("mobile_system_version", "" + Build.VERSION.SDK_INT);
        params.put("uid", uid);
        params.put("user_name", username);
        params.put("driver", driver_str);
        params.put("version", AppUtils.getAppVersionName());
        params.put("content", feedbackContent);
        params.put("flag", 3); // 固定值: 3
        params.put("feedback_type", selectedTypeId + ""); // 用户选择的ID

        // 发送请求
        ApiClient.uploadWithFiles(this, ServiceInterface.fb, params, null, new SignedCallback<ArrayList<String>>(this, new TypeToken<ArrayList<String>>() {
        }.getType()) {
            // On failure or error only the dialog is dismissed, so the form stays filled and the
            // user can submit again. On success the first returned string, if there is one, is
            // shown as a toast and the activity closes.
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                progressDialog.dismiss();
            }

            @Override
            public void onError(int returnCode, String errorMsg) {
                progressDialog.dismiss();
            }

            @Override
            public void onSuccess(ArrayList<String> data, int returnCode) {
                progressDialog.dismiss();
                if (data != null && data.size() > 0) {
                    ToastUtils.show(data.get(0));
                }
                finish();
            }
        });
    }

    /**
     * Each call inflates a fresh RadioButton from item_feed_back_type_select with no parent, so
     * every category gets its own view.
     */
    private RadioButton createRadioButton() {
        RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.item_feed_back_type_select, null);
        return radioButton;
    }

    /**
     * Hides the form behind the loading view until the categories arrive. A failed call, an error,
     * or a null or empty list all show the network-failure state and leave the form hidden. Only a
     * non-empty list reveals the form and fills the radio group.
     */
    private void loadFeedbackTypes() {
        // 显示加载状态
        mDefaultLoadingView.showLoading();
        mContent.setVisibility(View.GONE);

        // 构建请求参数
        Map<String, Object> params = new HashMap<>();
        // Same flag value as submitFeedback sends.
        params.put("flag", 3); // 固定值: 3

        ApiClient.requestWithoutCache(this, ServiceInterface.feedBack, params, new SignedCallback<ArrayList<FeedbackType>>(this, new TypeToken<ArrayList<FeedbackType>>() {
        }.getType()) {
            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mDefaultLoadingView.showNetFailed();
            }

            @Override
            public void onError(int returnCode, String errorMsg) {
                mDefaultLoadingView.showNetFailed();
            }

            @Override
            public void onSuccess(ArrayList<FeedbackType> data, int returnCode) {
                if (data != null && data.size() > 0) {
                    mDefaultLoadingView.setVisible(View.GONE);
                    mContent.setVisibility(View.VISIBLE);
                    addFeedbackOptions(data);
                } else {
                    mDefaultLoadingView.showNetFailed();
                }
            }
        });
    }

    private void setupViews() {
        // 设置标题
        viewTitle.setCenterTitle("内容举报");
        viewTitle.setReturnListener(view -> onBackClicked(view));

        // 设置评论内容
        String commentContent = commentBean.getContent();
        // Content longer than 15 characters is cut to its first 15 plus an ellipsis. For example,
        // a 40-character comment shows 15 characters followed by "...", while a 15-character one
        // is shown whole.
        if (commentContent.length() > 15) {
            commentContent = commentContent.substring(0, 15) + "...";
        }

        // Only the commenter's name and the colon get the orange colour; the content, shortened or
        // not, follows in the default colour.
        SpanUtils.with(tvCommentContent).append(commentBean.getName() + ": ").setForegroundColor(Color.parseColor("#FFAE00")) // 橙色
                .append(commentContent).create();

        // 加载头像
        ImageLoader2.loadImage(commentBean.getIcon(), ivCommentCover);

        // 设置输入框监听
        feedbackProblemEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length over 200; for example, 37 typed characters
                // show "37/200".
                feedbackProblemEditTextLength.setText(s.length() + "/200");
            }
        });
    }

    private void onBackClicked(View view) {
        finish();
    }


    /**
     * Appends one button per category in the order the server sent them. The label joins title and
     * content with no separator, and the id is set to the type, which submitFeedback reads back as
     * feedback_type.
     */
    private void addFeedbackOptions(ArrayList<FeedbackType> feedbackTypes) {
        for (int i = 0; i < feedbackTypes.size(); i++) {
            FeedbackType feedbackType = feedbackTypes.get(i);
            RadioButton radioButton = createRadioButton();
            radioButton.setText(feedbackType.getTitle() + feedbackType.getContent());
            radioButton.setId(feedbackType.getType());
            mRadioGroup.addView(radioButton);
        }
    }


    public static void startActivity(Activity activity, DetailBaseCommentBean commentBean) {
        Map<String, Object> map = new HashMap<>();
        map.put("comment", commentBean);
        ActivityNavigator.openWithExtras(activity, ReportActivity.class, map);
    }

    /**
     * Copies the content, id, icon and name of a reply into a DetailBaseCommentBean, so the
     * activity only ever handles that one type.
     */
    public static void startActivity(Activity activity, DetailGameCommentBean.DetailCommentReplayListBean commentBean) {
        DetailBaseCommentBean baseCommentBean = new DetailBaseCommentBean();
        baseCommentBean.setContent(commentBean.getContent());
        baseCommentBean.setId(commentBean.getId());
        baseCommentBean.setIcon(commentBean.getIcon());
        baseCommentBean.setName(commentBean.getName());
        Map<String, Object> map = new HashMap<>();
        map.put("comment", baseCommentBean);
        ActivityNavigator.openWithExtras(activity, ReportActivity.class, map);
    }
}
