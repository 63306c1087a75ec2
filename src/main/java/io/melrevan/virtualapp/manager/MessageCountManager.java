/*
 * Holds the most recent message-count bean and pushes every update to one registered listener.
 * fetchMessageCount posts the user's uid without caching. On success it stores the bean and
 * reports it to the registered listener, then to the per-call listener with progress 0. On error
 * it stores a default-constructed bean, and on failure it leaves the previous value in place.
 */
package io.melrevan.virtualapp.manager;

import android.content.Context;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.MessageCountBean;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.ui.common.ValueCallback2;

import java.util.HashMap;
import java.util.Map;

public class MessageCountManager {
    private static MessageCountManager instance;

    private MessageCountBean messageCount;

    private MessageCountManager() {}

    public static MessageCountManager getInstance(){
        if (instance == null){
            synchronized (MessageCountManager.class){
                if (instance == null){
                    instance = new MessageCountManager();
                }
            }
        }
        return instance;
    }

    /**
     * Single slot: each set call replaces the previous listener, and null stops notifications.
     */
    private ValueCallback2<MessageCountBean> messageListener;

    public MessageCountBean getMessageCount() {
        return messageCount;
    }

    public void setMessageListener(ValueCallback2<MessageCountBean> messageListener) {
        this.messageListener = messageListener;
    }

    public void fetchMessageCount(Context context, ItemProgressListener<MessageCountBean> listener) {
        Map<String, Object> params = new HashMap<>();
        // Requires a logged-in user, because the result of getUser() is used directly.
        params.put("uid", UserManager.getInstance().getUser().getGlUid());

        ApiClient.requestWithoutCache(context, ServiceInterface.messagebox_gnbmc, params,
                new SignedCallback<MessageCountBean>(context, MessageCountBean.class) {
                    @Override
                    public void onFailure(int id, String message) {

                    }

                    @Override
                    public void onError(int s, String message) {
                        updateMessageCount(new MessageCountBean());
                    }

                    @Override
                    public void onSuccess(MessageCountBean data, int id) {
                        updateMessageCount(data);
                        if (listener != null) {
                            listener.onItemProgress(data, 0);
                        }
                    }
                });
    }

    /**
     * The listener runs before the field is assigned, so calling getMessageCount() from inside it
     * still returns the previous bean.
     */
    public void updateMessageCount(MessageCountBean mMsgCount) {
        if (messageListener != null) {
            messageListener.onResult(mMsgCount);
        }
        messageCount = mMsgCount;
    }

}
