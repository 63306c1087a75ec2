/*
 * Shows a list of home banner items in an auto-playing Banner carousel, with a phrase line and up
 * to three icon tags that follow the page in front. setData stores the items, splits them into
 * parallel lists of titles, phrases, image paths and tag lists, and starts the banner. Page-change
 * events from the banner's inner ViewPager then map the pager position back to an item index and
 * refresh the phrase and tag views. Clicks on a banner page go to the item click listener with the
 * matching item, and auto-play follows attach and detach.
 */
package io.melrevan.virtualapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.ImageLoader2;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import io.melrevan.virtualapp.bean.MainHomeBannerBean;
import io.melrevan.virtualapp.bean.TagListBean;
import io.melrevan.virtualapp.manager.GameFilterManager;

import java.util.ArrayList;
import java.util.List;

public class MainHomeBigBannerView extends FrameLayout implements ViewPager.OnPageChangeListener, OnBannerListener {

    /**
     * Kept in the order the banner shows its pages; OnBannerClick indexes it directly, so it and
     * the lists built in setData must stay the same length and order.
     */
    private List<MainHomeBannerBean> beans = new ArrayList<>();
    private List<String> titles;
    private List<String> phrases;
    private List<String> banners;
    private List<List<TagListBean>> tagLists;
    /**
     * Page count from the last setData; onPageSelected uses it to wrap the pager's end positions,
     * and it stays 0 until setData runs.
     */
    private int bannerCount;

    private OnItemClickListener<MainHomeBannerBean> itemClickListener;

    private final View root;
    private final ViewPager viewPager;
    private final TextView descText;
    private final TextView tagText;
    private View flagLayout1;
    private View flagLayout2;
    private View flagLayout3;
    private ImageView flagImage1;
    private ImageView flagImage2;
    private ImageView flagImage3;
    private TextView flagName1;
    private TextView flagName2;
    private TextView flagName3;
    private final Banner banner;

    public MainHomeBigBannerView(@NonNull Context context) {
        this(context, null);
    }

    public MainHomeBigBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainHomeBigBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With attachToRoot true the layout becomes this view's child and inflate returns this
        // view itself, so root is this view.
        root = LayoutInflater.from(getContext()).inflate(R.layout.view_banner_main_small_home, this, true);
        banner = (Banner) root.findViewById(R.id.bannerView);
        // The phrase, tag and pager views are looked up inside the Banner's own view tree, so the
        // layout must place them under bannerView; an id not found there leaves the field null.
        descText = (TextView) banner.findViewById(R.id.tv_des);
        tagText = (TextView) banner.findViewById(R.id.tv_tag);
        flagLayout1 = banner.findViewById(R.id.ll_flag);
        flagLayout2 = banner.findViewById(R.id.ll_flag2);
        flagLayout3 = banner.findViewById(R.id.ll_flag3);
        flagImage1 = (ImageView) banner.findViewById(R.id.img_flag);
        flagImage2 = (ImageView) banner.findViewById(R.id.img_flag2);
        flagImage3 = (ImageView) banner.findViewById(R.id.img_flag3);
        flagName1 = (TextView) banner.findViewById(R.id.tv_flag_name);
        flagName2 = (TextView) banner.findViewById(R.id.tv_flag_name2);
        flagName3 = (TextView) banner.findViewById(R.id.tv_flag_name3);
        viewPager = (ViewPager) banner.findViewById(R.id.bannerViewPager);

        // Page changes of the Banner's inner pager drive onPageSelected, which refreshes the
        // phrase and tag row for the page in front.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void OnBannerClick(int position) {
        // position is used as a 0-based index into beans; a click with no listener set, or outside
        // the list, is ignored.
        if (itemClickListener != null && beans.size() > position)
            itemClickListener.onItemClick(beans.get(position), position);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Auto-play runs only while attached: the page timer stops when the view leaves the window
        // and restarts when it returns.
        if (banner != null) banner.startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (banner != null) banner.stopAutoPlay();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Maps pager positions back to a 1-based index and then to list index position - 1. With
        // 3 banners, position 0 becomes 3 and position 4 becomes 1.
        if (position == 0) {
            position = bannerCount;
        }
        if (position > bannerCount) {
            position = 1;
        }
        // A null phrase leaves descText showing the previous page's text; phrases and tagLists are
        // null until setData, so earlier page events only hide the tag row.
        if (phrases != null && phrases.get(position - 1) != null) {
            descText.setText(phrases.get(position - 1));
        }
        if (tagLists != null && tagLists.get(position - 1) != null) {
            List<TagListBean> tagListBeans = tagLists.get(position - 1);
            if (tagListBeans.size() > 0) {
                // Layouts 2 and 3 are hidden first and the loop shows one layout per tag, so with
                // two tags layouts 1 and 2 are visible and 3 stays hidden; tags after the third
                // are ignored.
                flagLayout2.setVisibility(GONE);
                flagLayout3.setVisibility(GONE);
                for (int t = 0; t < tagListBeans.size(); t++) {
                    if (t == 0) {
                        flagLayout1.setVisibility(VISIBLE);
                        flagName1.setText(tagListBeans.get(0).getName());
                        ImageLoader2.loadImage(tagListBeans.get(0).getIcon(), flagImage1);
                    } else if (t == 1) {
                        flagLayout2.setVisibility(VISIBLE);
                        flagName2.setText(tagListBeans.get(1).getName());
                        ImageLoader2.loadImage(tagListBeans.get(1).getIcon(), flagImage2);
                    } else if (t == 2) {
                        flagLayout3.setVisibility(VISIBLE);
                        flagName3.setText(tagListBeans.get(2).getName());
                        ImageLoader2.loadImage(tagListBeans.get(2).getIcon(), flagImage3);
                    }
                }
            } else {
                // An empty tag list here, like a null one in the branch below, hides all three tag
                // layouts.
                flagLayout1.setVisibility(GONE);
                flagLayout2.setVisibility(GONE);
                flagLayout3.setVisibility(GONE);
            }
        } else {
            flagLayout1.setVisibility(GONE);
            flagLayout2.setVisibility(GONE);
            flagLayout3.setVisibility(GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setData(List<MainHomeBannerBean> beans) {
        // The filter manager runs on the caller's list before it is stored, so bannerCount, the
        // click lookup and the lists built below all reflect that list as it stands after the
        // call.
        GameFilterManager.getInstance().removeFilteredItems(beans);
        this.beans = beans;
        titles = new ArrayList<>();
        phrases = new ArrayList<>();
        banners = new ArrayList<>();
        tagLists = new ArrayList<>();
        // Builds four lists aligned with beans, so index i in each belongs to beans.get(i);
        // onPageSelected relies on this to pick the phrase and tags for a page.
        for (MainHomeBannerBean item : beans) {
            titles.add(item.getTitle());
            phrases.add(item.getPhrase());
            banners.add(item.getBanner());
            tagLists.add(item.getTagList());
        }
        bannerCount = beans.size();
        // start is called last, after images, titles, click listener and image loader are set;
        // this view is the click listener, so taps reach OnBannerClick.
        banner.setImages(banners).setBannerStyle(4).setBannerTitles(titles).setOnBannerListener(this).setDelayTime(5000).
                setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // Only String paths are loaded; any other path type leaves the ImageView
                        // empty.
                        if (path instanceof String) {
                            ImageLoader2.loadImage(path, imageView);
                        }
                    }

                    @Override
                    public ImageView createImageView(Context context) {
                        return new ImageView(context);
                    }
                }).start();
    }

    /**
     * Only one listener is kept: a new call replaces the previous one, and null stops click
     * forwarding.
     */
    public void setOnItemClickListener(OnItemClickListener<MainHomeBannerBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
