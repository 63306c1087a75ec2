/*
 * Shows a vertical list of one game's rebate activities fetched from the server, and opens a
 * detail screen when a row is clicked. initViews sets up the list and its adapter before the first
 * request, so a response always finds an adapter to fill. The loading view's retry listener reruns
 * the same request. gameId is read from the arguments on each load and reused when building the
 * bundle for the detail screen.
 */
package io.melrevan.virtualapp.ui.func;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.GameDetailRebateActiveDelegate;
import io.melrevan.virtualapp.bean.RebateActiveBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.view.DefaultLoadingView;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

public class GameDetailRebateActiveFragment extends BaseLogicFragment {

	@BindView(R.id.loadingView)
	DefaultLoadingView loadingView;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;

	private MultiTypeAdapter adapter;
	private String gameId;

	/**
	 * Stores gameId under the same key that loadRebateActives reads back; a null or empty value
	 * makes the first load finish the host activity instead of requesting.
	 */
	public static GameDetailRebateActiveFragment newInstance(String gameId) {
		Bundle args = new Bundle();
		args.putString("gameId", gameId);
		GameDetailRebateActiveFragment fragment = new GameDetailRebateActiveFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.common_only_ver_rv_view;
	}

	@Override
	protected void initViews() {
		// The adapter must exist before loading, since onResponse writes into it.
		initRecyclerView();
		loadRebateActives();

		loadingView.setOnDefaultLoadingListener(() -> loadRebateActives());
	}

	private void loadRebateActives() {
		// Read again on every call, including retries, so openRebateDetail uses the value from the
		// latest load.
		gameId = getArguments().getString("gameId");
		if (TextUtils.isEmpty(gameId)) {
			activity.finish();
			return;
		}

		Map<String, Object> params = new LinkedHashMap<>();
		params.put("game_id", gameId);
		// Sent as the fixed integer 2, the same value the rebate detail request uses.
		params.put("source", 2);

		// The anonymous TypeToken subclass keeps the generic element type, so the callback can
		// parse a JSON array into List<RebateActiveBean>.
		Type type = new TypeToken<List<RebateActiveBean>>() {
		}.getType();
		ApiClient.requestWithoutCache(activity, ServiceInterface.getRebateActiveList, params, new SignedCallback<List<RebateActiveBean>>(activity, type) {

			@Override
			public void onResponse(List<RebateActiveBean> response, int id) {
				adapter.setItems(response);
				adapter.notifyDataSetChanged();
				loadingView.setVisible(View.GONE);
			}

			@Override
			public void onError(int code, String errorMsg) {
				loadingView.showError();
			}

			@Override
			public void onAfter(int code, String errorMsg) {
				loadingView.showEmpty();
			}
		});
	}

	private void initRecyclerView() {
		recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
		recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
			@Override
			public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
				super.getItemOffsets(outRect, view, parent, state);
				// Adapter position 0 gets 15dp of top spacing and every later row gets 13dp; all
				// rows get 14dp left and right, each converted to pixels through DensityUtils.
				int position = parent.getChildAdapterPosition(view);
				if (position == 0) {
					outRect.top = DensityUtils.dp2px(15.0F);
				} else {
					outRect.top = DensityUtils.dp2px(13.0F);
				}
				outRect.left = DensityUtils.dp2px(14.0F);
				outRect.right = DensityUtils.dp2px(14.0F);
			}
		});
		adapter = new MultiTypeAdapter();
		// Each row click hands its bean and position to openRebateDetail.
		adapter.register(RebateActiveBean.class, new GameDetailRebateActiveDelegate((bean, position) -> openRebateDetail(bean, position)));
		recyclerView.setAdapter(adapter);
	}

	private void openRebateDetail(RebateActiveBean bean, int position) {
		Bundle bundle = new Bundle();
		// Opens FunctionActivity with TYPE_REBATE_DETAIL plus the gameId and rebateId keys, the
		// same keys GameDetailRebateDetailFragment.newInstance stores.
		bundle.putInt("type", FunctionActivity.TYPE_REBATE_DETAIL);
		bundle.putString("gameId", gameId);
		bundle.putString("rebateId", bean.getId());
		ActivityNavigator.startActivity(activity, FunctionActivity.class, bundle);
	}
}
