/*
 * Forwards recording events (start, stop, finish, error) to at most one registered listener. Each
 * notify method does nothing while no listener is set. Setting a new listener replaces the old
 * one, and passing null silences all four notifications.
 */
package io.melrevan.virtualapp.ui.record;

import android.os.RemoteException;

public class RecordVideoNotifier {
    public interface RecordVideoListener {
        void onStart();

        void onStop();

        void onFinish();

        void onError();
    }

    private RecordVideoListener listener;

    public void notifyError() throws RemoteException {
        if (listener != null) {
            listener.onError();
        }
    }

    public void notifyStart() throws RemoteException {
        if (listener != null) {
            listener.onStart();
        }
    }

    public void notifyFinish() throws RemoteException {
        if (listener != null) {
            listener.onFinish();
        }
    }

    public void notifyStop() throws RemoteException {
        if (listener != null) {
            listener.onStop();
        }
    }

    public void setRecordVideoListener(RecordVideoListener listener) {
        this.listener = listener;
    }
}
