/*
 * Renders one game card in a vertical list: an avatar with a corner image, the name, a phrase, up
 * to three tag labels and a start button. onCreateViewHolder builds the row through the fragment's
 * view helper and applies the side margin stored by setMargin. onBindViewHolder fills the views
 * and wires two click targets. Neither click passes a list position to the listener; each sends a
 * fixed code chosen in onCardClick or onStartClick.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.TagListBean;
import io.melrevan.virtualapp.ui.home.NewMainCloudGameFragment;
import io.melrevan.virtualapp.view.GameTabTextView;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.StrokeTextView;
import io.melrevan.virtualapp.view.SwGameListBtn;

import me.drakeet.multitype.ItemViewBinder;

public class MainHomeLemuroidVerDelegate extends ItemViewBinder<HomeGameCardBean, MainHomeLemuroidVerDelegate.ViewHolder> {
    private final OnItemClickListener<HomeGameCardBean> itemClickListener;
    /**
     * Side margin in pixels. It is 0 until setMargin is called, and it is read only when a row is
     * created, so rows built before a later setMargin keep the old value.
     */
    private int margin;

    public MainHomeLemuroidVerDelegate(OnItemClickListener<HomeGameCardBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final HomeGameCardBean item) {

        holder.ivAvatar.loadImage(item.getLlLogo(),item.getCorner(), R.drawable.gl_grid_placeholder);

        String name = item.getName();
        holder.tvGameName.setText(name);

        // Listeners are reset on every bind so that they use the item now shown in this recycled
        // row.
        holder.itemView.setOnClickListener(view -> onCardClick(item,view));

        holder.tvStart.setOnClickListener(view -> onStartClick(holder,item,view));

        holder.tvStart.setGameInfo(item);

        holder.tvGamePhrase.setText(item.getGamePhrase());

        // Tag views are rebuilt from scratch on each bind. Without clearing, a recycled row would
        // keep the previous card's tags.
        holder.llTabContainerThree.removeAllViews();
        if (item.getTagList() != null) {
            // at most three tags are shown
            for(int i=0;i<item.getTagList().size();i++){
                TagListBean bean = item.getTagList().get(i);
                TextView textView = new TextView(holder.itemView.getContext());
                // When getHightTag is 1, the first tag is drawn highlighted and centered; all
                // other tags use the grey color.
                if(i == 0 && item.getHightTag() == 1){
                    textView.setTextColor(0xFFFF9900);
                    textView.setGravity(Gravity.CENTER);
                    textView.setBackgroundResource(R.drawable.bg_high_light_tab);
                }else{
                    textView.setTextColor(holder.itemView.getContext().getResources().getColor(R.color.color_999));
                }
                // Padding depends on highlight mode. With getHightTag 1, tag 0 gets 5dp on the
                // sides and 2dp top and bottom, tag 1 gets a 6dp left gap, and tag 2 gets an 8dp
                // left gap. Otherwise every tag gets 8dp on the right.
                if(item.getHightTag() == 1){
                    if(i == 0){
                        textView.setPadding(DensityUtils.dpToPx(5),DensityUtils.dpToPx(2),DensityUtils.dpToPx(5),DensityUtils.dpToPx(2));
                    }else{
                        if(i == 1){
                            textView.setPadding(DensityUtils.dpToPx(6),0,0,0);
                        }else{
                            textView.setPadding(DensityUtils.dpToPx(8),0,0,0);
                        }
                    }
                } else{
                    textView.setPadding(0,0,DensityUtils.dpToPx(8),0);
                }
                textView.setTextSize(10);
                textView.setSingleLine(true);
                textView.setText(bean.getName());
                holder.llTabContainerThree.addView(textView);
                // The break comes after addView, so index 2 is still added and longer lists stop
                // there.
                if(i == 2){
                    break;
                }
            }
        }
    }

    private void onStartClick(ViewHolder holder, HomeGameCardBean item, View view) {
        // A selected start button sends 1005. Otherwise a booking game (getBookingGame is 1) sends
        // 1004 and any other game sends 1001, each in the position argument of onItemClick.
        if (holder.tvStart.isSelected()) {
            itemClickListener.onItemClick(item,1005);
        } else {
            if (item.getBookingGame() == 1) {
                itemClickListener.onItemClick(item, 1004);
            } else {
                itemClickListener.onItemClick(item, 1001);
            }
        }
    }

    private void onCardClick(HomeGameCardBean item,View view) {
        itemClickListener.onItemClick(item, 1000);
    }


    private GameTabTextView createTabView(Context context) {
        GameTabTextView tabTextView = new GameTabTextView(context);
        tabTextView.setTextColor(context.getResources().getColor(R.color.color_999));
        tabTextView.setTextSize(10);
        tabTextView.setSingleLine(true);
        return tabTextView;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The cast needs the created view to carry margin layout params. Both side margins are
        // then set from the value stored by setMargin.
        View inflate = NewMainCloudGameFragment.getHelper().createView(parent,R.layout.layout_main_lemuroid_vertical_list);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) inflate.getLayoutParams();
        layoutParams.rightMargin = margin;
        layoutParams.leftMargin = margin;
        return new ViewHolder(inflate);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        RoundWithWaterImageView ivAvatar;
        @BindView(R.id.tv_game_name)
        StrokeTextView tvGameName;
        @BindView(R.id.ll_tab_container_three)
        LinearLayout llTabContainerThree;
        @BindView(R.id.tv_start)
        SwGameListBtn tvStart;
        @BindView(R.id.tv_game_phrase)
        TextView tvGamePhrase;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Converts the dp value to pixels once and returns this so the call can be chained after the
     * constructor; for example, setMargin(16) stores DensityUtils.dpToPx(16).
     */
    public MainHomeLemuroidVerDelegate setMargin(int margin) {
        this.margin = DensityUtils.dpToPx(margin);
        return this;
    }
}
