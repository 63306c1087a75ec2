/*
 * Shows one user-info settings row as a title and a description in StrokeTextViews, and reports
 * taps with the item and its adapter position. ButterKnife fills the holder's views when it is
 * created. onBindViewHolder then sets the texts and the click handler for each item.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;

import io.melrevan.virtualapp.bean.UserInfoSettingItem;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class UserInfoSettingViewDelegate extends ItemViewBinder<UserInfoSettingItem, UserInfoSettingViewDelegate.ViewHolder> {

    /**
     * onItemClick calls it directly, so it must be non-null.
     */
    private final OnItemClickListener<UserInfoSettingItem> listener;

    public UserInfoSettingViewDelegate(OnItemClickListener<UserInfoSettingItem> listener) {
        this.listener = listener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        StrokeTextView tvTitle;
        @BindView(R.id.tv_des)
        StrokeTextView tvDes;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_user_info_setting, parent, false);
        return new ViewHolder(rootView);
    }

    /**
     * The position is read at tap time; it is -1 (RecyclerView.NO_POSITION) if the row has already
     * left the adapter.
     */
    private void onItemClick(UserInfoSettingItem item, ViewHolder holder, View view) {
        listener.onItemClick(item, holder.getAdapterPosition());
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull UserInfoSettingItem item) {
        // The handler is replaced on every bind, so the lambda always holds the item the row now
        // shows.
        holder.itemView.setOnClickListener(v -> onItemClick(item, holder, v));

        holder.tvTitle.setText(item.getInfoTitle());
        holder.tvDes.setText(item.getInfoDes());
    }
}
