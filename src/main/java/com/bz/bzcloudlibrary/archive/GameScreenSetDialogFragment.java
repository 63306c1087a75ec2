/*
 * Lets the player pick a display mode and a stream quality grade. The mode RadioGroup starts at
 * index SharedPrefUtils.screenMode - 1. Each change is stored under "screenModel_" plus gameKey
 * and reported through onModeChange. Four grade options are built from fixed labels, and the one
 * whose index equals SharedPrefUtils.cachedInt starts selected. Picking a different grade updates
 * cachedInt and calls onGradeChange with codes 7 to 10. A grade with status 1 is refused while
 * cachedEnabled is false, and onStateChange is called instead. The listener comes through
 * newInstance, not arguments, so a recreated dialog closes itself.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bz.bzcloudlibrary.GameControlListener;
import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.entity.zjrx.DisplayGradeBean;
import com.bz.bzcloudlibrary.utils.ScreenUtils;
import com.bz.bzcloudlibrary.utils.SharedPrefUtils;
import com.bz.bzcloudlibrary.view.DisplayGradeItemView;
import com.bz.bzcloudlibrary.websocket.SocketEventListener;

import java.util.ArrayList;

public class GameScreenSetDialogFragment extends DialogFragment{
    private DialogInterface.OnDismissListener dismissListener;

    private GameControlListener gameSettingListener;
    /**
     * The grade view currently checked. Exclusivity is kept by hand through this field rather than
     * by the RadioGroup.
     */
    private DisplayGradeItemView selectedItem;
    /**
     * Label of the last applied grade, used to ignore re-selecting the same option. It starts
     * null, so the first real choice always applies.
     */
    private String lastMessage;
    private String gameKey;
    private ArrayList<DisplayGradeBean> gradeBeans = new ArrayList<>();
    public GameScreenSetDialogFragment() {
    }

    private void initGradeViews(View parentView) {
        RadioGroup displayMode = (RadioGroup) parentView.findViewById(R.id.display_mode_set);
        // screenMode must be 1 to 3 to hit a child. For example, screenMode 2 checks the second
        // button.
        RadioButton displayRatio = (RadioButton) displayMode.getChildAt(SharedPrefUtils.screenMode - 1);
        displayRatio.setChecked(true);
        displayMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // The three ids map to modes 1, 2 and 3. Any other id leaves screenMode as it was,
                // but it is still saved and reported.
                if (checkedId == R.id.display_origin_ratio) {
                    SharedPrefUtils.screenMode = 1;
                } else if (checkedId == R.id.display_center_extend) {
                    SharedPrefUtils.screenMode = 2;

                } else if (checkedId == R.id.display_fullscreen_extend) {
                    SharedPrefUtils.screenMode = 3;

                }

                // The key is per game. For example, gameKey "g1" stores under "screenModel_g1".
                SharedPrefUtils.putInt("screenModel_"+ gameKey, SharedPrefUtils.screenMode);
                gameSettingListener.onModeChange(SharedPrefUtils.screenMode);

            }
        });
        boolean tryUse = SharedPrefUtils.readBoolean("tryUse", false);
        // The selected flag is computed before add, so size() equals the index being added. The
        // first option is compared with 0 and the fourth with 3; cachedInt 2 preselects the third.
        gradeBeans.add(new DisplayGradeBean(0, "标清", gradeBeans.size() == SharedPrefUtils.cachedInt));
        gradeBeans.add(new DisplayGradeBean(0, "高清", gradeBeans.size() == SharedPrefUtils.cachedInt));
        gradeBeans.add(new DisplayGradeBean(1, "超清", gradeBeans.size() == SharedPrefUtils.cachedInt));
        // The fourth option gets status 1 when the stored "tryUse" flag or cachedEnabled is true,
        // and 2 otherwise.
        gradeBeans.add(new DisplayGradeBean(tryUse || SharedPrefUtils.cachedEnabled ? 1 : 2, "蓝光", gradeBeans.size() == SharedPrefUtils.cachedInt));
        RadioGroup gradeGroup = (RadioGroup) parentView.findViewById(R.id.display_grade_set);
        if (gradeBeans != null) {
            for (int i = 0; i < gradeBeans.size(); i++) {
                DisplayGradeBean item = gradeBeans.get(i);

                DisplayGradeItemView gradeBtn = new DisplayGradeItemView(getContext());
                gradeBtn.setCheckedChangerListener(new DisplayGradeItemView.CheckedChangeListener() {
                    @Override
                    public void onItemChecked(DisplayGradeItemView buttonView, boolean isChecked) {
                        // The first checked event only records the view as selected and sends
                        // nothing; every later one runs the checks below.
                        if (isChecked) {
                            if (selectedItem == null) {
                                selectedItem = buttonView;
                            } else {

                                // The view's tag is read back as its DisplayGradeBean.
                                DisplayGradeBean grade = (DisplayGradeBean) buttonView.getTag();
                                // Only status 1 is intercepted, and only while cachedEnabled is
                                // false. The view is unchecked, and a 200 reply marks the fourth
                                // bean status 1 and redraws child 3. This relies on bean index and
                                // child index matching.
                                if (grade.getStatus() == 1 && !SharedPrefUtils.cachedEnabled) {
                                    buttonView.setChecked(false);
                                    gameSettingListener.onStateChange(new SocketEventListener() {
                                        @Override
                                        public void onEvent(int code, int refId, String actionName, String message) {
                                            if (code == 200) {
                                                gradeBeans.get(3).setStatus(1);
                                                DisplayGradeItemView child = (DisplayGradeItemView) gradeGroup.getChildAt(3);
                                                child.setData(gradeBeans.get(3));

                                            }
                                        }
                                    });
                                } else {
                                    String currentMessage = grade.getMsg();
                                    // Choosing the option already applied changes nothing and
                                    // sends no event.
                                    if (!currentMessage.equals(lastMessage)) {
                                        if (selectedItem != null) {
                                            selectedItem.setChecked(false);
                                        }
                                        selectedItem = buttonView;
                                        lastMessage = currentMessage;
                                        // Each label sets cachedInt to its index and sends index +
                                        // 7: 0 gives 7, 1 gives 8, 2 gives 9 and 3 gives 10. Any
                                        // other label only moves the selection.
                                        switch (currentMessage) {
                                            case "标清":
                                                SharedPrefUtils.cachedInt = 0;
                                                gameSettingListener.onGradeChange(7);
                                                break;
                                            case "高清":
                                                SharedPrefUtils.cachedInt = 1;
                                                gameSettingListener.onGradeChange(8);
                                                break;
                                            case "超清":
                                                SharedPrefUtils.cachedInt = 2;
                                                gameSettingListener.onGradeChange(9);
                                                break;
                                            case "蓝光":
                                                SharedPrefUtils.cachedInt = 3;
                                                gameSettingListener.onGradeChange(10);
                                                break;
                                            default:
                                        }


                                    }
                                }
                            }
                        }
                    }
                });
                gradeBtn.setData(item);
                gradeGroup.addView(gradeBtn);
            }
        }
    }


    private void initViews(View view) {
        View close = view.findViewById(R.id.img_close);
        close.setOnClickListener(this::onCloseClick);
        initGradeViews(view);
    }


    private void onCloseClick(View v) {
        dismiss();
    }



    /**
     * The listener is kept in a field, not the arguments, so it is not restored when the system
     * recreates the fragment.
     */
    public static GameScreenSetDialogFragment newInstance(String gameKey, GameControlListener listener) {
        Bundle args = new Bundle();
        args.putString("gameKey", gameKey);
        GameScreenSetDialogFragment fragment = new GameScreenSetDialogFragment();
        fragment.setGameSettingListener(listener);
        fragment.setArguments(args);
        return fragment;
    }



    private void setGameSettingListener(GameControlListener listener) {
        this.gameSettingListener = listener;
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
        // Restored by the system, the dialog has no listener for its choices: it closes and the
        // menu opens it again.
        if (gameSettingListener == null) {
            dismissAllowingStateLoss();
        }
        Bundle mBundle = getArguments();
        if (mBundle == null) {
            return;
        }
        // gameKey is used only to build the per-game key for the display mode.
        gameKey = mBundle.getString("gameKey");
        Bundle bundle = new Bundle();
        bundle.putInt("switch", 6);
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

        View view = inflater.inflate(R.layout.dialog_screen_set, container, false);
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

    @Override
    public void show(FragmentManager fragmentManager, String tag) {

        // commitAllowingStateLoss lets the dialog be added after state is saved, though that add
        // may be lost on restore.
        fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss();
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

}
