/*
 * Shows the user's real-name verification state and lets them verify or change it once. initViews
 * wires the commit click, then requests the verification record from the server, sending the uid
 * only when a user is logged in. The response is kept in authInfo and sets the state text, the ID
 * number and the commit button. A commit click reads that same authInfo to choose between opening
 * the verification dialog directly or warning first. Each successful dialog result replaces
 * authInfo and posts a UserAuthSuccessEvent on the default EventBus.
 */
package io.melrevan.virtualapp.ui.func;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gelaiyun.cloud.R;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.AuthInfoBean;
import io.melrevan.virtualapp.bean.UserObserver;
import io.melrevan.virtualapp.bean.event.UserAuthSuccessEvent;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.utils.DialogUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：实名认证信息
 */
public class AuthenticationFragment extends BaseLogicFragment {
    @BindView(R.id.tv_auth_state)
    TextView tvAuthState;
    @BindView(R.id.tv_identity_num)
    TextView tvIdentityNum;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    /**
     * Removed from the UserManager observers in onDestroy when it is non-null.
     */
    private UserObserver userObserver;
    /**
     * Latest verification record, from either the server response or a successful dialog; null
     * until the first load succeeds.
     */
    private AuthInfoBean authInfo;

    public AuthenticationFragment() {
        // Required empty public constructor
    }

    /**
     * With no logged-in user the map stays empty, so the request carries no uid. Errors and
     * failures only show a toast and leave authInfo and all three views as they were.
     */
    private void loadAuthInfo() {
        Map<String, Object> maps = new HashMap<>();
        if (UserManager.getInstance().isLoggedIn()) {
            maps.put("uid", UserManager.getInstance().getUser().getUid());
        }
        ApiClient.upload(context, ServiceInterface.userAuthInfo, maps, new SignedCallback<AuthInfoBean>(context, AuthInfoBean.class) {
            @Override
            public void onError(int id, String error) {
                ToastUtils.show(error);
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(AuthInfoBean response, int id) {
                authInfo = response;
                // A verified record shows the ID number. The button is hidden and disabled when
                // the record can no longer be edited, and otherwise relabelled for
                // re-verification. An unverified record leaves the ID view at its layout
                // visibility.
                if (authInfo.hasAuth()) {
                    tvIdentityNum.setVisibility(View.VISIBLE);
                    tvIdentityNum.setText(authInfo.getIdcard());
                    tvAuthState.setText("已通过实名认证");
                    if (!authInfo.isCanEdit()) {
                        tvCommit.setVisibility(View.GONE);
                        tvCommit.setEnabled(false);
                    } else {
                        tvCommit.setText("重新认证");
                    }
                } else {
                    tvCommit.setText("进行实名认证");
                    tvAuthState.setText("未进行实名认证");
                }
            }
        });
    }

    private void bindListeners() {
        tvCommit.setOnClickListener(view -> onCommitClicked(view));
    }

    private void onCommitClicked(View view) {
        // A click that arrives before the first successful load does nothing, because there is no
        // record yet to decide the path.
        if (authInfo != null) {
            // No verification yet goes straight to the dialog. A verified but non-editable record
            // also goes straight there, though its button is normally hidden by loadAuthInfo. Only
            // a verified, editable record gets the one-change warning first.
            if (!authInfo.hasAuth() || !authInfo.isCanEdit()) {
                DialogUtils.showUserIdentityAuth(context, null, new ItemProgressListener<AuthInfoBean>() {
                    @Override
                    public void onItemProgress(AuthInfoBean data, int progress) {
                        // Only progress 200 counts as success; any other value leaves authInfo and
                        // the views untouched.
                        if (progress == 200) {
                            authInfo = data;
                            EventBus.getDefault().post(new UserAuthSuccessEvent());
                            tvIdentityNum.setVisibility(View.VISIBLE);
                            tvIdentityNum.setText(authInfo.getIdcard());
                            tvAuthState.setText("已通过实名认证");
                            tvCommit.setText("重新认证");
                        }
                    }
                });
            } else {
                // The warning text says verification can be changed only once. Only its 200 result
                // opens the verification dialog, so dismissing the warning changes nothing.
                DialogUtils.showSimpleMessage(context, "实名认证仅限修改1次，修改成功后无法继续进行修改，请谨慎操作", new ItemProgressListener() {
                    @Override
                    public void onItemProgress(Object data, int progress) {
                        if (progress == 200) {
                            DialogUtils.showUserIdentityAuth(context, null, new ItemProgressListener<AuthInfoBean>() {
                                @Override
                                public void onItemProgress(AuthInfoBean data, int progress) {
                                    if (progress == 200) {
                                        // After the single allowed change the commit button is
                                        // hidden. The ID number shown is taken from the authInfo
                                        // returned by the dialog.
                                        authInfo = data;
                                        EventBus.getDefault().post(new UserAuthSuccessEvent());
                                        tvCommit.setVisibility(View.GONE);
                                        tvIdentityNum.setVisibility(View.VISIBLE);
                                        tvIdentityNum.setText(authInfo.getIdcard());
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_authentication;
    }

    @Override
    protected void initViews() {
        bindListeners();
        loadAuthInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (userObserver != null) {
            UserManager.getInstance().removeObserver(userObserver);
        }
    }
}
