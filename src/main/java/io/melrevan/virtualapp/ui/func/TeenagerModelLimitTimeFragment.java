/*
 * Lists teenager-mode time limits and reports the one the user taps back to the host activity.
 * newInstance puts the current duration into the arguments, onCreate reads it into durationTime,
 * and initViews sets up the list and then loads the options. Options come from the server's
 * comma-separated period string, or from a fixed set of five when the request errs or fails.
 * Loaded items whose time equals durationTime start out selected. A tap selects only the tapped
 * item and sets the activity result to code 1, with the time under "duration_time".
 */
package io.melrevan.virtualapp.ui.func;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.melrevan.base.listener.OnItemClickListener;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.GeneralTypeAdapter;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.TeenagerModelLimitTimeDelegate;
import io.melrevan.virtualapp.bean.LimitTimeBean;
import io.melrevan.virtualapp.bean.TeenagerModelSettingBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.ui.BaseLogicFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TeenagerModelLimitTimeFragment extends BaseLogicFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Duration that was current when the screen opened, read from the arguments in onCreate.
     */
    private int durationTime;
    private GeneralTypeAdapter adapter;
    /**
     * Items shown by the adapter; loads append to this list without clearing it.
     */
    private final List<LimitTimeBean> limitTimeList = new ArrayList<>();


    /**
     * Storing the value in the arguments bundle keeps it available in onCreate, including after
     * the fragment is recreated.
     */
    public static TeenagerModelLimitTimeFragment newInstance(int duration_time) {
        Bundle args = new Bundle();
        args.putInt("duration_time", duration_time);
        TeenagerModelLimitTimeFragment fragment = new TeenagerModelLimitTimeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teenager_model_limit_time;
    }

    /**
     * Fallback used when the config request fails: 0, 30, 60, 90, 120, with the one equal to
     * selectedTime selected. If selectedTime matches none, nothing is selected.
     */
    private void addDefaultLimitTimes(int selectedTime) {
        for (int i = 0; i < 5; i++) {
            limitTimeList.add(new LimitTimeBean(i * 30, i * 30 == selectedTime));
        }
        adapter.setDataList(limitTimeList);
    }

    private void loadLimitTimes(int selectedTime) {
        // Runs asynchronously; errors and failures show no message and fall back to the fixed
        // options.
        ApiClient.requestWithoutCache(activity, ServiceInterface.sys_ti_config, new HashMap<>(), new SignedCallback<TeenagerModelSettingBean>(activity, TeenagerModelSettingBean.class) {
            @Override
            public void onError(int code, String msg) {
                addDefaultLimitTimes(selectedTime);
            }

            @Override
            public void onFailure(int code, String msg) {
                addDefaultLimitTimes(selectedTime);
            }

            @Override
            public void onSuccess(TeenagerModelSettingBean bean, int id) {
                String period = bean.getTeenager_period();
                // For period "0,60,120" and selectedTime 60, three items are added and only the 60
                // one is selected. Integer.parseInt throws NumberFormatException on parts with
                // spaces or non-digits.
                String[] parts = period.split(",");
                for (String part : parts) {
                    int time = Integer.parseInt(part);
                    limitTimeList.add(new LimitTimeBean(time, time == selectedTime));
                }
                adapter.setDataList(limitTimeList);
            }
        });

    }

    @Override
    protected void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        // Row views go back to the shared pool when the RecyclerView is detached from its window.
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first row gets no offset; each later row gets a 1 dp gap above it, converted
                // to pixels.
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = DensityUtils.dp2px(1.0F);
                }
            }
        });

        adapter = new GeneralTypeAdapter();
        adapter.register(LimitTimeBean.class, new TeenagerModelLimitTimeDelegate(new OnItemClickListener<LimitTimeBean>() {


            @Override
            public void onItemClick(LimitTimeBean bean, int pos) {
                // Raw list from the adapter; entries that are not LimitTimeBean are skipped by the
                // instanceof check.
                List list = adapter.getItems();
                for (Object object : list) {
                    // The entry equal to the tapped bean is selected and becomes the result; every
                    // other LimitTimeBean is deselected.
                    if (object.equals(bean)) {
                        bean.setSelect(true);
                        Intent intent = new Intent();
                        intent.putExtra("duration_time", bean.getTime());
                        // Only sets the result; the activity is not finished here, and the caller
                        // receives the result when it ends.
                        activity.setResult(1, intent);
                    } else {
                        if (object instanceof LimitTimeBean) {
                            ((LimitTimeBean) object).setSelect(false);
                        }
                    }
                }
                // Every row is rebound so that both the old and the new selection redraw.
                adapter.notifyItemRangeChanged(0, list.size());
            }
        }));
        recyclerview.setAdapter(adapter);
        // Called after the adapter is attached, so the list shows as soon as the items are set.
        loadLimitTimes(durationTime);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 0 if the key is absent. A fragment built without arguments gets null from
        // getArguments() and throws here.
        durationTime = getArguments().getInt("duration_time", 0);
    }
}
