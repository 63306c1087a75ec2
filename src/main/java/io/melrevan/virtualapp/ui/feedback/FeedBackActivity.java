/*
 * Loads the feedback reasons for the "flag" extra and shows each one as a radio button, then sends
 * the chosen reason with the typed text. For flag 1, loadTypes uses the primary types held by
 * FeedbackTypeManager when that list is non-empty; otherwise it asks feed/back and lets
 * loadingView show the progress. commit checks, in order, that the user is logged in, that a
 * reason is picked and that the text is not blank. It then sends the form through fb and finishes
 * the screen on success.
 */
package io.melrevan.virtualapp.ui.feedback;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.FeedbackType;
import io.melrevan.virtualapp.bean.UserBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.FeedbackTypeManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.TitleBarTransparentView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * "意见反馈": the feedback reasons of the "flag" extra (1 when absent) come from feed/back (for
 * flag 1 the primary types FeedbackTypeManager loaded at start, when it has them); the chosen
 * reason and the text go out through fb, as the comment report does.
 */
public class FeedBackActivity extends BaseLogicActivity {
    private DefaultLoadingView loadingView;
    private RadioGroup typeGroup;
    private EditText contentEdit;
    private TextView commitText;

    /**
     * Sent both with the type request and with the submission, so the reasons and the report
     * belong to the same feedback category.
     */
    private int flag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void initData() {
        TitleBarTransparentView titleBar = findViewById(R.id.title_bar);
        loadingView = findViewById(R.id.defaultLoading_view);
        typeGroup = findViewById(R.id.rg_feedback_type);
        contentEdit = findViewById(R.id.et_feedback_content);
        commitText = findViewById(R.id.tv_commit);
        titleBar.setCenterTitle("意见反馈");
        titleBar.setFinishAtivity(this);
        flag = getIntent().getIntExtra("flag", 1);
        commitText.setOnClickListener(v -> commit());
        loadTypes();
    }

    private void loadTypes() {
        ArrayList<FeedbackType> primary = FeedbackTypeManager.getInstance().getPrimaryTypes();
        // Types cached in memory are shown at once, with no loading state and no request; other
        // flags, or an empty cache, go to the network.
        if (flag == 1 && primary != null && !primary.isEmpty()) {
            loadingView.setVisible(View.GONE);
            showTypes(primary);
            return;
        }
        loadingView.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("flag", flag);
        // Uses the request without cache, so each opening fetches the current reason list.
        ApiClient.requestWithoutCache(this, ServiceInterface.feedBack, params, new SignedCallback<ArrayList<FeedbackType>>(this, new TypeToken<ArrayList<FeedbackType>>() {
        }.getType()) {
            @Override
            public void onFailure(int code, String msg) {
                loadingView.showNetFailed();
            }

            @Override
            public void onNoData(int code, String msg) {
                loadingView.showNoData();
            }

            @Override
            public void onSuccess(ArrayList<FeedbackType> response, int id) {
                loadingView.setVisible(View.GONE);
                showTypes(response);
            }
        });
    }

    /**
     * Old buttons are removed so that a repeated load does not duplicate them.
     */
    private void showTypes(ArrayList<FeedbackType> types) {
        typeGroup.removeAllViews();
        for (FeedbackType type : types) {
            RadioButton button = new RadioButton(this);
            // RadioGroup tracks the checked button by its view id, so each created button needs
            // its own generated id for single choice and getCheckedRadioButtonId to work.
            button.setId(View.generateViewId());
            // The tag carries the FeedbackType that commit reads back to send its id.
            button.setTag(type);
            button.setText(type.getTitle());
            typeGroup.addView(button);
        }
    }

    private void commit() {
        UserBean user = UserManager.getInstance().getUser();
        if (!UserManager.getInstance().isLoggedIn()) {
            UserManager.getInstance().startLoginActivity(this);
            return;
        }
        // With nothing checked the id is View.NO_ID, so this lookup returns null.
        View checked = typeGroup.findViewById(typeGroup.getCheckedRadioButtonId());
        if (checked == null) {
            ToastUtils.show("请选择反馈类型");
            return;
        }
        // Trimming means text made only of spaces counts as empty and is rejected.
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.show("请输入反馈内容");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mobile_system_version", "" + Build.VERSION.SDK_INT);
        params.put("uid", user.getGlUid());
        params.put("user_name", user.getUsername());
        // The brand is removed from the model so it is not written twice; for example "Google"
        // with "Pixel 7" gives "Google Pixel 7".
        params.put("driver", Build.MANUFACTURER + " " + Build.MODEL.replace(Build.MANUFACTURER, ""));
        params.put("version", com.blankj.utilcode.util.AppUtils.getAppVersionName());
        params.put("content", content);
        params.put("flag", flag);
        params.put("feedback_type", ((FeedbackType) checked.getTag()).getId() + "");
        // The button stays disabled while the request runs to block a second submission. A failure
        // turns it back on, and a success closes the screen.
        commitText.setEnabled(false);
        ApiClient.uploadWithFiles(this, ServiceInterface.fb, params, null, new SignedCallback<ArrayList<String>>(this, new TypeToken<ArrayList<String>>() {
        }.getType()) {
            @Override
            public void onFailure(int code, String msg) {
                commitText.setEnabled(true);
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(ArrayList<String> response, int id) {
                ToastUtils.show("反馈成功");
                finish();
            }
        });
    }
}
