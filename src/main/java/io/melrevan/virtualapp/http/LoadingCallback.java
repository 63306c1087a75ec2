/*
 * Wraps a SignedCallback request in a blocking loading dialog. onBefore builds and shows a
 * non-cancelable ProgressDialog with a custom layout and optional text, and onAfter dismisses it.
 * The overridden onError, onResponse and parseNetworkResponse only delegate, so signature checks,
 * caching and result routing stay as in SignedCallback. Each onBefore creates a new dialog and
 * replaces the field.
 */
package io.melrevan.virtualapp.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melrevan.base.R;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class LoadingCallback<T> extends io.melrevan.virtualapp.http.SignedCallback<T> {
    private ProgressDialog progressDialog;
    private String loadingText;

    public LoadingCallback(Activity mContext, Type type) {
        super(mContext, type);
    }


    @Override
    public void onAfter(int id) {
        super.onAfter(id);

        // There is nothing to dismiss when onBefore failed before creating the dialog, and a null
        // context also skips dismissal.
        if (progressDialog == null || context == null) {
            return;
        }

        progressDialog.dismiss();
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        try {
            progressDialog = new ProgressDialog(context, R.style.DialogTheme_nobackground_dim);
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.loading_dialog_layout, null);
            TextView textView = view.findViewById(R.id.progress_tv);
            if (!TextUtils.isEmpty(loadingText)){
                textView.setText(loadingText);
            }
            progressDialog.setCancelable(false);
            // show comes before setContentView because ProgressDialog installs its own content
            // when first shown, which would replace a view set earlier.
            progressDialog.show();
            progressDialog.setContentView(view);
        } catch (Exception e) {
            e.printStackTrace();
            // A dialog created before the failure is dismissed, so no half-built dialog stays on
            // screen.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

        }

    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    @Override
    public void onResponse(T response, int id) {
        super.onResponse(response, id);
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        return super.parseNetworkResponse(response, id);
    }

    /**
     * loadingText replaces the layout's default text only when it is non-empty.
     */
    public LoadingCallback(Activity mContext, Type type, String loadingText) {
        super(mContext, type);
        this.loadingText = loadingText;
    }
}
