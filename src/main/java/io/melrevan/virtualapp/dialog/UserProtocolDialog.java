/*
 * Shows the user agreement prompt with tappable links to the user agreement and privacy policy
 * pages, and records acceptance in preferences. Offline, it fills the text from a string resource
 * at once. Online, it first asks the server for the text and falls back to that resource on error,
 * on failure, or when the server reports the text as not open. Every path renders through
 * buildProtocolText, which turns the two bracketed titles into clickable spans. Both buttons
 * dismiss the dialog and then notify the optional CancelableListener.
 */
package io.melrevan.virtualapp.dialog;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.NetworkUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.view.AbsDialogFragment;
import com.zhy.http.okhttp.request.RequestCall;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.UserProtocolBean;
import io.melrevan.virtualapp.callback.CancelableListener;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.utils.PreferenceHelper;

import java.util.HashMap;
import java.util.Map;

public class UserProtocolDialog extends AbsDialogFragment {
    /**
     * Preference key set to true when the user taps agree; this class only writes it.
     */
    public static final String PREF_KEY_OPEN_PROTOCOL = "isOpenProtocol";
    private TextView contentView;
    /**
     * Handle of the pending protocol request, kept so onDestroyView can cancel it.
     */
    private RequestCall requestHandle;
    /**
     * The text being shown: the string resource, until a successful open response replaces it with
     * the server's content.
     */
    private String protocolContent;
    private CancelableListener protocolListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_protocol;
    }

    /**
     * Full width, wrap-content height, centred.
     */
    @Override
    protected void setupWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending request so it does not outlive the view that its callbacks write to.
        if (requestHandle != null) {
            requestHandle.cancel();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView = (TextView) findChildView(R.id.text_protocol_content);
        // Without LinkMovementMethod the text view would not deliver taps to the ClickableSpans
        // built below.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        findChildView(R.id.btn_no_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining leaves the preference unset; the dialog closes before onCancel runs.
                dismiss();
                if (protocolListener != null) {
                    protocolListener.onCancel();
                }
            }
        });
        findChildView(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acceptance is saved first, then the dialog closes and onAccept runs.
                PreferenceHelper.getInstance().putBoolean(PREF_KEY_OPEN_PROTOCOL, true);
                dismiss();
                if (protocolListener != null) {
                    protocolListener.onAccept();
                }
            }
        });

        // Offline, the resource text is rendered immediately; online, the text is set only when a
        // loadProtocol callback arrives.
        boolean hasNetwork = NetworkUtils.isConnected();

        protocolContent = getResources().getString(R.string.splash_protocol);
        if (hasNetwork) {
            loadProtocol();
        } else {
            SpannableString spannableString = buildProtocolText(protocolContent);
            contentView.setText(spannableString);
        }
    }

    /**
     * Wraps the text in a SpannableString and makes each six-character title clickable. A title
     * that is not found falls back to a fixed offset, 14 or 21, and a span is added only when its
     * six characters fit. For an 18-character text without titles, 14+6=20 and 21+6=27 both exceed
     * 18, so no links are made. Tapping a link opens FunctionActivity with type 24 or 25.
     */
    private SpannableString buildProtocolText(String protocolContent) {
        SpannableString spannableString = new SpannableString(protocolContent);
        int index = protocolContent.indexOf("《用户协议》");
        if (index == -1) {
            index = 14;
        }
        if (index + 6 <= protocolContent.length()) {
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 24);
                ActivityNavigator.startActivity(getActivity(), FunctionActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // A fixed link colour with no underline, applied over the default link styling
                // that super set.
                ds.setColor(0xFF69FF7D);
                ds.setUnderlineText(false);
            }
        }, index, index + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int index2 = protocolContent.indexOf("《隐私政策》");
        if (index2 == -1) {
            index2 = 21;
        }
        if (index2 + 6 <= protocolContent.length()) {
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 25);
                ActivityNavigator.startActivity(getActivity(), FunctionActivity.class, bundle);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(0xFF69FF7D);
                ds.setUnderlineText(false);
            }
        }, index2, index2 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    @Override
    protected boolean shouldBeCancelable() {
        return false;
    }

    /**
     * Asks the user-protocol endpoint, without cache, for the "start_protocol" text.
     */
    private void loadProtocol() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "start_protocol");
        requestHandle = ApiClient.requestWithoutCache(getContext(), ServiceInterface.userProtocol, params, new SignedCallback<UserProtocolBean>(getContext(), UserProtocolBean.class) {
            @Override
            public void onError(int code, String errorMsg) {
                SpannableString spannableString = buildProtocolText(protocolContent);
                contentView.setText(spannableString);
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                SpannableString spannableString = buildProtocolText(protocolContent);
                contentView.setText(spannableString);
            }

            @Override
            public void onSuccess(UserProtocolBean userProtocolBean, int id) {
                // An is_open value of 1 swaps in the server's content; any other value keeps the
                // resource text.
                if (userProtocolBean.isIs_open() == 1) {
                    protocolContent = userProtocolBean.getContent();
                    SpannableString spannableString = buildProtocolText(protocolContent);
                    contentView.setText(spannableString);
                } else {
                    contentView.setText(buildProtocolText(protocolContent));
                }
            }
        });
    }

    /**
     * Optional. Both buttons check it for null, so with none set they only dismiss, and agree
     * still saves the preference.
     */
    public void setProtocolListener(CancelableListener protocolListener) {
        this.protocolListener = protocolListener;
    }
}
