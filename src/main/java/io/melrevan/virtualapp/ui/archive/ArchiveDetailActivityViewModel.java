/*
 * Holds the archive screen's state as LiveData: the full archive list, the shared subset and the
 * game detail. Each is written through its setter and exposed read-only.
 */
package io.melrevan.virtualapp.ui.archive;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.melrevan.virtualapp.bean.GameArchiveBean;
import io.melrevan.virtualapp.bean.MyArchiveListBean;

import java.util.List;

public class ArchiveDetailActivityViewModel extends ViewModel {
    private final MutableLiveData<List<GameArchiveBean>> archives = new MutableLiveData<>();
    private final MutableLiveData<List<GameArchiveBean>> sharedArchives = new MutableLiveData<>();
    private final MutableLiveData<MyArchiveListBean> detail = new MutableLiveData<>();

    public LiveData<List<GameArchiveBean>> getArchives() {
        return archives;
    }

    public LiveData<MyArchiveListBean> getDetail() {
        return detail;
    }

    public LiveData<List<GameArchiveBean>> getSharedArchives() {
        return sharedArchives;
    }

    /**
     * setValue must run on the main thread, and observers receive the same list instance that was
     * passed in.
     */
    public void setArchives(final List<GameArchiveBean> archives) {
        this.archives.setValue(archives);
    }

    public void setDetail(final MyArchiveListBean detail) {
        this.detail.setValue(detail);
    }

    public void setSharedArchives(final List<GameArchiveBean> sharedArchives) {
        this.sharedArchives.setValue(sharedArchives);
    }
}
