/*
 * Shows a centred, fixed-size dialog with two switches that mirror two boolean settings held in
 * SettingsStore. Builder.create inflates the layout, sizes the window, sets each switch from its
 * stored value and only then attaches listeners. After that, each toggle writes the new value
 * straight back to the store and shows a toast saying the change takes effect after the app
 * restarts. The dialog is returned without being shown, so the caller still has to call show().
 */
package io.melrevan.virtualapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.gelaiyun.cloud.R;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.SettingsStore;

public class ProxySwitchDialog extends Dialog {

    /**
     * Themed constructor; Builder.create passes the dim dialog theme through here.
     */
    public ProxySwitchDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public ProxySwitchDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Builder has no options; create() builds a new, fully wired dialog on each call.
     */
    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Dialog create() {
            Dialog dialog = new ProxySwitchDialog(context,R.style.DialogTheme_dim);
            View view = LayoutInflater.from(context).inflate(R.layout.proxy_switch, null);
            dialog.setContentView(view);
            // Only outside taps are blocked; the back key can still cancel the dialog.
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // The window is set to 300 x 100 dp, converted to pixels by screen density. For
            // example, at 3x density this is 900 x 300 px.
            params.width = ConvertUtils.dp2px(300f);
            params.height = ConvertUtils.dp2px(100f) ;
            window.setAttributes(params);
            Switch switch1 = view.findViewById(R.id.switch1);
            Switch switch2 = view.findViewById(R.id.switch2);
            // The checked state is set before the listeners attach, so filling in the stored
            // values writes nothing and shows no toast.
            switch1.setChecked(SettingsStore.getInstance(context).getModeEnabled());
            switch2.setChecked(SettingsStore.getInstance(context).getForbidProxyVpn());
            switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Each toggle is saved at once. Nothing here applies the setting live, which
                    // is why the toast asks for a restart.
                    SettingsStore.getInstance(context).setModeEnabled(b);
                    if (!b){
                        ToastUtils.show("防抓包功能已关闭，重启应用生效");
                    }else{
                        ToastUtils.show("防抓包功能已开启，重启应用生效");
                    }
                }
            });
            switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Saved on each toggle, the same as switch1. The toast wording follows the new
                    // state.
                    SettingsStore.getInstance(context).setForbidProxyVpn(b);
                    if (!b){
                        ToastUtils.show("允许使用代理或vpn访问网络");
                    }else{
                        ToastUtils.show("禁止使用代理或vpn访问网络");
                    }
                }
            });
            return dialog;
        }
    }
}
