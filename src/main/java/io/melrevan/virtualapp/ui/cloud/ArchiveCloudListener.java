/*
 * Declares a single callback that hands a GameArchiveBean to its receiver.
 */
package io.melrevan.virtualapp.ui.cloud;

import io.melrevan.virtualapp.bean.GameArchiveBean;

public interface ArchiveCloudListener {
    void onArchive(GameArchiveBean bean);
}
