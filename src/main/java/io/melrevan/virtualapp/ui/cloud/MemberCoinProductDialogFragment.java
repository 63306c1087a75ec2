/*
 * Dialog with two tabs in a ViewPager, member products at index 0 and platform coin products at
 * index 1, switched by a RadioGroup. newInstance stores isVip and headShow in the arguments and
 * the callback in a field; onCreate reads the arguments, onViewCreated builds the pages, and
 * setupWindow sizes the window. A pager swipe checks the matching radio button, and a radio check
 * moves the pager and bolds its label, which keeps both controls in step. A 200 result from either
 * page dismisses the dialog and passes the result to the callback.
 */
package io.melrevan.virtualapp.ui.cloud;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.view.AbsDialogFragment;

import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.ui.BaseLogicFragment;

import java.util.ArrayList;
import java.util.List;

public class MemberCoinProductDialogFragment extends AbsDialogFragment {
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.radio_vip)
    RadioButton radioVip;
    @BindView(R.id.radio_coin)
    RadioButton radioCoin;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private boolean isVip;
    private boolean headShow;

    /**
     * List order must match the radio buttons' child order, because onPageSelected checks
     * group.getChildAt(position).
     */
    List<BaseLogicFragment> pages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_member_coin;
    }

    private void initPages() {
        pages.add(new MemberProductFragment().setPayListener(this::onMemberProductResult));
        pages.add(new PlatformCoinProductFragment().setPayResultListener(this::onCoinProductResult));

        // With this behavior only the visible page is resumed; the other page stays started.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return pages.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Hands back the instances built in initPages rather than creating new fragments
                // per position.
                return pages.get(position);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                RadioButton button = (RadioButton) group.getChildAt(position);
                button.setChecked(true);
            }
        });

        group.setOnCheckedChangeListener(this::onTabChecked);

        // isVip opens the dialog on the coin tab, index 1.
        if (isVip) {
            viewPager.setCurrentItem(1);
        }
    }

    private void onMemberProductResult(String s, int i) {
        if (i == 200) {
            dismiss();
            if (callback != null) {
                callback.onItemProgress(s, i);
            }
        } else if (i == 201){
            viewPager.setCurrentItem(1);
        }

    }

    private void onCoinProductResult(String s, int i) {
        if (i == 200) {
            dismiss();
            if (callback != null) {
                callback.onItemProgress(s, i);
            }
        }

    }

    private void onTabChecked(RadioGroup radioGroup, int i) {
        if (i == R.id.radio_vip) {
            viewPager.setCurrentItem(0);
            radioVip.setTypeface(null, Typeface.BOLD);
            radioCoin.setTypeface(null, Typeface.NORMAL);
        } else if (i == R.id.radio_coin) {
            viewPager.setCurrentItem(1);
            radioVip.setTypeface(null, Typeface.NORMAL);
            radioCoin.setTypeface(null, Typeface.BOLD);
        }
    }

    public static MemberCoinProductDialogFragment newInstance(boolean isVip, boolean headShow, ItemProgressListener callback) {
        Bundle args = new Bundle();
        args.putBoolean("isVip", isVip);
        args.putBoolean("headShow", headShow);
        MemberCoinProductDialogFragment fragment = new MemberCoinProductDialogFragment();
        fragment.setArguments(args);
        fragment.setCallback(callback);
        return fragment;
    }

    /**
     * Held only in memory, not in the arguments, so it stays null unless set through newInstance;
     * results are forwarded only when it is non-null.
     */
    private ItemProgressListener callback;

    private void setCallback(ItemProgressListener callback) {
        this.callback = callback;
    }

    @Override
    protected void setupWindow(Window window) {
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window is a fixed 637 by 307 dp, centred.
        lp.width = DensityUtils.dp(637);
        lp.height = DensityUtils.dp(307);
        lp.gravity = Gravity.CENTER;
        // When headShow is set, dimAmount 0 leaves the content behind the dialog undimmed.
        if (headShow) {
            lp.dimAmount = 0;
        }
        window.setAttributes(lp);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            isVip = arguments.getBoolean("isVip");
            headShow = arguments.getBoolean("headShow");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initPages uses the view fields and isVip, so it runs here, after onCreate has read the
        // arguments.
        initPages();
    }
}
