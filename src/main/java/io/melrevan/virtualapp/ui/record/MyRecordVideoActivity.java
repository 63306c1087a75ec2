/*
 * Lists the recordings stored in the RecordVideoModel table and lets the user delete, preview or
 * share each one. initViews first decides from RecordVideoManager's config whether to show the
 * promotion banner. It then loads every row, trims the table to at most 50 rows, reverses the list
 * and binds it to a MultiTypeAdapter through a MyRecordVideoDelegate. The adapter and the
 * delegate's callback share one list, so a removal in the callback shows after
 * notifyDataSetChanged. The banner and the rule text open VideoActiveActivity with extras built
 * from the config.
 */
package io.melrevan.virtualapp.ui.record;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.activeandroid.query.Select;
import com.blankj.utilcode.util.FileUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.SpacingDecoration;

import io.melrevan.virtualapp.adapter.ItemViewDelegate.MyRecordVideoDelegate;
import io.melrevan.virtualapp.bean.RecordVideoConfig;
import io.melrevan.virtualapp.db.RecordVideoModel;
import io.melrevan.virtualapp.dialog.RecordVideoShareDialog;
import io.melrevan.virtualapp.manager.RecordVideoManager;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class MyRecordVideoActivity extends BaseLogicActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    StrokeTextView tvTitle;
    @BindView(R.id.tv_my_game)
    StrokeTextView tvMyGame;
    @BindView(R.id.tv_active_tip)
    TextView tvActiveTip;
    @BindView(R.id.fl_active)
    FrameLayout flActive;
    @BindView(R.id.rv_record_video)
    RecyclerView rvRecordVideo;
    @BindView(R.id.tv_know_rule)
    StrokeTextView tvKnowRule;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Created only when at least one row exists, so it stays null when the empty view is shown.
     */
    private MyRecordVideoDelegate recordDelegate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_record_video;
    }

    @Override
    protected void initViews() {
        ivBack.setOnClickListener(this::close);
        // The banner shows only when a config exists, it has a record activity, and the
        // phrase-show flag is exactly "0" or "1". Any other value, including null, hides it.
        if (RecordVideoManager.getInstance().getRecordConfig() != null) {
            RecordVideoConfig.RecordActivityBean recordActivity = RecordVideoManager.getInstance().getRecordConfig().getRecordActivity();
            if (recordActivity != null && ("0".equals(recordActivity.getPhraseShow()) || "1".equals(recordActivity.getPhraseShow()))) {
                tvActiveTip.setText(recordActivity.getPhrase());
                flActive.setVisibility(View.VISIBLE);
                // The lambda captures this recordActivity, so a tap opens the bean read here, not
                // a config loaded later.
                flActive.setOnClickListener(view -> openActivityDetail(recordActivity,view));
            } else {
                flActive.setVisibility(View.GONE);
            }
        } else {
            flActive.setVisibility(View.GONE);
        }
        // No ordering clause is given, so rows come in whatever order the query returns them.
        List<RecordVideoModel> recordVideoModelList = new Select().from(RecordVideoModel.class)
                .execute();
        if (recordVideoModelList == null || recordVideoModelList.size() == 0) {
            llEmpty.setVisibility(View.VISIBLE);
            rvRecordVideo.setVisibility(View.GONE);
        } else {
            //删除多余的录屏数据，最多只保留，50条
            int size = recordVideoModelList.size() - 50;
            if (size > 0) {
                int i = 0;
                Iterator<RecordVideoModel> iterator = recordVideoModelList.iterator();
                while (iterator.hasNext()) {
                    RecordVideoModel model = iterator.next();
                    // Removing through the iterator keeps the loop valid. Calling remove on the
                    // list here would throw ConcurrentModificationException on the next call to
                    // next.
                    iterator.remove();
                    FileUtils.delete(model.getVideoPath());
                    model.delete();
                    i++;
                    if (i >= size) {
                        break;
                    }
                }
            }
            //录屏列表倒序
            Collections.reverse(recordVideoModelList);
            rvRecordVideo.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            rvRecordVideo.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            rvRecordVideo.addItemDecoration(new SpacingDecoration(0, DensityUtils.dp2px(10.0F), true));
            MultiTypeAdapter adapter = new MultiTypeAdapter();
            // The second callback argument is used as an action code, not an adapter position.
            // 1002 deletes, 1000 previews, and any other value opens the share dialog.
            recordDelegate = new MyRecordVideoDelegate((item, position) -> {
                if (position == 1002) {//删除
                    // The item is removed from the list the adapter holds before its file and row
                    // are deleted, and notifyDataSetChanged redraws the whole list. When the last
                    // item goes, the empty view replaces the list.
                    recordVideoModelList.remove(item);
                    FileUtils.delete(item.getVideoPath());
                    item.delete();
                    adapter.notifyDataSetChanged();
                    if (recordVideoModelList.size() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                        rvRecordVideo.setVisibility(View.GONE);
                    }
                } else if (position == 1000) {//预览
                    Bundle bundle = new Bundle();
                    // The preview sends this item's path explicitly with isFromRecordDialog false.
                    // RecordShareActivity's cover click sends only isFromRecordDialog true.
                    bundle.putBoolean("isFromRecordDialog", false);
                    bundle.putString("videoPath", item.getVideoPath());
                    ActivityNavigator.startActivityWithExtras(activity, VideoPlayActivity.class, bundle);
                } else {//分享
                    RecordVideoShareDialog recordVideoShareDialog = new RecordVideoShareDialog();
                    recordVideoShareDialog.setShareData(RecordVideoManager.getInstance().getRecordConfig(), item);
                    recordVideoShareDialog.show(getSupportFragmentManager(), RecordVideoShareDialog.class.getSimpleName());
                }
            });
            adapter.register(RecordVideoModel.class, recordDelegate);
            adapter.setItems(recordVideoModelList);
            rvRecordVideo.setAdapter(adapter);
        }
        tvMyGame.setOnClickListener(view -> {
        });
        tvKnowRule.setOnClickListener(this::openRecordRule);
    }

    /**
     * For act type "1" the content extra carries the H5 URL; for any other type it carries the
     * bean's content text. RecordShareActivity.onActivityClick builds the same bundle.
     */
    private void openActivityDetail(RecordVideoConfig.RecordActivityBean recordActivityBean,View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 307);
        bundle.putString("active_type", recordActivityBean.getActType());
        bundle.putString("active_title", recordActivityBean.getName());
        if ("1".equals(recordActivityBean.getActType())) {//h5
            bundle.putString("active_content", recordActivityBean.getH5Url());
        } else {
            bundle.putString("active_content", recordActivityBean.getContent());
        }
        ActivityNavigator.startActivityWithExtras(activity, VideoActiveActivity.class, bundle);
    }

    /**
     * Does nothing when no config is loaded. Otherwise it opens VideoActiveActivity with active
     * type "3" and the config's rule text as content.
     */
    private void openRecordRule(View view) {//打开录屏教程界面
        if (RecordVideoManager.getInstance().getRecordConfig() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("active_type", "3");
            bundle.putString("active_title", "如何录制视频");
            bundle.putString("active_content", RecordVideoManager.getInstance().getRecordConfig().getRecordRule());
            ActivityNavigator.startActivityWithExtras(activity, VideoActiveActivity.class, bundle);
        }
    }

    private void close(View view) {
        finish();
    }
}
