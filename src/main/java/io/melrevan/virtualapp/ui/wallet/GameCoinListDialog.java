/*
 * Shows a bottom sheet that lists game-coin cards in a four-column grid, and builds and shows
 * itself entirely from its constructor. The caller passes the list once. The dialog registers one
 * item delegate for HomeGameCardBean, sizes its window from the screen and the item count, then
 * sets a bottom-to-top animation.
 */
package io.melrevan.virtualapp.ui.wallet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bz.bzcloudlibrary.utils.ScreenUtils;
import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.adapter.ItemViewDelegate.GameCoinVildeGridItemDelegate;
import io.melrevan.virtualapp.bean.HomeGameCardBean;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class GameCoinListDialog extends Dialog {

    public GameCoinListDialog(@NonNull Context context, List<HomeGameCardBean> mList) {
        super(context, R.style.DialogTheme_dim);
        setContentView(R.layout.dialog_game_coin_vilde_list);
        initGameCoinList(mList);
    }

    private void initGameCoinList(List<HomeGameCardBean> mList) {
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Cancel only dismisses the dialog; no result is reported to the caller.
        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);

        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(HomeGameCardBean.class, new GameCoinVildeGridItemDelegate());

        recyclerView.setAdapter(adapter);

        // The list must not be null, because its size is read below to pick the window height.
        // With more than four items, which means a second grid row, the height is fixed at 334 dp;
        // otherwise it wraps the content.
        adapter.setItems(mList);
        adapter.notifyDataSetChanged();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Takes the shorter screen side, for example 1080 on a 1080x2400 screen in either
        // orientation, so the sheet never spans the long side in landscape.
        layoutParams.width = Math.min(ScreenUtils.getRealScreenHeight(), ScreenUtils.getRealScreenWidth());
        // 手动设置一个比较大的高度
        layoutParams.height = (mList.size() > 4) ? ScreenUtils.dpToPx(334f) : WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);
        // 设置底部进入
        getWindow().setWindowAnimations(com.melrevan.base.R.style.Anim_bottomToTop300);
        show();
    }

    private void onCancelClick(View view) {
        dismiss();
    }


}
