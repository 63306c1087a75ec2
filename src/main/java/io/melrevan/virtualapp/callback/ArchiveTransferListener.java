/*
 * Callback reporting an ArchiveTransferState together with an int progress value.
 */
package io.melrevan.virtualapp.callback;

import io.melrevan.virtualapp.upload.ArchiveTransferState;

public interface ArchiveTransferListener {
    void onTransferProgress(ArchiveTransferState state, int progress);
}
