/*
 * Shares the cloud archive list as LiveData, so observers see each list passed to setArchiveList;
 * LiveData's setValue must be called on the main thread.
 */
package com.bz.bzcloudlibrary.archive;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bz.bzcloudlibrary.entity.CloudGameArchiveBean;

import java.util.List;

public class CloudArchiveDataViewModel extends ViewModel {
    private MutableLiveData<List<CloudGameArchiveBean>> archiveList = new MutableLiveData<>();


    public LiveData<List<CloudGameArchiveBean>> getArchiveList() {
        return archiveList;
    }

    public void setArchiveList(List<CloudGameArchiveBean> archiveList) {
        this.archiveList.setValue(archiveList);
    }
}
