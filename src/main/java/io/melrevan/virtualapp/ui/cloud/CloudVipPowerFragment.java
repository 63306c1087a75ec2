/*
 * Displays one membership benefit: its name, icon, an optional picture and a rich-text
 * description. newInstance places the benefit in the fragment arguments, and initViews reads it
 * back and fills the bound views. A fragment built any other way has no arguments and shows
 * nothing.
 */
package io.melrevan.virtualapp.ui.cloud;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.ImageLoader2;

import io.melrevan.virtualapp.bean.CloudVipBean;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.utils.RichTextUtils;

public class CloudVipPowerFragment extends BaseLogicFragment {

    @BindView(R.id.tv_vip_content_title)
    TextView tvVipContentTitle;
    @BindView(R.id.tv_vip_introduce)
    TextView tvVipIntroduce;
    @BindView(R.id.tv_vip_content)
    TextView tvVipContent;
    @BindView(R.id.iv_vip_price)
    ImageView ivVipPrice;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    /**
     * Read back from the arguments in initViews rather than kept from newInstance, so a fragment
     * recreated from its saved arguments still finds it.
     */
    private CloudVipBean.InterestsBean interests;

    public static CloudVipPowerFragment newInstance(CloudVipBean.InterestsBean interests) {

        CloudVipPowerFragment fragment = new CloudVipPowerFragment();
        Bundle args = new Bundle();
        // Stored under "data", the key initViews reads.
        args.putSerializable("data",interests);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip_power_des;
    }

    @Override
    protected void initViews() {
        // With no arguments or no stored benefit, initViews returns and the views keep their
        // layout contents.
        if (getArguments() == null) {
            return;
        }
         interests = (CloudVipBean.InterestsBean) getArguments().getSerializable("data");
         if (interests == null){
             return;
         }
         tvVipContentTitle.setText(interests.getName());
         ImageLoader2.loadImage(interests.getIcon(),ivIcon);
         // An empty or null picture URL sets the view to GONE, so it takes no space; otherwise the
         // view is made visible before loading, because a reused view may have been hidden
         // earlier.
         if (!TextUtils.isEmpty(interests.getPic())) {
             ivVipPrice.setVisibility(View.VISIBLE);
             ImageLoader2.loadImage(interests.getPic(),ivVipPrice);
         }else {
             ivVipPrice.setVisibility(View.GONE);
         }
         // LinkMovementMethod makes links in the rich text respond to taps; without it, link spans
         // would display but not react.
         tvVipContent.setMovementMethod(LinkMovementMethod.getInstance());
         RichTextUtils.setRichText(interests.getRemark(),tvVipContent,getContext());

    }
}
