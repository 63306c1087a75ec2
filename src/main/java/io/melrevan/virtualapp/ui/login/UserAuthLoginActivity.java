/*
 * Authorises a game package with the signed-in account in two server steps. requestCertificate
 * posts the user's token with game_id, package_name and package_sign to user_aa.
 * completeAuthorization then sends the returned certificate and the uid to user_go for an openid,
 * which goes back to the caller with result code 20. initData shows the account name and queues
 * the first step, first asking UserManager.login for a user when none is signed in and opening
 * LoginResigterActivity with request 666 if that yields none. The switchRequested flag lets the
 * switch-account button drop a pending first step until the login screen returns.
 */
package io.melrevan.virtualapp.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.DensityUtils;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.AppContext;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.UserAuthLoginBean;
import io.melrevan.virtualapp.bean.UserBean;
import io.melrevan.virtualapp.callback.UserSelectListener;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.AppStatusManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * desc:授权登录
 */
public class UserAuthLoginActivity extends BaseLogicActivity {
    @BindView(R.id.rel_auto_login_layout)
    View rlLayout;
    @BindView(R.id.logining_uname)
    TextView loginUsername;
    @BindView(R.id.switch_account)
    Button switchAccountBtn;
    @BindView(R.id.icon_rotate)
    ImageView iconRotate;

    private String type;
    //不同游戏独立的id
    private String gameId;
    private String packageName;
    private String packageSign;
    /**
     * Set by the switch-account button so that the delayed request and the certificate success
     * handler drop the old account's authorisation; cleared once the login screen returns.
     */
    private boolean switchRequested;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_login;
    }

    /**
     * Reads the current user from UserManager on every call, so after an account switch the new
     * account's uid and token are sent.
     */
    private void requestCertificate() {
        Map<String, Object> map = new HashMap();
        if (UserManager.getInstance().isLoggedIn()) {
            map.put("www_uid", UserManager.getInstance().getUser().getGlUid());
        } else {
            map.put("www_uid", "");
        }
        map.put("token", UserManager.getInstance().getUser().getToken());
        map.put("game_id", gameId);
        map.put("package_name", packageName);
        map.put("package_sign", packageSign);
        ApiClient.upload(this, ServiceInterface.user_aa,
                map, new SignedCallback<UserAuthLoginBean>(this, UserAuthLoginBean.class) {
            @Override
            public void onSuccess(UserAuthLoginBean response, int id) {
                // A switch started while this request was in flight discards its certificate, so
                // the old account is not authorised. The request made after the login screen
                // returns runs with the flag already cleared.
                if (switchRequested) {
                    return;
                }
                completeAuthorization(response.getCertificate());
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                // Failures only show the code and message; the activity stays open with the
                // spinner running.
                Toast.makeText(UserAuthLoginActivity.this, errorCode + "\n" + errorMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int code, String errorMsg) {
                Toast.makeText(UserAuthLoginActivity.this, code + "\n" + errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void completeAuthorization(String certificate) {
        Map map = new HashMap();
        map.put("uid", UserManager.getInstance().getUser().getGlUid());
        map.put("certificate", certificate);
        ApiClient.upload(this, ServiceInterface.user_go,
                map, new SignedCallback<UserAuthLoginBean>(this, UserAuthLoginBean.class) {
                    @Override
                    public void onSuccess(UserAuthLoginBean response, int id) {
                        // The openid from user_go is the only payload. onBackPressed sets the same
                        // code 20, but without an intent.
                        Intent intent = new Intent();
                        intent.putExtra("openid", response.getOpenid());
                        setResult(20, intent);
                        finish();
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        Toast.makeText(UserAuthLoginActivity.this, errorCode + "\n" + errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        Toast.makeText(UserAuthLoginActivity.this, code + "\n" + errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * onActivityResult checks for request code 666. The extras carry the game identity to the
     * login screen.
     */
    private void startLoginForResult() {
        Intent intent = new Intent(this, LoginResigterActivity.class);
        intent.putExtra("type", "authLogin");
        intent.putExtra("game_id", gameId);
        intent.putExtra("package_name", packageName);
        intent.putExtra("package_sign", packageSign);
        startActivityForResult(intent, 666);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the login screen closes, the login state decides what happens, not resultCode. A
        // signed-in user, old or new, restarts authorisation; otherwise the whole flow is
        // cancelled.
        if (requestCode == 666) {
            if (UserManager.getInstance().isLoggedIn()) {
                if (TextUtils.isEmpty(UserManager.getInstance().getUser().getMobile())) {
                    loginUsername.setText(UserManager.getInstance().getUser().getUsername());
                } else {
                    loginUsername.setText(UserManager.getInstance().getUser().getMobile());
                }

                // Cleared before the new request so that its success handler is not discarded.
                switchRequested = false;
                requestCertificate();
            } else {
                ToastUtils.show("已取消授权登录");
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Returns the same code as a successful authorisation but with no data, so only the
        // missing openid extra tells the two apart.
        setResult(20);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        ScreenUtils.setPortrait(this);
        AppStatusManager.getInstance().setStatus(1);
        AppContext.initDone = false;
        Intent intent = getIntent();
        type = intent.getStringExtra("type");
        gameId = intent.getStringExtra("game_id");
        packageName = intent.getStringExtra("package_name");
        packageSign = intent.getStringExtra("package_sign");
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Places the window 100 dp below the top edge, centred horizontally.
        params.y = DensityUtils.dpToPx(100.0F);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        getWindow().setAttributes(params);

        if (UserManager.getInstance().isLoggedIn()) {
            if (TextUtils.isEmpty(UserManager.getInstance().getUser().getMobile())) {
                loginUsername.setText(UserManager.getInstance().getUser().getUsername());
            } else {
                loginUsername.setText(UserManager.getInstance().getUser().getMobile());
            }
            // postDelayed with 0 ms queues the request on the main thread after initData returns.
            // The flag check lets a switch-account tap made before it runs skip it.
            rlLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (switchRequested) {
                        return;
                    }
                    requestCertificate();
                }
            }, 0);
        } else {
            // When UserManager supplies a user, the same queued request runs. A null user opens
            // the login screen instead.
            UserManager.getInstance().login(context, new UserSelectListener() {
                @Override
                public void onUserSelected(int code, UserBean user) {
                    if (null != user) {
                        if (TextUtils.isEmpty(user.getMobile())) {
                            loginUsername.setText(user.getUsername());
                        } else {
                            loginUsername.setText(user.getMobile());
                        }
                        rlLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (switchRequested) {
                                    return;
                                }
                                requestCertificate();
                            }
                        }, 0);
                    } else {
                        startLoginForResult();
                    }
                }
            });
        }

        switchAccountBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before opening the login screen so that any queued or in-flight first step
                // is ignored.
                switchRequested = true;
                startLoginForResult();
            }
        });

        // Spins the icon about its own centre (0.5 of its width and height) from 0 to 359 degrees,
        // so the frame where it restarts does not repeat the 0-degree angle.
        RotateAnimation circle_anim = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        circle_anim.setInterpolator(lin);
        circle_anim.setDuration(888); //设置动画持续时间
        circle_anim.setRepeatCount(-1); //设置重复次数
        circle_anim.setStartOffset(0);
        circle_anim.setRepeatMode(Animation.RESTART);
        iconRotate.startAnimation(circle_anim);
    }
}
