/*
 * Keeps the logged-in user for the whole process in one instance and sends the account requests of
 * the login and account screens. The user lives in memory and is mirrored into preferences as
 * JSON, with its token under a separate key. The constructor reads it back. setUser and logout
 * save and then notify every observer, while postUser saves without notifying. Being logged in
 * means having a user with a non-empty token. The age comes from the saved user or from the ID
 * number in the verification reply. Most request methods only build a parameter map and hand it,
 * with the caller's callback, to ApiClient.
 */
package io.melrevan.virtualapp.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.AppConfig;
import io.melrevan.virtualapp.AppContext2;
import io.melrevan.virtualapp.BaseParams;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.AuthInfoBean;
import io.melrevan.virtualapp.bean.UserBean;
import io.melrevan.virtualapp.bean.UserBindInfoBean;
import io.melrevan.virtualapp.bean.UserObserver;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.callback.UserSelectListener;
import io.melrevan.virtualapp.http.LoadingCallback;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.utils.PreferenceHelper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 登录用户的保存与恢复、观察者通知, 以及账号界面发起的登录、注册、绑定请求。
 * 用户以 JSON 保存在偏好设置中, 进程重启后由构造方法读回; token 另存于 "verify_code"。
 */
public class UserManager {
    private static final String KEY_USER = AppConfig.USER_INFO;
    private static final String KEY_TOKEN = AppConfig.VERIFY_CODE;
    private static final String KEY_UNAME = AppConfig.PASSPORT_UNAME;
    private static final String LOGIN_ACTIVITY = "io.melrevan.virtualapp.ui.login.LoginResigterActivity";

    /** 验证码类型 (getVerifyCode 的 type): 0 注册, 1 绑定手机, 2 解绑手机, 3 找回密码, 4 账号校验 */
    private static final int CODE_TYPE_REGISTER = 0;
    private static final int CODE_TYPE_BIND = 1;
    private static final int CODE_TYPE_UNBIND = 2;
    private static final int CODE_TYPE_RESET = 3;
    private static final int CODE_TYPE_ACCOUNT = 4;

    private static volatile UserManager instance;
    /**
     * Copy-on-write, so an observer may add or remove observers while notifyObservers is looping
     * without breaking the loop.
     */
    private final List<UserObserver> observers = new CopyOnWriteArrayList<>();
    /**
     * Bound to the main looper so that postUser can move a save onto the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UserBean user;
    private UserBindInfoBean bindInfo;
    /**
     * Mobile number remembered by checkPhoneBound for a later sendPhoneResetCode; it stays null
     * until checkPhoneBound has run.
     */
    private String resetMobile;
    /**
     * Cached age in years, 0 when unknown or logged out; it is kept apart from the user so it
     * survives a user whose age field is blank.
     */
    private int age;

    private UserManager() {
        // Restoring here means the first getInstance already knows the saved user, so isLoggedIn
        // works before any login call.
        restoreUser();
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    private void restoreUser() {
        // Without the preferences store nothing is read and the user stays null.
        if (AppContext2.getSharedPreferences() == null) {
            return;
        }
        String json = PreferenceHelper.getInstance().getString(KEY_USER);
        if (!TextUtils.isEmpty(json)) {
            try {
                // JSON that does not fit UserBean is treated as no saved user rather than failing
                // startup.
                user = new Gson().fromJson(json, UserBean.class);
            } catch (Exception e) {
                user = null;
            }
        }
        // An age field that is blank or not a number gives 0.
        age = user == null ? 0 : parseAge(user.getAge());
    }

    private void saveUser() {
        if (AppContext2.getSharedPreferences() == null) {
            return;
        }
        // A null user removes both the user key and the token key, so the next restore finds
        // nobody logged in.
        if (user == null) {
            PreferenceHelper.getInstance().removeKeys(KEY_USER, KEY_TOKEN);
        } else {
            PreferenceHelper.getInstance().putString(KEY_USER, new Gson().toJson(user));
            PreferenceHelper.getInstance().putString(KEY_TOKEN, user.getToken());
        }
    }

    public UserBean getUser() {
        return user;
    }

    public UserBean getUserInfo() {
        return user;
    }

    public boolean isLoggedIn() {
        // A user object without a token counts as logged out.
        return user != null && !TextUtils.isEmpty(user.getToken());
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public int getAge() {
        return age;
    }

    /**
     * 保存用户并通知观察者; null 等同于退出登录。
     */
    public void setUser(UserBean userBean) {
        keepUser(userBean);
        notifyObservers();
    }

    private void keepUser(UserBean userBean) {
        user = userBean;
        if (userBean == null) {
            bindInfo = null;
            age = 0;
        } else if (parseAge(userBean.getAge()) > 0) {
            age = parseAge(userBean.getAge());
        }
        // Saving here means setUser and postUser both persist in the same way.
        saveUser();
    }

    /**
     * 在主线程上保存, 不通知观察者: 钱包回答 (UserWealthManager) 每次都 post 用户, 而我的页收到通知又会请求钱包。
     */
    public void postUser(final UserBean userBean) {
        // On the main thread the save runs at once; from another thread it is queued, so getUser
        // may still return the old user right after this call returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            keepUser(userBean);
        } else {
            mainHandler.post(() -> keepUser(userBean));
        }
    }

    public void logout() {
        user = null;
        bindInfo = null;
        age = 0;
        saveUser();
        // Observers receive null, which is how they learn of the logout.
        notifyObservers();
    }

    public void addObserver(UserObserver observer) {
        // Null and repeated observers are ignored, so each observer gets one update per
        // notification.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(UserObserver observer) {
        observers.remove(observer);
    }

    public void deleteObserver(UserObserver observer) {
        removeObserver(observer);
    }

    private void notifyObservers() {
        for (UserObserver observer : observers) {
            // Each observer gets the same in-memory user object, or null after logout.
            observer.update(user);
        }
    }

    public void setBindInfo(UserBindInfoBean bindInfo) {
        // Held only in memory; it is cleared on logout or setUser(null) and is never saved.
        this.bindInfo = bindInfo;
    }

    public UserBindInfoBean getBindInfo() {
        return bindInfo;
    }

    /**
     * 记住登录名 (有手机号时用手机号), 供登录页回填。密码不保存 (登录页只回填登录名), 已存的明文密码一并清除。
     */
    public void saveCredentials(Context context, String username, String password, String mobile) {
        PreferenceHelper.getInstance().putString(KEY_UNAME, TextUtils.isEmpty(mobile) ? username : mobile);
        PreferenceHelper.getInstance().removeKeys(AppConfig.PASSPORT_PWD);
    }

    /**
     * 启动时恢复登录: 有保存的登录用户时以 TYPE_ZERO 回调该用户并通知观察者, 否则以 TYPE_TWO 回调 null。
     * listener 为 null 表示登录已失效, 直接打开登录页。
     */
    public void login(Context context, UserSelectListener listener) {
        if (listener == null) {
            startLoginActivity(context);
            return;
        }
        // Reloads from preferences only when memory holds no user; after logout the keys are gone,
        // so this still yields nobody.
        if (user == null) {
            restoreUser();
        }
        if (isLoggedIn()) {
            // Observers hear of the user before the listener does, so they are already updated
            // when the listener runs.
            notifyObservers();
            listener.onUserSelected(UserSelectListener.TYPE_ZERO, user);
        } else {
            listener.onUserSelected(UserSelectListener.TYPE_TWO, null);
        }
    }

    public void startLoginActivity(Context context) {
        if (context == null) {
            return;
        }
        // The login screen is chosen by class name, so renaming that activity means changing
        // LOGIN_ACTIVITY.
        Intent intent = new Intent().setClassName(context, LOGIN_ACTIVITY);
        if (!(context instanceof Activity)) {
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-activity context such as the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startLoginActivityForResult(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        // Starting for a result lets the caller's onActivityResult see requestCode when the login
        // screen finishes.
        activity.startActivityForResult(new Intent().setClassName(activity, LOGIN_ACTIVITY), requestCode);
    }

    public void startLogin(Activity activity, int requestCode) {
        startLoginActivityForResult(activity, requestCode);
    }

    // ---------------- 账号请求 ----------------

    private Map<String, Object> phoneParams(String countryCode, String mobile) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        // country_code is left out when it is empty or null; bindMobile and verifyBindCode always
        // pass null.
        if (!TextUtils.isEmpty(countryCode)) {
            params.put("country_code", countryCode);
        }
        // When logged in, the request also names the account by uid and username; otherwise only
        // the phone fields are sent.
        if (isLoggedIn()) {
            params.put("uid", user.getGlUid());
            params.put("username", user.getUsername());
        }
        return params;
    }

    private void sendCode(Context context, String countryCode, String mobile, int type, SignedCallback<String> callback) {
        Map<String, Object> params = phoneParams(countryCode, mobile);
        // type is one of the CODE_TYPE values, and each send method has a check method that uses
        // the same value. For example, sendUnbindCode and verifyPhoneCode both use 2.
        params.put("type", type);
        ApiClient.requestWithoutCache(context, ServiceInterface.getVerifyCode, params, callback);
    }

    private void checkCode(Context context, String countryCode, String mobile, String code, int type, SignedCallback<String> callback) {
        Map<String, Object> params = phoneParams(countryCode, mobile);
        params.put("code", code);
        params.put("type", type);
        ApiClient.requestWithoutCache(context, ServiceInterface.verifyCode, params, callback);
    }

    /** 给当前账号的手机号发验证码 (账号校验)。 */
    public void sendCodeForAccount(Context context, String countryCode, String mobile, SignedCallback<String> callback) {
        sendCode(context, countryCode, mobile, CODE_TYPE_ACCOUNT, callback);
    }

    public void sendUnbindCode(Context context, String countryCode, String mobile, SignedCallback<String> callback) {
        sendCode(context, countryCode, mobile, CODE_TYPE_UNBIND, callback);
    }

    public void sendBindCode(Context context, String countryCode, String mobile, SignedCallback<String> callback) {
        sendCode(context, countryCode, mobile, CODE_TYPE_BIND, callback);
    }

    /** 找回密码验证码, 发往 checkPhoneBound 查到的手机号。 */
    public void sendPhoneResetCode(Context context, String countryCode, LoadingCallback<String> callback) {
        // resetMobile comes from the last checkPhoneBound call; without one, the mobile parameter
        // is null.
        sendCode(context, countryCode, resetMobile, CODE_TYPE_RESET, callback);
    }

    public void verifyPhoneCode(Context context, String countryCode, String mobile, String code, SignedCallback<String> callback) {
        // Checks with the unbind type (2), matching codes sent by sendUnbindCode.
        checkCode(context, countryCode, mobile, code, CODE_TYPE_UNBIND, callback);
    }

    /** 校验当前账号手机号收到的验证码。 */
    public void verifyMobileCode(Context context, String countryCode, String code, SignedCallback<String> callback) {
        // Without a user, an empty mobile is sent.
        checkCode(context, countryCode, user == null ? "" : user.getMobile(), code, CODE_TYPE_ACCOUNT, callback);
    }

    public void verifyBindCode(Context context, String mobile, String code, SignedCallback<String> callback) {
        checkCode(context, null, mobile, code, CODE_TYPE_BIND, callback);
    }

    public void bindMobile(Context context, String mobile, SignedCallback<String> callback) {
        // With no country code, only mobile and, when logged in, uid and username are sent.
        Map<String, Object> params = phoneParams(null, mobile);
        ApiClient.upload(context, ServiceInterface.userBindMobile, params, callback);
    }

    public void checkPhoneBound(Context context, String countryCode, String mobile, SignedCallback<UserBindInfoBean> callback) {
        // Stored before the request is sent, so sendPhoneResetCode targets this number even if the
        // check fails.
        resetMobile = mobile;
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        // Unlike phoneParams, country_code is put even when null or empty, and no uid or username
        // is added.
        params.put("country_code", countryCode);
        ApiClient.requestWithoutCache(context, ServiceInterface.userBindInfo, params, callback);
    }

    public void resetPassword(Context context, String countryCode, String mobile, String code, String password, SignedCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("country_code", countryCode);
        params.put("code", code);
        params.put("password", password);
        ApiClient.upload(context, ServiceInterface.userResetPwd, params, callback);
    }

    public void registerAccountWithInvite(Context context, String username, String password, String mobile, String code,
                                          String countryCode, String inviteCode, SignedCallback<UserBean> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("country_code", countryCode);
        params.put("invite_code", inviteCode);
        // Device identity from BaseParams is sent with every registration.
        params.put("imei", BaseParams.phoneImei);
        params.put("phonemodel", BaseParams.deviceModel);
        ApiClient.upload(context, ServiceInterface.userRegister, params, callback);
    }

    /**
     * 第三方登录: 返回 "[false]" 表示该第三方账号尚未注册, 否则为用户 JSON。
     */
    public void registerThirdParty(Context context, String openid, String loginType, String nickname, String unionid, SignedCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("openid", openid);
        params.put("logintype", loginType);
        params.put("nickname", nickname);
        // union_id is left out when it is empty.
        if (!TextUtils.isEmpty(unionid)) {
            params.put("union_id", unionid);
        }
        params.put("imei", BaseParams.phoneImei);
        params.put("phonemodel", BaseParams.deviceModel);
        ApiClient.upload(context, ServiceInterface.thirduserLogin, params, callback);
    }

    public void bindThirdPlatform(Context context, String openid, String type, String mobile, String uid) {
        thirdPlatform(context, ServiceInterface.thirduserBind, openid, type, mobile, uid, "绑定成功");
    }

    public void unbindThirdPlatform(Context context, String openid, String type, String mobile, String uid) {
        thirdPlatform(context, ServiceInterface.thirduserUnbind, openid, type, mobile, uid, "解绑成功");
    }

    private void thirdPlatform(Context context, ServiceInterface si, String openid, String type, String mobile, String uid, String okText) {
        Map<String, Object> params = new HashMap<>();
        params.put("openid", openid);
        params.put("logintype", type);
        params.put("mobile", mobile);
        params.put("uid", uid);
        ApiClient.upload(context, si, params, new SignedCallback<String>(context, String.class) {
            @Override
            public void onSuccess(String response, int id) {
                Toast.makeText(context, okText, Toast.LENGTH_SHORT).show();
                // Observers are told with the in-memory user as it is; nothing in it is changed
                // here.
                notifyObservers();
            }
        });
    }

    /**
     * 请求实名信息: 更新用户的实名状态, 由身份证号算出年龄, 再回调 listener (可为 null)。
     */
    public void fetchVerificationInfo(Context context, ItemProgressListener<AuthInfoBean> listener) {
        // When logged out or without a context, nothing is sent and the listener is never called.
        if (!isLoggedIn() || context == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("uid", user.getGlUid());
        ApiClient.requestWithoutCache(context, ServiceInterface.userAuthInfo, params, new SignedCallback<AuthInfoBean>(context, AuthInfoBean.class) {
            @Override
            public void onSuccess(AuthInfoBean response, int id) {
                // ageFromIdCard gives 0 for a missing or malformed number, and in that case the
                // earlier age is kept.
                int idAge = ageFromIdCard(response.getIdcard());
                if (idAge > 0) {
                    age = idAge;
                }
                // The user may have been cleared by a logout while the request was running; then
                // only age changes.
                if (user != null) {
                    user.setIs_auth(response.getIs_auth());
                    if (idAge > 0) {
                        user.setAge(String.valueOf(idAge));
                    }
                    // The user is saved, but observers are not notified, the same as with
                    // postUser.
                    saveUser();
                }
                if (listener != null) {
                    listener.onItemProgress(response, 200);
                }
            }
        });
    }

    public void fetchUserAge() {
        // Uses the application context so it can run without a screen; the result only updates age
        // and the saved user.
        fetchVerificationInfo(AppContext2.getApplication(), null);
    }

    private static int parseAge(String value) {
        try {
            // trim lets " 18 " parse as 18; anything else that is not a number gives 0.
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 18 位身份证号第 7-14 位为出生日期 yyyyMMdd。 */
    static int ageFromIdCard(String idCard) {
        // Only 18-character numbers are parsed; any other length gives 0.
        if (idCard == null || idCard.length() != 18) {
            return 0;
        }
        try {
            int year = Integer.parseInt(idCard.substring(6, 10));
            int month = Integer.parseInt(idCard.substring(10, 12));
            int day = Integer.parseInt(idCard.substring(12, 14));
            Calendar now = Calendar.getInstance();
            int result = now.get(Calendar.YEAR) - year;
            int nowMonth = now.get(Calendar.MONTH) + 1;
            // The year difference is lowered by one until this year's birthday is reached. For
            // example, a gap of 30 with today in the birth month but before the birth day gives
            // 29.
            if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
                result--;
            }
            // A birth year in the future gives 0 instead of a negative age.
            return Math.max(result, 0);
        } catch (NumberFormatException e) {
            // Characters that are not digits in the date part give 0.
            return 0;
        }
    }
}
