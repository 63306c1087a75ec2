package io.melrevan.virtualapp.ui.me;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.StrokeTextView;

/**
 * The favourites page. ServiceInterface has no request that lists a user's favourites (only
 * addCollect and cancelCollect), so the page shows its empty state; the delete bar stays hidden
 * while there is nothing to select.
 */
public class MyCollectionFragment extends BaseLogicFragment {
    RecyclerView recyclerView;
    DefaultLoadingView defaultLoadingView;
    CheckBox ckbAll;
    StrokeTextView tvDel;
    LinearLayout llDel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_collection;
    }

    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        llDel.setVisibility(View.GONE);
        defaultLoadingView.showNoData();
    }

    public void onViewClicked(View view) {
        // Nothing is listed, so nothing is selected for deletion.
        ckbAll.setChecked(false);
    }
}
