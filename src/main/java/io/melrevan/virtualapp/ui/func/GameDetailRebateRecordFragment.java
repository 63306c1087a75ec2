/*
 * Shows a game's rebate records in four tabs, each a GameDetailRebateRecordItemFragment for the
 * same game with a different status filter. A ViewPager holds the child fragments and a
 * MagicIndicator draws the tab titles and an underline. ViewPagerHelper.bind keeps the indicator
 * in step with swipes, while title clicks move the pager. The fragment list and tabTitles must
 * keep the same length and order, because the pager counts fragments and the navigator counts
 * titles.
 */
package io.melrevan.virtualapp.ui.func;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.view.AbsFragment;

import io.melrevan.virtualapp.ui.BaseLogicFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class GameDetailRebateRecordFragment extends BaseLogicFragment {

	@BindView(R.id.indicator)
	MagicIndicator mIndicator;
	@BindView(R.id.viewPager)
	ViewPager mViewPager;

	private List<AbsFragment> fragments;
	/**
	 * Index i titles the fragment at index i in fragments.
	 */
	private final String[] tabTitles = new String[]{
			"全部",
			"审核中",
			"已发放",
			"信息有误",
	};
	private String gameId;

	public static GameDetailRebateRecordFragment newInstance(String gameId) {
		Bundle args = new Bundle();
		args.putString("gameId", gameId);
		GameDetailRebateRecordFragment fragment = new GameDetailRebateRecordFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_game_detail_rebate_record;
	}

	@Override
	protected void initViews() {
		gameId = getArguments().getString("gameId");

		fragments = new ArrayList<>();
		// The first tab gets an empty filter string and the others get "0", "1" and "2"; for
		// example, position 2 pairs the title at index 2 with filter "1".
		fragments.add(GameDetailRebateRecordItemFragment.newInstance(gameId, ""));
		fragments.add(GameDetailRebateRecordItemFragment.newInstance(gameId, "0"));
		fragments.add(GameDetailRebateRecordItemFragment.newInstance(gameId, "1"));
		fragments.add(GameDetailRebateRecordItemFragment.newInstance(gameId, "2"));

		// Uses the child fragment manager so the pages belong to this fragment; with
		// BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state.
		mViewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
			@Override
			public int getCount() {
				return fragments.size();
			}

			@Override
			public Fragment getItem(int position) {
				// Returns the prebuilt instance rather than creating one, so each position always
				// maps to the same object.
				return fragments.get(position);
			}
		});

		CommonNavigator navigator = new CommonNavigator(activity);
		navigator.setAdjustMode(true);
		navigator.setAdapter(new CommonNavigatorAdapter() {

			@Override
			public int getCount() {
				return tabTitles.length;
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				// Selected titles use text size 15 and deselected ones 14, so the current tab
				// appears larger.
				SimplePagerTitleView titleView = new SimplePagerTitleView(activity) {
					@Override
					public void onDeselected(int index, int totalCount) {
						super.onDeselected(index, totalCount);
						setTextSize(14.0F);
					}

					@Override
					public void onSelected(int index, int totalCount) {
						super.onSelected(index, totalCount);
						setTextSize(15.0F);
					}
				};
				// A thin stroke with FILL_AND_STROKE thickens the glyphs slightly, giving a bolder
				// look without changing the typeface.
				titleView.getPaint().setStrokeWidth(0.5f);
				titleView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
				titleView.setNormalColor(getResources().getColor(R.color.color_666));
				titleView.setSelectedColor(getResources().getColor(R.color.color_333));
				titleView.setTextSize(15.0F);
				titleView.setPadding(0, 0, 0, DensityUtils.dp2px(3.0F));
				titleView.setText(tabTitles[index]);
				titleView.setOnClickListener(v -> {
					onTabClick(index, v);
				});
				return titleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator indicator = new LinePagerIndicator(context);
				// MODE_EXACTLY makes the underline exactly the 22dp set here, rounded with a 2dp
				// radius, rather than matching the title width.
				indicator.setLineWidth(DensityUtils.dp2px(22.0F));
				indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
				indicator.setRoundRadius(DensityUtils.dp2px(2.0F));
				indicator.setColors(Color.parseColor("#FFE600"), Color.parseColor("#FFE600"));
				return indicator;
			}

			private void onTabClick(int index, View v) {
				// Skipped if the pager field is null, as it is after unbind clears it.
				if (mViewPager != null) {
					mViewPager.setCurrentItem(index);
				}
			}
		});

		mIndicator.setNavigator(navigator);
		ViewPagerHelper.bind(mIndicator, mViewPager);
		// With four pages, a limit of 4 keeps every page in memory, so switching tabs never
		// destroys one.
		mViewPager.setOffscreenPageLimit(tabTitles.length);
	}
}
