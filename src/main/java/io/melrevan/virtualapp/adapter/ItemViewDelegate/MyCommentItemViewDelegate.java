/*
 * Renders a MyCommentBean as a row in a multitype list. onCreateViewHolder inflates
 * item_my_comment, the ViewHolder binds its seven views through ButterKnife, and onBindViewHolder
 * fills the game logo and name, comment text, time and two counts from the bean. A checkbox,
 * visible only while showCheckBox is set, writes its state back into the bean. Three click targets
 * all report to the single OnItemClickListener: the row passes its adapter position, the game name
 * passes -8 and the avatar passes -1.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.ImageLoader2;
import com.melrevan.base.view.DrawableTextView;

import io.melrevan.virtualapp.bean.MyCommentBean;

import me.drakeet.multitype.ItemViewBinder;

public class MyCommentItemViewDelegate extends ItemViewBinder<MyCommentBean, MyCommentItemViewDelegate.ViewHolder> {

    /**
     * Read in both create and bind; a change takes effect only on rows created or bound
     * afterwards, because the setter triggers no redraw.
     */
    private boolean showCheckBox;

    private final OnItemClickListener<MyCommentBean> onItemClickListener;

    public MyCommentItemViewDelegate(OnItemClickListener<MyCommentBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ckb)
        CheckBox checkBox;
        @BindView(R.id.iv_avatar)
        RoundedImageView ivAvatar;
        @BindView(R.id.tv_gameName)
        TextView tvGameName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.tv_zan_num)
        DrawableTextView tvZanNum;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final MyCommentBean
            bean) {
        // getGame() is dereferenced twice here without a check, so every bean bound by this
        // delegate must carry a game.
        ImageLoader2.loadImage(bean.getGame().getLlLogo(), holder.ivAvatar);
        holder.tvGameName.setText(bean.getGame().getGameName());
        holder.tvContent.setText(bean.getContent());
        holder.tvTime.setText(bean.getPosttime());
        // String.valueOf turns the counts into text, so setText receives a CharSequence rather
        // than a number.
        holder.tvZanNum.setText(String.valueOf(bean.getGood()));
        holder.tvCommentNum.setText(String.valueOf(bean.getTotalcomment()));

        if (showCheckBox) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // detach the recycled listener so it does not update the previous item
        holder.checkBox.setOnCheckedChangeListener(null);
        // The state comes from the bean while no listener is attached, so this programmatic change
        // is not written back into the bean. Only later user toggles reach setChecked on the bean.
        holder.checkBox.setChecked(bean.isChecked());
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> bean.setChecked(isChecked));
        holder.itemView.setOnClickListener(v -> onItemClick(bean, holder, v));
        holder.tvGameName.setOnClickListener(v -> onGameNameClick(bean, v));
        holder.ivAvatar.setOnClickListener(v -> onAvatarClick(bean, v));
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_my_comment, parent, false);
        if (showCheckBox) {
            view.findViewById(R.id.ckb).setVisibility(View.VISIBLE);
        }
        return new ViewHolder(view);
    }

    private void onItemClick(MyCommentBean bean, ViewHolder holder, View v) {

        // The position is read at click time rather than captured at bind, so it reflects inserts
        // and removals made since the row was bound.
        onItemClickListener.onItemClick(bean, holder.getAdapterPosition());
    }

    private void onGameNameClick(MyCommentBean bean, View v) {

        onItemClickListener.onItemClick(bean, -8);
    }

    private void onAvatarClick(MyCommentBean bean, View v) {

        onItemClickListener.onItemClick(bean, -1);
    }

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }
}
