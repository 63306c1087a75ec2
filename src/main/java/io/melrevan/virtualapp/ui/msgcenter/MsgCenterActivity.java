/*
 * Builds the message centre's six fixed rows from one unread-count object and routes each tap by
 * the row's type. initData draws whatever count MessageCountManager already holds, so rows appear
 * before any request. onResume then fetches fresh counts and rebuilds the rows from the callback.
 * The title bar's right action opens FunctionActivity with the message-setting type.
 */
package io.melrevan.virtualapp.ui.msgcenter;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.ActivityNavigator;

import io.melrevan.virtualapp.adapter.ItemViewDelegate.MsgCenterViewDelegate;
import io.melrevan.virtualapp.bean.MessageCountBean;
import io.melrevan.virtualapp.bean.MsgCenterItemBean;
import io.melrevan.virtualapp.manager.MessageCountManager;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.view.TitleBarTransparentView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Message centre, opened from the Me tab for a logged-in user. One row per message box, each with
 * its unread count from messagebox_gnbmc (refreshed whenever the screen shows): 1 replies, 2 likes
 * and collections, 3 game news, 4 other messages, 5 system messages, 6 feedback. Box 2 opens
 * MsgCenterGoodCollectListActivity, the others MsgCenterTypeListActivity with the row's type; the
 * title bar's "设置" opens the push switches.
 */
public class MsgCenterActivity extends BaseLogicActivity {

    @BindView(R.id.msg_center_title_bar)
    TitleBarTransparentView mTitleBar;
    @BindView(R.id.msg_recycler)
    RecyclerView recyclerView;

    private MultiTypeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_center;
    }

    @Override
    protected void initData() {
        mTitleBar.setCenterTitle("消息中心");
        mTitleBar.setFinishAtivity(activity);
        mTitleBar.setRightTitle("设置", v -> {
            Bundle bundle = new Bundle();
            // The bundle carries only the type extra.
            bundle.putInt("type", FunctionActivity.TYPE_MESSAGE_SETTING);
            ActivityNavigator.startActivity(activity, FunctionActivity.class, bundle);
        });
        adapter = new MultiTypeAdapter();
        adapter.register(MsgCenterItemBean.class, new MsgCenterViewDelegate((bean, position) -> openBox(bean)));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        // Drawing the cached count here shows the rows at once, before the fetch started in
        // onResume returns.
        showBoxes(MessageCountManager.getInstance().getMessageCount());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen comes back to the front, so counts change once a box has been
        // read and the user returns.
        MessageCountManager.getInstance().fetchMessageCount(activity, (count, code) -> showBoxes(count));
    }

    private void showBoxes(MessageCountBean count) {
        if (count == null) {
            // A missing count falls back to a new MessageCountBean, so all six rows still appear
            // with that bean's default counts.
            count = new MessageCountBean();
        }
        List<MsgCenterItemBean> boxes = new ArrayList<>();
        boxes.add(new MsgCenterItemBean(1, "回复我的", "查看谁回复了你的评论", count.getComment_reply_count()));
        boxes.add(new MsgCenterItemBean(2, "点赞/收藏我的", "查看谁赞了你的评论、游戏单和存档", count.getGood_count()));
        boxes.add(new MsgCenterItemBean(3, "游戏动态", "你关注的游戏的最新动态", count.getGame_dynamics_count()));
        boxes.add(new MsgCenterItemBean(4, "其它消息", "与你有关的其它消息", count.getUser_msg_count()));
        boxes.add(new MsgCenterItemBean(5, "系统消息", "官方公告与系统通知", count.getSystem_count()));
        boxes.add(new MsgCenterItemBean(6, "反馈消息", "你的反馈与官方回复", count.getFeedback_reply_count()));
        // Each call replaces all six rows.
        adapter.setItems(boxes);
        adapter.notifyDataSetChanged();
    }

    private void openBox(MsgCenterItemBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("title", bean.getTitle());
        // Type 2 opens its own screen with only the title. Any other type, for example 5, is
        // passed as "type" to MsgCenterTypeListActivity along with the row's title.
        if (bean.getType() == 2) {
            ActivityNavigator.startActivity(activity, MsgCenterGoodCollectListActivity.class, bundle);
        } else {
            bundle.putInt("type", bean.getType());
            ActivityNavigator.startActivity(activity, MsgCenterTypeListActivity.class, bundle);
        }
    }
}
