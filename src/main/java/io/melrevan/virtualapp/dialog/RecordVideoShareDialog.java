/*
 * Shows a full-width sheet anchored to the bottom, with a five-column grid of share targets and
 * two account rows that each have a copy action. setShareData must run before the view is created,
 * because onViewCreated builds the grid and account rows only when config is non-null; otherwise
 * it wires just the close button. The grid follows the order of the comma-separated platform codes
 * in config and always ends with a MORE entry. Tapping an item chooses a ShareUtils call by the
 * item's id, using the video path and game name from the model, then calls reportTask(6, "").
 */
package io.melrevan.virtualapp.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.melrevan.base.view.AbsDialogFragment;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.adapter.ItemViewDelegate.RecordVideoShareItemViewDelegate;
import io.melrevan.virtualapp.bean.RecordVideoConfig;
import io.melrevan.virtualapp.bean.RecordVideoShareListBean;
import io.melrevan.virtualapp.db.RecordVideoModel;
import io.melrevan.virtualapp.manager.TaskManager;
import io.melrevan.virtualapp.utils.AppUtils;
import io.melrevan.virtualapp.utils.ShareUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class RecordVideoShareDialog extends AbsDialogFragment {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.rv_share)
    RecyclerView rvShare;
    @BindView(R.id.tv_dou_yin_account)
    TextView tvDouYinAccount;
    @BindView(R.id.tv_follow_douyin)
    TextView tvFollowDouyin;
    @BindView(R.id.tv_kuai_shou_account)
    TextView tvKuaiShouAccount;
    @BindView(R.id.tv_follow_kwai)
    TextView tvFollowKwai;
    /**
     * Created again each time onViewCreated runs with a config, so items do not pile up across
     * view recreations.
     */
    private List<RecordVideoShareListBean> shareList;
    private RecordVideoConfig config;
    /**
     * Read only when a share item is tapped, so it must be set before the user can tap one.
     */
    private RecordVideoModel videoModel;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_record_video_share;
    }

    @Override
    protected void setupWindow(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
        // The slide animation comes from the base module's style resources, not from this app's R.
        window.setWindowAnimations(com.melrevan.base.R.style.Anim_bottomToTop300);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a config, the grid gets no adapter and the account views keep the text from the
        // layout.
        if (config != null){
            shareList = new ArrayList<>();
            buildShareList();
            MultiTypeAdapter adapter = new MultiTypeAdapter();
            adapter.register(RecordVideoShareListBean.class, new RecordVideoShareItemViewDelegate(
                    (item, position) -> onShareItemClick(item, position)));
            // Uses five columns: for example, seven codes plus MORE make eight items, laid out as
            // rows of 5 and 3.
            rvShare.setLayoutManager(new GridLayoutManager(getContext(),5));
            adapter.setItems(shareList);
            rvShare.setAdapter(adapter);
            tvDouYinAccount.setText(config.getRecordDouyinAccount());
            tvKuaiShouAccount.setText(config.getRecordKuaishouAccount());
            tvFollowDouyin.setOnClickListener(v -> copyDouyinAccount(v));
            tvFollowKwai.setOnClickListener(v -> copyKuaishouAccount(v));
        }
        ivClose.setOnClickListener(v -> dismissDialog(v));
    }

    private void buildShareList() {
        // 1-抖音,2-快手,3-西瓜视频,4-B站,5-QQ空间,6-微信好友,7-QQ好友
        String[] shareTypes = config.getRecordSharePlatform().split(",");
        // Only a string made entirely of commas, such as ",,", splits into zero elements.
        if (shareTypes.length == 0){
            shareList.add(RecordVideoShareListBean.MORE);
            return;
        }
        for (String shareType : shareTypes) {
            switch (shareType){
                case "1":
                    shareList.add(RecordVideoShareListBean.DY);
                    break;
                case "2" :
                    shareList.add(RecordVideoShareListBean.KW);
                    break;
                case "3":
                    shareList.add(RecordVideoShareListBean.XIGUA);
                    break;
                case "4":
                    shareList.add(RecordVideoShareListBean.BLI);
                    break;
                case "5":
                    shareList.add(RecordVideoShareListBean.QQSPACE);
                    break;
                case "6":
                    shareList.add(RecordVideoShareListBean.WX);
                    break;
                case "7":
                    shareList.add(RecordVideoShareListBean.QQ);
                    break;
            }
        }
        shareList.add(RecordVideoShareListBean.MORE);
    }

    private void onShareItemClick(RecordVideoShareListBean item, int position) {
        // Each case compares against the id of a bean constant. An id that matches no case does
        // nothing, and the task report runs only after the chosen share call returns.
        switch (item.getId()){
            case 296:
                ShareUtils.shareToQq(getActivity(),new File(videoModel.getVideoPath()),videoModel.getGameName());
                TaskManager.getInstance().reportTask(6,"");
                break;
            case 304:
                ShareUtils.shareToQzone(getActivity(),new File(videoModel.getVideoPath()),videoModel.getGameName());
                TaskManager.getInstance().reportTask(6,"");
                break;
            case 294:
                ShareUtils.shareToWechat(getActivity());
                TaskManager.getInstance().reportTask(6,"");
                break;
            case 293:
                ShareUtils.shareToWechatMoments(getActivity());
                TaskManager.getInstance().reportTask(6,"");
                break;
            case 292:
                ShareUtils.shareToDouyin(getActivity(),new File(videoModel.getVideoPath()));
                TaskManager.getInstance().reportTask(6,"");
                break;
            case 291:
                ShareUtils.shareToKuaishou(getActivity(),new File(videoModel.getVideoPath()));
                TaskManager.getInstance().reportTask(6,"");
                break;
            case 297:
                ShareUtils.shareToXigua(getActivity(),new File(videoModel.getVideoPath()));
                TaskManager.getInstance().reportTask(6,"");
                break;
            case 295:
                ShareUtils.shareToSystem(getActivity(),new File(videoModel.getVideoPath()),videoModel.getGameName());
                TaskManager.getInstance().reportTask(6,"");
                break;
        }

    }

    /**
     * Copies the configured account string to the clipboard and confirms with a toast; the View
     * argument exists only to fit the click-listener signature.
     */
    private void copyDouyinAccount(View view) {
        AppUtils.copyToClipboard(config.getRecordDouyinAccount());
        ToastUtils.show("已为您复制星游id，可直接在抖音复制搜索");
    }

    private void copyKuaishouAccount(View view) {
        AppUtils.copyToClipboard(config.getRecordKuaishouAccount());
        ToastUtils.show("已为您复制星游id，可直接在快手复制搜索");
    }

    /**
     * getDialog returns null when the fragment is not currently hosting a dialog, so the check
     * avoids a NullPointerException.
     */
    private void dismissDialog(View view) {
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    /**
     * Stores only the references; the config has to be in place before the view is created for the
     * grid to be built.
     */
    public void setShareData(RecordVideoConfig config, RecordVideoModel model) {
        this.videoModel = model;
        this.config = config;
    }
}
