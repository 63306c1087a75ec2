/*
 * Creates card rows for GameDetailBean items in a MultiType list. onCreateViewHolder inflates the
 * card layout and wraps it in a ViewHolder. The ViewHolder's constructor calls ButterKnife.bind,
 * so the binding class fills the icon, watermark, name, score, tag container, introduction, start
 * button and ivOpen fields before anything reads them.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;

import io.melrevan.virtualapp.bean.GameDetailBean;
import io.melrevan.virtualapp.view.StrokeTextView;
import io.melrevan.virtualapp.view.SwGameListBtn;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class GameMenuDetailCardDelegate extends ItemViewBinder<GameDetailBean, GameMenuDetailCardDelegate.ViewHolder> {

    private final OnItemClickListener<GameDetailBean> listener;
    private final List<Integer> positions;

    public GameMenuDetailCardDelegate(OnItemClickListener<GameDetailBean> listener) {
        this.listener = listener;
        positions = new ArrayList<>();
    }

    private boolean isIntroOverflowing(TextView tvIntroduction, String introduction) {
        int width = tvIntroduction.getWidth();
        TextPaint paint = tvIntroduction.getPaint();
        int textWidth = (int) paint.measureText(introduction);
        if (textWidth > width) {
            return true;
        } else {
            return false;
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing parent with attachToRoot false gives the row layout params from the
        // RecyclerView, while leaving it to the RecyclerView to attach the row.
        View view = inflater.inflate(R.layout.item_game_menu_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull GameDetailBean item) {

    }

    /**
     * The fields stay package-private so that the binding class in the same package can assign
     * them. As a non-static inner class, each holder also keeps a reference to the delegate that
     * created it.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon_one)
        ImageView ivIconOne;
        @BindView(R.id.iv_game_icon_waterMark)
        ImageView ivWaterMark;
        @BindView(R.id.tv_game_name_one)
        StrokeTextView tvGameNameOne;
        @BindView(R.id.tv_score_one)
        TextView tvScoreOne;
        @BindView(R.id.ll_tab_container_one)
        LinearLayout llTabContainerOne;
        @BindView(R.id.tv_introduction)
        TextView tvIntroduction;
        @BindView(R.id.tv_start_one)
        SwGameListBtn tvStartOne;
        @BindView(R.id.iv_open)
        ImageView ivOpen;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
