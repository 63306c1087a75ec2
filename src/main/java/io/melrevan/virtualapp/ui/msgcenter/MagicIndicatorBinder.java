/*
 * Connects a ViewPager2 to a MagicIndicator by registering a page-change callback that passes each
 * scroll-state, scroll and selection event straight through, so the indicator follows swipes and
 * page changes.
 */
package io.melrevan.virtualapp.ui.msgcenter;

import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MagicIndicatorBinder {
    public static void bind(final MagicIndicator magicIndicator, ViewPager2 viewPager) {
        // The callback is registered here and never removed, so the pager keeps a reference to the
        // indicator for as long as it holds the callback.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }
        });
    }
}
