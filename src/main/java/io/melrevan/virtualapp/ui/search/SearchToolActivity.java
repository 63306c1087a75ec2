/*
 * Screen that lists the tools of a searched game's top card. start puts a SearchToolBean into the
 * extras under "tool_list", and initViews reads it back. The title is built from the bean's name,
 * and its custom list entries are shown in a vertical list with 20dp spacing.
 */
package io.melrevan.virtualapp.ui.search;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.adapter.ItemViewDelegate.SearchToolListDelegate;
import io.melrevan.virtualapp.bean.SearchToolBean;
import io.melrevan.virtualapp.bean.SearchZhGameTopBean;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.MultiTypeAdapter;

public class SearchToolActivity extends BaseLogicActivity {

    @BindView(R.id.tv_title)
    StrokeTextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * The "tool_list" key must match the one read with getSerializableExtra in initViews.
     */
    public static void start(Activity act, SearchToolBean list) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("tool_list", list);
        ActivityNavigator.startActivity(act, SearchToolActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_tool;
    }

    @Override
    protected void initViews() {
        // The screen's container is padded by the status bar height.
        applyStatusBarPadding(findViewById(com.melrevan.base.R.id.container));

        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(SearchZhGameTopBean.CustomListBean.class, new SearchToolListDelegate());
        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

        // The cast and the getTitleName call below require the activity to have been started with
        // a bean under "tool_list".
        SearchToolBean list = (SearchToolBean) getIntent().getSerializableExtra("tool_list");
        String titleName = list.getTitleName();
        // Names longer than 10 characters are cut. A 12-character name keeps its first 10
        // characters followed by "工具大全...", and a shorter name just gets "工具大全" appended.
        if (titleName.length()>10){
            tvTitle.setText(titleName.substring(0,10)+"工具大全...");
        }else {
            tvTitle.setText(titleName+"工具大全");
        }
        adapter.setItems(list.getCustomListBeans());

        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item, including the first, gets 20dp above it.
                outRect.top = DensityUtils.dp2px(20.0F);
            }
        });

        rv.setAdapter(adapter);
        ivBack.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }
}
