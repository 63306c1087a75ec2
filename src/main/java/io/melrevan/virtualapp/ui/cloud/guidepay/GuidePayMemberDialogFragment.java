/*
 * Shows a dialog that presents the member guide combo from MemberGuideManager.getGuideConfig(6):
 * its title, an HTML subtitle, and a vertical list of its icon_content entries. The confirm button
 * does not pay inside this dialog. Instead it opens the web page from config string 1053 with
 * payIndex=6, after login and teenager-mode checks that match the coin top-up in the choice
 * dialog. Content is filled in by initViews from onViewCreated, and the close image simply
 * dismisses.
 */
package io.melrevan.virtualapp.ui.cloud.guidepay;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import common.ui.toast.ToastUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.view.AbsDialogFragment;

import io.melrevan.virtualapp.adapter.ItemViewDelegate.MemberillustrateDelegate;
import io.melrevan.virtualapp.bean.GuideFlagBean;
import io.melrevan.virtualapp.bean.MemberGuideComboBean;
import io.melrevan.virtualapp.manager.MemberGuideManager;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.manager.TeenagerModeManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.login.LoginResigterActivity;
import io.melrevan.virtualapp.ui.me.FullScreenWebActivity;

import me.drakeet.multitype.MultiTypeAdapter;

public class GuidePayMemberDialogFragment extends AbsDialogFragment {


    @BindView(R.id.img_close)
    ImageView ivDialogClose;
    @BindView(R.id.btn_sure)
    TextView tvComboPay;
    @BindView(butterknife.R.id.title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvSubTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private boolean destroyed;
    private MemberGuideComboBean memberCombo;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_guide_pay_member;
    }

    /**
     * Makes no change to the window attributes, unlike the choice dialog's fixed size.
     */
    @Override
    protected void setupWindow(Window window) {
    }

    /**
     * 初始化View
     */
    private void initViews() {
        // The cast assumes guide config 6 holds a MemberGuideComboBean. Every text and list item
        // below is read from it.
        memberCombo = (MemberGuideComboBean) MemberGuideManager.getGuideConfig(6);
        tvComboPay.setText("省钱开通");
        tvTitle.setText(memberCombo.getTitle());
        // The subtitle is parsed as HTML, so markup in it renders as styled text.
        tvSubTitle.setText(Html.fromHtml(memberCombo.getSub_title()));
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // Only GuideFlagBean is registered, so the icon_content entries are drawn through
        // MemberillustrateDelegate.
        adapter.register(GuideFlagBean.class, new MemberillustrateDelegate((bean, position) -> {

        }));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        adapter.setItems(memberCombo.getIcon_content());
        // setItems only replaces the adapter's list, so this notify call is what makes the list
        // draw the new entries.
        adapter.notifyDataSetChanged();
    }

    /**
     * Takes no arguments, because everything shown is read from MemberGuideManager when the view
     * is created.
     */
    public static AbsDialogFragment newInstance() {
        Bundle args = new Bundle();
        GuidePayMemberDialogFragment fragment = new GuidePayMemberDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.img_close, R.id.btn_sure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                dismissAllowingStateLoss();
                break;
            case R.id.btn_sure:
                // A logged-out user opens login for result 3001, and teenager mode shows only a
                // toast. Otherwise the web page opens and this dialog stays open behind it.
                if (UserManager.getInstance().isLoggedIn()) {
                    if (!TeenagerModeManager.getInstance().isTeenagerModeEnabled()) {
                        String url =
                            StaticConfigManager.getInstance().getConfigString(1053) + "?payIndex=6";
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        ActivityNavigator.startActivity(getActivity(), FullScreenWebActivity.class, bundle);
                    } else {
                        ToastUtils.show("青少年模式下无法使用该功能");
                    }
                } else {
                    ActivityNavigator.startActivityForResult(getActivity(), LoginResigterActivity.class, 3001);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }
}
