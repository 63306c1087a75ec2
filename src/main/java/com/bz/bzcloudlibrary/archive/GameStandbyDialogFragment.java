/*
 * Offers a choice of standby durations from WaitTime items passed in the arguments under "wList",
 * one StandbyTimeView per item in a RadioGroup. When cachedEnabled is true, the first selection is
 * the item whose duration matches the stored "time_limit". Otherwise it is the item with type 1.
 * Picking a VIP item while cachedEnabled is false puts back the previous choice and calls
 * onStateChange(null). Any other pick unchecks the rest and, if the duration changed, saves it to
 * hangupMinutes and "time_limit" and calls onViewShow.
 */
package com.bz.bzcloudlibrary.archive;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bz.bzcloudlibrary.GameControlListener;
import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.entity.WaitTime;
import com.bz.bzcloudlibrary.utils.ScreenUtils;
import com.bz.bzcloudlibrary.utils.SharedPrefUtils;
import com.bz.bzcloudlibrary.view.StandbyTimeView;

import java.util.ArrayList;

public class GameStandbyDialogFragment extends DialogFragment{
    /**
     * Argument key for the parcelable WaitTime list.
     */
    private static final String waitListKey = "wList";
    private DialogInterface.OnDismissListener dismissListener;
    private ArrayList<WaitTime> waitTimes;

    private GameControlListener settingListener;
    /**
     * The current choice, checked again when a VIP pick is refused.
     */
    private StandbyTimeView selectedView;
    public GameStandbyDialogFragment() {
    }


    private void initViews(View view) {

        View close = view.findViewById(R.id.img_close);

        close.setOnClickListener(this::onCloseClick);

        buildTimeOptions(view,waitTimes);
    }
    private void onCloseClick(View v) {

        dismiss();
    }



    /**
     * The durations travel in the arguments and survive recreation, but the listener is only a
     * field and does not.
     */
    public static GameStandbyDialogFragment newInstance(ArrayList<WaitTime> waitTimes, GameControlListener listener) {
        Bundle args = new Bundle();
        args.putString("gameKey", "");
        args.putParcelableArrayList(waitListKey, waitTimes);
        GameStandbyDialogFragment fragment = new GameStandbyDialogFragment();
        fragment.setSettingListener(listener);
        fragment.setArguments(args);
        return fragment;
    }



    private void setSettingListener(GameControlListener listener) {
        this.settingListener = listener;
    }



    /**
     * A null list builds no options.
     */
    private void buildTimeOptions(View parentView, ArrayList<WaitTime> times) {

        RadioGroup standbyGroup = (RadioGroup) parentView.findViewById(R.id.standby_time_setting);

        if (times != null) {
            for (int i = 0; i < times.size(); i++) {
                WaitTime item = times.get(i);

                StandbyTimeView waitingTimeView = new StandbyTimeView(getContext());
                waitingTimeView.setData(item);
                waitingTimeView.setCheckedChangerListener(new StandbyTimeView.CheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(StandbyTimeView buttonView, boolean isChecked) {
                        if (isChecked) {
                            if (!SharedPrefUtils.cachedEnabled && buttonView.isVip()) {
                                buttonView.setChecked(false);
                                // This restores the earlier choice, so it depends on a selection
                                // having been made when the options were built.
                                selectedView.setChecked(true);
                                settingListener.onStateChange(null);
                            } else {
                                selectedView = buttonView;
                                // Other options are unchecked by hand. Child index is used as the
                                // index into times, which holds only while the group contains
                                // exactly the views added in this loop, in the same order.
                                int count = standbyGroup.getChildCount();

                                for (int index = 0; index < count; index++) {

                                    View child = standbyGroup.getChildAt(index);
                                    if (!child.equals(buttonView)) {
                                        ((StandbyTimeView) child).setChecked(false);
                                    } else {

                                        // Saving and notifying happen only when the duration
                                        // changes. For example, hangupMinutes 30 and a pick of 60
                                        // stores 60, and picking 60 again does nothing further.
                                        if (SharedPrefUtils.hangupMinutes != times.get(index).getDuration()) {
                                            SharedPrefUtils.hangupMinutes = times.get(index).getDuration();

                                            SharedPrefUtils.putInt("time_limit", SharedPrefUtils.hangupMinutes);
                                            settingListener.onViewShow(standbyGroup);

                                        }
                                    }
                                }

                            }
                        }
                    }
                });
                standbyGroup.addView(waitingTimeView);
                // The stored value is re-read on each pass, with the first item's duration as the
                // default. With nothing stored, an enabled user starts on the first item's
                // duration.
                int millis = SharedPrefUtils.getIntOrLong("time_limit", times.get(0).getDuration());
                // With cachedEnabled true, every item matching the stored value is checked, and
                // the last such item becomes selectedView.
                if (SharedPrefUtils.cachedEnabled) {

                    if (millis == item.getDuration()) {
                        selectedView = waitingTimeView;

                        SharedPrefUtils.hangupMinutes = item.getDuration();

                        waitingTimeView.setChecked(true);
                    }
                } else {
                    // Without cachedEnabled, items of type 1 are the preset choice regardless of
                    // what is stored.
                    if (item.getType() == 1) {
                        selectedView = waitingTimeView;
                        SharedPrefUtils.hangupMinutes = item.getDuration();
                        waitingTimeView.setChecked(true);

                    }
                }
            }
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NO_TITLE;
        int theme = R.style.Cg_DialogTheme_dim;
        setStyle(style, theme);
        Bundle mBundle = getArguments();
        if (mBundle == null) {
            return;
        }
        // Missing arguments leave waitTimes null, so no options are built.
        waitTimes = mBundle.getParcelableArrayList(waitListKey);


    }



    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The back key cancels the dialog, but touches outside it do not.
        setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_standby_list, container, false);
        initViews(view);


        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
    @Override
    public void onStart() {
        super.onStart();

        // The window exists by onStart, so the size and dim are applied here.
        setWindowLayout(getDialog().getWindow());
    }
    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
    protected void setWindowLayout(Window window) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Fixed 450 by 263 dp, centred, with the background dimmed to 0.7.
        layoutParams.width = ScreenUtils.dpToPx(450);
        layoutParams.height = ScreenUtils.dpToPx(263);
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
        window.setDimAmount(0.7f);
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {

        // commitAllowingStateLoss allows showing after state is saved, though the add may be lost
        // on restore.
        fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

}
