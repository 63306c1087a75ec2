/*
 * Shows a dialog that lists cloud save archives and can upload a new one. The list comes from an
 * activity-scoped CloudArchiveDataViewModel, and each emission is copied into the local list that
 * the adapter draws from. The upload button calls CloudGameManager.shareArchive with a fixed
 * prefix plus the current time. On success, any "save_config" string in the JSON reply goes to
 * WhaleCloud's saveGame. A requesting flag blocks repeat uploads until the callback returns or one
 * second passes, and onStart sizes, centres and dims the window.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bz.bzcloudlibrary.CloudGameManager;
import com.bz.bzcloudlibrary.HttpUtils.ResultCallback2;
import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.entity.CloudGameArchiveBean;
import com.bz.bzcloudlibrary.utils.ScreenUtils;
import com.bz.bzcloudlibrary.dialog.GameEventDispatcher;
import com.briteto.jyengine.WhaleCloud;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GameArchiveListDialogFragment extends DialogFragment {

    private RecyclerView recyclerView;
    private GameArchiveAdapter adapter;
    private DialogInterface.OnDismissListener dismissListener;
    public GameArchiveListDialogFragment() {
    }
    /**
     * The same list instance is handed to the adapter, so the observer refills it in place rather
     * than replacing the reference the adapter holds.
     */
    private List<CloudGameArchiveBean> archives = new ArrayList<>();
    /**
     * Guards uploadArchive. It is set when an upload starts and cleared by either callback or by
     * the one-second timer, whichever comes first.
     */
    private boolean requesting ;
    /**
     * Runs from onCreateView once the layout is inflated. It wires the buttons, builds the adapter
     * over archives, and subscribes to the shared archive list.
     */
    private void initViews(View view) {

        View upload = view.findViewById(R.id.tv_upload);
        upload.setOnClickListener(this::onUploadClick);
        View close = view.findViewById(R.id.img_close);
        close.setOnClickListener(this::onCloseClick);
        View emptyView = view.findViewById(R.id.ll_empty);
        recyclerView = view.findViewById(R.id.recyclerview_archive);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new GameArchiveAdapter(getContext(), archives);

        adapter.setListener(new GameArchiveAdapter.OnArchiveChangedListener() {
            @Override
            public void onArchiveUpdated(int type) {
                // The adapter reports type 1 to close the dialog; any other type is ignored here.
                if (type == 1) {
                    dismiss();
                }

            }
        });
        recyclerView.setAdapter(adapter);
        // The view model is scoped to the activity with NewInstanceFactory, so it outlives this
        // dialog and is shared with any other code in the activity asking for the same class.
        CloudArchiveDataViewModel viewModel = new ViewModelProvider(getActivity(),new ViewModelProvider.NewInstanceFactory()).get(CloudArchiveDataViewModel.class);
        // The observer is tied to the fragment's lifecycle, so LiveData stops delivering once the
        // fragment is destroyed.
        viewModel.getArchiveList().observe(this, new Observer<List<CloudGameArchiveBean>>() {
            @Override
            public void onChanged(List<CloudGameArchiveBean> gameArchiveBeans) {
                // Clear-then-copy keeps the adapter's list reference. An empty emission leaves
                // archives empty, so the branch below shows the empty view.
                archives.clear();

                for (CloudGameArchiveBean item:gameArchiveBeans){
                    archives.add(item);

                }
                // The rows are always refreshed. A non-empty list hides the empty view; an empty
                // list shows it.
                adapter.notifyDataSetChanged();
                if (archives.size()>0) {
                    emptyView.setVisibility(View.GONE);

                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    private void onUploadClick(View v) {
        uploadArchive();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private void resetRequesting() {
        this.requesting = false;
    }

    /**
     * Puts an empty gameKey argument; onCreate only checks that arguments exist and reads no
     * values.
     */
    public static GameArchiveListDialogFragment newInstance() {
        Bundle args = new Bundle();
        args.putString("gameKey", "");
        GameArchiveListDialogFragment fragment = new GameArchiveListDialogFragment();
        fragment.setArguments(args);
        return fragment;

    }
    /**
     * The timer posted at the end clears the flag after 1000 ms even if the request is still
     * pending, so a slow request can overlap a second click made after that second.
     */
    private void uploadArchive() {
        if (requesting) {
            return;
        }
        requesting  = true;
        Date date = new Date();
        // The date is formatted with the device's default locale and time zone.
        String saveTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
        CloudGameManager.shareArchive("我的存档-" + saveTime, 0, new ResultCallback2<String>() {
            @Override
            public void onFailure(int code, String e) {
                requesting  = false;
            }

            @Override
            public void onSuccess(String response,int commandType) {
                // Clearing here lets a fast reply re-enable the button before the timer fires.
                requesting  = false;
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    // A reply without "save_config" does nothing. A reply that is not valid JSON
                    // is printed and otherwise ignored.
                    if (jsonObject.has("save_config")) {
                        String save_config = jsonObject.getString("save_config");
                        WhaleCloud.getInstance().saveGame(save_config);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        // allow another upload after one second
        recyclerView.postDelayed(this::resetRequesting, 1000);
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
    /**
     * Applies the no-title style and dim theme before the dialog is created.
     */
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
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The back key cancels the dialog, but touches outside it do not.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_game_archive_list, container, false);
        initViews(view);
        // Sent every time the view is created, including when the fragment is recreated.
        GameEventDispatcher.notifyReset();
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);

        // An external listener, if one is set, hears the dismissal after the fragment's own
        // handling.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
    @Override
    public void onStart() {
        super.onStart();

        // Sizing happens here because the dialog window exists by onStart; calls made earlier
        // would have no window to change.
        setWindowLayout(getDialog().getWindow());
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {

        // commitAllowingStateLoss lets show run after the host saved its state, at the cost that
        // the add may be lost on restore.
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
