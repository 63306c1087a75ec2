/*
 * Caches two server-supplied records in static fields and reads guide combos out of one of them.
 * loadMealConfig stores the raw meal config response as a string. Each getGuideConfig call parses
 * that string again, takes the top-level key that matches the guide type, and turns it into a
 * MemberGuideComboBean. Until a load succeeds, getGuideConfig returns null. loadUserUad fills
 * userUad only for a logged-in user. Neither load clears the old value when a request fails.
 */
package io.melrevan.virtualapp.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.melrevan.base.okhttp.JsonUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.AppContext2;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.MemberGuideComboBean;
import io.melrevan.virtualapp.bean.UserUadBean;
import io.melrevan.virtualapp.http.SignedCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MemberGuideManager {

    /**
     * Guide type codes that getGuideConfig accepts. Each code selects one top-level key of the
     * meal config JSON; for example, 5 reads game_detail_meal.
     */
    public static final int GUIDE_QUIT_QUEUE_NORMAL = 1;
    public static final int GUIDE_QUIT_QUEUE_VIP = 2;
    public static final int GUIDE_MEMBER_ENDED = 3;
    public static final int GUIDE_MEMBER_ENDING = 4;
    public static final int GUIDE_GAME_DETAIL = 5;
    public static final int GUIDE_HOME_COIN = 6;
    public static final int GUIDE_HOME_FREE_GIFT = 7;
    /**
     * Raw response of the last successful meal config request. It is replaced only by a later
     * success and is null before the first one.
     */
    private static String mealConfigJson;
    /**
     * Null until the first successful loadUserUad. It keeps the last loaded record afterwards.
     */
    public static UserUadBean userUad;

    /**
     * T is inferred from the caller's assignment, but the value is always a MemberGuideComboBean
     * or null. Assigning it to any other type fails with a ClassCastException at the call site.
     */
    public static <T> T getGuideCombo(int type) {
        return getGuideConfig(type);
    }

    /**
     * Returns null when nothing is loaded, when the key for the type is absent, when the type is
     * outside 1 to 7, or when parsing fails.
     */
    public static <T> T getGuideConfig(int type) {
        if (TextUtils.isEmpty(mealConfigJson)) {
            return null;
        }
        try {
            // The string is parsed again on every call; no parsed form is kept.
            JSONObject jsonObject = new JSONObject(mealConfigJson);
            switch (type) {
                case GUIDE_QUIT_QUEUE_NORMAL:
                    if (jsonObject.has("quit_queue_normal")) {
                        // getString on an object value yields that object's JSON text, which
                        // JsonUtils then deserializes into the bean.
                        return JsonUtils.fromJson(jsonObject.getString("quit_queue_normal"), new TypeToken<MemberGuideComboBean>() {
                        }.getType());
                    }
                    break;
                case GUIDE_QUIT_QUEUE_VIP:
                    if (jsonObject.has("quit_queue_vip")) {
                        return JsonUtils.fromJson(jsonObject.getString("quit_queue_vip"), new TypeToken<MemberGuideComboBean>() {
                        }.getType());
                    }
                    return null;
                case GUIDE_MEMBER_ENDED:
                    if (jsonObject.has("member_ended")) {
                        return JsonUtils.fromJson(jsonObject.getString("member_ended"), new TypeToken<MemberGuideComboBean>() {
                        }.getType());
                    }
                    return null;
                case GUIDE_MEMBER_ENDING:
                    if (jsonObject.has("member_ending")) {
                        return JsonUtils.fromJson(jsonObject.getString("member_ending"), new TypeToken<MemberGuideComboBean>() {
                        }.getType());
                    }
                    return null;
                case GUIDE_GAME_DETAIL:
                    if (jsonObject.has("game_detail_meal")) {
                        return JsonUtils.fromJson(jsonObject.getString("game_detail_meal"), new TypeToken<MemberGuideComboBean>() {
                        }.getType());
                    }
                    return null;
                case GUIDE_HOME_COIN:
                    if (jsonObject.has("home_coin")) {
                        return JsonUtils.fromJson(jsonObject.getString("home_coin"), new TypeToken<MemberGuideComboBean>() {
                        }.getType());
                    }
                    return null;
                case GUIDE_HOME_FREE_GIFT:
                    if (jsonObject.has("home_free_gift")) {
                        return JsonUtils.fromJson(jsonObject.getString("home_free_gift"), new TypeToken<MemberGuideComboBean>() {
                        }.getType());
                    }
                    return null;
                default:
                    break;
            }
        } catch (Exception e) {

        }
        // Reached by type 1 without its key, by unknown types, and after any exception swallowed
        // above.
        return null;
    }

    public static void loadMealConfig(Context context) {
        // Sends no parameters. The response is taken as a plain String.
        ApiClient.requestWithoutCache(context, ServiceInterface.meal_amc, new HashMap<>(), new SignedCallback<String>(context, String.class) {
            @Override
            public void onSuccess(String response, int id) {
                // Only the text is stored, so a malformed response first shows up as a null from
                // getGuideConfig.
                mealConfigJson = response;
            }

            // Failures and errors are ignored, so any earlier cached config stays in use.
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onError(int errCode, String msg) {

            }
        });
    }

    public static void loadUserUad() {
        // Logged-out users keep the previously loaded userUad; it is not cleared here.
        if (!UserManager.getInstance().isLoggedIn()){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The login check above makes getUser usable here.
        map.put("uid", UserManager.getInstance().getUser().getGlUid());
        ApiClient.upload(AppContext2.getApplication(), ServiceInterface.user_uad, map, new SignedCallback<UserUadBean>(AppContext2.getApplication(), UserUadBean.class) {
            @Override
            public void onSuccess(UserUadBean response, int id) {
                // Overwrites the cached record on each success. Failures below leave it as it was.
                userUad = response;
            }

            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onError(int errCode, String msg) {
            }
        });

    }


}
