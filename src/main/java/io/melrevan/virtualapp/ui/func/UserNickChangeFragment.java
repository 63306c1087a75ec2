/*
 * Edits the logged-in user's nickname in one EditText that is built in code. Each text change
 * calls isChanged, and the listener gets 1 or 0 so the host can enable or disable its save button.
 * When that button is pressed, the host calls submitNickname. That method checks login, empty
 * input and no change, in that order, then stores the new nickname on the user held by UserManager
 * and closes the screen.
 */
package io.melrevan.virtualapp.ui.func;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.bean.UserBean;
import io.melrevan.virtualapp.callback.IndexedSelectListener;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;

/**
 * FunctionActivity type 26, "修改昵称": one input. The listener gets 1 while the input holds a new
 * nickname (the title's save button is lit) and 0 otherwise; submitNickname stores it on the
 * logged-in user. No server request is sent for the nickname.
 */
public class UserNickChangeFragment extends BaseLogicFragment {
    private EditText nickInput;
    private IndexedSelectListener nickChangeListener;

    public static UserNickChangeFragment newInstance() {
        return new UserNickChangeFragment();
    }

    public void setNickChangeListener(IndexedSelectListener nickChangeListener) {
        this.nickChangeListener = nickChangeListener;
    }

    @Override
    protected int getLayoutId() {
        // No layout resource is used, since onCreateView builds the input view directly.
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        nickInput = new EditText(getContext());
        nickInput.setSingleLine(true);
        // Input is capped at 16 characters as it is typed, so no later length check is needed.
        nickInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        UserBean user = UserManager.getInstance().getUser();
        if (user != null) {
            // The input is prefilled with the current nickname; this happens before the watcher is
            // added, so the listener is not called for it.
            nickInput.setText(user.getNickname());
        }
        nickInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fired after every edit. For example, typing back the current name sends 0, and
                // deleting everything also sends 0.
                if (nickChangeListener != null) {
                    nickChangeListener.onIndexSelected(isChanged() ? 1 : 0);
                }
            }
        });
        return nickInput;
    }

    private boolean isChanged() {
        String nick = nickInput.getText().toString().trim();
        UserBean user = UserManager.getInstance().getUser();
        // The trimmed text counts as changed only when it is non-empty and differs from the stored
        // nickname; with no user, any non-empty text counts.
        return !TextUtils.isEmpty(nick) && (user == null || !nick.equals(user.getNickname()));
    }

    public void submitNickname() {
        UserBean user = UserManager.getInstance().getUser();
        // A missing user object and a logged-out state are both turned away with the same toast.
        if (user == null || !UserManager.getInstance().isLoggedIn()) {
            ToastUtils.show("请先登录");
            return;
        }
        String nick = nickInput.getText().toString().trim();
        if (TextUtils.isEmpty(nick)) {
            ToastUtils.show("昵称不能为空");
            return;
        }
        // An unchanged nickname returns silently and leaves the screen open.
        if (!isChanged()) {
            return;
        }
        user.setNickname(nick);
        // Saves the changed user through UserManager so the new nickname is the one it holds from
        // now on.
        UserManager.getInstance().setUser(user);
        ToastUtils.show("修改成功");
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
