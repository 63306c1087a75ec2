/*
 * Renders GuideFlagBean entries as clickable rows of HTML-formatted text beside an icon.
 * onCreateViewHolder inflates the row and binds its views through ButterKnife. onBindViewHolder
 * parses the content, starts the icon load and installs a click handler. A click is forwarded to
 * the listener given at construction.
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

import io.melrevan.virtualapp.bean.GuideFlagBean;

import me.drakeet.multitype.ItemViewBinder;

public class MemberillustrateDelegate extends ItemViewBinder<GuideFlagBean, MemberillustrateDelegate.ViewHolder> {
    private final OnItemClickListener<GuideFlagBean> listener;

    public MemberillustrateDelegate(OnItemClickListener<GuideFlagBean> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View view = inflater.inflate(R.layout.layout_member_introduct_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GuideFlagBean item) {
        // The content is parsed as HTML, so tags in it become styled spans instead of literal
        // text. Null content is not checked here.
        Spanned spanned = Html.fromHtml(item.getContent());
        holder.tvName.setText(spanned);
        // The icon loader is called with 0 and null as extra arguments, and ImageLoader2 decides
        // their effect.
        ImageLoader2.loadImage(item.getIcon(), holder.ivCover, 0, null);
        // A new handler is set on every bind, so a recycled row reports the item it shows now, not
        // the one it showed before.
        holder.itemView.setOnClickListener(v -> notifyItemClick(item, v));
    }

    private void notifyItemClick(GuideFlagBean item, View v) {
        // The second argument is always 1000, not the row's position, so receivers can tell rows
        // apart only by the item. The listener must not be null, or a click throws.
        listener.onItemClick(item, 1000);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_icon)
        ImageView ivCover;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
