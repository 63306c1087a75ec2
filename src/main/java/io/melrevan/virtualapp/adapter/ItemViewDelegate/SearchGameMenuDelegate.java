/*
 * Renders one SearchGameMenuBean search result row in a MultiType list and reports taps to a
 * listener supplied by the caller. onCreateViewHolder inflates the row, and ViewHolder binds its
 * views through ButterKnife. onBindViewHolder then fills the title, cover, game count, author,
 * like and favorite texts from the bean. It also installs a click handler that forwards the bean
 * together with the holder's current adapter position.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.ImageLoader2;

import io.melrevan.virtualapp.bean.SearchGameMenuBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * @des 搜索结果-游戏单结果
 */
public class SearchGameMenuDelegate extends ItemViewBinder<SearchGameMenuBean, SearchGameMenuDelegate.ViewHolder> {

    /**
     * May be null. onItemClicked checks it before every call, so a null listener makes taps do
     * nothing.
     */
    private final OnItemClickListener<SearchGameMenuBean> itemClickListener;

    public SearchGameMenuDelegate(OnItemClickListener<SearchGameMenuBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView attaches the view itself. The parent is
        // passed only so the layout params are built for it.
        View view = layoutInflater.inflate(R.layout.item_search_result_game_menu_tab, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull SearchGameMenuBean searchGameMenuBean) {
        // The highlight string is parsed as HTML, so any tags in it become styled spans in the
        // title.
        Spanned spanned = Html.fromHtml(searchGameMenuBean.getHighlight());
        viewHolder.tvTitle.setText(spanned);
        ImageLoader2.loadImage(searchGameMenuBean.getCover(), viewHolder.ivCover, 14, null);
        // The count is followed by a fixed suffix. For example, a count of 12 shows "12款游戏".
        viewHolder.tvDes.setText(searchGameMenuBean.getGame_count() + "款游戏");
        ImageLoader2.loadAvatar(searchGameMenuBean.getUser_avatar(), viewHolder.ivAvatar, null);
        viewHolder.tvName.setText(searchGameMenuBean.getUser_name());
        viewHolder.tvZan.setText(searchGameMenuBean.getLike());
        viewHolder.tvCollect.setText(searchGameMenuBean.getFavorite());
        // The listener is replaced on every bind, so a recycled holder always reports the bean it
        // currently shows.
        viewHolder.itemView.setOnClickListener((v) -> onItemClicked(searchGameMenuBean, viewHolder, v));
    }

    private void onItemClicked(SearchGameMenuBean bean, ViewHolder viewHolder, View view) {
        // The position is read when the click happens, so it reflects inserts or removals made
        // after binding. It can be RecyclerView.NO_POSITION (-1) while the holder is being
        // removed.
        if (null != itemClickListener) itemClickListener.onItemClick(bean, viewHolder.getAdapterPosition());
    }

    /**
     * The fields are package-visible and not private so the binding class can assign them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_bg)
        ImageView ivBg;
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_title)
        StrokeTextView tvTitle;
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_zan)
        TextView tvZan;
        @BindView(R.id.tv_collect)
        TextView tvCollect;
        @BindView(R.id.tv_des)
        TextView tvDes;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
