/*
 * Shows a fixed-size modal dialog while the user is queued for a game, offering either
 * queue-speedup products (VIP) or a membership (non-VIP), based on the isVip argument. onCreate
 * reads that flag, then initViews uses it to pick the text, list orientation, spacing, row
 * delegate and product config, and preselects the highlighted product. Row taps update
 * selectedCombo. The confirm button hands that item to GuidePayChoiceDialogFragment and reacts to
 * its payment callbacks, while cancel stops the game manager's timer and finishes the host
 * activity.
 */
package io.melrevan.virtualapp.ui.cloud.guidepay;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bz.bzcloudlibrary.CloudGameManager;
import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.view.AbsDialogFragment;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.adapter.ItemViewDelegate.MemberComboDelegate2;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.QueuAccelerateDelegate2;
import io.melrevan.virtualapp.bean.MemberComboItemBean;
import io.melrevan.virtualapp.bean.MemberGuideComboBean;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.manager.MemberGuideManager;
import io.melrevan.virtualapp.manager.PayManager;

import me.drakeet.multitype.MultiTypeAdapter;

/** 排队中退出游戏确认框 */
public class ExitQueueDialogFragment extends AbsDialogFragment {
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    
    /**
     * Read once in onCreate and then consulted by initViews and the item decoration; stays false
     * when no arguments were set.
     */
    private boolean isVip;
    /**
     * Product the confirm button pays for; null until a highlighted product is found or a row is
     * tapped.
     */
    private MemberComboItemBean selectedCombo;
    private MultiTypeAdapter adapter;
    /**
     * Config loaded in initViews; its scen value is copied onto whichever item gets selected.
     */
    private MemberGuideComboBean guideComboBean;
    
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_exit_game_queue_confire;
    }
    
    @Override
    protected void setupWindow(Window window) {
        WindowManager.LayoutParams attr = window.getAttributes();
        // Fixed 306 by 311 dp box, centred, whatever the screen size.
        attr.width = DensityUtils.dp2px(306f);// 宽度
        attr.height = DensityUtils.dp2px(311f);// 高度
        attr.gravity = Gravity.CENTER;
        window.setAttributes(attr);
        
        // Blocks both back-press and outside-touch dismissal, so the dialog closes only through
        // the close, cancel and payment paths.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isVip must be set here, before onViewCreated runs initViews.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isVip = bundle.getBoolean("isVip");
        }
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }
    
    private void initViews() {
        if (isVip) {
            SpannableString spannableString = new SpannableString("购买游戏排队加速时效 超快速进入游戏");
            // Colours only the first ten characters with an opaque green (alpha FF); the non-VIP
            // branch below does the same for its first four.
            spannableString.setSpan(new ForegroundColorSpan(0xFF69FF7D), 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableString);
            btnSure.setText("排队加速");
        } else {
            SpannableString spannableString = new SpannableString("开通会员使用会员通道快速进入游戏");
            spannableString.setSpan(new ForegroundColorSpan(0xFF69FF7D), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setText(spannableString);
            btnSure.setText("成为会员");
        }
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // The VIP list is vertical and gets a 10 dp top gap on every row but the first.
                // The non-VIP list is horizontal, with a 5 dp left inset on the first item and 10
                // dp on the rest. A view with no adapter position (-1) gets no gap in the VIP case
                // but 10 dp in the other.
                int position = parent.getChildAdapterPosition(view);
                if (isVip) {
                    if (position > 0) {
                        outRect.top = DensityUtils.dp2px(10f);
                    }
                } else {
                    if (position == 0) {
                        outRect.left = DensityUtils.dp2px(5f);
                    } else{
                        outRect.left = DensityUtils.dp2px(10f);
                    }
                }
            }
        });
        
        // Both modes register the same bean class with a different delegate, so one adapter serves
        // either list.
        adapter = new MultiTypeAdapter();
        if (isVip) {
            adapter.register(MemberComboItemBean.class, new QueuAccelerateDelegate2(this::onQueueItemSelected));
        } else {
            adapter.register(MemberComboItemBean.class, new MemberComboDelegate2(this::onMemberItemSelected));
        }
        recyclerView.setAdapter(adapter);
        if (isVip) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.VERTICAL,false));
            // Config id 2 feeds the VIP list and id 1 the membership list; both are cast to the
            // same bean type.
            guideComboBean = (MemberGuideComboBean) MemberGuideManager.getGuideConfig(2);
            adapter.setItems(guideComboBean.getProduct_list());
            // Preselects the highlighted product. If several have high_light 1, the last one wins;
            // if none does, selectedCombo stays null until a tap.
            for (MemberComboItemBean itemBean : guideComboBean.getProduct_list()) {
                if (itemBean.getHigh_light() == 1) {
                    selectedCombo = itemBean;
                }
            }
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),RecyclerView.HORIZONTAL,false));
            guideComboBean = (MemberGuideComboBean) MemberGuideManager.getGuideConfig(1);
            adapter.setItems(guideComboBean.getProduct_list());
            for (MemberComboItemBean itemBean : guideComboBean.getProduct_list()) {
                if (itemBean.getHigh_light() == 1) {
                    selectedCombo = itemBean;
                }
            }
        }
        adapter.notifyDataSetChanged();
    }
    
    private void onQueueItemSelected(MemberComboItemBean item, int position) {
        // Redraws every row, then tags the tapped item with the config's scen before it becomes
        // the one that is paid for.
        adapter.notifyDataSetChanged();//刷新列表
        item.setScen(guideComboBean.getScen());
        selectedCombo = item;
    }
    
    /**
     * Same steps as onQueueItemSelected, used by the membership delegate instead.
     */
    private void onMemberItemSelected(MemberComboItemBean item, int position) {
        adapter.notifyDataSetChanged();//刷新列表
        item.setScen(guideComboBean.getScen());
        selectedCombo = item;
    }
    
    public static AbsDialogFragment newInstance(boolean isVip) {
        // Passing the flag through arguments instead of a field lets it survive fragment
        // re-creation, when onCreate reads it back.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isVip", isVip);
        ExitQueueDialogFragment fragment = new ExitQueueDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @OnClick({R.id.img_close, R.id.btn_cancel, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                // Close only dismisses, without the timer stop and activity finish that cancel
                // adds.
                dismissAllowingStateLoss();
                break;
            case R.id.btn_cancel:
                // dismissAllowingStateLoss avoids a state-loss exception if the host has already
                // saved its state; the timer stop and finish follow.
                dismissAllowingStateLoss();
                // Cancel leaves the queue (the gateway drops the entry) and the host activity is finished.
                // The fragment must be attached to an Activity context.
                CloudGameManager.stopTimer();
                ((Activity)getContext()).finish();
                break;
            case R.id.btn_sure:
                // Covers the case where no product was highlighted and none was tapped.
                if (selectedCombo == null) {
                    ToastUtils.show("请选择你想要的商品");
                    return;
                }
                // The payment chooser is shown as a child of this dialog with the selected item,
                // and its listener reports outcomes by type code.
                GuidePayChoiceDialogFragment.newInstance("",new ItemProgressListener(){
    
                    @Override
                    public void onItemProgress(Object item, int type) {
                        // For type 200, the string "success" closes the dialog at once. Any other
                        // value is cast to an order id string whose status is queried with a
                        // delay, and the dialog closes only when that query returns code 200 and
                        // pay status 3. Type 177 reports the given id as cancelled, 188 shows an
                        // error toast, and any other type is ignored.
                        if (type == 200) {
                            if ("success".equals(item)) {
                                ToastUtils.show("支付成功");
                                dismissAllowingStateLoss();
                            } else {
                                PayManager.getInstance().queryPayOrderDelayed(getActivity(), (String) item,
                                        (orderResult, code) -> {
                                            if (code == 200) {
                                                if (orderResult.getPayStatus() == 3) {
                                                    dismissAllowingStateLoss();
                                                }
                                            }
                                        });
                            }
                        } else if (type == 177) {
                            PayManager.getInstance().reportOrderCancel((String) item);
                        } else if (type == 188) {
                            ToastUtils.show("支付异常");
                        }
                    }
                }).showWithItem(getChildFragmentManager(),selectedCombo,GuidePayChoiceDialogFragment.class.getSimpleName());
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
