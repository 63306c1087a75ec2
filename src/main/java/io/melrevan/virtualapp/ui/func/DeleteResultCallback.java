/*
 * Passes a deleted-games list to ClearGameCacheFragment.refreshAfterDelete, but only when the
 * reported progress is 1; any other progress value is ignored.
 */
package io.melrevan.virtualapp.ui.func;

import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.db.MyGameBean;

import java.util.List;

class DeleteResultCallback implements ItemProgressListener<List<MyGameBean>> {
    final ClearGameCacheFragment fragment;

    DeleteResultCallback(final ClearGameCacheFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemProgress(List<MyGameBean> result, int progress) {
        if (progress == 1) {
            fragment.refreshAfterDelete(result);
        }
    }
}
