/*
 * Renders a section row of the area-code list whose only content is the pinyin text of a
 * LetterBean.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;

import io.melrevan.virtualapp.bean.LetterBean;

import me.drakeet.multitype.ItemViewBinder;

public class AreaCodeLetterDelegate extends
    ItemViewBinder<LetterBean, AreaCodeLetterDelegate.ViewHolder> {
    private final OnItemClickListener<LetterBean> itemListener;

    public AreaCodeLetterDelegate(OnItemClickListener<LetterBean> onItemClickListener) {
        itemListener = onItemClickListener;
    }

    /**
     * Holds the title view, filled by ButterKnife.bind from the tv_title id when the holder is
     * built.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        // attachToRoot is false, so RecyclerView adds the row itself. The parent is still passed
        // so that the root's layout params from the XML are kept.
        View view = inflater.inflate(R.layout.item_area_code_letter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LetterBean item) {
        // Rebound on every recycle, so the title always matches the current item.
        holder.tvTitle.setText(item.getPinyin());
    }
}
