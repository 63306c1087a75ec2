/*
 * Binds one game comment row in a multi-type RecyclerView list: avatar, name, time, expandable
 * text, a preview of the first reply, like state, a picture grid and play time. onBindViewHolder
 * fills each view and wires taps that all report through the single OnItemClickListener, giving
 * the adapter position for row and content taps and fixed negative numbers for report, delete and
 * like. Row-wide state lives in the delegate, not the holder: the content width measured once from
 * the first bound row, and the list of comments whose text is open, so recycled holders come back
 * in the right state. Picture taps open an image viewer whose source view follows the page being
 * shown.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.activeandroid.query.Select;
import com.gelaiyun.cloud.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.ImageLoader2;
import com.melrevan.base.view.DrawableTextView;

import io.melrevan.virtualapp.bean.DetailBaseCommentBean;
import io.melrevan.virtualapp.bean.DetailGameCommentReplyBean;
import io.melrevan.virtualapp.bean.NewAttachment;
import io.melrevan.virtualapp.db.CommentPraiseRecModel;
import io.melrevan.virtualapp.dialog.ReportCommentPopup;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.utils.RichTextUtil;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.view.ExpandableTextView;
import io.melrevan.virtualapp.view.SquareRoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.ItemViewBinder;

public class GameDetailCommentDelegate extends ItemViewBinder<DetailBaseCommentBean, GameDetailCommentDelegate.ViewHolder> {

    /**
     * Receives every action from this row type; the position argument carries either an adapter
     * position or one of the negative action numbers used below.
     */
    protected OnItemClickListener<DetailBaseCommentBean> itemClickListener;
    /**
     * Comments whose text is currently open. ExpandableTextView callbacks add and remove entries,
     * and each bind checks contains (so equals on the bean) to reopen text after a holder is
     * recycled.
     */
    private final List<DetailBaseCommentBean> expandedItems;
    /**
     * Zero means not measured yet; initContentWidth sets it once and every later bind reuses it
     * for all rows.
     */
    private int contentWidth;
    private Map<Integer, List<String>> thumbMap;
    private Map<Integer, List<String>> originMap;
    /**
     * Three distinct tags compared only in updateViewerSrcView to choose which holder views can be
     * the viewer's source; the values carry no other meaning here.
     */
    private final int typeOnePic = 291;
    private final int typeTwoPics = 292;
    private final int typeThreePics = 293;

    public GameDetailCommentDelegate(OnItemClickListener<DetailBaseCommentBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
        expandedItems = new ArrayList<>();
        thumbMap = new HashMap<>();
        originMap = new HashMap<>();
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_game_detail_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DetailBaseCommentBean item) {
        ImageLoader2.loadImage(item.getIcon(), holder.ivAvatar);
        // A member status of exactly 1 shows the VIP badge; any other value hides it.
        holder.ivVip.setVisibility(item.getMemberStatus() == 1 ? View.VISIBLE : View.GONE);
        holder.tvTime.setText(item.getPosttime());
        holder.tvNick.setText(item.getName());
        // 评论信息 item.getChildObj()
        List<DetailGameCommentReplyBean> comments = item.getChildObj();
        // Only the first reply is previewed; with no replies the whole bottom reply group is
        // hidden, and because holders are recycled the visibility is set in both branches.
        if (comments.size() > 0) {
            DetailGameCommentReplyBean reply = comments.get(0);
            CharSequence structureContent = RichTextUtil.parse(reply.getContent());
            // When the parsed text is a SpannableStringBuilder the name prefix is inserted in
            // place so the rich-text spans stay; otherwise string concatenation is used and any
            // spans are lost. Example: name "Ann" and content "hi" give "Ann: hi" either way.
            if (structureContent instanceof SpannableStringBuilder) {
                ((SpannableStringBuilder) structureContent).insert(0, reply.getName() + ": ");
                holder.itemGameCommentReplier1.setText(structureContent);
            } else {
                String text = reply.getName() + ": " + structureContent;
                holder.itemGameCommentReplier1.setText(text);
            }
            // Builds "view all N replies" from the reply count, e.g. a count of 12 gives
            // "查看全部12条回复".
            String sb = "查看全部" + item.getReplyCount() + "条回复";
            holder.itemGameCommentReplier2.setText(sb);
            // Forwards the tap to the row itself, so it ends in onItemClick with the adapter
            // position like any row tap.
            holder.itemGameCommentReplier2.setOnClickListener(v -> {
                holder.itemView.performClick();
            });
            holder.groupBottomComment.setVisibility(View.VISIBLE);
        } else {
            holder.groupBottomComment.setVisibility(View.GONE);
        }

        // Shows the count as a plain number, separate from the reply link text.
        holder.tvCommentNum.setText(String.valueOf(item.getReplyCount()));
        // 来自
        holder.tvPhone.setText("来自" + item.getPhoneModel());
        // 点赞
        holder.tvZan.setText(item.getGood());

        // Collapsed text is capped at three lines; it is set on every bind because the holder may
        // have held an opened comment before.
        holder.tvContent.setMaxLines(3);
        // Before the first layout pass the measured width is 0, so measuring is deferred with post
        // until the view has been laid out; once contentWidth is set, later binds take the direct
        // branch and skip post.
        if (contentWidth == 0) {
            holder.tvContent.post(() -> initContentWidth(holder, item));
        } else {
            holder.tvContent.initWidth(contentWidth);
            // Text is set first and switchOpenClose then reopens it, matching the state kept in
            // expandedItems.
            if (expandedItems.contains(item)) {
                holder.tvContent.setOriginalText(RichTextUtil.parse(item.getContent()));
                holder.tvContent.switchOpenClose();
            } else {
                holder.tvContent.setOriginalText(RichTextUtil.parse(item.getContent()));
            }
        }
        // A content tap is reported the same way as a row tap, with the current adapter position.
        holder.tvContent.setOnClickListener(v -> {
            onContentClick(item, holder, v);
        });
        // Keeps expandedItems in step with the widget. onOpen skips duplicates, so the single
        // remove in onClose is enough to drop the comment again.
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
        // Row taps report the adapter position read at tap time, not at bind time, so moved rows
        // report where they are now.
        holder.itemView.setOnClickListener(v -> {
            onItemClick(item, holder, v);
        });
        // Opens a popup next to the report icon; see showReportPopup.
        holder.ivReport.setOnClickListener(v -> {
            showReportPopup(item, holder, v);
        });

        // 点赞
        holder.tvZan.setOnClickListener(v -> {
            onZanClick(item, v);
        });

        // 已点赞的状态
        bindPraiseState(holder, item);

        // 图片信息
        bindPictures(holder, item);

        holder.mPlayTime.setText(item.getGameDurationText());
    }

    /**
     * Runs from the posted task on the first bind: stores the laid-out width for every later row,
     * then sets the text the same way as the direct branch in onBindViewHolder, reopening it when
     * the comment is in expandedItems.
     */
    private void initContentWidth(ViewHolder holder, DetailBaseCommentBean item) {
        contentWidth = holder.tvContent.getMeasuredWidth();
        holder.tvContent.initWidth(contentWidth);
        if (expandedItems.contains(item)) {
            holder.tvContent.setOriginalText(RichTextUtil.parse(item.getContent()));
            holder.tvContent.switchOpenClose();
        } else {
            holder.tvContent.setOriginalText(RichTextUtil.parse(item.getContent()));
        }
    }

    private void onContentClick(DetailBaseCommentBean item, ViewHolder holder, View v) {
        // Both content and row taps call the listener with the same arguments.
        itemClickListener.onItemClick(item, holder.getAdapterPosition());
    }

    private void onItemClick(DetailBaseCommentBean item, ViewHolder holder, View v) {
        itemClickListener.onItemClick(item, holder.getAdapterPosition());
    }

    private void showReportPopup(DetailBaseCommentBean item, ViewHolder holder, View v) {
        // The popup actions call the listener with -2 for report and -6 for delete in place of a
        // position; cancel does nothing.
        ReportCommentPopup reportCommentPopup = new ReportCommentPopup(v.getContext(), new ReportCommentPopup.ReportActionListener() {
            @Override
            public void onReport() {
                // 举报
                itemClickListener.onItemClick(item, -2);
            }

            @Override
            public void onDelete() {
                // 删除
                itemClickListener.onItemClick(item, -6);
            }

            @Override
            public void onCancel() {

            }
        });
        // Delete is offered only when a user is logged in and their uid equals the comment's
        // useid; the && stops getUser from being reached when logged out.
        reportCommentPopup.setDelVisible(UserManager.getInstance().isLogin()
                && UserManager.getInstance().getUser().getGlUid().equals(item.getUseid()));
        // The popup is anchored to the report icon, opens on its left with a -10 x offset, and
        // shows no dimmed background.
        new XPopup.Builder(v.getContext())
                .offsetX(-10)
                .popupPosition(PopupPosition.Left)
                .hasShadowBg(false)
                .atView(holder.ivReport)
                .asCustom(reportCommentPopup)
                .show();
    }

    /**
     * Sets the like icon from a local ActiveAndroid record keyed by comment id and user uid,
     * dropping records older than a day so that a stored like stops counting after 24 hours.
     */
    private void bindPraiseState(ViewHolder holder, DetailBaseCommentBean commentBean) {
        List<CommentPraiseRecModel> commentPraiseRecModels = null;

        Select payQuery = new Select();
        // Logged out, no query runs, the list stays null and the icon ends up unselected.
        if (UserManager.getInstance().isLogin()) {
            commentPraiseRecModels = payQuery.from(CommentPraiseRecModel.class)
                    .where("comment_id = ? AND uid = ? ", commentBean.getId(), UserManager.getInstance().getUser().getGlUid())
                    .execute();
        }
        // 前端判断大于24小时删除操作
        CommentPraiseRecModel praiseRecModel = null;
        // Only the first matching row is checked, both for age and for the "good" value.
        if (commentPraiseRecModels != null && commentPraiseRecModels.size() > 0) {
            praiseRecModel = commentPraiseRecModels.get(0);
        }
        // 24 * 60 * 60 * 1000 is 86,400,000 ms. A record made 25 hours ago is 90,000,000 ms old,
        // so its rows are deleted and the comment shows as unliked; a record exactly 24 hours old
        // is kept because the test is strictly greater.
        if (praiseRecModel != null
                && System.currentTimeMillis() - praiseRecModel.getTime() > 24 * 60 * 60 * 1000) {
            new com.activeandroid.query.Delete().from(CommentPraiseRecModel.class)
                    .where("comment_id = ? AND uid = ? ", commentBean.getId(), UserManager.getInstance().getUser().getGlUid())
                    .execute();
            // Clearing the list makes the check below unselect the icon without a second query.
            commentPraiseRecModels = null;
        }
        // Selected only when a fresh record exists and its praise field is "good"; any other value
        // shows as unliked.
        holder.tvZan.setSelected(commentPraiseRecModels != null && commentPraiseRecModels.size() > 0
                && "good".equals(commentPraiseRecModels.get(0).getPraise()));
    }

    /**
     * 点赞
     */
    private void onZanClick(DetailBaseCommentBean item, View v) {
        // A like tap reports -3 in place of a position; the icon state is not changed here, only
        // the next bindPraiseState call updates it.
        itemClickListener.onItemClick(item, -3);
    }

    public void setPicMaps(Map<Integer, List<String>> icons, Map<Integer, List<String>> origins) {
        this.thumbMap = icons;
        this.originMap = origins;
    }

    /**
     * Chooses one of three picture layouts by attachment count: one large image, two side by side,
     * or the first three in a row with a count label. With a null or empty attachment list the
     * whole picture area is hidden.
     */
    private void bindPictures(ViewHolder holder, DetailBaseCommentBean item) {
        if (item.getNewAttachment() == null || item.getNewAttachment().size() == 0) {
            holder.clPics.setVisibility(View.GONE);
            return;
        }
        holder.clPics.setVisibility(View.VISIBLE);
        List<String> icons = new ArrayList<>();
        List<String> origins = new ArrayList<>();
        // All three layouts are hidden first, because a recycled holder may still show the layout
        // of a different comment.
        holder.ivPicsOne.setVisibility(View.GONE);
        holder.groupPicsTwo.setVisibility(View.GONE);
        holder.groupPicsThree.setVisibility(View.GONE);
        List<NewAttachment> picInfos = item.getNewAttachment();
        // Every attachment URL is collected, including those past the third, so the viewer can
        // page through all of them even though at most three thumbnails appear.
        for (int i = 0; i < picInfos.size(); i++) {
            NewAttachment bean = picInfos.get(i);
            icons.add(bean.getThumb());
            origins.add(bean.getOrignal());
            // The branch depends on the total count, not on i, so each pass of the loop takes the
            // same layout branch.
            if (picInfos.size() == 1) {
                holder.ivPicsOne.setVisibility(View.VISIBLE);
                ImageLoader2.loadImage(bean.getThumb(), holder.ivPicsOne);
                // The listener captures the origins list while it is still being filled; by the
                // time a tap happens the loop has finished, so the list holds every URL.
                holder.ivPicsOne.setOnClickListener(v -> {
                    onPicOneClick(holder, origins, v);
                });
            } else if (picInfos.size() == 2) {
                holder.groupPicsTwo.setVisibility(View.VISIBLE);
                if (i == 0) {
                    ImageLoader2.loadImage(bean.getThumb(), holder.ivPicsTwoOne);
                    holder.ivPicsTwoOne.setOnClickListener(v -> {
                        onPicTwoOneClick(holder, origins, v);
                    });
                } else {
                    ImageLoader2.loadImage(bean.getThumb(), holder.ivPicsTwoTwo);
                    holder.ivPicsTwoTwo.setOnClickListener(v -> {
                        onPicTwoTwoClick(holder, origins, v);
                    });
                }
            } else {
                // Three or more pictures: the first three thumbnails fill the three slots and
                // later entries load nothing.
                if (i == 0) {
                    // 显示集合
                    holder.groupPicsThree.setVisibility(View.VISIBLE);
                    holder.tvPicNum.setText(picInfos.size() + "张");
                    // The count label appears only above three, e.g. 5 attachments show three
                    // thumbnails plus "5张"; exactly three hide it.
                    holder.tvPicNum.setVisibility(picInfos.size() == 3 ? View.GONE : View.VISIBLE);
                    ImageLoader2.loadImage(bean.getThumb(), holder.ivPicsThreeOne);
                    holder.ivPicsThreeOne.setOnClickListener(v -> {
                        onPicThreeOneClick(holder, origins, v);
                    });
                } else if (i == 1) {
                    ImageLoader2.loadImage(bean.getThumb(), holder.ivPicsThreeTwo);
                    holder.ivPicsThreeTwo.setOnClickListener(v -> {
                        onPicThreeTwoClick(holder, origins, v);
                    });
                } else if (i == 2) {
                    ImageLoader2.loadImage(bean.getThumb(), holder.ivPicsThreeThree);
                    holder.ivPicsThreeThree.setOnClickListener(v -> {
                        onPicThreeThreeClick(holder, origins, v);
                    });
                }
            }
        }
    }

    /**
     * Each tap handler passes the index of its slot in the origins list, so the viewer opens on
     * the tapped picture.
     */
    private void onPicOneClick(ViewHolder holder, List<String> origins, View v) {
        showImageViewer(holder, holder.ivPicsOne, 0, origins, null, typeOnePic);
    }

    private void onPicTwoOneClick(ViewHolder holder, List<String> origins, View v) {
        showImageViewer(holder, holder.ivPicsTwoOne, 0, origins, null, typeTwoPics);
    }

    private void onPicTwoTwoClick(ViewHolder holder, List<String> origins, View v) {
        showImageViewer(holder, holder.ivPicsTwoTwo, 1, origins, null, typeTwoPics);
    }

    private void onPicThreeOneClick(ViewHolder holder, List<String> origins, View v) {
        showImageViewer(holder, holder.ivPicsThreeOne, 0, origins, null, typeThreePics);
    }

    private void onPicThreeTwoClick(ViewHolder holder, List<String> origins, View v) {
        showImageViewer(holder, holder.ivPicsThreeTwo, 1, origins, null, typeThreePics);
    }

    private void onPicThreeThreeClick(ViewHolder holder, List<String> origins, View v) {
        showImageViewer(holder, holder.ivPicsThreeThree, 2, origins, null, typeThreePics);
    }

    /**
     * Sets FIT_XY on the tapped thumbnail, then opens the viewer with the origins list as the
     * third argument and null as the fourth; the callback keeps the viewer's source view matched
     * to the page shown.
     */
    private void showImageViewer(ViewHolder holder, ImageView view, int clickPosition,
                   List<String> icons,
                   List<String> origins, int type) {
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        DialogUtils.showImageViewer(
                view,
                clickPosition,
                icons,
                origins,
                (popupView, position) -> updateViewerSrcView(type, view, holder, popupView, position)
        );
    }

    private void updateViewerSrcView(int type, ImageView view, ViewHolder holder,
                   ImageViewerPopupView popupView, int position) {
        // Maps the viewer page back to a thumbnail in this holder. For the three-picture layout
        // every page from 2 onward maps to the third slot, e.g. page 4 of 5 uses ivPicsThreeThree.
        if (type == typeOnePic) {
            popupView.updateSrcView(view);
        } else if (type == typeTwoPics) {
            if (position == 0) {
                popupView.updateSrcView(holder.ivPicsTwoOne);
            } else {
                popupView.updateSrcView(holder.ivPicsTwoTwo);
            }
        } else if (type == typeThreePics) {
            if (position == 0) {
                popupView.updateSrcView(holder.ivPicsThreeOne);
            } else if (position == 1) {
                popupView.updateSrcView(holder.ivPicsThreeTwo);
            } else {
                popupView.updateSrcView(holder.ivPicsThreeThree);
            }
        }
    }

    /**
     * Field holder for one row; the fields are not private because
     * GameDetailCommentDelegate$ViewHolder_ViewBinding assigns them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_avatar)
        RoundedImageView ivAvatar;
        @BindView(R.id.tv_nick)
        TextView tvNick;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        ExpandableTextView tvContent;
        @BindView(R.id.item_gameComment_replier1)
        TextView itemGameCommentReplier1;
        @BindView(R.id.item_gameComment_replier2)
        TextView itemGameCommentReplier2;
        @BindView(R.id.gameComment_reply_layout)
        LinearLayout gameCommentReplyLayout;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_zan)
        DrawableTextView tvZan;
        @BindView(R.id.tv_comment_num)
        DrawableTextView tvCommentNum;
        @BindView(R.id.iv_report)
        ImageView ivReport;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_play_all_time)
        TextView mPlayTime;
        @BindView(R.id.iv_pics_one)
        SquareRoundImageView ivPicsOne;
        @BindView(R.id.iv_pics_two_one)
        SquareRoundImageView ivPicsTwoOne;
        @BindView(R.id.iv_pics_two_two)
        SquareRoundImageView ivPicsTwoTwo;
        @BindView(R.id.iv_pics_three_one)
        SquareRoundImageView ivPicsThreeOne;
        @BindView(R.id.iv_pics_three_two)
        SquareRoundImageView ivPicsThreeTwo;
        @BindView(R.id.iv_pics_three_three)
        SquareRoundImageView ivPicsThreeThree;
        @BindView(R.id.tv_pic_num)
        TextView tvPicNum;
        @BindView(R.id.group_pics_two)
        Group groupPicsTwo;
        @BindView(R.id.group_pics_three)
        Group groupPicsThree;
        @BindView(R.id.cl_pics)
        ConstraintLayout clPics;
        @BindView(R.id.group_bottom_comment)
        Group groupBottomComment;

        ViewHolder(View view) {
            super(view);
            // Binding runs in the constructor so every field is set before onBindViewHolder reads
            // it.
            ButterKnife.bind(this, view);
        }
    }
}
