/*
 * Opens the VIP power detail screen by chaining two requests: first the list of powers, then the
 * member product data. The activity starts only after both succeed, with the index, the powers and
 * the first product as extras. A failure or error in either request ends silently, with no screen
 * and no message.
 */
package io.melrevan.virtualapp.manager;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.CloudVipBean;
import io.melrevan.virtualapp.http.SignedCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 云游戏中打开会员权益详情页, index 为要显示的权益页。页面读取的权益 (powerData) 和会员商品 (vipData)
 * 先取回再交给它。
 */
public class CloudGamePageHelper {
    /**
     * The target is started by class name, so the compiler does not check that name; if the class
     * is missing, startActivity throws ActivityNotFoundException.
     */
    private static final String VIP_POWER_DETAIL = "io.melrevan.virtualapp.ui.cloud.CloudVipPowerDetailActivity";

    public static void open(Activity activity, int index) {
        // A null activity returns before any request is made.
        if (activity == null) {
            return;
        }
        // The TypeToken captures the generic ArrayList type, so the powers are parsed with their
        // element type rather than as raw maps.
        ApiClient.requestWithoutCache(activity, ServiceInterface.getVipOrTimeCardPower, new HashMap<>(),
                new SignedCallback<ArrayList<CloudVipBean.InterestsBean>>(activity,
                        new TypeToken<ArrayList<CloudVipBean.InterestsBean>>() {
                        }.getType()) {
                    @Override
                    public void onSuccess(ArrayList<CloudVipBean.InterestsBean> powers, int status) {
                        openWithProduct(activity, index, powers);
                    }

                    @Override
                    public void onFailure(int status, String msg) {
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                    }
                });
    }

    /**
     * Called only from the first request's success, so powers is already available when the
     * product request starts.
     */
    private static void openWithProduct(Activity activity, int index, ArrayList<CloudVipBean.InterestsBean> powers) {
        ApiClient.requestWithoutCache(activity, ServiceInterface.member_gmc, new HashMap<>(),
                new SignedCallback<CloudVipBean>(activity, CloudVipBean.class) {
                    @Override
                    public void onSuccess(CloudVipBean vip, int status) {
                        // A null response or a missing product list is tolerated instead of
                        // aborting the open.
                        List<CloudVipBean.ProductBean> products = vip == null ? null : vip.getProduct();
                        Intent intent = new Intent().setClassName(activity, VIP_POWER_DETAIL);
                        intent.putExtra("index", index);
                        // This resolves to the Serializable overload of putExtra, so the list's
                        // elements must be serializable when the intent is marshalled.
                        intent.putExtra("powerData", powers);
                        // Only the first product is passed; when there are none, vipData is null
                        // and the detail screen receives no product.
                        intent.putExtra("vipData", products == null || products.isEmpty() ? null : products.get(0));
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onFailure(int status, String msg) {
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                    }
                });
    }
}
