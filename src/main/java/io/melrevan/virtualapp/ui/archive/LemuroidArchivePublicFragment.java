package io.melrevan.virtualapp.ui.archive;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.bean.GameArchiveBean;
import io.melrevan.virtualapp.manager.GameDataUploadManager;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.utils.DialogUtils;

/**
 * The "已公开" tab of ArchiveDetailActivity for emulator (Lemuroid) games. Listing, editing,
 * unsharing and deleting are those of ArchivePublicFragment; a shared archive is first downloaded
 * and then written into the emulator's save data, as the Lemuroid local tab does.
 */
public class LemuroidArchivePublicFragment extends ArchivePublicFragment {

    /**
     * "下载": on 200 the host recomputes which archives still need a download and republishes them.
     */
    @Override
    public void onItemClicked(GameArchiveBean gameArchiveBean) {
        GameDataUploadManager.getInstance().downloadArchive(activity, gameArchiveBean, (obj, code) -> {
            if (code == 200 && getActivity() instanceof ArchiveDetailActivity) {
                ((ArchiveDetailActivity) getActivity()).refreshArchiveTabs();
            }
        });
    }

    /**
     * "启动": after the overwrite is confirmed the archive is prepared for the emulator, and on
     * success the game can be entered from its detail page.
     */
    @Override
    public void confirmOverride(GameArchiveBean gameArchiveBean) {
        DialogUtils.showTitleTwoButtonDialog(activity, "温馨提示", getString(R.string.override_archive_file_tip), "取消", "确定覆盖",
                (obj, code) -> {
                    if (code == 200) {
                        GameDataUploadManager.getInstance().prepareArchiveData(activity, gameArchiveBean.getGameId(),
                                gameArchiveBean.getId(), (obj2, code2) -> showRestoreSuccess(gameArchiveBean, code2));
                    }
                });
    }

    private void showRestoreSuccess(GameArchiveBean gameArchiveBean, int code) {
        if (code == 200) {
            DialogUtils.showTitleTwoButtonDialog(activity, "温馨提示", "覆盖完成，游戏存档读取成功，马上去体验游戏吧～", "取消", "进入游戏",
                    (obj, code2) -> {
                        if (code2 == 200) {
                            GameDetailActivity.start(activity, Integer.parseInt(gameArchiveBean.getGameId()));
                        }
                    });
        }
    }
}
