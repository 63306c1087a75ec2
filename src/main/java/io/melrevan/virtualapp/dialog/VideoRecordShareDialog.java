/*
 * Shows a dialog after a video recording, with the video's cover frame and a row of share targets
 * whose taps are only forwarded to a VideoShareListener. Callers must call setShareData before
 * show(): it stores the host activity, the config and the listener, and extracts the cover bitmap.
 * onCreateView then inflates the layout, and initViews binds the views, reveals only the share
 * targets named in the config and shows an optional banner. Closing dismisses the dialog and also
 * finishes the host activity. The cover bitmap is owned by this fragment and recycled in
 * onDestroy.
 */
package io.melrevan.virtualapp.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.ActivityNavigator;

import io.melrevan.virtualapp.bean.RecordVideoConfig;
import io.melrevan.virtualapp.ui.record.MyRecordVideoActivity;
import io.melrevan.virtualapp.view.CircleProgressImageView;

public class VideoRecordShareDialog extends DialogFragment {

    private View rootView;
    /**
     * Host activity from setShareData; if that was never called, onCreateView falls back to the
     * fragment's activity.
     */
    private Activity activity;
    private String videoPath;
    private CircleProgressImageView coverImage;
    private LinearLayout douyinLayout;
    private LinearLayout kuaishouLayout;
    private LinearLayout xiguaLayout;
    private LinearLayout biliLayout;
    private LinearLayout weixinLayout;
    private LinearLayout qqLayout;
    private LinearLayout qqSpaceLayout;
    private LinearLayout moreLayout;
    private TextView myRecordText;
    /**
     * Every share click uses this without a null check, so it must be set through setShareData
     * before the user can tap.
     */
    private VideoShareListener shareListener;
    private ImageView closeButton;
    private FrameLayout coverLayout;
    private TextView followDouyinText;
    private TextView followKwaiText;
    /**
     * Frame taken in setShareData; this fragment owns it and recycles it in onDestroy.
     */
    private Bitmap coverBitmap;
    private FrameLayout activeLayout;
    private TextView activeTipText;
    private RecordVideoConfig config;
    private RecordVideoConfig.RecordActivityBean recordActivity;

    /**
     * Callbacks for each tappable target. The dialog does no sharing itself.
     */
    public interface VideoShareListener {
        int CODE_122 = 0x122;
        int CODE_123 = 0x123;
        int CODE_124 = 0x124;
        int CODE_125 = 0x125;
        int CODE_126 = 0x126;
        int CODE_127 = 0x127;
        int CODE_128 = 0x128;
        int CODE_129 = 0x129;
        int CODE_130 = 0x130;
        int CODE_131 = 0x131;
        int CODE_132 = 0x132;
        int CODE_133 = 0x133;
        int CODE_300 = 0x300;
        int CODE_301 = 0x301;
        int CODE_302 = 0x302;

        void onShareQq();

        void onShareXigua();

        void onShareBili();

        void onShareKuaishou();

        void onCoverClick();

        void onOtherAction();

        void onActivityClick();

        void onShareWeixin();

        void onShareQqSpace();

        void onShareDouyin();

        void onShareMore();
    }

    /**
     * 西瓜
     */
    private void onShareXiguaClick(View v) {
        shareListener.onShareXigua();
    }


    /**
     * 哔哩
     */
    private void onShareBiliClick(View v) {
        shareListener.onShareBili();
    }

    /**
     * 微信
     */
    private void onShareWeixinClick(View v) {
        shareListener.onShareWeixin();
    }


    /**
     * QQ
     */
    private void onShareQqClick(View v) {
        shareListener.onShareQq();
    }


    /**
     * QQ空间
     */
    private void onShareQqSpaceClick(View v) {
        shareListener.onShareQqSpace();
    }

    /**
     * 更多
     */
    private void onShareMoreClick(View v) {
        shareListener.onShareMore();
    }

    /**
     * 关闭
     */
    private void onCloseClick(View v) {
        // This acts only while a dialog exists. It also finishes the host activity if that is
        // still alive, so closing leaves the recording screen as well.
        if (getDialog() != null) {
            getDialog().dismiss();
            if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(activity)) {
                activity.finish();
            }
        }
    }

    /**
     * 获取视频缩略图
     */
    public static Bitmap getVideoFrame(String path) {
        // Runs on the calling thread. A bad path makes setDataSource throw, and that exception
        // goes out to the caller. getFrameAtTime() with no argument returns a representative
        // frame, or null when none can be taken.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } finally {
            // The retriever is released on success and on failure alike. Errors during release are
            // only logged, so they never hide the result.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The config holds a comma-separated list of platform ids "1" to "7". Each id it contains
     * makes its layout visible, and unknown ids are ignored. For the id in first position (except
     * "1"), the left margin is cleared so the first icon sits flush with the row start. For
     * example, "6,2,9" shows weixinLayout with margin 0, shows kuaishouLayout with its layout
     * margin kept, and skips "9".
     */
    private void applySharePlatforms() {
        String sharePlatform = config.getRecordSharePlatform();
        String[] split = sharePlatform.split(",");
        for (String id : split) {
            switch (id) {
                case "7":
                    qqLayout.setVisibility(View.VISIBLE);
                    if ("7".equals(split[0])) {
                        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) qqLayout.getLayoutParams();
                        llParams.leftMargin = 0;
                        qqLayout.setLayoutParams(llParams);
                    }
                    break;
                case "6":
                    weixinLayout.setVisibility(View.VISIBLE);
                    if ("6".equals(split[0])) {
                        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) weixinLayout.getLayoutParams();
                        llParams.leftMargin = 0;
                        weixinLayout.setLayoutParams(llParams);
                    }
                    break;
                case "5":
                    qqSpaceLayout.setVisibility(View.VISIBLE);
                    if ("5".equals(split[0])) {
                        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) qqSpaceLayout.getLayoutParams();
                        llParams.leftMargin = 0;
                        qqSpaceLayout.setLayoutParams(llParams);
                    }
                    break;
                case "4":
                    biliLayout.setVisibility(View.VISIBLE);
                    if ("4".equals(split[0])) {
                        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) biliLayout.getLayoutParams();
                        llParams.leftMargin = 0;
                        biliLayout.setLayoutParams(llParams);
                    }
                    break;
                case "3":
                    xiguaLayout.setVisibility(View.VISIBLE);
                    if ("3".equals(split[0])) {
                        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) xiguaLayout.getLayoutParams();
                        llParams.leftMargin = 0;
                        xiguaLayout.setLayoutParams(llParams);
                    }
                    break;
                case "2":
                    kuaishouLayout.setVisibility(View.VISIBLE);
                    if ("2".equals(split[0])) {
                        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) kuaishouLayout.getLayoutParams();
                        llParams.leftMargin = 0;
                        kuaishouLayout.setLayoutParams(llParams);
                    }
                    break;
                case "1":
                    douyinLayout.setVisibility(View.VISIBLE);
                    break;
                default:
            }
        }
    }

    /**
     * Needs rootView to be inflated first, so it is called only from onCreateView.
     */
    private void initViews() {
        coverLayout = (FrameLayout) rootView.findViewById(R.id.fl_cover);
        coverImage = rootView.findViewById(R.id.iv_video_cover);
        douyinLayout = rootView.findViewById(R.id.ll_dou_yin);
        kuaishouLayout = rootView.findViewById(R.id.ll_kuai_shou);
        xiguaLayout = rootView.findViewById(R.id.ll_xi_gua);
        biliLayout = rootView.findViewById(R.id.ll_bili);
        weixinLayout = rootView.findViewById(R.id.ll_weixin);
        qqLayout = rootView.findViewById(R.id.ll_qq);
        qqSpaceLayout = rootView.findViewById(R.id.ll_qq_space);
        moreLayout = rootView.findViewById(R.id.ll_more);
        myRecordText = rootView.findViewById(R.id.tv_my_record);
        closeButton = rootView.findViewById(R.id.iv_close);
        followDouyinText = rootView.findViewById(R.id.tv_follow_douyin);
        followKwaiText = rootView.findViewById(R.id.tv_follow_kwai);
        activeLayout = rootView.findViewById(R.id.fl_active);
        activeTipText = rootView.findViewById(R.id.tv_active_tip);

        coverLayout.setOnClickListener((v) -> onCoverClick(v));
        douyinLayout.setOnClickListener((v) -> onShareDouyinClick(v));
        kuaishouLayout.setOnClickListener((v) -> onShareKuaishouClick(v));
        xiguaLayout.setOnClickListener((v) -> onShareXiguaClick(v));
        biliLayout.setOnClickListener((v) -> onShareBiliClick(v));
        weixinLayout.setOnClickListener((v) -> onShareWeixinClick(v));
        qqLayout.setOnClickListener((v) -> onShareQqClick(v));
        qqSpaceLayout.setOnClickListener((v) -> onShareQqSpaceClick(v));
        moreLayout.setOnClickListener((v) -> onShareMoreClick(v));
        closeButton.setOnClickListener((v) -> onCloseClick(v));
        followDouyinText.setOnClickListener((v) -> onCopyDouyinClick(v));
        followKwaiText.setOnClickListener((v) -> onCopyKuaishouClick(v));

        // The cover stays as the layout default when no frame could be extracted.
        if (coverBitmap != null) {
            coverImage.setImageBitmap(coverBitmap);
        }
        // Without a config, all share targets keep their layout visibility and no banner is set
        // up.
        if (config != null) {
            applySharePlatforms();
            recordActivity = config.getRecordActivity();
            // The banner is shown and made clickable only when phraseShow is "0" or "2". Any other
            // value leaves it as the layout defines it, with no click handler.
            if (recordActivity != null && ("0".equals(recordActivity.getPhraseShow()) || "2".equals(recordActivity.getPhraseShow()))) {
                activeLayout.setVisibility(View.VISIBLE);
                activeTipText.setText(recordActivity.getPhrase());
                activeLayout.setOnClickListener((v) -> onActiveClick(v));
            }
        }

        myRecordText.setOnClickListener((v) -> onMyRecordClick(v));
    }

    private void onCoverClick(View v) {
        shareListener.onCoverClick();
    }

    private void onShareDouyinClick(View v) {
        shareListener.onShareDouyin();
    }

    private void onCopyDouyinClick(View v) {
        // Without a config there is no account to copy, so the tap is ignored.
        if (config == null) {
            return;
        }
        // Copies the configured account text and confirms with a short toast.
        copyToClipboard(config.getRecordDouyinAccount());
        Toast.makeText(activity, "已为您复制星云id，可直接在抖音复制搜索", Toast.LENGTH_SHORT).show();
    }

    private void onCopyKuaishouClick(View v) {
        if (config == null) {
            return;
        }
        copyToClipboard(config.getRecordKuaishouAccount());
        Toast.makeText(activity, "已为您复制星云id，可直接在快手复制搜索", Toast.LENGTH_SHORT).show();
    }

    private void onActiveClick(View v) {
        shareListener.onActivityClick();
    }

    private void onMyRecordClick(View v) {
        // Opens the list of recorded videos on top of the host activity.
        ActivityNavigator.startActivity(activity, MyRecordVideoActivity.class);
    }

    private void onShareKuaishouClick(View v) {
        shareListener.onShareKuaishou();
    }

    /**
     * Must be called before show(). The frame is extracted here, on the calling thread, and the
     * bitmap's ownership moves to this fragment.
     */
    public void setShareData(Activity activity, String videoPath, RecordVideoConfig config, VideoShareListener callBack) {
        this.shareListener = callBack;
        this.videoPath = videoPath;
        this.activity = activity;
        this.config = config;
        this.coverBitmap = getVideoFrame(videoPath);
    }

    /**
     * 复制到剪贴板
     *
     * @param text 要复制的内容
     */
    public void copyToClipboard(final CharSequence text) {
        try {
            // The clip label is the package name. Any failure, including a null activity, is
            // logged and ignored, so the copy is silently skipped.
            final ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(ClipData.newPlainText(activity.getPackageName(), text));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 禁止dialog取消
        setCancelable(false);
        if (getDialog() != null) {
            // The window exists by this point, so it is centred and shrunk to fit its content.
            Window dialogWindow = getDialog().getWindow();
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.CENTER);
                dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is created, or it does not apply
        // to the dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme_dim);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the activity given to setShareData rather than the supplied inflater,
        // falling back to the host activity when none was set.
        if (activity == null) {
            activity = getActivity();
        }
        rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_video_record_success, container);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The bitmap is recycled here and the reference dropped, so this instance cannot show the
        // cover again.
        super.onDestroy();
        if (coverBitmap != null) {
            coverBitmap.recycle();
        }
        coverBitmap = null;
    }

    // 先移除已添加的实例再显示
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // The removal and the show are committed as separate transactions. If a commit throws,
            // for example after the state is saved, the exception is only logged and the dialog
            // does not appear.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
