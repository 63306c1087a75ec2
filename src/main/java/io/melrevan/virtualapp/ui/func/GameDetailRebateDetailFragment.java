/*
 * Loads one rebate activity by game id and rebate id, then fills seven text views with its name,
 * content, minimum payment, date range, delivery way, delivery time and remark. The loading view's
 * retry listener repeats the same request. The integer codes for delivery way and delivery time in
 * the response are turned into labels before display.
 */
package io.melrevan.virtualapp.ui.func;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SpanUtils;
import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.RebateActiveBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.view.DefaultLoadingView;

import java.util.LinkedHashMap;
import java.util.Map;

public class GameDetailRebateDetailFragment extends BaseLogicFragment {
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_content)
	TextView tvContent;
	@BindView(R.id.tv_lowest_money)
	TextView tvLowestMoney;
	@BindView(R.id.tv_active_time)
	TextView tvActiveTime;
	@BindView(R.id.tv_way)
	TextView tvWay;
	@BindView(R.id.tv_time)
	TextView tvTime;
	@BindView(R.id.tv_des)
	TextView tvDes;
	@BindView(R.id.loadingView)
	DefaultLoadingView loadingView;

	/**
	 * Takes the same gameId and rebateId keys that the rebate list puts in its bundle; if either
	 * is null or empty, the load finishes the host activity instead of requesting.
	 */
	public static GameDetailRebateDetailFragment newInstance(String gameId, String rebateId) {
		Bundle args = new Bundle();
		args.putString("gameId", gameId);
		args.putString("rebateId", rebateId);
		GameDetailRebateDetailFragment fragment = new GameDetailRebateDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_game_detail_rebate_detail;
	}

	@Override
	protected void initViews() {
		loadRebateDetail();

		loadingView.setOnDefaultLoadingListener(() -> loadRebateDetail());
	}

	private void loadRebateDetail() {
		String gameId = getArguments().getString("gameId");
		String rebateId = getArguments().getString("rebateId");
		if (TextUtils.isEmpty(gameId) || TextUtils.isEmpty(rebateId)) {
			activity.finish();
			return;
		}

		Map<String, Object> params = new LinkedHashMap<>();
		params.put("game_id", gameId);
		params.put("id", rebateId);
		params.put("source", 2);

		// Parsed as a single RebateActiveBean object, so no TypeToken is needed here, unlike the
		// list request.
		ApiClient.requestWithoutCache(activity, ServiceInterface.getRebateDetail, params, new SignedCallback<RebateActiveBean>(activity, RebateActiveBean.class) {
			@Override
			public void onResponse(RebateActiveBean response, int id) {
				showRebateInfo(response);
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

	private void showRebateInfo(RebateActiveBean response) {
		tvTitle.setText(response.getName());
		tvContent.setText(response.getContent());
		// Only the appended amount gets the orange-red color, because setForegroundColor applies
		// to the most recent append; the label before it keeps the default color.
		SpanUtils.with(tvLowestMoney)
				.append("最低充值金额: ").append(response.getMin_pay()).setForegroundColor(Color.parseColor("#FF461A"))
				.create();
		tvActiveTime.setText("活动时间: " + response.getDate_range());
		tvWay.setText("发放方式: " + getGiveWayText(response.getGive_way()));
		SpanUtils.with(tvTime)
				.append("发放时间: ").append(getGiveTimeText(response.getGive_time())).setForegroundColor(Color.parseColor("#FF461A"))
				.create();
		tvDes.setText("特殊说明: " + response.getRemark());
	}

	/**
	 * Maps delivery-time codes 0 through 7 to fixed labels; any other code, such as -1 or 8,
	 * yields an empty string, so the line shows only its prefix.
	 */
	private String getGiveTimeText(int giveTime) {
		switch (giveTime) {
			case 0:
				return "次日自动发放";
			case 1:
				return "提交后次日审核";
			case 2:
				return "节假日顺延";
			case 3:
				return "达到条件后自行领取";
			case 4:
				return "联系客服处理";
			case 5:
				return "活动结束后审核";
			case 6:
				return "节假日顺延";
			case 7:
				return "其他";
			default:
				return "";
		}
	}

	/**
	 * Only 0 and 1 have their own labels; every other value, including negatives, falls through to
	 * the catch-all label.
	 */
	private String getGiveWayText(int giveWay) {
		if (giveWay == 0) {
			return "游戏内邮件发放";
		} else if (giveWay == 1) {
			return "礼包码";
		} else {
			return "其他";
		}
	}
}
