/*
 * Binds HomeGameBean items into editable rows that show a logo, a name, a score and an intro text
 * box. Delete and pin taps go to an ItemActionListener along with the row's position. One
 * IntroTextWatcher is shared across all rows, and a row attaches it only while its intro field has
 * focus, after pointing it at that row's bean. If the bean has no recommend reason, the field is
 * emptied and a preview of the HTML intro becomes the hint. That preview is cut to 20 characters
 * plus "..." when the intro is longer.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.ImageLoader2;

import io.melrevan.virtualapp.bean.HomeGameBean;
import io.melrevan.virtualapp.gameform.IntroTextWatcher;
import io.melrevan.virtualapp.gameform.ItemActionListener;
import io.melrevan.virtualapp.view.CircleProgressImageView;
import io.melrevan.virtualapp.view.StrokeTextView;

import me.drakeet.multitype.ItemViewBinder;

public class GameFormSortEditItemViewDelegate extends ItemViewBinder<HomeGameBean, GameFormSortEditItemViewDelegate.ViewHolder> {
    /**
     * Both tap handlers call this without a null check, so it must be non-null.
     */
    private final ItemActionListener<HomeGameBean> listener;
    /**
     * Holds one bean at a time through setData, so it can only serve the one field that currently
     * has focus.
     */
    IntroTextWatcher introWatcher = new IntroTextWatcher();

    public GameFormSortEditItemViewDelegate(ItemActionListener<HomeGameBean> listener) {
        this.listener = listener;
    }

    /**
     * Delete taps are reported through onItemSelected, with the holder's position read at click
     * time rather than at bind time.
     */
    private void onDeleteClick(HomeGameBean data, GameFormSortEditItemViewDelegate.ViewHolder holder, View view) {
        listener.onItemSelected(data, getPosition(holder));
    }

    /**
     * Pin taps are reported through onItemDeselected, again with the position read at click time.
     */
    private void onTopClick(HomeGameBean data, GameFormSortEditItemViewDelegate.ViewHolder holder, View view) {
        listener.onItemDeselected(data, getPosition(holder));
    }

    @NonNull
    @Override
    protected GameFormSortEditItemViewDelegate.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_game_form_sort_edit, parent, false);
        return new GameFormSortEditItemViewDelegate.ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull GameFormSortEditItemViewDelegate.ViewHolder holder,
                     @NonNull HomeGameBean bean) {
        // Listeners are set again on every bind so the lambdas capture this bean and not one from
        // an earlier use of the recycled holder.
        holder.ivDelete.setOnClickListener(view -> onDeleteClick(bean, holder, view));
        holder.ivZhiding.setOnClickListener(view -> onTopClick(bean, holder, view));

        ImageLoader2.loadImage(bean.getLlLogo(), holder.ivAvatar);
        holder.tvGameName.setText(bean.getName());
        holder.tvScore.setText(bean.getScore());

        String llJie = bean.getLlJie();
        // Null when llJie is empty; the code below reads spanned only after checking llJie again,
        // so it is never dereferenced while null.
        Spanned spanned = TextUtils.isEmpty(llJie) ? null : Html.fromHtml(llJie);

        String recommendReason = bean.getRecommendReason();

        // A recycled holder may still carry a watcher from its previous bind. Removing it first
        // stops the setText calls below from being written into the bean that watcher last pointed
        // at.
        Object tag = holder.editGameIntro.getTag();
        if (tag instanceof TextWatcher) {
            holder.editGameIntro.removeTextChangedListener((TextWatcher) tag);
        }

        // The shared watcher is only attached while this field has focus, pointed at the bound item
        holder.editGameIntro.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    introWatcher.setData(bean);
                    holder.editGameIntro.addTextChangedListener(introWatcher);
                } else {
                    holder.editGameIntro.removeTextChangedListener(introWatcher);
                }
            }
        });
        // The tag records the watcher so that the next bind of this holder can detach it.
        holder.editGameIntro.setTag(introWatcher);

        // Suppose llJie renders to 30 characters: the hint becomes its first 20 characters plus
        // "...", as a plain string with the HTML styling dropped. At 12 characters the whole
        // styled Spanned becomes the hint. A non-empty recommend reason is shown as the text and
        // leaves the hint untouched.
        if (TextUtils.isEmpty(recommendReason)) {
            holder.editGameIntro.setText("");
            if (!TextUtils.isEmpty(llJie) && spanned.length() > 20) {
                holder.editGameIntro.setHint(spanned.subSequence(0, 20) + "...");
            } else if (!TextUtils.isEmpty(llJie)) {
                holder.editGameIntro.setHint(spanned);
            }
        } else {
            holder.editGameIntro.setText(recommendReason);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.iv_avatar)
        CircleProgressImageView ivAvatar;
        @BindView(R.id.tv_game_name)
        StrokeTextView tvGameName;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.ll_tab_container_three)
        LinearLayout llTabContainerThree;
        @BindView(R.id.iv_zhiding)
        ImageView ivZhiding;
        @BindView(R.id.iv_drag)
        ImageView ivDrag;
        @BindView(R.id.edit_game_intro)
        EditText editGameIntro;

        /**
         * ButterKnife.bind must fill the fields here, before onBindViewHolder uses them.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
