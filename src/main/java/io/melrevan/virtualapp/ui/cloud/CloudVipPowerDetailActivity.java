/*
 * Shows a swipeable set of membership benefit pages, one per benefit passed in the launching
 * Intent, with a scrollable title strip above the pages and a commit button whose label depends on
 * the user's membership status. initViews reads the "vipData", "powerData" and "index" extras and
 * builds one CloudVipPowerFragment and one title per benefit, in the same order. It then wires the
 * ViewPager adapter and the MagicIndicator navigator to those two parallel lists and binds them
 * together. Last, it starts the wealth fetch and jumps to the requested page. If the product is
 * missing or the benefit list is null or empty, setup stops and nothing on the screen is wired.
 */
package io.melrevan.virtualapp.ui.cloud;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.view.AbsFragment;

import io.melrevan.virtualapp.bean.CloudVipBean;
import io.melrevan.virtualapp.bean.UserWealthBean;
import io.melrevan.virtualapp.manager.UserWealthManager;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.utils.CoverSaver;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class CloudVipPowerDetailActivity extends BaseLogicActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Filled in the same order as fragments, so title i names page i; the navigator adapter takes
     * its count from this list.
     */
    private final List<String> titles = new ArrayList<>();
    /**
     * Created only in initViews, so it stays null when setup returns early.
     */
    private List<AbsFragment> fragments;
    private CloudVipBean.ProductBean product;
    private ArrayList<CloudVipBean.InterestsBean> powerList;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_vip_detail;
    }

    @Override
    protected void initViews() {
        // Both extras are cast directly from Serializable; an extra of another type throws
        // ClassCastException here.
        product = (CloudVipBean.ProductBean) getIntent().getSerializableExtra("vipData");
        powerList = (ArrayList<CloudVipBean.InterestsBean>) getIntent().getSerializableExtra("powerData");
        // Defaults to page 0 when the extra is absent, and is applied only at the end of setup.
        int index = getIntent().getIntExtra("index", 0);
        // Returning here also skips the back button listener, so these two checks decide whether
        // any part of the screen becomes interactive.
        if (product == null) {
            return;
        }
        if (powerList == null || powerList.size() == 0) {
            return;
        }
        fragments = new ArrayList<>();
        for (CloudVipBean.InterestsBean interestsBean : powerList) {
            fragments.add(CloudVipPowerFragment.newInstance(interestsBean));
            titles.add(interestsBean.getName());
        }
        ivBack.setOnClickListener(this::onBackClick);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches resumed state.
        // The adapter hands out the prebuilt fragments by position rather than creating pages on
        // demand.
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
        //设置Indicator
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        // With adjust mode off, titles keep their natural width and the strip scrolls horizontally
        // instead of sharing the screen width equally.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Text size switches between 15 when deselected and 19 when selected, so the
                // current page's title appears larger.
                SimplePagerTitleView tv = new SimplePagerTitleView(activity){
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        setTextSize(15);
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        setTextSize(19);
                    }
                };
                // A 0.5 stroke drawn with FILL_AND_STROKE thickens the glyphs slightly, giving a
                // bolder look without a bold typeface.
                tv.getPaint().setStrokeWidth(0.5f);
                tv.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
                tv.setNormalColor(getResources().getColor(R.color.color_d4d4d4));
                tv.setSelectedColor(getResources().getColor(com.a7723.bzlogin.R.color.white));
                tv.setTextSize(15);
                // Padding is 20dp on the left, 14dp on the right and 3dp at the bottom.
                tv.setPadding(DensityUtils.dp2px(20), 0, DensityUtils.dp2px(14), DensityUtils.dp2px(3));
                tv.setText(titles.get(index));
                tv.setOnClickListener(view -> onTitleClick(index,view));//点击后让ViewPager做出反应
                return tv;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator line, so selection is shown only by title
                // colour and size.
                return null;
            }

            private void onTitleClick(int index, View view) {
                // mViewPager is set to null when the bindings are cleared, so a click after that
                // is ignored.
                if (mViewPager != null) {
                    //让ViewPager指向对应的项
                    mViewPager.setCurrentItem(index);
                }
            }
        });
        tvCommit.setOnClickListener(view -> {

        });
        // ViewPagerHelper.bind forwards the pager's scroll and selection events to the indicator,
        // so the title strip follows swipes.
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, mViewPager);
        // The limit equals the page count, so every page stays alive once created; with 4 benefits
        // the limit is 4.
        mViewPager.setOffscreenPageLimit(titles.size());
        loadUserWealth();
        // This runs after binding, so the indicator already hears the page change and highlights
        // the matching title.
        mViewPager.setCurrentItem(index);
    }


    private void onBackClick(View view) {
        activity.finish();
    }

    private void loadUserWealth() {
        // The result arrives through the callback, whose only work is to pass the data and the
        // status code to updateCommitText.
        UserWealthManager.getInstance().fetchUserWealth(activity, (restultData, code) -> {
            updateCommitText(restultData, code);
        });
    }

    /**
     * Only code 200 changes the label; member_status 1 selects the first encoded text and any
     * other value selects the second. On any other code the button keeps its layout text.
     */
    private void updateCommitText(UserWealthBean restultData, int code) {
        if (code == 200) {
            if (1 == restultData.getMember_status()) {
                tvCommit.setText(CoverSaver.decode("5oiR6KaB57ut6LS5"));
            } else {
                tvCommit.setText(CoverSaver.decode("56uL5Y2z5byA6YCa5Lya5ZGY"));
            }
        }
    }
}
