/*
 * Holds the game detail and its dynamic data as observable values shared by whoever sets and
 * observes them. Readers get only read-only LiveData, and writes go through the two setters.
 */
package io.melrevan.virtualapp.ui.detail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.melrevan.virtualapp.bean.GameDetailBean;
import io.melrevan.virtualapp.bean.GameDetailDynamicBean;

public class GameDetailActivityViewModel extends ViewModel {
    private final MutableLiveData<GameDetailBean> detailLiveData = new MutableLiveData<>();
    private final MutableLiveData<GameDetailDynamicBean> dynamicLiveData = new MutableLiveData<>();

    public LiveData<GameDetailBean> getDetail() {
        return detailLiveData;
    }

    public LiveData<GameDetailDynamicBean> getDynamic() {
        return dynamicLiveData;
    }

    /**
     * LiveData.setValue must be called on the main thread, where active observers are notified
     * right away; setDynamic follows the same rule.
     */
    public void setDetail(GameDetailBean gameDetailBean) {
        detailLiveData.setValue(gameDetailBean);
    }

    public void setDynamic(GameDetailDynamicBean gameDetailDynamicBean) {
        dynamicLiveData.setValue(gameDetailDynamicBean);
    }

}
