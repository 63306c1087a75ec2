package com.shlogin.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shlogin.sdk.listener.CustomInterface;
import com.shlogin.sdk.tool.LoginUIConfig;

/**
 * Stand-in for the one-key (carrier) login SDK's auth page (see OneKeyLoginManager): the masked
 * number, the privacy box (tag "privacy") with the caller's two agreement links (tags
 * "privacy_one", "privacy_two"), the login button (tag "login") and the caller's custom views from
 * LoginUIConfig, in a plain layout.
 */
public class AuthPageActivity extends Activity {

    CheckBox privacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OneKeyLoginManager manager = OneKeyLoginManager.getInstance();
        manager.page = this;
        LoginUIConfig config = manager.config();
        RelativeLayout root = new RelativeLayout(this);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        String number = String.valueOf(manager.number());
        TextView masked = new TextView(this);
        masked.setText(number.length() > 7 ? number.substring(0, 3) + "****" + number.substring(7) : number);
        column.addView(masked);
        privacy = new CheckBox(this);
        privacy.setTag("privacy");
        privacy.setChecked(config != null && config.privacyState);
        column.addView(privacy);
        for (int link = 1; link <= 2 && config != null; link++) {
            TextView agreement = new TextView(this);
            agreement.setTag(link == 1 ? "privacy_one" : "privacy_two");
            agreement.setText(link == 1 ? config.privacyOne : config.privacyTwo);
            final int which = link;
            agreement.setOnClickListener(v -> manager.onLinkClick(which));
            column.addView(agreement);
        }
        Button login = new Button(this);
        login.setTag("login");
        login.setText("本机号码一键登录");
        login.setOnClickListener(v -> manager.onLoginClick(privacy.isChecked()));
        column.addView(login);
        root.addView(column);
        for (int i = 0; config != null && i < config.customViews.size(); i++) {
            View view = config.customViews.get(i);
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            CustomInterface listener = config.customListeners.get(i);
            boolean finishes = config.customFinish.get(i);
            if (listener != null || finishes) {
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(this, v);
                    }
                    if (finishes) {
                        finish();
                    }
                });
            }
            root.addView(view);
        }
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        OneKeyLoginManager.getInstance().onPageClosed();
    }
}
