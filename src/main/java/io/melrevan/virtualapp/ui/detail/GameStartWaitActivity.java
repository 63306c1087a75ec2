/*
 * Shows the waiting screen while a cloud game session sits in a start queue, laying out the
 * channel texts and buttons from the cached user's time and quick status. Dialogs opened from
 * onClick refresh the user's wealth when dismissed and feed the result back into updateQueueView.
 * queueListener is registered with GameEventDispatcher in onCreate and removed in onDestroy. It
 * moves the progress view on queue updates, closes the screen on event type 100, and raises a
 * member-channel prompt once enough updates pass a threshold taken from a configured list. The
 * back key is swallowed, so the screen is left through the close button, the float button or the
 * listener.
 */
package io.melrevan.virtualapp.ui.detail;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bz.bzcloudlibrary.EmptyGameListener;
import com.bz.bzcloudlibrary.HttpUtils.ResultCallback2;
import com.bz.bzcloudlibrary.entity.BzCloudBean;
import com.bz.bzcloudlibrary.dialog.BaseActivity;
import com.bz.bzcloudlibrary.dialog.GameEventDispatcher;
import com.gelaiyun.cloud.R;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.melrevan.base.view.AbsDialogFragment;

import io.melrevan.virtualapp.bean.UserBean;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.manager.CloudGameManager;
import io.melrevan.virtualapp.manager.MemberGuideManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.manager.UserWealthManager;
import io.melrevan.virtualapp.ui.cloud.guidepay.ExitQueueDialogFragment;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.view.CloudQueueProgressView;

public class GameStartWaitActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in onCreate by ButterKnife.bind and released in onDestroy; null-checked there because
     * binding may not have happened.
     */
    Unbinder unbinder;
    @BindView(R.id.cloud_progress)
    CloudQueueProgressView cloudQueueView;
    @BindView(R.id.tv_accele_enter)
    TextView tvAcceleEnter;
    @BindView(R.id.tv_queue_more)
    TextView tvGetMore;
    @BindView(R.id.tv_queue_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_queue_title)
    TextView tvTitle;
    @BindView(R.id.tv_float_queue)
    TextView tvFloatQueue;
    @BindView(R.id.buy_vip_ly)
    Group bugvipGroup;
    @BindView(R.id.iv_active_close)
    ImageView ivActiveClose;
    private BzCloudBean gameConfig;

    /**
     * Last member and quick dialogs opened here, kept so the queue listener can skip prompting
     * while one is visible and can remove them on event type 100.
     */
    private MemberProductDialogFragment memberDialog;
    private QuickProductDialogFragment quickDialog;
    /**
     * Prompt thresholds read from static config 1017. queueThreshold is the active entry,
     * queueCount the list size and queueIndex the number of prompts already shown. retryCount
     * counts status-201 updates since the last prompt was resolved, and promptShowing blocks a
     * second prompt while one is open.
     */
    private java.util.List<Integer> queueList;
    private int queueThreshold;
    private int queueCount;
    private int queueIndex;
    private int retryCount;
    private boolean promptShowing;

    /**
     * Each dismiss handler in this group does the same thing: it refetches user wealth and then
     * redraws from the cached user, so a purchase made in the closed dialog changes the channel
     * shown.
     */
    private void onMemberMoreDismiss(DialogInterface dialog) {
        UserWealthManager.getInstance().fetchUserWealth(this, new ItemProgressListener<io.melrevan.virtualapp.bean.UserWealthBean>() {
            @Override
            public void onItemProgress(io.melrevan.virtualapp.bean.UserWealthBean userWealthBean, int i) {
                UserBean user = io.melrevan.virtualapp.manager.UserManager.getInstance().getUser();
                updateQueueView(user);
            }
        });
    }

    private void onMemberEnterDismiss(DialogInterface dialog) {
        UserWealthManager.getInstance().fetchUserWealth(this, new ItemProgressListener<io.melrevan.virtualapp.bean.UserWealthBean>() {
            @Override
            public void onItemProgress(io.melrevan.virtualapp.bean.UserWealthBean userWealthBean, int i) {
                UserBean user = io.melrevan.virtualapp.manager.UserManager.getInstance().getUser();
                updateQueueView(user);
            }
        });
    }

    private void onQuickEnterDismiss(DialogInterface dialog) {
        UserWealthManager.getInstance().fetchUserWealth(this, new ItemProgressListener<io.melrevan.virtualapp.bean.UserWealthBean>() {
            @Override
            public void onItemProgress(io.melrevan.virtualapp.bean.UserWealthBean userWealthBean, int i) {
                UserBean user = io.melrevan.virtualapp.manager.UserManager.getInstance().getUser();
                updateQueueView(user);
            }
        });
    }

    /**
     * Only code 200 opens the float window. Unlike the direct path in onClick, this path does not
     * finish the activity.
     */
    private void onFloatPermissionResult(Object response, int code) {
        if (code == 200) {
            CloudGameManager.getInstance().showQueueFloatWindow(this);
        }
    }

    /**
     * Code 199 stops the library's timer before finishing; any other code leaves the screen and
     * queue as they were.
     */
    private void onExitConfirmed(Object response, int code) {
        if (code == 199) {
            com.bz.bzcloudlibrary.CloudGameManager.stopTimer();
            finish();
        }
    }

    private void onExitQueueDismiss(DialogInterface dialog) {
        UserWealthManager.getInstance().fetchUserWealth(this, new ItemProgressListener<io.melrevan.virtualapp.bean.UserWealthBean>() {
            @Override
            public void onItemProgress(io.melrevan.virtualapp.bean.UserWealthBean userWealthBean, int i) {
                UserBean user = io.melrevan.virtualapp.manager.UserManager.getInstance().getUser();
                updateQueueView(user);
            }
        });
    }

    /**
     * Same exit handling as onExitConfirmed, reached from the branch for users whose member status
     * is 1.
     */
    private void onVipExitConfirmed(Object response, int code) {
        if (code == 199) {
            com.bz.bzcloudlibrary.CloudGameManager.stopTimer();
            finish();
        }
    }

    private void onVipExitQueueDismiss(DialogInterface dialog) {
        UserWealthManager.getInstance().fetchUserWealth(this, new ItemProgressListener<io.melrevan.virtualapp.bean.UserWealthBean>() {
            @Override
            public void onItemProgress(io.melrevan.virtualapp.bean.UserWealthBean userWealthBean, int i) {
                UserBean user = io.melrevan.virtualapp.manager.UserManager.getInstance().getUser();
                updateQueueView(user);
            }
        });
    }

    /**
     * Last prompt built by the queue listener, dismissed when event type 100 arrives.
     */
    private Dialog promptDialog;
    /**
     * A null user finishes the screen. Quick status 1 gives the same quick-channel layout whatever
     * the time value. Time "0" without quick status shows the ordinary channel with the buy-VIP
     * group and a button tagged "vip". Any other time shows the member channel with a button
     * tagged "quick".
     */
    private void updateQueueView(UserBean user) {
        if (user == null) {
            finish();
        } else if ("0".equals(user.getTime())) {
            if (user.getWealthBean().getQuick_status() == 1) {
                tvTitle.setText("加速通道排队中，请稍后");
                cloudQueueView.setQuick(true);
                cloudQueueView.setStyle(2);
                cloudQueueView.setTitle("加速通道");
                bugvipGroup.setVisibility(View.GONE);
                tvAcceleEnter.setVisibility(View.GONE);
            } else {
                tvTitle.setText("普通通道需排队，排队进入游戏中");
                cloudQueueView.setStyle(1);
                cloudQueueView.setTitle("普通通道");
                tvSubtitle.setText("你可购买会员使用，使用会员通道快速进入游戏");
                bugvipGroup.setVisibility(View.VISIBLE);
                tvAcceleEnter.setVisibility(View.VISIBLE);
                tvAcceleEnter.setText("使用会员通道");
                tvAcceleEnter.setTag("vip");
            }
        } else {
            if (user.getWealthBean().getQuick_status() == 1) {
                tvTitle.setText("加速通道排队中，请稍后");
                cloudQueueView.setQuick(true);
                cloudQueueView.setStyle(2);
                cloudQueueView.setTitle("加速通道");
                bugvipGroup.setVisibility(View.GONE);
                tvAcceleEnter.setVisibility(View.GONE);
            } else {
                tvTitle.setText("会员通道排队中，请稍后");
                // Quick is set to false explicitly so the progress view does not keep a quick
                // state from an earlier call.
                cloudQueueView.setQuick(false);
                cloudQueueView.setStyle(2);
                cloudQueueView.setTitle("会员通道");
                bugvipGroup.setVisibility(View.GONE);
                tvAcceleEnter.setVisibility(View.VISIBLE);
                tvAcceleEnter.setText("使用加速通道");
                tvAcceleEnter.setTag("quick");
            }
        }
    }

    @Override
    @OnClick({R.id.iv_active_close,R.id.tv_accele_enter,R.id.tv_queue_more,R.id.tv_queue_subtitle,R.id.tv_queue_title,R.id.tv_float_queue})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_queue_more:
                memberDialog = new MemberProductDialogFragment();
                memberDialog.show(getSupportFragmentManager(), MemberProductDialogFragment.class.getSimpleName());
                memberDialog.setDismissListener(dialog -> onMemberMoreDismiss(dialog));
                break;
            case R.id.tv_accele_enter:
                // The choice is made from the cached user's time, not from the button's tag. Time
                // "0" offers the member dialog; any other value offers the quick dialog.
                if ("0".equals(UserManager.getInstance().getUser().getTime())){
                    memberDialog = new MemberProductDialogFragment();
                    memberDialog.show(getSupportFragmentManager(), MemberProductDialogFragment.class.getSimpleName());
                    memberDialog.setDismissListener(dialog -> {
                        onMemberEnterDismiss(dialog);
                    });
                }else {
                    quickDialog = new QuickProductDialogFragment();
                    quickDialog.show(getSupportFragmentManager(), QuickProductDialogFragment.class.getSimpleName());
                    quickDialog.setDismissListener(dialog -> {
                        onQuickEnterDismiss(dialog);
                    });
                }
                break;
            case R.id.iv_active_close:
                // For a user whose member status is not 1, the plain tip appears when guide config
                // 1 is absent or quick status is already 1; otherwise the exit dialog is created
                // with false. For a user whose member status is 1, the exit dialog is created with
                // true only if guide config 2 exists and quick status is not 1. For example, a
                // member with quick status 1 gets the plain tip.
                Object memberContent = MemberGuideManager.getGuideConfig(1);
                Object quickContent = MemberGuideManager.getGuideConfig(2);
                io.melrevan.virtualapp.bean.UserWealthBean wealthBean = UserManager.getInstance().getUser().getWealthBean();
                if (wealthBean.getMember_status() != 1) {
                    if (memberContent == null || wealthBean.getQuick_status() == 1) {
                        // The tip shows the game icon, so gameConfig must have been read from the
                        // intent by this point.
                        DialogUtils.showCloudQueueTip(this, gameConfig.getIcon(), (response, code) -> onExitConfirmed(response, code));
                    } else {
                        AbsDialogFragment dialog = ExitQueueDialogFragment.newInstance(false);
                        dialog.show(getSupportFragmentManager(), ExitQueueDialogFragment.class.getSimpleName());
                        dialog.setDismissListener(di -> onExitQueueDismiss(di));
                    }
                } else if (quickContent != null && wealthBean.getQuick_status() != 1){
                    AbsDialogFragment dialog = ExitQueueDialogFragment.newInstance(true);
                    dialog.show(getSupportFragmentManager(), ExitQueueDialogFragment.class.getSimpleName());
                    dialog.setDismissListener(di -> onVipExitQueueDismiss(di));
                }else {
                    DialogUtils.showCloudQueueTip(this, gameConfig.getIcon(), (response, code) -> onVipExitConfirmed(response, code));
                }
                break;
            case R.id.tv_float_queue:
                // With permission already granted, the queue moves to the float window and this
                // screen closes. Without it, the user is asked and nothing else happens until the
                // dialog returns.
                if(PermissionUtils.checkPermission(this)){
                    CloudGameManager.getInstance().showQueueFloatWindow(this);
                    finish();
                }else{
                    DialogUtils.createSpannableMessageDialog(this, new SpannableString("使用最小化排队功能\n需要您授权悬浮窗权限哦"), "取消", "去开启",
                        (response, code) -> onFloatPermissionResult(response, code)).show();
                }
                break;
            // Title and subtitle are bound to onClick but do nothing.
            case R.id.tv_queue_subtitle:
            case R.id.tv_queue_title:
            default:break;
        }
    }

    /**
     * Receives library game events for as long as the activity is registered with
     * GameEventDispatcher.
     */
    EmptyGameListener queueListener = new EmptyGameListener() {
        @Override
        public void onAction(int type, Bundle data, ResultCallback2 callback) {
            super.onAction(type, data, callback);
            // Type 100 tears down the open prompt and dialogs, then finishes the screen.
            if (type == 100) {
                if (promptDialog != null) {
                    promptDialog.dismiss();
                }
                if (memberDialog != null) {
                    getSupportFragmentManager().beginTransaction().remove(memberDialog);
                }
                if (quickDialog != null) {
                    getSupportFragmentManager().beginTransaction().remove(quickDialog);
                }
                finish();
            }
        }

        @Override
        public void onProgress(int status, int queueTime) {
            switch (status) {
                // Statuses 200 and 300 freeze the animation; 201 updates it and resumes it.
                case 200:
                case 300:
                    cloudQueueView.pauseAnimation();
                    break;
                case 201:
                    //排队人数
                    String pos = String.valueOf(queueTime + 1);
                    cloudQueueView.setData(pos);
                    io.melrevan.virtualapp.bean.UserBean cacheUser = io.melrevan.virtualapp.manager.UserManager.getInstance().getUser();
                    // Prompts run only while prompts remain (queueIndex < queueCount) and the user
                    // has time "0". A null or empty config list leaves queueCount at 0, so no
                    // prompt ever appears.
                    if (queueIndex < queueCount && cacheUser != null && "0".equals(cacheUser.getTime())) {
                        retryCount++;
                        // Each update counts as ten units. With a threshold of 30, the third
                        // update since the last reset (3 × 10 = 30) triggers a prompt, unless a
                        // prompt or a member or quick dialog is already visible. retryCount keeps
                        // rising while blocked.
                        if (retryCount * 10 >= queueThreshold && !promptShowing
                                && !(memberDialog != null && memberDialog.isVisible())
                                && !(quickDialog != null && quickDialog.isVisible())) {
                            // queueIndex is advanced when the prompt opens, so the threshold
                            // loaded in onPromptResult is the next entry.
                            queueIndex++;
                            promptShowing = true;
                            SpannableString message = new SpannableString("免费通道拥挤中排队太费时间？\n使用会员通道快速进入游戏想玩就玩！");
                            // Index 14 is the line break, so the green span covers the whole
                            // second line.
                            message.setSpan(new ForegroundColorSpan(Color.parseColor("#69FF7D")), 14, message.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            promptDialog = DialogUtils.createSpannableMessageDialog(GameStartWaitActivity.this, message, "我知道了", "使用会员通道", (response, code) -> onPromptResult(response, code));
                        }
                    }
                    // Resumed after every 201 update, including when a prompt was just raised.
                    cloudQueueView.resumeAnimation();
                    break;
                default:break;
            }
        }

        // Code 200 opens the member dialog and delays the reset until it is dismissed; any other
        // code resets at once. The reset clears promptShowing and retryCount and loads
        // queueList[queueIndex] while in range. With [30, 60], the first prompt comes after 3
        // updates and the second after 6 more. After the last prompt the threshold stays and
        // queueIndex equals queueCount, which stops further prompts.
        private void onPromptResult(Object response, int code) {
            if (code == 200) {
                memberDialog = new MemberProductDialogFragment();
                memberDialog.show(getSupportFragmentManager(), MemberProductDialogFragment.class.getSimpleName());
                memberDialog.setDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        promptShowing = false;
                        retryCount = 0;
                        if (queueIndex < queueList.size()) {
                            queueThreshold = queueList.get(queueIndex);
                        }
                    }
                });
            }else {
                promptShowing = false;
                retryCount = 0;
                if (queueIndex < queueList.size()) {
                    queueThreshold = queueList.get(queueIndex);
                }
            }
        }
    };

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_start_wait);
        unbinder = ButterKnife.bind(this);
        // The game config and starting position come from the launching intent. The config's icon
        // is needed by the close tip.
        gameConfig = (BzCloudBean) getIntent().getSerializableExtra("gameConfig");
        String pos = getIntent().getStringExtra("queuePosition");
        cloudQueueView.setData(pos);
        // The floating queue window is hidden because this screen now shows the queue.
        CloudGameManager.getInstance().dismissFloat();
        updateQueueView(io.melrevan.virtualapp.manager.UserManager.getInstance().getUser());
        // Registered after the first layout, so early events find the views already set up.
        // Thresholds load just after.
        GameEventDispatcher.addListener(queueListener);
        queueList = (java.util.List<Integer>) io.melrevan.virtualapp.manager.StaticConfigManager.getInstance().getStaticConfig(1017);
        if (queueList != null) {
            queueCount = queueList.size();
            if (queueCount > 0) {
                queueThreshold = queueList.get(0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(unbinder != null){
            unbinder.unbind();
        }
        // Unregistering stops queue events from reaching views that unbind has just nulled.
        GameEventDispatcher.removeListener(queueListener);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key's release keeps the queue screen open.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent. Only the config, position and float
        // window are refreshed here; the user layout and thresholds stay as they were.
        setIntent(intent);
        gameConfig = (BzCloudBean) getIntent().getSerializableExtra("gameConfig");
        String pos = getIntent().getStringExtra("queuePosition");
        cloudQueueView.setData(pos);
        CloudGameManager.getInstance().dismissFloat();
    }
}
