/*
 * Shows a list of events for one related item in a fixed-width centered dialog. The caller sets
 * relateId with setRelateId before the view is created. onViewCreated then builds a vertical
 * RecyclerView backed by a MultiTypeAdapter that renders GameEvent items through
 * GameEventDelegate, and it calls loadEvents last. A successful response replaces the adapter's
 * items.
 */
package io.melrevan.virtualapp.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.view.AbsDialogFragment;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.GameEventDelegate;
import io.melrevan.virtualapp.bean.GameEvent;
import io.melrevan.virtualapp.http.SignedCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.MultiTypeAdapter;

public class GameEventsDialog extends AbsDialogFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    /**
     * Sent unchanged as relate_id; it stays null if setRelateId was never called before
     * onViewCreated.
     */
    private String relateId;
    /**
     * Created in onViewCreated before loadEvents runs, so it is non-null by the time the network
     * callback uses it.
     */
    private MultiTypeAdapter adapter;

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * Asks for page 1 with list_rows 100, and nothing here ever asks for a later page.
     */
    private void loadEvents() {
        Map<String, Object> myParams = new HashMap<>();
        myParams.put("page", 1);
        myParams.put("list_rows", 100);
        myParams.put("relate_id", relateId);
        // The anonymous TypeToken subclass keeps the generic List<GameEvent> type, which erasure
        // would otherwise lose, so SignedCallback can parse the response into a list.
        Type type = new TypeToken<List<GameEvent>>() {
        }.getType();
        ApiClient.requestWithoutCache(context, ServiceInterface.gameDetailEventList, myParams,
                new SignedCallback<List<GameEvent>>(context, type) {
                    // Both failure paths are empty, so on any error the list keeps whatever it
                    // already showed (empty on first load).
                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onSuccess(List<GameEvent> result, int flag) {
                        // The adapter's list is swapped before the full refresh, so the
                        // RecyclerView redraws from the new result.
                        adapter.setItems(result);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_game_events;
    }


    @Override
    protected void setupWindow(Window window) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Fixed 283dp width, content-sized height, centered on screen.
        layoutParams.width = DensityUtils.dp2px(283.0F);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is registered and attached before loadEvents, so a fast response always
        // finds a ready adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new MultiTypeAdapter();
        adapter.register(GameEvent.class, new GameEventDelegate());
        recyclerView.setAdapter(adapter);
        ivClose.setOnClickListener(this::onCloseClicked);
        loadEvents();
    }

    public void setRelateId(String relateId) {
        this.relateId = relateId;
    }
}
