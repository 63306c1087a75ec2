/*
 * Lays out game pictures in rows whose heights match and whose widths fill the screen width.
 * refreshData walks picWallList in order, buffers type 0 pictures in a row list by orientation,
 * and calls scaleRow whenever a row is decided. scaleRow rewrites each bean's width and height in
 * place and empties the buffer. Beans of any other type get the full screen width and a height of
 * 1 and never join a row. onBindViewHolder copies the stored sizes onto the image view, loads the
 * picture and opens an image viewer over picUrls on click.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.gelaiyun.cloud.R;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.utils.ImageLoader2;

import io.melrevan.virtualapp.bean.GamePicBean;
import io.melrevan.virtualapp.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class CorrelationDetailPicRecyclerAdatpter extends RecyclerView.Adapter<CorrelationDetailPicRecyclerAdatpter.PicViewHolder> {
    /**
     * Beans the rows are bound from; refreshData appends picWallList here, and onBindViewHolder
     * reads sizes and URLs from it by position.
     */
    List<GamePicBean> displayList = new ArrayList<>();

    private final List<GamePicBean> picWallList;
    private final Context context;
    /**
     * URLs in picWallList order, rebuilt by refreshData and passed to the image viewer so its
     * index lines up with the clicked position.
     */
    private final List<String> picUrls = new ArrayList<>();
    /**
     * Each bound ImageView is appended here; refreshData empties it.
     */
    private final List<ImageView> loadedImages = new ArrayList<>();

    public CorrelationDetailPicRecyclerAdatpter(Activity context, List<GamePicBean> picWallList) {
        this.context = context;
        this.picWallList = picWallList;
        refreshData(true);
    }

    /**
     * Gives every buffered picture the height of the tallest one, keeping its aspect ratio, then
     * scales the row so the widths plus (n + 1.5) gaps of 4 dp fill the screen. Example: a 1080 px
     * screen, 12 px gaps, and pictures 300x600 and 400x400. The second becomes 600x600 and the
     * widths sum to 900. The scale is (1080 - 3.5*12)/900 = 1038/900, which gives 346x692 and
     * 692x692.
     */
    private void scaleRow(List<GamePicBean> tempList) {
        int screenWidth = ScreenUtils.getScreenWidth();
        int space = DensityUtils.dp2px(4.0F);
        int sumWidth = 0;
        int maxHeight = 0;

        for (GamePicBean itemBean : tempList) {
            if (maxHeight < itemBean.height) {
                maxHeight = itemBean.height;
            }
        }

        for (GamePicBean itemBean : tempList) {
            if (maxHeight > itemBean.height) {
                float scale = 1f * maxHeight / itemBean.height;
                int itemWidth = (int) (itemBean.width * scale);
                itemBean.width = itemWidth;
                itemBean.height = maxHeight;
            }
            sumWidth += itemBean.width;
        }

        // This is float division, so an empty buffer yields a non-finite scale without throwing,
        // and the loop below then has nothing to change.
        float scale = 1f * (screenWidth - (tempList.size() + 0.5f + 1) * space) / sumWidth;
        // 对所有 item 按比例缩放
        for (GamePicBean itemBean : tempList) {
            itemBean.width = (int) (itemBean.width * scale);
            itemBean.height = (int) (itemBean.height * scale);
        }
        // 清空缓存数组
        tempList.clear();
    }

    /**
     * Rebuilds picUrls and splits picWallList into rows, using lastDir and clearTag to decide when
     * the buffer is flushed. Portraits alternate between rows of three and two, so eight portraits
     * give rows of 3, 2 and 3. Landscapes are paired, and the next landscape stands alone. A
     * landscape after portraits flushes two buffered portraits first, then is scaled with any
     * single portrait left.
     */
    private void refreshData(boolean isFirst) {
        picUrls.clear();
        loadedImages.clear();
        if (picWallList != null && picWallList.size() > 0) {
            for (int i = 0; i < picWallList.size(); i++) {
                picUrls.add(picWallList.get(i).getPic_url());
            }
        }
        List<GamePicBean> tempList = new ArrayList<>();
        // 记录上一个 item 的方向，1 表示横图，0 表示竖图
        int lastDir = 0;
        //清空标记：1表示一行正好满三张竖图刚进行了缩放，2表示刚缩放了横图，0表示未知，需要再看下一个。
        int clearTag = 0;
        for (int i = 0; i < picWallList.size(); i++) {
            GamePicBean itemBean = picWallList.get(i);
            if (itemBean.type == 0) {
                if (itemBean.height >= itemBean.width) {
                    // 竖图
                    if (tempList.size() == 0) {
                        tempList.add(itemBean);
                        lastDir = 0;
                    } else {
                        if (lastDir == 0) {
                            tempList.add(itemBean);
                            if (tempList.size() == 3) {
                                scaleRow(tempList);
                                clearTag = 1;
                            } else {
                                //如果标签表示上一个缩放自动清空，否则再往后看
                                if (clearTag == 1) {
                                    scaleRow(tempList);
                                    clearTag = 0;
                                }
                            }
                        } else {
                            // A portrait after a buffered landscape is scaled with it as one row;
                            // lastDir stays 1 here.
                            tempList.add(itemBean);
                            scaleRow(tempList);
                            clearTag = 0;
                        }
                    }
                } else {
                    // 横图
                    if (tempList.size() == 0) {
                        tempList.add(itemBean);
                        // clearTag 2 means two landscapes were just paired, so this landscape is
                        // scaled alone at once; otherwise it waits in the buffer for a partner.
                        if (clearTag != 2) {
                            lastDir = 1;
                        } else {
                            //只有刚缩放了横图，才可以执行清空，因为缓存列表中只能是一张横图
                            scaleRow(tempList);
                            clearTag = 0;
                            lastDir = 1;
                        }
                    } else {
                        if (lastDir != 0) {
                            //上一个item是横图
                            tempList.add(itemBean);
                            scaleRow(tempList);
                            clearTag = 2;
                        } else {
                            //上一个item是竖图
                            if (tempList.size() == 2) {
                                scaleRow(tempList);
                            }
                            //先把当前项放入
                            tempList.add(itemBean);
                            //再经压缩
                            scaleRow(tempList);
                            clearTag = 0;
                            lastDir = 1;
                        }
                    }
                }
            } else {
                // Non-type-0 beans take the full screen width with height 1 and bypass the row
                // buffer.
                itemBean.height = 1;
                itemBean.width = (ScreenUtils.getScreenWidth());
            }
        }
        //剩下的自行处理。这样处理在list完全缩放完也能得到缩放后的数据，如果没有多余的图。
        scaleRow(tempList);
        // The first refresh appends every bean; later calls insert them at index
        // picWallList.size() - 1, or 0 when it is empty.
        if (isFirst) {
            displayList.addAll(picWallList);
        } else {
            displayList.addAll(picWallList.size() > 0 ? picWallList.size() - 1 : 0, picWallList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PicViewHolder viewHolder, int i) {
        GamePicBean itemBean = displayList.get(i);
        ViewGroup.LayoutParams lp = viewHolder.imageView.getLayoutParams();
        // Sizes were fixed in refreshData; binding only applies them.
        lp.width = itemBean.width;
        lp.height = itemBean.height;

        viewHolder.itemView.setTag(i);
        viewHolder.imageView.setLayoutParams(lp);

        // Only Flexbox params carry a flex grow; 1.0 lets the view take a share of width left over
        // on its flex line.
        if (lp instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams layoutParams = (FlexboxLayoutManager.LayoutParams) lp;
            layoutParams.setFlexGrow(1.0f);
        }
        ImageLoader2.loadImage(itemBean.pic_url, viewHolder.imageView);
        loadedImages.add(viewHolder.imageView);
        viewHolder.itemView.setOnClickListener(v -> DialogUtils.showImageViewer(viewHolder.imageView
                , viewHolder.getAdapterPosition()
                , picUrls
                , picUrls
                , (popupView, position) -> {
                    // Looks the snapshot up by adapter position within the parent RecyclerView.
                    RecyclerView parentView = (RecyclerView) viewHolder.itemView.getParent();
                    // findViewHolderForAdapterPosition returns null when that position is not laid
                    // out, so the viewer then gets a null source view.
                    RecyclerView.ViewHolder holder = parentView.findViewHolderForAdapterPosition(position);
                    ImageView snapshotView = holder instanceof PicViewHolder ? ((PicViewHolder) holder).imageView : null;
                    popupView.updateSrcView(snapshotView);
                }
        ));
    }

    @NonNull
    @Override
    public PicViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // With a null parent, the root's layout_ attributes are not applied, and the layout
        // manager supplies default params.
        View view = LayoutInflater.from(context).inflate(R.layout.bz_correlation_item_pic_screen, null);
        return new PicViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The count comes from picWallList while binding reads displayList; after the
        // constructor's refresh both hold the same beans in the same order.
        return picWallList.size();
    }


    public class PicViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public PicViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageview);
        }
    }
}
