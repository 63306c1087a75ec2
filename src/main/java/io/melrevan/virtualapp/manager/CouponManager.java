/*
 * Claims a coupon or a gift package for the logged-in user through one shared instance. Both
 * public methods lead into receive. When nobody is logged in, receive opens the login page instead
 * of sending; otherwise it uploads the user's uid and the item id to the given service. Replies
 * come back through ItemProgressListener: a success is reported as 200, while a failure or error
 * shows a toast of the server message and passes that message and its code on.
 */
package io.melrevan.virtualapp.manager;

import android.content.Context;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.CouponInfoBean;
import io.melrevan.virtualapp.bean.VipGameGiftBean;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.http.SignedCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 领取优惠券与礼包。未登录时打开登录页; 成功回调 200, 失败提示原因。
 */
public class CouponManager {
    private static volatile CouponManager instance;

    public static CouponManager getInstance() {
        if (instance == null) {
            synchronized (CouponManager.class) {
                // The second check inside the lock means two threads racing past the first check
                // still create only one instance.
                if (instance == null) {
                    instance = new CouponManager();
                }
            }
        }
        return instance;
    }

    public void receiveCoupon(Context context, CouponInfoBean coupon, ItemProgressListener callback) {
        // 领取成功时券标记为已领取 (is_draw 1), 列表刷新后显示"已领取"
        receive(context, ServiceInterface.couponReceive, coupon.getId(), (response, code) -> {
            // The bean is marked only on success; on failure it is left as it was, and the
            // listener still gets the message and code.
            if (code == 200) {
                coupon.setReceive(1);
            }
            if (callback != null) {
                callback.onItemProgress(response, code);
            }
        }, null);
    }

    /**
     * 领取成功时礼包码写回 bean。
     */
    public void receiveGift(Context context, VipGameGiftBean gift, ItemProgressListener callback) {
        receive(context, ServiceInterface.giftReceive, gift.getId(), callback, gift);
    }

    private void receive(Context context, ServiceInterface si, int id, ItemProgressListener callback, VipGameGiftBean gift) {
        // When not logged in, nothing is sent and the callback is never called, so a caller
        // waiting on it gets no reply.
        if (!UserManager.getInstance().isLoggedIn()) {
            UserManager.getInstance().startLoginActivity(context);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserManager.getInstance().getUser().getGlUid());
        params.put("id", id);
        ApiClient.upload(context, si, params, new SignedCallback<String>(context, String.class) {
            @Override
            public void onSuccess(String response, int code) {
                // Only the gift path passes a non-null gift; an empty body leaves the stored gift
                // code untouched.
                if (gift != null && response != null && !response.isEmpty()) {
                    gift.setGiftCode(response);
                }
                if (callback != null) {
                    // Success is reported as 200 whatever code the callback received, and that is
                    // the value receiveCoupon tests for.
                    callback.onItemProgress(response, 200);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
                if (callback != null) {
                    callback.onItemProgress(msg, code);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
                if (callback != null) {
                    callback.onItemProgress(msg, code);
                }
            }
        });
    }
}
