/*
 * Shows a bottom sheet that lists games in a four-column grid, with a cancel label that dismisses
 * it. The caller hands over the list through setGames before the view is created. onViewCreated
 * then runs setupRecyclerView once, which sizes the grid, sets spacing, layout manager and
 * adapter, and pushes the list in. setupWindow stretches the window to full width, pins it to the
 * bottom and applies a bottom-to-top animation style.
 */
package io.melrevan.virtualapp.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.SpacingDecoration;
import com.melrevan.base.view.AbsDialogFragment;

import io.melrevan.virtualapp.adapter.ItemViewDelegate.SaveMoneyRecentGameDelegate;
import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class SaveMoneyRecentGameDialog extends AbsDialogFragment {

    @BindView(R.id.tv_title)
    StrokeTextView tvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_cancel)
    StrokeTextView tvCancel;

    private MultiTypeAdapter adapter;
    /**
     * Starts empty, so the dialog shows no items if setGames is never called. setGames replaces
     * the reference, so passing null makes setupRecyclerView fail at games.size().
     */
    private List<HomeGameCardBean>games = new ArrayList<>();

    private void setupRecyclerView() {
        // With four columns, eight games fill two rows. From the ninth game on, the height is
        // fixed at 275dp and the grid scrolls instead of growing.
        if (games.size() > 8 ) {
            ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
            params.height = DensityUtils.dp2px(275.0F);
            recyclerView.setLayoutParams(params);
        }
        adapter = new MultiTypeAdapter();
        adapter.register(HomeGameCardBean.class, new SaveMoneyRecentGameDelegate());

        // 四列网格，按屏幕宽度平分剩余空间作为列间距
        int width = ScreenUtils.getAppScreenWidth();
        // Example: a 1080 px wide screen at density 3 gives (1080 - 900) / 3 = 60 px, and integer
        // division drops any remainder.
        int itemDecoration = (width - DensityUtils.dp2px(300.0F)) / 3;
        recyclerView.addItemDecoration(new SpacingDecoration(itemDecoration, DensityUtils.dp2px(24.0F), false));
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(adapter);

        tvCancel.setOnClickListener(this::onCancelClick);
        // The list is read only here, so a setGames call made after the view exists does not reach
        // the adapter.
        adapter.setItems(games);
        adapter.notifyDataSetChanged();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    @Override
    protected void setupWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(com.melrevan.base.R.style.Anim_bottomToTop300);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_save_money_recent_game;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    public void setGames(List<HomeGameCardBean> dataList) {
        this.games = dataList;
    }
}
