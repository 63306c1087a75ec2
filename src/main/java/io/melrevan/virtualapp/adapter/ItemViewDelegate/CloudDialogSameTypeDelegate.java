/*
 * Describes how a CloudSameTypeGameBean appears in a MultiType list. onCreateViewHolder inflates
 * item_cloud_dialog_same_type_game, and the ViewHolder binds its cover and name views through
 * ButterKnife. The click listener given to the constructor is kept in a final field.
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

import io.melrevan.virtualapp.bean.CloudSameTypeGameBean;
import io.melrevan.virtualapp.view.RoundWithWaterImageView;

import me.drakeet.multitype.ItemViewBinder;

public class CloudDialogSameTypeDelegate
        extends ItemViewBinder<CloudSameTypeGameBean, CloudDialogSameTypeDelegate.ViewHolder> {

    private final OnItemClickListener<CloudSameTypeGameBean> itemClickListener;
    private int position;

    public CloudDialogSameTypeDelegate(OnItemClickListener<CloudSameTypeGameBean> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false for attachToRoot lets RecyclerView add the row itself, while the row still
        // takes its layout params from parent.
        View view = inflater.inflate(R.layout.item_cloud_dialog_same_type_game, parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CloudSameTypeGameBean item) {

    }

    /**
     * An inner, non-static class, so each instance keeps a reference to the delegate that created
     * it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_cover)
        RoundWithWaterImageView ivCover;
        @BindView(R.id.tv_game_name)
        TextView tvGameName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
