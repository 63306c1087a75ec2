/*
 * Renders the replies under a game comment: avatar, optional VIP badge, nickname with a reply-to
 * target, time, phone model, like count and state, expandable text, and a three-column picture
 * grid. Two pieces of delegate-wide state outlive recycled rows. expandedItems remembers which
 * replies were opened, and contentWidth caches the text width measured on the first bind. Like
 * state comes from local CommentPraiseRecModel records.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.blankj.utilcode.util.SpanUtils;
import com.gelaiyun.cloud.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.ImageLoader2;
import com.melrevan.base.utils.SpacingDecoration;
import com.melrevan.base.view.DrawableTextView;

import io.melrevan.virtualapp.adapter.CommentDetailHeaderPicsAdapter;
import io.melrevan.virtualapp.bean.DetailGameCommentBean;
import io.melrevan.virtualapp.db.CommentPraiseRecModel;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.utils.ContentFormatUtils;
import io.melrevan.virtualapp.view.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class CommentDetailDelegate extends ItemViewBinder<DetailGameCommentBean.DetailCommentReplayListBean, CommentDetailDelegate.ViewHolder> {
    /**
     * Every click handler below calls this without a null check, so a non-null listener is needed
     * before any row is tapped.
     */
    protected OnItemClickListener<DetailGameCommentBean.DetailCommentReplayListBean> listener;


    /**
     * Lookups use contains and remove, so matching depends on the bean's equals. An item stays
     * expanded across recycling until its text is closed.
     */
    private final List<DetailGameCommentBean.DetailCommentReplayListBean> expandedItems; //保存展开状态的集合


    public CommentDetailDelegate(
            OnItemClickListener<DetailGameCommentBean.DetailCommentReplayListBean> listener) {
        this.listener = listener;
        this.expandedItems = new ArrayList<>();
    }


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_game_detail_comment_reply, parent, false);
        // Every inflated row has its avatar's top and left margins set to zero in code. The cast
        // requires the avatar's parent to give it margin layout params.
        ViewGroup.MarginLayoutParams noFreeParams
                = (ViewGroup.MarginLayoutParams) root.findViewById(R.id.iv_avatar).getLayoutParams();
        noFreeParams.topMargin = 0;
        noFreeParams.leftMargin = 0;

        root.findViewById(R.id.iv_avatar).setLayoutParams(noFreeParams);

        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(
            @NonNull
                    ViewHolder holder,
            @NonNull DetailGameCommentBean.DetailCommentReplayListBean item) {
        ImageLoader2.loadImage(item.getIcon(), holder.ivAvatar);
        // Only a memberStatus of exactly 1 shows the badge; any other value hides it.
        holder.mVipIcon.setVisibility(item.getMemberStatus() == 1 ? View.VISIBLE : View.GONE);
        holder.tvTime.setText(item.getPosttime());

        if (TextUtils.isEmpty(item.getParentName())) {
            holder.tvNick.setText(item.getName());
        } else {
            // With a parent name, the nickname reads "name 回复 parentName". The colour and bold are
            // set while " 回复 " is the current span, so they style that marker.
            SpanUtils.with(holder.tvNick)
                    .append(item.getName())
                    .append(" 回复 ")
                    .setForegroundColor(Color.parseColor("#FFAE00"))
                    .setBold()
                    .append(item.getParentName())
                    .create();
        }

        holder.tvPhone.setText("来自" + item.getPhoneModel());

        holder.tvZan.setText(item.getGood());
        holder.tvContent.setMaxLines(3);

        // 设置容器宽度
        if (contentWidth == 0) {
            // 初次设置容器宽度
            holder.tvContent.post(() -> measureContent(holder, item));
        } else {
            // 容器宽度已经设置过，直接设置宽度
            holder.tvContent.initWidth(contentWidth);
            // 重置内容内容
            // 展开状态
            if (expandedItems.contains(item)) {
                // contentWidth is 0 until the first measurement, so only the first bind defers to
                // measureContent through post. Later binds reuse the cached width, which assumes
                // every row has the same text width. An expanded item also calls expand() so it
                // reopens after recycling.
                holder.tvContent.setOriginalText(ContentFormatUtils.formatContent(item.getContent()));
                holder.tvContent.expand();

            } else {
                holder.tvContent.setOriginalText(ContentFormatUtils.formatContent(item.getContent()));

            }
        }
        holder.tvContent.setOnClickListener(view -> onContentClick(item, holder, view));
        // This callback keeps expandedItems in step with the view. onOpen skips items already
        // listed, so each reply is held at most once.
        holder.tvContent.setOpenAndCloseCallback(new ExpandableTextView.OpenCloseCallback() {
            @Override
            public void onOpen() {
                if (expandedItems.contains(item)) {
                    return;
                }
                expandedItems.add(item);
            }

            @Override
            public void onClose() {
                expandedItems.remove(item);

            }
        });
        // The content view has its own click listener, so taps on the text and taps elsewhere on
        // the row reach the listener with the same arguments.
        holder.itemView.setOnClickListener(view -> onRowClick(item, holder, view));

        holder.tvZan.setOnClickListener(view -> onPraiseClick(item, view));

        // 查询是否已经点过赞
        updatePraiseState(holder, item);


        /**
         * 图片
         * */
        holder.rvPics.setVisibility(item.getNewattachment() != null && item.getNewattachment().size() > 0 ? View.VISIBLE : View.GONE);
        // setData runs only for visible grids, so a hidden grid keeps the previous item's
        // pictures.
        if (holder.rvPics.getVisibility() == View.VISIBLE && holder.rvPics.getAdapter() != null) {
            ((CommentDetailHeaderPicsAdapter) holder.rvPics.getAdapter()).setData(item.getNewattachment());
        }

    }

    /**
     * For a logged-out user no query runs, so the label stays unselected. Otherwise the first
     * record for this comment and user decides. If it is older than 24 hours (86,400,000 ms), all
     * matching records are deleted and the label is unselected. If it is newer, the label is
     * selected only when its praise is "good". For example, a record from 25 hours ago is deleted
     * and the label is cleared.
     */
    private void updatePraiseState(
            ViewHolder holder, @NonNull DetailGameCommentBean.DetailCommentReplayListBean item) {
        List<CommentPraiseRecModel> models = null;
        CommentPraiseRecModel model = null;
        Select query = new Select();
        if (UserManager.getInstance().isLoggedIn()) {
            models = query
                    .from(CommentPraiseRecModel.class)
                    .where("comment_id = ? AND uid = ? ",
                            item.getId(), UserManager.getInstance().getUser().getGlUid())
                    .execute();
        }
        if (models != null && models.size() > 0) {
            model = models.get(0);
        }
        if (model != null && System.currentTimeMillis() - model.getTime() > 24 * 60 * 60 * 1000) {
            //清空点赞记录
            new Delete().from(CommentPraiseRecModel.class)
                    .where("comment_id = ? AND uid = ? ",
                            item.getId(), UserManager.getInstance().getUser().getGlUid())
                    .execute();
            models = null;
        }
        //点赞状态
        holder.tvZan.setSelected(models != null && models.size() > 0 && "good".equals(models.get(0).getPraise()));
    }

    /**
     * A value of 0 means the width is not measured yet; once the first posted measurement stores
     * it, all rows share that one value.
     */
    private int contentWidth;
    /**
     * Called through post on the first bind. It stores the view's measured width for all later
     * binds, then sets the text the same way the cached-width path does.
     */
    private void measureContent(
            ViewHolder holder, @NonNull DetailGameCommentBean.DetailCommentReplayListBean item) {
        // 获取容器宽度
        int maxWidth = holder.tvContent.getMeasuredWidth();
        // 设置容器宽度
        contentWidth = maxWidth;
        holder.tvContent.initWidth(maxWidth);

        if (expandedItems.contains(item)) {
            holder.tvContent.setOriginalText(ContentFormatUtils.formatContent(item.getContent()));
            holder.tvContent.expand();

        } else {
            holder.tvContent.setOriginalText(ContentFormatUtils.formatContent(item.getContent()));


        }
    }

    private void onContentClick(
            DetailGameCommentBean.DetailCommentReplayListBean item, ViewHolder holder,
            View view) {
        // The position is read at tap time, so it follows moves and can be -1 after the row is
        // removed.
        listener.onItemClick(item, holder.getAdapterPosition());
    }

    private void onRowClick(
            DetailGameCommentBean.DetailCommentReplayListBean item, ViewHolder
            dataObject, View view) {
        listener.onItemClick(item, dataObject.getAdapterPosition());
    }

    /**
     * No adapter position is sent, so the listener must act on the bean itself. The like state
     * shown here refreshes only on the next bind.
     */
    private void onPraiseClick(
            DetailGameCommentBean.DetailCommentReplayListBean item, View view) {
        // 点赞点击以 -3 作为位置回调
        listener.onItemClick(item, -3);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        RoundedImageView ivAvatar;
        @BindView(R.id.iv_vip_icon)
        ImageView mVipIcon;
        @BindView(R.id.tv_nick)
        TextView tvNick;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        ExpandableTextView tvContent;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_zan)
        DrawableTextView tvZan;
        @BindView(R.id.rv_pics)
        RecyclerView rvPics;
        private final CommentDetailHeaderPicsAdapter picsAdapter;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The layout manager, spacing and adapter are set once per holder rather than on every
            // bind, so decorations do not stack when the row is recycled.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 3);
            rvPics.setLayoutManager(layoutManager);
            SpacingDecoration itemDecoration = new SpacingDecoration(DensityUtils.dp2px(4f), DensityUtils.dp2px(6f), false);
            rvPics.addItemDecoration(itemDecoration);
            picsAdapter = new CommentDetailHeaderPicsAdapter(itemView.getContext());
            rvPics.setAdapter(picsAdapter);
        }
    }
}
