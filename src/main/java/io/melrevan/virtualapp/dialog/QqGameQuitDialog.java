/*
 * Shows a centred, fixed-width dialog that the user cannot dismiss with back, and from its
 * constructor immediately asks the server for a recommended game list. The cancel button closes
 * the dialog and reports code 200 to the optional listener, while the confirm button only closes
 * it. saveAndStartRecord turns a game into JSON, stores it under a fixed key through
 * MultiProcessSpHelper and broadcasts a fixed action, so any receiver registered for that action
 * can read it back. It then closes the dialog and reports code 199. The listener can be attached
 * at any point after construction, because each use checks it for null first.
 */
package io.melrevan.virtualapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gelaiyun.cloud.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.GameDetailBean;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.utils.multiProcessSp.MultiProcessSpHelper;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class QqGameQuitDialog extends Dialog {
    protected View contentView;
    /**
     * Kept so that saveAndStartRecord can send its broadcast.
     */
    private final Context context;
    /**
     * Holds the binding returned by ButterKnife.bind; calling unbind on it clears the bound view
     * fields.
     */
    private final Unbinder unbinder;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_one)
    RoundWithWaterImageView ivOne;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.iv_two)
    RoundWithWaterImageView ivTwo;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.iv_three)
    RoundWithWaterImageView ivThree;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.iv_four)
    RoundWithWaterImageView ivFour;
    @BindView(R.id.tv_four)
    TextView tvFour;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_sure)
    Button btnSure;
    /**
     * Stays null until setResultCallback is called, so each report checks it first.
     */
    private ItemProgressListener callback;

    public QqGameQuitDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme_dim);

        contentView = View.inflate(context, R.layout.dialog_qq_game_quit_tip, null);
        this.context = context;
        // Binds against contentView rather than the window, because setContentView has not run
        // yet. It must also come before bindListeners, since btnCancel and btnSure stay null until
        // ButterKnife assigns them.
        unbinder = ButterKnife.bind(this, contentView);
        this.setContentView(contentView);
        // The window attributes are changed after setContentView: the width is fixed through
        // DensityUtils.dp2px(270) and the height wraps the content.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = DensityUtils.dp2px(270.0F);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
        // Back presses do not close the dialog, so only the buttons or saveAndStartRecord can
        // dismiss it.
        this.setCancelable(false);

        bindListeners();
    }

    private void bindListeners() {
        btnCancel.setOnClickListener(this::onCancelClick);
        btnSure.setOnClickListener(this::onSureClick);

        // Runs from the constructor, so the request is sent before show() is ever called.
        loadRecommendGames();
    }

    private void onCancelClick(View view) {
        dismiss();

        if (callback != null) {
            // Dismisses first and then notifies the listener with an empty string and code 200.
            callback.onItemProgress("", 200);
        }
    }

    private void onSureClick(View view) {
        dismiss();
    }

    /**
     * Requests the first page with up to 100 rows.
     */
    private void loadRecommendGames() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", 1);
        params.put("list_rows", 100);

        // The anonymous TypeToken subclass keeps the generic ArrayList<GameDetailBean> type, so
        // the callback can parse the body as a list of beans.
        Type typeToken = new TypeToken<ArrayList<GameDetailBean>>(){}.getType();
        ApiClient.request(getContext(), ServiceInterface.qqGameQuitRecommendGame,
                params, new SignedCallback<ArrayList<GameDetailBean>>(getContext(), typeToken) {

                    @Override
                    public void onSuccess(ArrayList<GameDetailBean> response, int id) {
                        // Shuffles the response list in place, so each load walks the games in a
                        // random order.
                        Collections.shuffle(response);

                        for (int i = 0; i < response.size(); i++) {
                            GameDetailBean gameBean = response.get(i);
                        }
                    }

                    // Server failures and HTTP errors are both ignored here, and the dialog stays
                    // open as it is.
                    @Override
                    public void onFailure(int code, String errorMessage) {

                    }

                    @Override
                    public void onError(int httpCode, String httpMessage) {

                    }
                });
    }

    /**
     * If Gson returns an empty string, nothing is stored or broadcast. Any exception from
     * serializing, storing or broadcasting is caught and printed, and the dialog is still
     * dismissed and code 199 still reported.
     */
    private void saveAndStartRecord(GameDetailBean game) {
        try {
            String gameJson = new Gson().toJson(game);
            if (!TextUtils.isEmpty(gameJson)) {
                MultiProcessSpHelper.getInstance().putString("qq_game_detail_json_bean", gameJson);
                Intent intent = new Intent("action_qq_game_start_record");
                context.sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        dismiss();
        if (callback != null) {
            callback.onItemProgress("", 199);
        }
    }

    /**
     * Replaces any listener set earlier; passing null turns off the reports.
     */
    public void setResultCallback(ItemProgressListener callback) {
        this.callback = callback;
    }
}
