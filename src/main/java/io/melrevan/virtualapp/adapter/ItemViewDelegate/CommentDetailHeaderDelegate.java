/*
 * Renders the header row of a comment detail list from a DetailGameCommentBean: author info, play
 * time, expandable content, attached pictures, praise and reply counts, and two order toggles.
 * onCreateViewHolder builds the holder, whose constructor sets up the picture grid, and
 * onBindViewHolder fills it. A non-empty payload refreshes only the counts and the praise state.
 * Taps become listener calls tagged -2, -3, -4 or -5. The measured content width and the expanded
 * flag live in the delegate, so every holder it binds shares them, while praise state is read from
 * CommentPraiseRecModel rows on each bind.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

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
import com.gelaiyun.cloud.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.ImageLoader2;
import com.melrevan.base.utils.SpacingDecoration;
import com.melrevan.base.view.DrawableTextView;

import io.melrevan.virtualapp.adapter.CommentDetailHeaderPicsAdapter;
import io.melrevan.virtualapp.bean.DetailBaseCommentBean;
import io.melrevan.virtualapp.bean.DetailGameCommentBean;
import io.melrevan.virtualapp.db.CommentPraiseRecModel;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.utils.ContentFormatUtils;
import io.melrevan.virtualapp.view.ExpandableTextView;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.util.List;
import java.util.Locale;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 评论详情头部视图委托
 */
public class CommentDetailHeaderDelegate extends ItemViewBinder<DetailGameCommentBean, CommentDetailHeaderDelegate.ViewHolder> {

    private final OnItemClickListener<DetailGameCommentBean> listener;
    /**
     * Chooses which toggle a full bind selects: true selects Daoxu, false selects Zhengxu. Only
     * setInvertedOrder changes it; the order clicks do not.
     */
    private boolean invertedOrder;

    /**
     * Stays 0 until the first bind measures the content view. After that it is reused on every
     * bind, so text can be laid out without waiting for measurement.
     */
    private int contentWidth;
    /**
     * Updated by the content view's open/close callback, and reapplied on later binds that take
     * the cached-width branch.
     */
    private boolean contentExpanded;

    public CommentDetailHeaderDelegate(OnItemClickListener<DetailGameCommentBean> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_comment_detail_header, parent, false);
        // 设置选中状态
        view.findViewById(R.id.header_detailComment_text_order_zhengxu).setSelected(true);
        // The cast assumes the avatar's parent supplies margin layout params. The avatar's top and
        // left margins are zeroed for this header.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.findViewById(R.id.iv_avatar).getLayoutParams();
        layoutParams.topMargin = 0;
        layoutParams.leftMargin = 0;
        view.findViewById(R.id.iv_avatar).setLayoutParams(layoutParams);
        return new ViewHolder(view);
    }

    /**
     * Only stores the flag. The toggles change on the next full bind, so callers must rebind the
     * header to see the new state.
     */
    public void setInvertedOrder(boolean invertedOrder) {
        this.invertedOrder = invertedOrder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DetailGameCommentBean item) {
        ImageLoader2.loadImage(item.getIcon(), holder.ivAvatar);
        holder.tvTime.setText(item.getPosttime());
        holder.tvNick.setText(item.getName());
        holder.tvPhone.setText("来自" + item.getPhoneModel());
        holder.tvZan.setText(item.getGood());
        holder.tvPlayTime.setText(item.getGameDurationText());
        holder.ivVipIcon.setVisibility(item.getMemberStatus() == 1 ? View.VISIBLE : View.GONE);
        holder.tvCommentNum.setText(String.valueOf(item.getReplyCount()));
        // 文本
        if (contentWidth == 0) {
            // Before the first layout the measured width is still 0, so the text setup is posted
            // to run after the view is measured. That path sets the text but does not reapply
            // contentExpanded.
            holder.tvContent.post(() -> applyContentLayout(holder, item));
        } else {
            // Uses the width cached by applyContentLayout, sets the text at once, then restores
            // the shared expanded state if a content view was last opened.
            holder.tvContent.initWidth(contentWidth);
            holder.tvContent.setOriginalText(ContentFormatUtils.formatContent(item.getContent()));
            if (contentExpanded) {
                holder.tvContent.expand();
            }
        }
        // Overrides the Zhengxu selection made at creation, so a recycled or rebound holder
        // reflects invertedOrder.
        holder.headerDetailCommentTextOrderDaoxu.setSelected(invertedOrder);
        holder.headerDetailCommentTextOrderZhengxu.setSelected(!invertedOrder);

        // 设置点击事件
        holder.tvContent.setOnClickListener(v -> onContentClick(item, v));
        holder.headerDetailCommentTextOrderZhengxu.setOnClickListener(v -> onZhengxuOrderClick(holder, item, v));
        holder.headerDetailCommentTextOrderDaoxu.setOnClickListener(v -> onDaoxuOrderClick(holder, item, v));
        // Because the flag belongs to the delegate, opening the content in one header marks it
        // expanded for later binds of any holder.
        holder.tvContent.setOpenAndCloseCallback(new ExpandableTextView.OpenCloseCallback() {
            @Override
            public void onOpen() {
                contentExpanded = true;
            }
            @Override
            public void onClose() {
                contentExpanded = false;
            }
        });

        // Item and content taps both report code -2. The text view has its own click listener, so
        // a tap on the text goes to onContentClick.
        holder.itemView.setOnClickListener(v -> onItemClick(item, v));
        holder.tvZan.setOnClickListener(v -> onZanClick(item, v));

        // 全部回复
        holder.tvReplyTotal.setText(String.format(Locale.getDefault(), "全部回复(%d)", item.getReplyCount()));

        // 点赞
        updatePraiseState(holder, item);
        // 处理图片
        holder.rvPics.setVisibility(item.getNewAttachment() != null && item.getNewAttachment().size() > 0 ? View.VISIBLE : View.GONE);
        // Visibility was just set from the attachment list, so this branch runs only for a
        // non-empty list. It pushes that list into the adapter installed by the holder
        // constructor.
        if (holder.rvPics.getVisibility() == View.VISIBLE && holder.rvPics.getAdapter() != null) {
            ((CommentDetailHeaderPicsAdapter) holder.rvPics.getAdapter()).setData(item.getNewAttachment());
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DetailGameCommentBean item, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind. Any payload, whatever its value, triggers the
        // same partial refresh of reply counts, praise state and good count, leaving images, text
        // and listeners as they were.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item);
        } else {
            holder.tvReplyTotal.setText(String.format(Locale.getDefault(), "全部回复(%d)", item.getReplyCount()));
            holder.tvCommentNum.setText(String.valueOf(item.getReplyCount()));
            updatePraiseState(holder, item);
            holder.tvZan.setText(item.getGood());
        }
    }

    /**
     * Praise state is keyed by comment id and user id in CommentPraiseRecModel rows. A logged-out
     * user never queries and gets an unselected button.
     */
    private void updatePraiseState(ViewHolder holder, DetailBaseCommentBean item) {
        // 根据数据库当天是否点过赞，控制点赞按钮状态
        Select query = new Select();
        List<CommentPraiseRecModel> qRecModels = null;
        if (UserManager.getInstance().isLoggedIn()) {
            qRecModels = query.from(CommentPraiseRecModel.class).
                    where("comment_id = ? AND uid = ? ", item.getId(), UserManager.getInstance().getUser().getGlUid())
                    .execute();
        }
        CommentPraiseRecModel commentPraiseRecModel = null;
        // Only the first matching row is examined.
        if (qRecModels != null && qRecModels.size() > 0) {
            commentPraiseRecModel = qRecModels.get(0);
        }

        // 点赞数据库表中存在
        if (commentPraiseRecModel != null) {
            long saveTime = commentPraiseRecModel.getTime();
            long currentTime = System.currentTimeMillis();
            // Rows older than 86,400,000 ms are deleted for this comment and user. For example, a
            // row saved 90,000,000 ms ago is removed and the button is unselected, while a row
            // saved 3,600,000 ms ago is kept.
            if ((currentTime - saveTime) > 86400000L) {
                // 删除数据库得数据
                new Delete().from(CommentPraiseRecModel.class)
                        .where("comment_id = ? AND uid = ? ", item.getId(), UserManager.getInstance().getUser().getGlUid())
                        .execute();
                qRecModels = null;
            }
        }
        // Selected only when a row survives the age check and its praise value equals "good". Any
        // other value, or no row, leaves it unselected.
        holder.tvZan.setSelected(qRecModels != null && qRecModels.size() > 0 && "good".equals(qRecModels.get(0).getPraise()));
    }

    /**
     * Runs from the posted callback, after layout, so getMeasuredWidth returns the laid-out width.
     * Storing it in contentWidth lets later binds skip the post.
     */
    private void applyContentLayout(ViewHolder holder, DetailGameCommentBean item) {
        contentWidth = holder.tvContent.getMeasuredWidth();
        holder.tvContent.initWidth(contentWidth);
        holder.tvContent.setOriginalText(ContentFormatUtils.formatContent(item.getContent()));
    }


    private void onItemClick(DetailGameCommentBean item, View view) {
        listener.onItemClick(item, -2);
    }

    private void onContentClick(DetailGameCommentBean item, View view) {
        listener.onItemClick(item, -2);
    }

    /**
     * Ignores a tap on the already-selected toggle, so the listener fires only on a change.
     * Otherwise it reports -4 and flips both toggles locally without touching invertedOrder.
     */
    private void onZhengxuOrderClick(ViewHolder holder, DetailGameCommentBean item, View view) {
        if (holder.headerDetailCommentTextOrderZhengxu.isSelected()) {
            return;
        }
        listener.onItemClick(item, -4);
        holder.headerDetailCommentTextOrderZhengxu.setSelected(true);
        holder.headerDetailCommentTextOrderDaoxu.setSelected(false);
    }

    /**
     * Mirror of onZhengxuOrderClick that reports -5 and selects Daoxu.
     */
    private void onDaoxuOrderClick(ViewHolder holder, DetailGameCommentBean item, View view) {
        if (holder.headerDetailCommentTextOrderDaoxu.isSelected()) {
            return;
        }
        listener.onItemClick(item, -5);
        holder.headerDetailCommentTextOrderDaoxu.setSelected(true);
        holder.headerDetailCommentTextOrderZhengxu.setSelected(false);
    }

    /**
     * Only reports -3. The selected look of tvZan changes only on a later bind or payload refresh,
     * through updatePraiseState.
     */
    private void onZanClick(DetailGameCommentBean item, View view) {
        listener.onItemClick(item, -3);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        RoundedImageView ivAvatar;

        @BindView(R.id.tv_nick)
        TextView tvNick;

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.tv_replay_total)
        StrokeTextView tvReplyTotal;

        @BindView(R.id.tv_content)
        ExpandableTextView tvContent;

        @BindView(R.id.tv_phone)
        TextView tvPhone;

        @BindView(R.id.tv_play_all_time)
        TextView tvPlayTime;

        @BindView(R.id.tv_zan)
        DrawableTextView tvZan;

        @BindView(R.id.tv_comment_num)
        DrawableTextView tvCommentNum;

        @BindView(R.id.header_detailComment_text_order_zhengxu)
        TextView headerDetailCommentTextOrderZhengxu;

        @BindView(R.id.header_detailComment_text_order_daoxu)
        TextView headerDetailCommentTextOrderDaoxu;

        @BindView(R.id.rv_pics)
        RecyclerView rvPics;
        @BindView(R.id.iv_vip_icon)
        ImageView ivVipIcon;

        /**
         * Created once per holder and kept by the RecyclerView, so binds only push new data into
         * it.
         */
        private final CommentDetailHeaderPicsAdapter picsAdapter;

        ViewHolder(View itemView) {
            super(itemView);
            // Must run before rvPics is used below, because it assigns the view fields.
            ButterKnife.bind(this, itemView);
            // Uses three columns. The decoration is added once here rather than on bind, where
            // each call would stack another spacing.
            rvPics.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            rvPics.addItemDecoration(new SpacingDecoration(DensityUtils.dp2px(4.0F), DensityUtils.dp2px(6.0F), false));
            picsAdapter = new CommentDetailHeaderPicsAdapter(itemView.getContext());
            rvPics.setAdapter(picsAdapter);
        }
    }
}
