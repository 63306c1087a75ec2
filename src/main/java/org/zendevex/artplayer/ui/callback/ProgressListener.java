/*
 * Callback for buffer updates, as a percentage or with buffered position and duration.
 */
package org.zendevex.artplayer.ui.callback;

public interface ProgressListener {
    void onBufferChanged(final int bufferPercentage);

    void onBufferProgress(final int bufferPercentage, final long bufferPosition, final long duration);
}
