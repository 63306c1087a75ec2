/*
 * Shows a three-column grid of six function tiles for one game, plus a quit button, inside
 * whichever of LemuroidFuncActivity or LemuroidFuncVerticalActivity hosts it. The voice and shock
 * tiles are on/off switches whose state is kept per game in GameIdListUtils lists keyed by setting
 * name. The other tiles pass the tap on to the host activity, which is found by type at the end of
 * initData. The quit button opens a confirmation dialog that either finishes the host or, for a
 * logged-out user, starts login and asks the host to reload archive data once login succeeds.
 */
package io.melrevan.virtualapp.ui.lemuroid;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.melrevan.base.bean.ActivityResult;
import com.melrevan.base.utils.ActivityResultHelper;
import com.melrevan.base.utils.RxLifecycleUtils;

import io.melrevan.virtualapp.adapter.ItemViewDelegate.LemuroidFuncDelegate;
import io.melrevan.virtualapp.bean.LemuroidFuncListBean;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.login.LoginResigterActivity;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.utils.GameIdListUtils;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class LemuroidFuncFragment extends BaseLogicFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_quit)
    TextView tvQuit;

    private boolean voiceEnabledLoaded;
    private boolean shockEnabledLoaded;

    /**
     * At most one of these is set, chosen by the host's runtime type; under any other host both
     * stay null and the forwarding tiles do nothing.
     */
    private LemuroidFuncActivity activity;
    private LemuroidFuncVerticalActivity verticalActivity;

    private List<LemuroidFuncListBean> funcItems;
    private String gameId;

    public static LemuroidFuncFragment newInstance(String gameId) {
        LemuroidFuncFragment fragment = new LemuroidFuncFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        // Relies on the bundle written by newInstance; gameId is the key used in both setting
        // lists.
        gameId = getArguments().getString("gameId");
        funcItems = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // The shared constants carry the last panel's state, so this game's stored settings are
        // loaded onto them first: a game id in the list means that switch is off.
        LemuroidFuncListBean.VOICE.setSelect(!GameIdListUtils.contains("sw_lemuroid_voice_setting", gameId));
        LemuroidFuncListBean.SHOCK.setSelect(!GameIdListUtils.contains("sw_lemuroid_shock_setting", gameId));
        // Taps are dispatched by identity against the shared LemuroidFuncListBean constants, so
        // only those exact instances are recognised.
        adapter.register(LemuroidFuncListBean.class, new LemuroidFuncDelegate((data, position) -> {
            if (data == LemuroidFuncListBean.VOICE) {
                // The flag is flipped first and the list is written from the new state: turning on
                // removes the game id, turning off adds it, which is the inverse of the read
                // above. Example: voice is on, a tap sets select to false, the id is added, and
                // the next panel for this game loads voice as off.
                data.setSelect(!data.isSelect());
                if (data.isSelect()) {
                    GameIdListUtils.removeListExcept("sw_lemuroid_voice_setting", gameId);
                } else {
                    GameIdListUtils.containsOrAdd("sw_lemuroid_voice_setting", gameId);
                }
                // Only this tile is rebound, so its drawing follows the new flag.
                adapter.notifyItemChanged(position);
            } else if (data == LemuroidFuncListBean.RESTART) {
                // LemuroidFuncActivity wins when it is set; the vertical host is only a fallback,
                // and every forwarding branch uses this same order.
                if (activity != null) {
                    activity.close();
                } else if (verticalActivity != null) {
                    verticalActivity.close();
                }
            } else if (data == LemuroidFuncListBean.SHOCK) {


                data.setSelect(!data.isSelect());

                if (data.isSelect()) {
                    GameIdListUtils.removeListExcept("sw_lemuroid_shock_setting", gameId);
                } else {
                    GameIdListUtils.containsOrAdd("sw_lemuroid_shock_setting", gameId);
                }
                adapter.notifyItemChanged(position);
            } else if (data == LemuroidFuncListBean.ARCHIVE) {
                if (activity != null) {
                    activity.showArchive();
                } else if (verticalActivity != null) {
                    verticalActivity.openArchive();
                }
            } else if (data == LemuroidFuncListBean.SCREENSHOT) {
                if (activity != null) {
                    activity.close();
                } else if (verticalActivity != null) {
                    verticalActivity.close();
                }
            } else if (data == LemuroidFuncListBean.EDIT) {
            }
        }));

        // Insertion order is the grid order: with three columns, archive, restart and screenshot
        // fill the first row, and voice, shock and edit fill the second.
        funcItems.add(LemuroidFuncListBean.ARCHIVE);
        funcItems.add(LemuroidFuncListBean.RESTART);
        funcItems.add(LemuroidFuncListBean.SCREENSHOT);
        funcItems.add(LemuroidFuncListBean.VOICE);
        funcItems.add(LemuroidFuncListBean.SHOCK);
        funcItems.add(LemuroidFuncListBean.EDIT);


        adapter.setItems(funcItems);
        recyclerView.setAdapter(adapter);

        // The host is resolved after the adapter is attached, but taps only arrive later from the
        // view, so these fields are set before any tile handler reads them.
        if (getActivity() instanceof LemuroidFuncActivity) {
            activity = (LemuroidFuncActivity) getActivity();
        } else {
            if (getActivity() instanceof LemuroidFuncVerticalActivity) {
                verticalActivity = (LemuroidFuncVerticalActivity) getActivity();
            }
        }

        tvQuit.setOnClickListener(this::onQuitClick);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lemuroid_func;
    }


    /**
     * Checks the login state itself rather than the result payload; when logged in,
     * LemuroidFuncActivity reloads through loadArchiveData and the vertical host through
     * notifyArchiveChanged.
     */
    private void onLoginResultRestore(ActivityResult result) throws Exception {
        if (UserManager.getInstance().isLoggedIn()) {
            if (activity != null) {
                activity.loadArchiveData();
            } else if (verticalActivity != null) {
                verticalActivity.notifyArchiveChanged();
            }
        }
    }


    private void onQuitClick(View view) {
        DialogUtils.showQuitGameConfirm(context, (data, byValue) -> {
            // A dialog value of 199 finishes the host; any other value opens login only when the
            // user is logged out, and does nothing for a logged-in user.
            if (byValue == 199) {
                // 退出游戏
                context.finish();
            } else if (!UserManager.getInstance().isLoggedIn()) {
                Intent intent = new Intent(context, LoginResigterActivity.class);
                // The login request is tied to the host activity's lifecycle through RxLifecycleUtils,
                // and its result goes to onLoginResultRestore.
                ActivityResultHelper.startForResult(getChildFragmentManager(), intent)
                        .as(RxLifecycleUtils.<ActivityResult>bindLifecycle(context)).subscribe(this::onLoginResultRestore);
            }
        });

    }

}
