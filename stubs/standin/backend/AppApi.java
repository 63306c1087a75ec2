/*
 * Stand-in for the app API behind ApiClient (part of the local backend, see BackendServer): checks
 * the request sign as RequestSignUtils makes it, answers each model/action from data.json and from
 * what earlier calls changed (codes issued, logins and tokens, favourites, comments and likes,
 * saves, orders), in the signed envelope SignedCallback reads. One dispatcher keyed by
 * model/action; config-only answers come from data.json's "config" by the same key.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class AppApi {
    /** The request headers ApiClient signs (sign, vers-code, app-did, time-id and the empty name are not). */
    private static final String[] SIGNED_HEADERS = {"app-id", "system-version", "token", "did", "oaid", "version",
            "nonce-str", "time-stamp", "format", "enable-base64", "sign-type", "charset", "method", "agent-code",
            "mobile-version", "brand", "bz-did"};
    private static final int PAGE_ROWS = 10;
    /** MessageCountBean's counter for each message box. */
    private static final Map<String, String> UNREAD_FIELDS = Map.of("gusm", "user_msg_count", "gnom", "system_count",
            "gdm", "game_dynamics_count", "gmcr", "comment_reply_count", "gmsg", "save_good_count",
            "gmcg", "comment_good_count", "gfr", "feedback_reply_count");

    private final JsonObject data;
    private final List<JsonObject> games = new ArrayList<>();
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final List<JsonObject> saves = new ArrayList<>();
    final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private final Map<String, Set<Integer>> favourites = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> likes = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    /** Days each user signed in on (cg/si), by uid. */
    private final Map<String, Set<java.time.LocalDate>> signIns = new ConcurrentHashMap<>();
    /** Open-server reminders (game/detailOpenGameAddTip, CancelTip): the servers' ids, by uid. */
    private final Map<String, Set<String>> serverTips = new ConcurrentHashMap<>();
    /** Praises and collections of menus by others, newest last: what messagebox/gmmg tells the menu's owner. */
    private final List<JsonObject> menuNotices = new ArrayList<>();
    /** Per user ("read:" or "gone:" + uid): the messages read and deleted. */
    private final Map<String, Set<String>> messageMarks = new ConcurrentHashMap<>();
    /** Each user's message switches (messagebox/sms), by uid. */
    private final Map<String, JsonObject> switchesByUser = new ConcurrentHashMap<>();
    /** The task types each user reported done (task/report), by uid, in order. */
    final Map<String, List<Integer>> taskReports = new ConcurrentHashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;
    /** The date and minute, as the wallet's speed-up end and the comment rows show them. */
    private static final java.time.format.DateTimeFormatter MINUTE = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** A business answer other than success: the envelope's code and sub_code/sub_msg. */
    static final class ApiError extends RuntimeException {
        final int code;
        final String subCode;

        ApiError(int code, String subCode, String subMsg) {
            super(subMsg);
            this.code = code;
            this.subCode = subCode;
        }
    }

    AppApi(JsonObject data) {
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("games")) games.add(e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("users")) users.add(e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("comments")) comments.add(e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("saves")) saves.add(e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("menu_likes")) {
            JsonObject l = e.getAsJsonObject();
            markMenu(userWhere("uid", str(l, "uid")), str(l, "action"), str(l, "menu_id"));
        }
    }

    synchronized String handle(BackendServer.Call c) {
        String key = c.model + "_" + c.action + "_response";
        JsonElement answer;
        try {
            if (!signOk(c)) {
                throw new ApiError(40002, "isv.invalid-signature", "签名错误");
            }
            answer = dispatch(c);
        } catch (ApiError e) {
            JsonObject err = new JsonObject();
            err.addProperty("code", e.code);
            err.addProperty("msg", e.code == 40004 ? "Business Failed" : "Invalid Arguments");
            err.addProperty("sub_code", e.subCode);
            err.addProperty("sub_msg", e.getMessage());
            return BackendServer.envelope(key, err.toString(), e.code, e.code == 40004 ? "Business Failed" : "Invalid Arguments", "");
        }
        return BackendServer.envelope(key, answer.toString(), 20000, "Success", "");
    }

    private boolean signOk(BackendServer.Call c) {
        // as RequestSignUtils.sign: headers and parameters in one map, a parameter replacing a header of its name
        Map<String, String> all = new java.util.HashMap<>();
        for (String h : SIGNED_HEADERS) {
            if (c.headers.get(h) != null) all.put(h, c.headers.get(h));
        }
        all.putAll(c.params);
        List<String> pairs = new ArrayList<>();
        for (Map.Entry<String, String> e : all.entrySet()) {
            if (!e.getValue().isEmpty()) pairs.add(e.getKey() + "=" + e.getValue());
        }
        Collections.sort(pairs);
        return BackendServer.md5(String.join("&", pairs)).equals(c.headers.get("sign"));
    }

    private JsonElement dispatch(BackendServer.Call c) {
        String route = c.model + "/" + c.action;
        switch (route) {
            // account
            case "get/verifyCode": return issueCode(c);
            case "verify/code": // a bind (type 1) or change (type 2) code moves the logged-in account to the verified number
                checkCode(c);
                if (user(c, false) != null && (c.i("type", 0) == 1 || c.i("type", 0) == 2)) user(c).addProperty("mobile", c.p("mobile"));
                return user(c, false) == null ? ok("验证成功") : profile(user(c));
            case "user/verifyLogin": checkCode(c); return login(byMobile(c.p("mobile"), true));
            case "user/oneKeyLogin": return login(byMobile(carrierNumber(c.p("token", "")), true));
            case "user/login": return passwordLogin(c);
            case "user/register": return register(c);
            case "user/resetPwd": checkCode(c); byMobile(c.p("mobile"), false).addProperty("password", c.p("password")); return ok("重置成功");
            case "user/bindMobile": user(c).addProperty("mobile", c.p("mobile")); return ok("绑定成功");
            case "user/bindInfo": return bindInfo(c);
            case "user/gub": case "user/uad": return wealth(user(c));
            case "user/mw": return wallet(user(c));
            case "user/authInfo": case "user/authCommit": return auth(c);
            case "user/auth": return authConfig(user(c, false));
            case "auth/auth": return addiction(user(c, false));
            case "user/avatarUpload": return avatar(c);
            case "thirduser/login": return thirdLogin(c);
            case "thirduser/tb": checkCode(c); return bindThird(c, byMobile(c.p("mobile"), true));
            case "thirduser/bind": case "thirduser/unbind": return bindOrUnbind(c);
            case "user/aa": return certificate(c);
            case "cg/sic": return signInfo(user(c));
            case "cg/si": return signIn(user(c));
            case "prevent/addiction": return addiction(user(c, false));
            case "user/go": return openid(c);
            case "usercancle/mc": checkCode(c); users.remove(user(c)); tokens.values().removeIf(t -> !users.contains(t)); return ok("true");
            // browse
            case "main/homeListData": return homeModules(c);
            case "main/homeMoreData": return moduleGames(c);
            case "main/homeBackup": return backups(c);
            case "game/gtl": case "get/gameCategoryTab": case "get/categoryGameList": case "rank/tab": case "main/homeListTab":
                return tabs(route);
            case "game/rank": return page(c, ranked(c), true);
            case "common/categoryGameList": case "common/tabGameList": case "get/commonGameList": return rankedByPlays(page(c, ordered(c, filter(c)), true));
            case "game/ggl": case "game/ggtl": case "game/gmg": case "game/gtul": case "get/excludeAdGameList":
            case "save/moneyGameList": case "get/searchHotGameList": case "get/correlationList": case "get/detailGameCommentList":
                return page(c, filter(c), true);
            case "search/game": return wrap("list", page(c, filter(c), true));
            case "search/gameMenu": return searchMenus(c);
            case "my/gameList": return page(c, mine(c, "played"), true);
            case "get/gameDetailInfo": return detail(c);
            case "add/collect": return collect(c, true);
            case "cancel/collect": return collect(c, false);
            case "game/detailOpenGame": return openServers(c);
            case "game/detailOpenGameAddTip": case "game/detailOpenGameCancelTip": return serverTip(c);
            case "get/rebateRecord": return rebateRecords(c);
            // comments
            case "get/gameDetailCommentList": return wrap("normal", page(c, commentsOf(c.i("id", c.i("game_id", 0)), c.i("order_rule", 1)), false));
            case "get/commentDetail": return commentPage(c);
            case "publish/comment": return publish(c);
            case "comment/zan": return like(c);
            case "del/myComment": comments.remove(mineOnly(c, comment(c.p("id", c.p("comment_id"))))); return ok("删除成功");
            // saves
            case "archive/mgs": return page(c, mine(c, "saved"), true);
            case "archive/gsl": case "archive/gol": return savesOf(c);
            case "archive/gsa": return addSave(c);
            case "archive/es": return editSave(c);
            case "archive/sgs": mineOnly(c, save(c)).addProperty("is_share", c.i("status", c.i("is_share", 1))); return ok("设置成功");
            case "archive/ds": saves.remove(mineOnly(c, save(c))); return ok("删除成功");
            // guides, menus, messages
            case "get/strategyListData": case "cg/gs": return byGame(c, "guides");
            case "messagebox/gmmg": return menuNotices(c);
            case "game/menuDetail": return menu(c);
            case "game/menuCollect": case "game/menuPraise": return toggleMenu(c);
            case "my/gameMenu": return myMenus(c);
            case "messagebox/gusm": case "messagebox/gnom": case "messagebox/gdm": case "messagebox/gmcr": case "messagebox/gdd":
            case "messagebox/gmcg": case "messagebox/gmsg": case "feed/agfb": case "feed/gfr": return messages(c, route);
            case "archive/fb": return feedback(c);
            case "feed/afr": return feedbackReply(c);
            case "messagebox/dm": return deleteMessage(c);
            case "messagebox/gms": case "messagebox/sms": return switches(c);
            case "messagebox/gnbmc": return unread(c);
            // money
            case "member/gmc": case "member/gcp": case "member/gqc": case "user/tut": return data.getAsJsonObject("products").get(route).deepCopy();
            case "h5pay/h5pay": case "user/tp": return order(c);
            case "pay/orderQuery": return orderStatus(c);
            case "cloud/orderCancelReport": return ok("ok");
            case "cloud/order": return myOrders(c);
            case "user/ti": return coinLedger(c);
            case "cg/cpd": return assetLedger(c);
            case "my/benefitCoupon": case "my/benefitCouponNew": return coupons(c);
            case "coupon/receive": case "gift/receive": return receive(c);
            case "get/vipGameGiftList": return gifts(c);
            case "record/videoUpload": return videoUpload(c);
            case "cg/gop": return layout(c);
            case "task/report": taskReports.computeIfAbsent(str(user(c), "uid"), k -> new ArrayList<>()).add(c.i("type", 0)); return ok("success");
            default:
                if (data.getAsJsonObject("lists").has(route)) return listed(c, data.getAsJsonObject("lists").getAsJsonObject(route));
                JsonObject config = data.getAsJsonObject("config");
                if (config.has(route)) return config.get(route).deepCopy();
                for (JsonElement a : data.getAsJsonArray("acks")) {
                    if (a.getAsString().equals(route)) return ok("success");
                }
                throw new ApiError(40004, "isv.method-not-supported", "不支持的接口: " + route);
        }
    }

    // ---- account ----

    private JsonElement issueCode(BackendServer.Call c) {
        String mobile = c.p("mobile");
        if (mobile == null || !mobile.matches("\\d{6,15}")) throw new ApiError(40004, "isv.invalid-mobile", "手机号码格式错误");
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        JsonObject r = new JsonObject();
        r.addProperty("codeLength", 6);
        r.addProperty("id", String.valueOf(++nextId));
        return r;
    }

    private void checkCode(BackendServer.Call c) {
        String mobile = c.p("mobile", user(c, false) == null ? "" : str(user(c, false), "mobile"));
        String code = codes.get(mobile);
        if (code == null || !code.equals(c.p("code"))) throw new ApiError(40004, "isv.invalid-code", "验证码错误");
        codes.remove(mobile);
    }

    /** The user whose field has that value, or null. */
    private JsonObject userWhere(String field, String value) {
        for (JsonObject u : users) if (str(u, field).equals(value)) return u;
        return null;
    }

    private JsonObject byMobile(String mobile, boolean create) {
        JsonObject found = userWhere("mobile", mobile);
        if (found != null) return found;
        if (!create) throw new ApiError(40004, "isv.user-not-found", "该手机号未注册");
        JsonObject u = new JsonObject();
        u.addProperty("swcloud_uid", String.valueOf(++nextId));
        u.addProperty("uid", String.valueOf(nextId));
        u.addProperty("username", "u" + mobile);
        u.addProperty("nickname", "玩家" + mobile.substring(Math.max(0, mobile.length() - 4)));
        u.addProperty("mobile", mobile);
        u.addProperty("is_new_user", "1");
        u.addProperty("duration_coin", 60);
        users.add(u);
        return u;
    }

    /** The number behind a one-key login token, as the carrier would tell it (the SDK stand-in's token: Base64 of "number:" + number). */
    private static String carrierNumber(String token) {
        String text;
        try {
            text = new String(java.util.Base64.getDecoder().decode(token), java.nio.charset.StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            text = "";
        }
        if (!text.matches("number:\\d{6,15}")) throw new ApiError(40004, "isv.invalid-token", "一键登录失败");
        return text.substring("number:".length());
    }

    private JsonElement login(JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        JsonObject out = profile(u);
        out.addProperty("gly_token", token);
        return out;
    }

    private static JsonObject profile(JsonObject u) {
        JsonObject out = u.deepCopy();
        out.remove("password");
        return out;
    }

    private JsonElement passwordLogin(BackendServer.Call c) {
        String name = c.p("username", c.p("mobile"));
        for (JsonObject u : users) {
            if (name != null && (name.equals(str(u, "username")) || name.equals(str(u, "mobile")))) {
                if (String.valueOf(c.p("password")).equals(str(u, "password"))) return login(u);
                break;
            }
        }
        throw new ApiError(40004, "isv.invalid-password", "用户名或密码错误");
    }

    private JsonElement register(BackendServer.Call c) {
        checkCode(c);
        if (!c.p("username", "").isEmpty() && userWhere("username", c.p("username")) != null
                || !c.p("mobile", "").isEmpty() && userWhere("mobile", c.p("mobile")) != null)
            throw new ApiError(40004, "isv.user-exists", "该账号已注册");
        JsonObject u = byMobile(c.p("mobile"), true);
        if (!c.p("username", "").isEmpty()) u.addProperty("username", c.p("username"));
        u.addProperty("password", c.p("password"));
        u.addProperty("invited_by", c.p("invite_code", ""));
        return login(u);
    }

    /** The invite code a number registered with ("" without one). */
    String invitedBy(String mobile) {
        return str(byMobile(mobile, false), "invited_by");
    }

    /** The logged-in user of the token header; a login error when there is none. */
    private JsonObject user(BackendServer.Call c) {
        return user(c, true);
    }

    private JsonObject user(BackendServer.Call c, boolean required) {
        JsonObject u = tokens.get(String.valueOf(c.headers.get("token")));
        if (u == null && required) throw new ApiError(40002, "invalid.validate.token", "请先登录");
        return u;
    }

    /** A third-party account (openid of login_type qq/weixin): its user, or [false] when none is bound. */
    private JsonElement thirdLogin(BackendServer.Call c) {
        String field = thirdField(c);
        JsonObject u = c.p("openid", "").isEmpty() ? null : userWhere(field, c.p("openid"));
        if (u != null) return login(u);
        JsonArray none = new JsonArray();
        none.add(false);
        return none;
    }

    /** Register-and-bind (thirduser/tb): the number's user takes the openid, and the password when one is given. */
    private JsonElement bindThird(BackendServer.Call c, JsonObject u) {
        u.addProperty(thirdField(c), c.p("openid"));
        if (!c.p("password", "").isEmpty()) u.addProperty("password", c.p("password"));
        return login(u);
    }

    private static String thirdField(BackendServer.Call c) {
        String type = c.p("logintype", c.p("type", ""));
        return "2".equals(type) || "qq".equals(type) ? "qq" : "weixin";
    }

    /** Binds (thirduser/bind) the logged-in user's QQ or WeChat account (openid of logintype), or unbinds it. */
    private JsonElement bindOrUnbind(BackendServer.Call c) {
        JsonObject u = user(c);
        String field = thirdField(c);
        if ("unbind".equals(c.action)) {
            if (u.remove(field) == null) throw new ApiError(40004, "isv.not-bound", "未绑定");
            return ok("true");
        }
        if (c.p("openid", "").isEmpty()) throw new ApiError(40004, "isv.invalid-openid", "授权信息有误");
        for (JsonObject x : users) {
            if (x != u && c.p("openid").equals(str(x, field))) throw new ApiError(40004, "isv.bound", "该账号已绑定其他用户");
        }
        u.addProperty(field, c.p("openid"));
        return ok("true");
    }

    /** SSO for an outside game: a one-time certificate for the logged-in user, then its openid. */
    private JsonElement certificate(BackendServer.Call c) {
        JsonObject u = user(c);
        if (c.p("game_id", "").isEmpty() || c.p("package_name", "").isEmpty() || c.p("package_sign", "").isEmpty()) throw new ApiError(40004, "isv.invalid-game", "游戏参数错误");
        String cert = UUID.randomUUID().toString();
        codes.put("cert:" + cert, str(u, "uid") + "/" + c.p("game_id"));
        JsonObject r = new JsonObject();
        r.addProperty("certificate", cert);
        return r;
    }

    private JsonElement openid(BackendServer.Call c) {
        String owner = codes.remove("cert:" + c.p("certificate", ""));
        if (owner == null || !owner.startsWith(c.p("uid", "") + "/")) throw new ApiError(40004, "isv.invalid-certificate", "授权已失效");
        JsonObject r = new JsonObject();
        r.addProperty("openid", BackendServer.md5(owner));
        return r;
    }

    /** The week's sign-in: today's weekday (1 = Monday), the rewards per day and the days signed this week. */
    private JsonElement signInfo(JsonObject u) {
        java.time.LocalDate today = java.time.LocalDate.now();
        int weekday = today.getDayOfWeek().getValue();
        Set<java.time.LocalDate> days = signIns.computeIfAbsent(str(u, "uid"), k -> new HashSet<>());
        JsonObject r = data.getAsJsonObject("sign_in").deepCopy();
        JsonObject signed = new JsonObject();
        for (int d = 1; d <= 7; d++) signed.addProperty("day" + d, days.contains(today.plusDays(d - weekday)) ? 0 : 1); // the app reads 0 as signed
        r.add("user_sign_data", signed);
        r.addProperty("current_week", weekday);
        r.addProperty("member_status", num(u, "member_status"));
        r.addProperty("is_new_user", "1".equals(str(u, "is_new_user")) ? 1 : 0);
        return r;
    }

    /** Signs the user in for today once and adds the day's reward in minutes, the one the sign dialogs show (sign_in_conf). */
    private JsonElement signIn(JsonObject u) {
        java.time.LocalDate today = java.time.LocalDate.now();
        if (!signIns.computeIfAbsent(str(u, "uid"), k -> new HashSet<>()).add(today)) throw new ApiError(40004, "isv.signed", "今日已签到");
        int reward = data.getAsJsonObject("sign_in").getAsJsonObject("sign_in_conf")
                .get("day" + today.getDayOfWeek().getValue()).getAsInt();
        add(u, "duration_coin", reward);
        return ok("签到成功，获得" + reward + "分钟");
    }

    /**
     * Anti-addiction as AddictionBean and PreventAddictionDialog read it: 0 plays, 1 asks a guest to
     * log in, 2 wants the real-name check first, 4 stops a minor ("我知道了").
     */
    private JsonElement addiction(JsonObject u) {
        JsonObject conf = data.getAsJsonObject("addiction");
        JsonObject r = new JsonObject();
        boolean authed = u != null && u.has("is_auth") && u.get("is_auth").getAsInt() == 1;
        boolean minor = authed && u.has("age") && u.get("age").getAsInt() < 18;
        r.addProperty("isAuth", u == null ? 1 : !authed ? 2 : minor ? 4 : 0);
        r.addProperty("message", !authed ? str(conf, "auth_message") : minor ? str(conf, "minor_message") : "");
        r.addProperty("minorAuthClose", 0);
        r.addProperty("url", str(conf, "url"));
        return r;
    }

    private JsonElement bindInfo(BackendServer.Call c) {
        JsonObject u = c.p("mobile") != null ? byMobile(c.p("mobile"), false) : user(c);
        JsonObject r = new JsonObject();
        r.addProperty("mobile", str(u, "mobile"));
        r.addProperty("username", str(u, "username"));
        r.addProperty("weixin", str(u, "weixin").isEmpty() ? "0" : "1");
        r.addProperty("qq", str(u, "qq").isEmpty() ? "0" : "1");
        return r;
    }

    private JsonElement wealth(JsonObject u) {
        JsonObject r = new JsonObject();
        for (String f : new String[]{"duration_coin", "coin_balance", "member_status", "member_endtime", "is_auth", "age",
                "buy_member", "only_buy_coin", "first_play_minite", "pay_user", "pop_status", "vip_duration", "quick_endtime"}) {
            r.addProperty(f, num(u, f));
        }
        // A bought speed-up (quick_endtime) puts the user's queue on the fast channel until it ends.
        long quickEnd = r.get("quick_endtime").getAsLong();
        r.addProperty("quick_status", quickEnd > System.currentTimeMillis() / 1000 ? 1 : 0);
        if (quickEnd > 0) r.addProperty("quick_end_time", MINUTE.format(java.time.Instant.ofEpochSecond(quickEnd).atZone(java.time.ZoneId.systemDefault())));
        // A membership given in days ("member_days") ends that many days after this answer.
        if (u.has("member_days")) r.addProperty("member_endtime", System.currentTimeMillis() / 1000 + u.get("member_days").getAsLong() * 86400);
        // The end also as the date text (member_end_time) the me tab shows.
        if (r.get("member_endtime").getAsLong() > 0) r.addProperty("member_end_time", java.time.Instant.ofEpochSecond(r.get("member_endtime").getAsLong()).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString());
        r.addProperty("is_new_user", "1".equals(str(u, "is_new_user")) ? 1 : 0);
        r.addProperty("free_duration", r.get("duration_coin").getAsInt());
        return r;
    }

    private JsonElement wallet(JsonObject u) {
        JsonObject r = new JsonObject();
        int coins = num(u, "coin_balance");
        r.addProperty("sw_coin", coins);
        r.addProperty("sw_coin_text", coins + "金币");
        int gameCoins = num(u, "ttb");
        r.addProperty("ttb", gameCoins);
        r.addProperty("ttb_text", String.valueOf(gameCoins));
        return r;
    }

    private JsonElement auth(BackendServer.Call c) {
        JsonObject u = user(c);
        if ("authCommit".equals(c.action)) {
            String name = c.p("name", c.p("real_name", ""));
            String id = c.p("idcard", c.p("id_card", ""));
            java.time.LocalDate born = birthDate(id);
            if (name.isEmpty() || born == null) throw new ApiError(40004, "isv.invalid-id", "姓名或身份证号有误");
            // the first record may be changed once (re_edit 1), a changed one no more
            u.addProperty("re_edit", u.has("idcard") ? 0 : 1);
            u.addProperty("real_name", name);
            u.addProperty("idcard", id);
            u.addProperty("is_auth", 1);
            u.addProperty("age", java.time.Period.between(born, java.time.LocalDate.now()).getYears());
        }
        JsonObject r = new JsonObject();
        r.addProperty("name", str(u, "real_name"));
        r.addProperty("idcard", str(u, "idcard"));
        r.addProperty("is_auth", num(u, "is_auth"));
        r.addProperty("re_edit", num(u, "re_edit"));
        r.addProperty("age", num(u, "age"));
        return r;
    }

    /** The birth date an 18-digit ID number holds (digits 7 to 14), or null for no valid past date. */
    private static java.time.LocalDate birthDate(String id) {
        if (!id.matches("\\d{17}[\\dXx]")) return null;
        try {
            java.time.LocalDate born = java.time.LocalDate.parse(id.substring(6, 14), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
            return born.isAfter(java.time.LocalDate.now()) ? null : born;
        } catch (java.time.format.DateTimeParseException e) {
            return null;
        }
    }

    /** The real-name config (user/auth) of data.json with the caller's is_auth (0 for a guest). */
    private JsonElement authConfig(JsonObject u) {
        JsonObject r = data.getAsJsonObject("config").getAsJsonObject("user/auth").deepCopy();
        r.addProperty("is_auth", num(u, "is_auth"));
        r.addProperty("current_request_time", System.currentTimeMillis() / 1000);
        return r;
    }

    private JsonElement avatar(BackendServer.Call c) {
        JsonObject u = user(c);
        if (c.files.isEmpty()) throw new ApiError(40004, "isv.missing-file", "请选择头像");
        u.addProperty("avatar", data.get("picture").getAsString() + "avatar-" + str(u, "uid") + ".png");
        JsonObject r = new JsonObject();
        r.addProperty("data", str(u, "avatar"));
        return r;
    }

    // ---- games ----

    /** A game as the list and detail beans read it: the data plus the alias names they use. */
    private JsonObject card(JsonObject g) {
        JsonObject o = g.deepCopy();
        int id = g.get("id").getAsInt();
        o.addProperty("gameId", id);
        o.addProperty("game_id", id);
        o.addProperty("llLogo", str(g, "ll_logo"));
        o.addProperty("icon", str(g, "ll_logo"));
        o.addProperty("phrase", str(g, "game_phrase"));
        JsonArray tags = new JsonArray();
        for (JsonElement t : data.getAsJsonArray("tags")) {
            for (JsonElement tid : g.getAsJsonArray("tag_ids")) {
                if (t.getAsJsonObject().get("id").getAsInt() == tid.getAsInt()) tags.add(t.deepCopy());
            }
        }
        o.add("tag_list", tags);
        o.remove("tag_ids");
        return o;
    }

    private JsonObject game(int id) {
        for (JsonObject g : games) if (g.get("id").getAsInt() == id) return g;
        throw new ApiError(40004, "isv.game-not-found", "游戏不存在");
    }

    /** Games by the id, type/category/tag, size and keyword parameters the list screens send. */
    private List<JsonObject> filter(BackendServer.Call c) {
        String keyword = c.p("key_word", c.p("keyword", c.p("kw", c.p("key"))));
        // the game library's tag-filtered list (game/ggtl) names one of its categories (game/gtl) as "tag"
        boolean library = "game/ggtl".equals(c.model + "/" + c.action);
        int category = library ? c.i("tag", 0) : c.i("type_id", c.i("category_id", c.i("class_id", c.i("cate_id", 0))));
        // elsewhere "tag" is one tag id or a comma list of them, all of which a game has
        String tags = library ? "" : c.p("tag_id", c.p("tag", ""));
        int type = c.i("type", 0);
        // the size code's range: 1-4 up to 100M, 300M, 500M, 1G; 5 above 1G; else all
        int size = c.i("size", 0);
        int[] limits = {0, 100, 300, 500, 1024};
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : games) {
            int mb = size > 0 ? Integer.parseInt(str(g, "size_txt").replace("MB", "")) : 0;
            if (size >= 1 && size <= 4 && mb > limits[size] || size == 5 && mb <= 1024) continue;
            if (keyword != null && !str(g, "name").contains(keyword)) continue;
            if (category > 0 && g.get("category_id").getAsInt() != category) continue;
            if (!hasTags(g, tags)) continue;
            if (type > 0 && g.get("type").getAsInt() != type) continue;
            if ("get/detailGameCommentList".equals(c.model + "/" + c.action) && g.get("id").getAsInt() == c.i("id", 0)) continue;
            out.add(g);
        }
        return out;
    }

    private static boolean hasTags(JsonObject g, String tags) {
        for (String t : tags.split(",")) {
            String id = t.trim();
            if (id.matches("[1-9]\\d*") && !g.getAsJsonArray("tag_ids").contains(new JsonPrimitive(Integer.parseInt(id)))) return false;
        }
        return true;
    }

    /** One page (page from 1, list_rows or page_size rows) of the list, games turned into cards. */
    private JsonArray page(BackendServer.Call c, List<JsonObject> all, boolean asGames) {
        int rows = c.i("list_rows", c.i("page_size", c.i("limit", PAGE_ROWS)));
        int page = Math.max(1, c.i("page", 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * rows; i < all.size() && i < page * rows; i++) {
            out.add(asGames && all.get(i).has("tag_ids") ? card(all.get(i)) : all.get(i).deepCopy());
        }
        return out;
    }

    /** The games of the rank whose flag the request names (flag, type or id), best first. */
    private List<JsonObject> ranked(BackendServer.Call c) {
        int flag = c.i("flag", c.i("type", c.i("id", 1)));
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement r : data.getAsJsonArray("ranks")) {
            if (r.getAsJsonObject().get("flag").getAsInt() != flag) continue;
            for (JsonElement id : r.getAsJsonObject().getAsJsonArray("game_ids")) out.add(game(id.getAsInt()));
        }
        return out;
    }

    private JsonElement homeModules(BackendServer.Call c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("home")) {
            // the first display_count cards of the module; mainHomeMoreData pages through the rest
            JsonObject m = e.getAsJsonObject().deepCopy();
            JsonArray list = new JsonArray();
            for (JsonElement id : m.getAsJsonArray("game_ids")) {
                if (list.size() < m.get("display_count").getAsInt()) list.add(card(game(id.getAsInt())));
            }
            m.remove("game_ids");
            m.add("list", list);
            if (m.get("style").getAsInt() == 21) {
                JsonArray banners = new JsonArray();
                for (JsonElement g : list) {
                    JsonObject b = new JsonObject();
                    b.addProperty("banner", str(g.getAsJsonObject(), "banner"));
                    b.addProperty("title", str(g.getAsJsonObject(), "name"));
                    b.addProperty("jump_type", 1);
                    b.addProperty("jump_assoc_id", g.getAsJsonObject().get("id").getAsInt());
                    banners.add(b);
                }
                m.add("banner_list", banners);
            }
            moduleLinks(m);
            out.add(m);
        }
        return out;
    }

    /**
     * What the linking modules lead to: the small banner (35) to the game menus, the rank box (51)
     * to each rank's games (module id "rank-" + flag) and the exclusive area (32) to the category filter.
     */
    private void moduleLinks(JsonObject m) {
        int style = m.get("style").getAsInt();
        if (style != 35 && style != 51 && style != 32) return;
        JsonArray links = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(style == 35 ? "menus" : style == 51 ? "ranks" : "categories")) {
            JsonObject from = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            if (style == 35) {
                o.addProperty("banner", str(from, "cover"));
                o.addProperty("title", str(from, "title"));
                o.addProperty("jump_type", 2);
                o.addProperty("jump_assoc_id", Integer.parseInt(str(from, "id")));
            } else if (style == 51) {
                o.addProperty("id", "rank-" + str(from, "flag"));
                o.addProperty("name", str(from, "title"));
                JsonArray list = new JsonArray();
                for (JsonElement id : from.getAsJsonArray("game_ids")) list.add(card(game(id.getAsInt())));
                o.add("list", list);
            } else {
                o.addProperty("id", str(from, "id"));
                o.addProperty("name", str(from, "name"));
                o.addProperty("iconUrl", data.get("picture").getAsString() + "category-" + str(from, "id") + ".png");
                o.addProperty("jump_type", 10);
                o.addProperty("jumpId", from.get("id").getAsInt());
            }
            links.add(o);
        }
        m.add(style == 35 ? "banner_list" : style == 51 ? "ranking_list" : "gold_area_list", links);
    }

    private JsonElement moduleGames(BackendServer.Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement r : data.getAsJsonArray("ranks")) {
            if (("rank-" + str(r.getAsJsonObject(), "flag")).equals(c.p("module_id"))) {
                for (JsonElement id : r.getAsJsonObject().getAsJsonArray("game_ids")) list.add(game(id.getAsInt()));
            }
        }
        for (JsonElement e : data.getAsJsonArray("home")) {
            JsonObject m = e.getAsJsonObject();
            if (String.valueOf(m.get("id").getAsInt()).equals(c.p("module_id", c.p("id")))) {
                for (JsonElement id : m.getAsJsonArray("game_ids")) list.add(game(id.getAsInt()));
            }
        }
        // a rank's games keep the rank's order; a home module's follow the tab's order
        return page(c, c.p("module_id", "").startsWith("rank-") ? list : ordered(c, list), true);
    }

    /** The games ordered by the order/sort code: 2 newest first, 3 most played first, else as they are. */
    private List<JsonObject> ordered(BackendServer.Call c, List<JsonObject> games) {
        List<JsonObject> out = new ArrayList<>(games);
        int order = c.i("order", c.i("sort", 0));
        if (order == 2) out.sort(Comparator.comparingLong((JsonObject g) -> g.get("create_time").getAsLong()).reversed());
        if (order == 3) out.sort(Comparator.comparingInt(AppApi::plays).reversed());
        return out;
    }

    /** A game's play count, from its download_total_txt ("3万" is 30000). */
    private static int plays(JsonObject g) {
        String t = str(g, "download_total_txt");
        return t.endsWith("万") ? Integer.parseInt(t.substring(0, t.length() - 1)) * 10000 : Integer.parseInt(t);
    }

    /** The category page's cards carry their play count as rank, by which its 热门 sorts them. */
    private JsonArray rankedByPlays(JsonArray cards) {
        for (JsonElement g : cards) g.getAsJsonObject().addProperty("rank", plays(g.getAsJsonObject()));
        return cards;
    }

    private JsonElement backups(BackendServer.Call c) {
        JsonObject out = new JsonObject();
        for (JsonElement e : data.getAsJsonArray("home")) {
            JsonArray list = new JsonArray();
            for (JsonElement id : e.getAsJsonObject().getAsJsonArray("game_ids")) list.add(card(game(id.getAsInt())));
            out.add(e.getAsJsonObject().get("id").getAsString(), list);
        }
        return out;
    }

    private JsonElement tabs(String route) {
        JsonArray cats = data.getAsJsonArray("categories");
        if ("get/gameCategoryTab".equals(route)) {
            JsonObject all = new JsonObject();
            // the filter's tags: "all" holds every one the panel's sections (here only theme) show
            all.add("all", data.getAsJsonArray("tags").deepCopy());
            all.add("theme", data.getAsJsonArray("tags").deepCopy());
            return all;
        }
        return "rank/tab".equals(route) ? data.getAsJsonArray("ranks").deepCopy() : cats.deepCopy();
    }

    private JsonElement detail(BackendServer.Call c) {
        JsonObject g = card(game(c.i("id", c.i("game_id", 0))));
        JsonObject u = user(c, false);
        g.addProperty("is_shoucang", u != null && favs(u).contains(g.get("id").getAsInt()) ? 1 : 0);
        JsonArray wall = new JsonArray();
        for (int i = 1; i <= 3; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("pic_url", data.get("picture").getAsString() + "shot-" + g.get("id") + "-" + i + ".png");
            p.addProperty("thumb_pic_url", p.get("pic_url").getAsString());
            wall.add(p);
        }
        g.add("picture_wall", wall);
        // the game's versions are builds of this game: each opens its detail
        for (JsonElement v : g.getAsJsonArray("game_version_list")) v.getAsJsonObject().add("id", g.get("id"));
        // the game's share page: the static config's game_share page for this game
        g.addProperty("share_url", data.getAsJsonObject("config").getAsJsonObject("get/staticUrl").get("game_share").getAsString() + "?id=" + g.get("id"));
        return g;
    }

    private Set<Integer> favs(JsonObject u) {
        return favourites.computeIfAbsent(str(u, "uid"), k -> new HashSet<>());
    }

    private JsonElement collect(BackendServer.Call c, boolean add) {
        JsonObject u = user(c);
        int id = game(c.i("id", c.i("game_id", 0))).get("id").getAsInt();
        if (add ? !favs(u).add(id) : !favs(u).remove(id)) throw new ApiError(40004, "isv.collect", add ? "已收藏" : "未收藏");
        return ok(add ? "收藏成功" : "取消收藏成功");
    }

    /** The user's played or saved games (from data "played" and their saves). */
    private List<JsonObject> mine(BackendServer.Call c, String what) {
        JsonObject u = user(c);
        List<JsonObject> out = new ArrayList<>();
        if ("played".equals(what)) {
            if (u.has("played")) for (JsonElement id : u.getAsJsonArray("played")) out.add(game(id.getAsInt()));
        } else {
            Set<Integer> ids = new HashSet<>();
            for (JsonObject s : saves) if (str(s, "user_id").equals(str(u, "uid")) && ids.add(s.get("game_id").getAsInt())) out.add(game(s.get("game_id").getAsInt()));
        }
        return out;
    }

    // ---- comments ----

    /** A game's top comments by order_rule: 1 most liked first, 2 (and equal likes) newest first. */
    private List<JsonObject> commentsOf(int gameId, int orderRule) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : comments) if (m.get("game_id").getAsInt() == gameId && !m.has("parent")) out.add(0, comment(str(m, "id")));
        if (orderRule == 1) out.sort(Comparator.comparingInt((JsonObject m) -> Integer.parseInt(str(m, "good"))).reversed());
        return out;
    }

    /** The comment page: the comment with one page of its replies, desc newest first, asc oldest first. */
    private JsonObject commentPage(BackendServer.Call c) {
        JsonObject o = comment(c.p("id", c.p("comment_id")));
        List<JsonObject> replies = new ArrayList<>();
        for (JsonElement r : o.getAsJsonArray("list")) replies.add(r.getAsJsonObject());
        if (!"asc".equals(c.p("order"))) Collections.reverse(replies);
        o.add("list", page(c, replies, false));
        return o;
    }

    private JsonObject comment(String id) {
        for (JsonObject m : comments) if (str(m, "id").equals(id)) {
            JsonObject o = m.deepCopy();
            JsonArray replies = new JsonArray();
            for (JsonObject r : comments) if (id.equals(str(r, "parent"))) replies.add(r.deepCopy());
            o.add("list", replies);
            o.add("childObj", replies.deepCopy());
            o.addProperty("replyCount", replies.size());
            // the phone it was sent from: a top comment's row reads it as phoneModel, a reply's as phone_model
            o.addProperty("phoneModel", str(m, "phone_model"));
            return o;
        }
        throw new ApiError(40004, "isv.comment-not-found", "评论不存在");
    }

    private JsonElement publish(BackendServer.Call c) {
        JsonObject u = user(c);
        String content = c.p("content", "").trim();
        if (content.isEmpty()) throw new ApiError(40004, "isv.empty-content", "评论内容不能为空");
        JsonObject m = new JsonObject();
        m.addProperty("id", String.valueOf(++nextId));
        m.addProperty("game_id", c.i("game_id", c.i("id", 0)));
        // a reply names its top comment (comment_id) or the comment it answers (parent_id); "0" is none
        String parent = !"0".equals(c.p("comment_id", "0")) ? c.p("comment_id") : c.p("pid", c.p("parent_id", "0"));
        if (!"0".equals(parent)) m.addProperty("parent", parent);
        // a reply to a reply (parent_id other than the top comment) names that reply's author
        String answered = c.p("parent_id", "0");
        if (!answered.equals(parent)) for (JsonObject x : comments) if (str(x, "id").equals(answered)) m.addProperty("parent_name", str(x, "name"));
        JsonArray pictures = new JsonArray();
        for (String url : c.p("image_url", "").split(",")) {
            if (url.isEmpty()) continue;
            JsonObject a = new JsonObject();
            a.addProperty("orignal", url);
            a.addProperty("thumb", url);
            pictures.add(a);
        }
        m.add("newattachment", pictures);
        m.addProperty("content", content);
        m.addProperty("useid", str(u, "uid"));
        m.addProperty("name", str(u, "nickname"));
        m.addProperty("icon", str(u, "avatar"));
        m.addProperty("good", "0");
        m.addProperty("phone_model", c.p("phone_model", ""));
        // the rows show posttime as it comes: the date and minute
        m.addProperty("posttime", java.time.LocalDateTime.now().format(MINUTE));
        comments.add(m);
        return comment(str(m, "id"));
    }

    private JsonElement like(BackendServer.Call c) {
        JsonObject u = user(c);
        String id = c.p("id", c.p("comment_id"));
        JsonObject m = null;
        for (JsonObject x : comments) if (str(x, "id").equals(id)) m = x;
        if (m == null) throw new ApiError(40004, "isv.comment-not-found", "评论不存在");
        Set<String> who = likes.computeIfAbsent(id, k -> new HashSet<>());
        if (!who.add(str(u, "uid"))) who.remove(str(u, "uid"));
        m.addProperty("good", String.valueOf(Integer.parseInt(str(m, "good")) + (who.contains(str(u, "uid")) ? 1 : -1)));
        JsonObject r = new JsonObject();
        r.addProperty("good", str(m, "good"));
        return r;
    }

    private JsonObject mineOnly(BackendServer.Call c, JsonObject item) {
        String uid = str(user(c), "uid");
        for (JsonObject x : "comment".equals(c.action) || "myComment".equals(c.action) ? comments : saves) {
            if (str(x, "id").equals(str(item, "id"))) {
                if (!uid.equals(str(x, x.has("useid") ? "useid" : "user_id"))) throw new ApiError(40004, "isv.not-owner", "无权操作");
                return x;
            }
        }
        throw new ApiError(40004, "isv.not-found", "不存在");
    }

    // ---- saves ----

    private JsonObject save(BackendServer.Call c) {
        String id = c.p("id", c.p("archive_id"));
        for (JsonObject s : saves) if (str(s, "id").equals(id)) return s;
        throw new ApiError(40004, "isv.archive-not-found", "存档不存在");
    }

    private JsonElement savesOf(BackendServer.Call c) {
        int gameId = c.i("game_id", c.i("id", 0));
        JsonObject u = user(c, false);
        boolean own = c.i("type", 0) == 2 || "1".equals(c.p("is_my"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : saves) {
            if (s.get("game_id").getAsInt() != gameId) continue;
            boolean mineSave = u != null && str(s, "user_id").equals(str(u, "uid"));
            if (own ? mineSave : s.get("is_share").getAsInt() == 1 || mineSave) list.add(s);
        }
        JsonArray page = page(c, list, false);
        // each save with its game's package, which the downloaded save's local record is listed by, and its downloads
        for (JsonElement e : page) {
            e.getAsJsonObject().addProperty("packageName", str(game(gameId), "apk_name"));
            e.getAsJsonObject().addProperty("down_count", BackendServer.fetches(str(e.getAsJsonObject(), "download_url")));
        }
        if ("gol".equals(c.action)) return page;
        JsonObject r = new JsonObject();
        r.add("game", card(game(gameId)));
        r.add("list", page);
        return r;
    }

    private JsonElement addSave(BackendServer.Call c) {
        JsonObject u = user(c);
        JsonObject s = new JsonObject();
        s.addProperty("id", String.valueOf(++nextId));
        s.addProperty("game_id", game(c.i("game_id", 0)).get("id").getAsInt());
        s.addProperty("user_id", str(u, "uid"));
        s.addProperty("nickname", str(u, "nickname"));
        s.addProperty("title", c.p("title", "存档" + nextId));
        s.addProperty("remark", c.p("remark", ""));
        s.addProperty("download_url", c.p("url", c.p("download_url", "")));
        s.addProperty("size", c.p("size", "0"));
        s.addProperty("is_share", c.i("is_share", 0));
        s.addProperty("good", 0);
        s.addProperty("save_time", String.valueOf(System.currentTimeMillis() / 1000));
        saves.add(s);
        return s.deepCopy();
    }

    private JsonElement editSave(BackendServer.Call c) {
        JsonObject s = mineOnly(c, save(c));
        if (c.p("title") != null) s.addProperty("title", c.p("title"));
        if (c.p("remark") != null) s.addProperty("remark", c.p("remark"));
        return s.deepCopy();
    }

    /** A save the cloud PC wrote for the session's user (the gateway's api/ms), listed with the app's saves. */
    synchronized JsonObject addCloudSave(String username, String gameKey, String name, int share) {
        JsonObject u = userWhere("username", username);
        if (u == null) throw new IllegalStateException("300:用户不存在");
        JsonObject s = new JsonObject();
        s.addProperty("id", String.valueOf(++nextId));
        s.addProperty("game_id", gameOfKey(gameKey).get("id").getAsInt());
        s.addProperty("user_id", str(u, "uid"));
        s.addProperty("nickname", str(u, "nickname"));
        s.addProperty("title", name);
        s.addProperty("remark", "");
        s.addProperty("size", "0");
        s.addProperty("is_share", share);
        s.addProperty("good", 0);
        s.addProperty("is_cloud_game", 1);
        s.addProperty("save_time", String.valueOf(System.currentTimeMillis() / 1000));
        s.addProperty("save_key", "save-" + nextId);
        saves.add(s);
        return s.deepCopy();
    }

    /** The save of the game with that save_key; the owner's username when only theirs counts, else null. */
    synchronized JsonObject cloudSave(String gameKey, String saveKey, String owner) {
        int gameId = gameOfKey(gameKey).get("id").getAsInt();
        JsonObject mine = owner == null ? null : userWhere("username", owner);
        for (JsonObject s : saves) {
            if (s.get("game_id").getAsInt() == gameId && str(s, "save_key").equals(saveKey)
                    && (owner == null || mine != null && str(s, "user_id").equals(str(mine, "uid")))) return s;
        }
        return null;
    }

    synchronized boolean removeCloudSave(String gameKey, String saveKey, String owner) {
        return saves.remove(cloudSave(gameKey, saveKey, owner));
    }

    private JsonObject gameOfKey(String gameKey) {
        for (JsonObject g : games) if (str(g.getAsJsonObject("cloud_game_conf"), "game_key").equals(gameKey)) return g;
        throw new IllegalStateException("404:游戏不存在");
    }

    /** The official layout of a control mode (op_type 1 gamepad, 2 keyboard and mouse), as the config text the engine loads. */
    private JsonElement layout(BackendServer.Call c) {
        JsonObject layouts = data.getAsJsonObject("layouts");
        if (!layouts.has(c.p("op_type", ""))) throw new ApiError(40004, "isv.no-layout", "暂无配置信息");
        JsonObject r = new JsonObject();
        r.addProperty("config", layouts.get(c.p("op_type")).toString());
        return r;
    }

    // ---- guides, menus, messages ----

    private JsonElement byGame(BackendServer.Call c, String section) {
        List<JsonObject> list = new ArrayList<>();
        String word = c.p("key_word", "");
        for (JsonElement e : data.getAsJsonArray(section)) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("game_id").getAsInt() != c.i("game_id", c.i("id", 0)) || !str(s, "title").contains(word)) continue;
            if (c.p("lm_id") != null && s.has("lmId") && !str(s, "lmId").equals(c.p("lm_id"))) continue;
            list.add(s);
        }
        JsonArray page = page(c, list, false);
        if (!"gs".equals(c.action)) return page;
        JsonObject r = new JsonObject();
        r.add("list", page);
        return r;
    }

    private JsonElement menu(BackendServer.Call c) {
        JsonObject m = find(data.getAsJsonArray("menus"), c.p("id", c.p("lm_id")));
        JsonArray list = new JsonArray();
        for (JsonElement id : m.getAsJsonArray("game_ids")) list.add(card(game(id.getAsInt())));
        m.remove("game_ids");
        m.add("gameList", list);
        JsonObject u = user(c, false);
        Set<String> collected = u == null ? new HashSet<>() : likes.computeIfAbsent("menuCollect:" + str(u, "uid"), k -> new HashSet<>());
        Set<String> praised = u == null ? new HashSet<>() : likes.computeIfAbsent("menuPraise:" + str(u, "uid"), k -> new HashSet<>());
        m.addProperty("isFavorite", collected.contains(str(m, "id")) ? 1 : 0);
        m.addProperty("isLike", praised.contains(str(m, "id")) ? 1 : 0);
        m.addProperty("favorite", m.get("favorite").getAsInt() + marks("menuCollect", str(m, "id")));
        m.addProperty("like", m.get("like").getAsInt() + marks("menuPraise", str(m, "id")));
        return m;
    }

    /** Collect or praise a menu, or take it back: the second call undoes the first. */
    private JsonElement toggleMenu(BackendServer.Call c) {
        JsonObject u = user(c);
        String id = str(find(data.getAsJsonArray("menus"), c.p("id", c.p("lm_id"))), "id");
        return ok(markMenu(u, c.action, id) ? "1" : "0");
    }

    /** Turns the user's praise or collection of a menu on or off; others' marks are noticed to the owner. */
    private boolean markMenu(JsonObject u, String action, String id) {
        JsonObject m = find(data.getAsJsonArray("menus"), id);
        Set<String> set = likes.computeIfAbsent(action + ":" + str(u, "uid"), k -> new HashSet<>());
        boolean on = set.add(id);
        if (!on) set.remove(id);
        int op = "menuPraise".equals(action) ? 1 : 2;
        menuNotices.removeIf(n -> str(n, "cid").equals(id) && str(n, "from").equals(str(u, "uid")) && n.get("op_type").getAsInt() == op);
        if (on && !str(m, "uid").equals(str(u, "uid"))) {
            JsonObject n = new JsonObject();
            n.addProperty("id", ++nextId);
            n.addProperty("cid", Integer.parseInt(id));
            n.addProperty("owner", str(m, "uid"));
            n.addProperty("from", str(u, "uid"));
            n.addProperty("op_type", op);
            n.addProperty("title", str(m, "title"));
            n.addProperty("cover", str(m, "cover"));
            n.addProperty("nickname", str(u, "nickname"));
            n.addProperty("icon", str(u, "avatar"));
            n.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
            n.addProperty("newtime", java.time.LocalDate.now().toString());
            menuNotices.add(n);
        }
        return on;
    }

    /** Who praised or collected the user's menus, newest first; those listed count as read. */
    private JsonElement menuNotices(BackendServer.Call c) {
        JsonObject u = user(c);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : menuNotices) if (str(n, "owner").equals(str(u, "uid"))) list.add(0, n);
        JsonArray page = noDataIfEmpty(page(c, list, false));
        // listed notices are read; "gmmg" keeps their ids apart from the messages'
        for (JsonElement e : page) marked("read", u).add("gmmg" + str(e.getAsJsonObject(), "id"));
        return page;
    }

    /** Menus whose title or intro holds key_word (all for none), with the word marked in "highlight" when hl is 1. */
    private JsonElement searchMenus(BackendServer.Call c) {
        String word = c.p("key_word", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("menus")) {
            JsonObject m = e.getAsJsonObject();
            if (!str(m, "title").contains(word) && !str(m, "info").contains(word)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", Integer.parseInt(str(m, "id")));
            o.addProperty("cover", str(m, "cover"));
            o.addProperty("game_count", String.valueOf(m.getAsJsonArray("game_ids").size()));
            o.addProperty("favorite", String.valueOf(m.get("favorite").getAsInt() + marks("menuCollect", str(m, "id"))));
            o.addProperty("like", String.valueOf(m.get("like").getAsInt() + marks("menuPraise", str(m, "id"))));
            o.addProperty("user_avatar", str(m, "userAvatar"));
            o.addProperty("user_name", str(m, "userName"));
            o.addProperty("highlight", "1".equals(c.p("hl")) && !word.isEmpty()
                    ? str(m, "title").replace(word, "<font color='#FF6A00'>" + word + "</font>") : str(m, "title"));
            list.add(o);
        }
        return wrap("list", page(c, list, false));
    }

    /** How many users praised (menuPraise) or collected (menuCollect) the menu. */
    private int marks(String action, String id) {
        int n = 0;
        for (Map.Entry<String, Set<String>> e : likes.entrySet()) if (e.getKey().startsWith(action + ":") && e.getValue().contains(id)) n++;
        return n;
    }

    private JsonElement myMenus(BackendServer.Call c) {
        JsonObject u = user(c);
        Set<String> collected = likes.computeIfAbsent("menuCollect:" + str(u, "uid"), k -> new HashSet<>());
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("menus")) {
            JsonObject m = e.getAsJsonObject();
            if (!collected.contains(str(m, "id")) && !str(m, "uid").equals(str(u, "uid"))) continue;
            JsonObject o = new JsonObject();
            o.addProperty("lmId", str(m, "id"));
            o.addProperty("name", str(m, "title"));
            o.addProperty("icon", str(m, "cover"));
            out.add(o);
        }
        return out;
    }

    private JsonElement messages(BackendServer.Call c, String route) {
        JsonObject u = user(c);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (!route.endsWith(str(m, "box")) || m.has("uid") && !str(m, "uid").equals(str(u, "uid"))) continue;
            if (marked("gone", u).contains(str(m, "id")) || "feed/gfr".equals(route) && !str(m, "fid").equals(c.p("fid", ""))) continue;
            // a game's news (gdd) lists only that game's (game_id)
            if ("messagebox/gdd".equals(route) && !str(m, "game_id").equals(c.p("game_id", ""))) continue;
            list.add(m);
        }
        JsonArray page = page(c, list, false);
        for (JsonElement e : page) marked("read", u).add(str(e.getAsJsonObject(), "id"));
        // the likes on saves and comments, like the menu notices, tell an empty page as "no data"
        return route.endsWith("gmsg") || route.endsWith("gmcg") ? noDataIfEmpty(page) : page;
    }

    /** The ids of the messages the user read ("read") or deleted ("gone"). */
    private Set<String> marked(String kind, JsonObject u) {
        return messageMarks.computeIfAbsent(kind + ":" + str(u, "uid"), k -> ConcurrentHashMap.newKeySet());
    }

    /** Deletes one of the user's messages (messagebox/dm, by id): its list no longer has it. */
    private JsonElement deleteMessage(BackendServer.Call c) {
        JsonObject u = user(c);
        for (JsonElement e : data.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "id").equals(c.p("id", "")) && (!m.has("uid") || str(m, "uid").equals(str(u, "uid")))) {
                marked("gone", u).add(str(m, "id"));
                return ok("删除成功");
            }
        }
        throw new ApiError(40004, "isv.not-found", "消息不存在");
    }

    /** The user's message switches (gms) under the keys MsgSwitchSettingBean reads; sms turns one (type) on or off (status). */
    private JsonElement switches(BackendServer.Call c) {
        JsonObject mine = switchesByUser.computeIfAbsent(str(user(c), "uid"),
                k -> data.getAsJsonObject("config").getAsJsonObject("messagebox/gms").deepCopy());
        if ("gms".equals(c.action)) return mine.deepCopy();
        if (!mine.has(c.p("type", "")) || c.i("status", -1) != 0 && c.i("status", -1) != 1) throw new ApiError(40004, "isv.invalid-switch", "参数错误");
        mine.addProperty(c.p("type"), c.i("status", 0));
        return ok("设置成功");
    }

    /** A user's reply in their feedback thread (fid): listed in the thread (feed/gfr); "true" is what the screen checks for. */
    private JsonElement feedbackReply(BackendServer.Call c) {
        JsonObject u = user(c);
        if (c.p("content", "").trim().isEmpty()) throw new ApiError(40004, "isv.empty-content", "请输入内容");
        boolean thread = false;
        for (JsonElement e : data.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            thread |= "agfb".equals(str(m, "box")) && str(m, "id").equals(c.p("fid", "")) && str(m, "uid").equals(str(u, "uid"));
        }
        if (!thread) throw new ApiError(40004, "isv.not-found", "反馈不存在");
        JsonObject m = addMessage("gfr", u, c.p("content").trim());
        m.addProperty("fid", c.i("fid", 0));
        m.addProperty("user_name", str(u, "nickname"));
        m.addProperty("icon", str(u, "avatar"));
        m.addProperty("source", 2);
        return ok("true");
    }

    /** Adds a read message of the user's own to a box (agfb feedback, gfr feedback reply), dated now. */
    private JsonObject addMessage(String box, JsonObject u, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("id", ++nextId);
        m.addProperty("box", box);
        m.addProperty("uid", str(u, "uid"));
        m.addProperty("content", content);
        m.addProperty("add_time", System.currentTimeMillis() / 1000);
        m.addProperty("newtime", java.time.LocalDate.now().toString());
        m.addProperty("is_read", 1);
        data.getAsJsonArray("messages").add(m);
        return m;
    }

    /** A feedback or report (archive/fb): kept as the user's feedback message; answers the text the app toasts. */
    private JsonElement feedback(BackendServer.Call c) {
        if (c.p("content", "").trim().isEmpty()) throw new ApiError(40004, "isv.empty-content", "请输入反馈内容");
        JsonObject u = user(c, false);
        if (u != null) {
            addMessage("agfb", u, c.p("content").trim()).addProperty("status", 1);
        }
        JsonArray r = new JsonArray();
        r.add("提交成功，感谢你的反馈");
        return r;
    }

    private JsonElement unread(BackendServer.Call c) {
        JsonObject u = user(c);
        JsonObject r = new JsonObject();
        for (JsonElement e : data.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("is_read").getAsInt() == 1 || (m.has("uid") && !str(m, "uid").equals(str(u, "uid")))) continue;
            if (marked("read", u).contains(str(m, "id")) || marked("gone", u).contains(str(m, "id"))) continue;
            String field = UNREAD_FIELDS.getOrDefault(str(m, "box"), "");
            if (field.isEmpty()) continue;
            add(r, field, 1);
        }
        // the praises and collections of the user's menus not yet listed to them (messagebox/gmmg)
        for (JsonObject n : menuNotices) {
            if (str(n, "owner").equals(str(u, "uid")) && !marked("read", u).contains("gmmg" + str(n, "id"))) add(r, "collection_good_count", 1);
        }
        // good_count: all the likes and collections together, the 点赞/收藏我的 box
        for (String f : new String[]{"save_good_count", "comment_good_count", "collection_good_count"}) add(r, "good_count", num(r, f));
        return r;
    }

    // ---- orders ----

    /** The app reads payStatus 3 as paid (1 cancelled, 2 failed); a new order is 0, unpaid. */
    private static final int PAID = 3;

    private JsonElement order(BackendServer.Call c) {
        JsonObject u = user(c);
        String no = "SO" + System.currentTimeMillis() + (++nextId);
        JsonObject o = new JsonObject();
        o.addProperty("uid", str(u, "uid"));
        o.addProperty("product", c.p("id", c.p("product_id", c.p("gid", ""))));
        o.addProperty("gid", c.p("gid", ""));
        o.addProperty("source", c.p("source", ""));
        o.addProperty("pay_index", c.p("pay_index", ""));
        // a game-coin top-up (user/tp) buys the coins of its amount
        if ("tp".equals(c.action)) o.addProperty("ttb", gameCoins(c.p("amount", "0")));
        o.addProperty("payStatus", 0);
        o.addProperty("time", String.valueOf(System.currentTimeMillis() / 1000));
        orders.put(no, o);
        JsonObject r = new JsonObject();
        if ("coin".equals(c.p("pay_type"))) {
            // paid from the user's coins at once: the coinPay block carries the order
            JsonObject p = product(o);
            int price = p == null || !p.has("coin_price") ? 0 : p.get("coin_price").getAsInt();
            int balance = num(u, "coin_balance");
            if (price <= 0) throw new ApiError(40004, "isv.no-coin-price", "该商品不支持金币支付");
            if (balance < price) throw new ApiError(40004, "isv.coin-short", "金币余额不足");
            u.addProperty("coin_balance", balance - price);
            markPaid(no);
            JsonObject coin = new JsonObject();
            coin.addProperty("orderInfo", no);
            r.add("coinPay", coin);
        }
        JsonObject info = new JsonObject();
        info.addProperty("orderNo", no);
        r.add("orderInfo", info);
        JsonObject ali = new JsonObject();
        ali.addProperty("orderInfo", "out_trade_no=" + no);
        r.add("alipay", ali);
        return r;
    }

    /** The user's game-coin ledger (data "coin_ledger" and the paid top-ups' rows), paged, only the entries of one deal type when pay_type is not 0 (all). */
    private JsonElement coinLedger(BackendServer.Call c) {
        String uid = str(user(c), "uid");
        int type = c.i("pay_type", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("coin_ledger")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "uid").equals(uid) && (type == 0 || o.get("pay_type").getAsInt() == type)) list.add(o);
        }
        return noDataIfEmpty(page(c, list, false));
    }

    /** An empty page is told as "no data", which a list shows on page 1 and ends paging on later pages. */
    private static JsonArray noDataIfEmpty(JsonArray page) {
        if (page.size() == 0) throw new ApiError(40004, "isv.no-data", "暂无数据");
        return page;
    }

    /** The game coins a top-up of that money buys: its package of user/tut (bonus included), else 100 a yuan, the rule. */
    private int gameCoins(String money) {
        for (JsonElement e : data.getAsJsonObject("products").getAsJsonObject("user/tut").getAsJsonArray("list")) {
            JsonObject t = e.getAsJsonObject();
            if (str(t, "money").equals(money)) return t.get("coin").getAsInt() + t.get("dis_money").getAsInt();
        }
        return (int) Math.round(Double.parseDouble(money) * 100);
    }

    /** One tab of the user's assets ledger (cg/cpd): the rows of its source (1 time, 2 coins), only gains (op_type 1) or spendings (2) when asked. */
    private JsonElement assetLedger(BackendServer.Call c) {
        String uid = str(user(c), "uid");
        int op = c.i("op_type", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonObject("lists").getAsJsonObject("cg/cpd").getAsJsonArray("items")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "uid").equals(uid) && str(o, "beanType").equals(c.p("source", "1"))
                    && (op == 0 || (op == 2) == str(o, "amount").startsWith("-"))) list.add(o);
        }
        return page(c, list, false);
    }

    /** The user's coupons (list) and the coupons on offer (hot: the list's rows of no user), is_draw 1 once received. */
    private JsonElement coupons(BackendServer.Call c) {
        JsonObject spec = data.getAsJsonObject("lists").getAsJsonObject(c.model + "/" + c.action);
        JsonObject r = listed(c, spec).getAsJsonObject();
        String uid = str(user(c), "uid");
        JsonArray hot = new JsonArray();
        for (JsonElement e : spec.getAsJsonArray("items")) {
            if (!str(e.getAsJsonObject(), "uid").isEmpty()) continue;
            JsonObject offer = e.getAsJsonObject().deepCopy();
            boolean received = false;
            for (JsonElement mine : data.getAsJsonObject("lists").getAsJsonObject("my/benefitCouponNew").getAsJsonArray("items")) {
                received |= str(mine.getAsJsonObject(), "id").equals(str(offer, "id")) && str(mine.getAsJsonObject(), "uid").equals(uid);
            }
            offer.addProperty("is_draw", received ? 1 : 0);
            hot.add(offer);
        }
        r.add("hot", hot);
        return r;
    }

    /** The user's orders, newest first, as the order list (cloud/order) reads them. */
    private JsonElement myOrders(BackendServer.Call c) {
        String uid = str(user(c), "uid");
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : orders.entrySet()) {
            JsonObject o = e.getValue();
            if (!str(o, "uid").equals(uid)) continue;
            JsonObject r = new JsonObject();
            boolean paid = o.get("payStatus").getAsInt() == PAID;
            r.addProperty("orderNo", e.getKey());
            r.addProperty("name", str(o, "product"));
            r.addProperty("title", str(o, "product"));
            r.addProperty("status", paid ? "已支付" : "未支付");
            r.addProperty("op", paid ? 1 : 0);
            r.addProperty("formatTime", str(o, "time"));
            r.addProperty("create_time", str(o, "time"));
            list.add(0, r);
        }
        return page(c, list, false);
    }

    /**
     * A list from data.json "lists": items of the requested game (by game_id), of the logged-in
     * user (by uid) or matching another parameter, paged; "one" answers the first item, "wrap" puts the page under that name.
     */
    private JsonElement listed(BackendServer.Call c, JsonObject spec) {
        String by = str(spec, "by");
        String want = "uid".equals(by) ? str(user(c), "uid") : "game_id".equals(by) ? c.p("game_id", c.p("gameid", c.p("id")))
                : by.isEmpty() ? null : c.p(by, "");
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : spec.getAsJsonArray("items")) {
            if (want == null || want.equals(str(e.getAsJsonObject(), by))) items.add(e.getAsJsonObject());
        }
        if (spec.has("one")) {
            if (items.isEmpty()) throw new ApiError(40004, "isv.not-found", "内容不存在");
            return items.get(0).deepCopy();
        }
        JsonArray page = page(c, items, false);
        return spec.has("wrap") ? wrap(str(spec, "wrap"), page) : page;
    }

    /** The game's open-server list; is_rss is "1" on the servers the caller set a reminder for. */
    private JsonElement openServers(BackendServer.Call c) {
        JsonObject game = listed(c, data.getAsJsonObject("lists").getAsJsonObject("game/detailOpenGame")).getAsJsonObject();
        Set<String> tips = serverTips.getOrDefault(str(user(c, false), "uid"), Set.of());
        for (JsonElement k : game.getAsJsonArray("kaifu")) {
            k.getAsJsonObject().addProperty("is_rss", tips.contains(str(k.getAsJsonObject(), "id")) ? "1" : "0");
        }
        return game;
    }

    /** Sets (AddTip) or drops (CancelTip) the caller's reminder for one server (kaifu_id) of the game. */
    private JsonElement serverTip(BackendServer.Call c) {
        Set<String> tips = serverTips.computeIfAbsent(str(user(c), "uid"), k -> ConcurrentHashMap.newKeySet());
        boolean known = false;
        for (JsonElement k : openServers(c).getAsJsonObject().getAsJsonArray("kaifu")) {
            known |= str(k.getAsJsonObject(), "id").equals(c.p("kaifu_id", ""));
        }
        if (!known) throw new ApiError(40004, "isv.not-found", "开服信息不存在");
        if (c.action.endsWith("AddTip")) tips.add(c.p("kaifu_id")); else tips.remove(c.p("kaifu_id"));
        return ok("设置成功");
    }

    /** The caller's rebate applications for the game (game_id), only those of status when it is given. */
    private JsonElement rebateRecords(BackendServer.Call c) {
        String uid = str(user(c), "uid");
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : data.getAsJsonObject("lists").getAsJsonObject("get/rebateRecord").getAsJsonArray("items")) {
            JsonObject r = e.getAsJsonObject();
            if (uid.equals(str(r, "uid")) && c.p("game_id", "").equals(str(r, "gameid"))
                    && (c.p("status", "").isEmpty() || c.p("status").equals(str(r, "status")))) items.add(r);
        }
        return page(c, items, false);
    }

    private JsonElement orderStatus(BackendServer.Call c) {
        JsonObject o = orders.get(c.p("orderNo", c.p("order_no", "")));
        if (o == null) throw new ApiError(40004, "isv.order-not-found", "订单不存在");
        JsonObject r = new JsonObject();
        r.addProperty("payStatus", o.get("payStatus").getAsInt());
        return r;
    }

    /**
     * Marks the order paid and credits what it bought: a membership's days (and the hours it gives,
     * duration), a speed-up's hours, a coin product's coins or a top-up's game coins (with its ledger row).
     */
    synchronized void markPaid(String orderNo) {
        JsonObject o = orders.get(orderNo);
        if (o == null || o.get("payStatus").getAsInt() == PAID) return;
        o.addProperty("payStatus", PAID);
        JsonObject p = product(o);
        JsonObject u = userWhere("uid", str(o, "uid"));
        if (u != null && o.has("ttb")) {
            add(u, "ttb", o.get("ttb").getAsInt());
            // the top-up's row of the user's game-coin ledger (user/ti): a gain (op 1) of the deal type 充值 (5)
            JsonObject row = new JsonObject();
            row.addProperty("uid", str(u, "uid"));
            row.addProperty("pay_type", 5);
            row.addProperty("title", "充值游戏币");
            row.addProperty("ttb", o.get("ttb").getAsString());
            row.addProperty("op", 1);
            row.addProperty("create_time", java.time.LocalDateTime.now().format(MINUTE));
            data.getAsJsonArray("coin_ledger").add(row);
        }
        if (p == null || u == null) return;
        long now = System.currentTimeMillis() / 1000;
        if (p.has("day")) {
            long end = u.has("member_days") ? now + u.remove("member_days").getAsLong() * 86400
                    : u.has("member_endtime") ? u.get("member_endtime").getAsLong() : 0;
            u.addProperty("member_endtime", Math.max(end, now) + p.get("day").getAsLong() * 86400);
            u.addProperty("member_status", 1);
            if (p.has("duration")) add(u, "vip_duration", p.get("duration").getAsInt() * 60);
        } else if (p.has("hour")) {
            long end = u.has("quick_endtime") ? u.get("quick_endtime").getAsLong() : 0;
            u.addProperty("quick_endtime", Math.max(end, now) + p.get("hour").getAsLong() * 3600);
        } else if (p.has("coin")) {
            add(u, "coin_balance", p.get("coin").getAsInt());
        }
    }

    /**
     * The product an order bought: its gid among the products of its source (1 membership, 3 queue,
     * 4 coins), or for a guide popup's purchase (6) among those of the popup (meal/amc) whose scen
     * the order's pay_index names: its product_list, or the popup's own product (gid).
     */
    private JsonObject product(JsonObject order) {
        String[] where = {"1", "member/gmc", "product", "3", "member/gqc", "product", "4", "member/gcp", "coin"};
        List<JsonElement> offered = new ArrayList<>();
        for (int i = 0; i < where.length; i += 3) {
            if (where[i].equals(str(order, "source"))) data.getAsJsonObject("products").getAsJsonObject(where[i + 1]).getAsJsonArray(where[i + 2]).forEach(offered::add);
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("config").getAsJsonObject("meal/amc").entrySet()) {
            JsonObject guide = e.getValue().getAsJsonObject();
            if (!"6".equals(str(order, "source")) || !str(guide, "scen").equals(str(order, "pay_index"))) continue;
            if (guide.has("product_list")) guide.getAsJsonArray("product_list").forEach(offered::add); else offered.add(guide);
        }
        for (JsonElement e : offered) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, p.has("gid") ? "gid" : "id").equals(str(order, "gid"))) return p;
        }
        return null;
    }

    /** Receives a coupon (coupon/receive) or a gift (gift/receive, answering its code) by id, once: it joins the user's list. */
    private JsonElement receive(BackendServer.Call c) {
        JsonObject u = user(c);
        boolean gift = "gift".equals(c.model);
        JsonObject lists = data.getAsJsonObject("lists");
        JsonArray mine = lists.getAsJsonObject(gift ? "my/benefitGift" : "my/benefitCouponNew").getAsJsonArray("items");
        JsonObject item = null;
        for (String from : gift ? new String[]{"get/vipGameGiftList"} : new String[]{"my/benefitCouponNew", "my/benefitCoupon"}) {
            for (JsonElement e : lists.getAsJsonObject(from).getAsJsonArray("items")) {
                if (str(e.getAsJsonObject(), "id").equals(c.p("id", ""))) item = e.getAsJsonObject();
            }
        }
        if (item == null) throw new ApiError(40004, "isv.not-found", gift ? "礼包不存在" : "优惠券不存在");
        for (JsonElement e : mine) {
            JsonObject x = e.getAsJsonObject();
            if (str(x, "id").equals(str(item, "id")) && str(x, "uid").equals(str(u, "uid"))) throw new ApiError(40004, "isv.received", "已领取");
        }
        JsonObject got = item.deepCopy();
        got.addProperty("uid", str(u, "uid"));
        if (gift) {
            // digits only: the app shows the answer's raw text as the code, where a JSON string keeps its quotes
            got.addProperty("gift_code", str(item, "id") + str(u, "uid"));
            got.addProperty("is_draw", 1);
        }
        mine.add(got);
        return gift ? new JsonPrimitive(Long.parseLong(str(got, "gift_code"))) : ok("领取成功");
    }

    /** The member gifts, each one the caller received served as their receipt (is_draw 1, its gift_code). */
    private JsonElement gifts(BackendServer.Call c) {
        JsonObject lists = data.getAsJsonObject("lists");
        JsonArray page = listed(c, lists.getAsJsonObject("get/vipGameGiftList")).getAsJsonArray();
        JsonObject u = user(c, false);
        if (u == null) return page;
        for (JsonElement mine : lists.getAsJsonObject("my/benefitGift").getAsJsonArray("items")) {
            JsonObject got = mine.getAsJsonObject();
            if (!str(got, "uid").equals(str(u, "uid"))) continue;
            for (int i = 0; i < page.size(); i++) {
                if (str(got, "id").equals(str(page.get(i).getAsJsonObject(), "id"))) page.set(i, got.deepCopy());
            }
        }
        return page;
    }

    /** A recording's address after its upload (record/videoUpload): accepted when the object was uploaded here. */
    private JsonElement videoUpload(BackendServer.Call c) {
        if (!BackendServer.uploaded(c.p("video_url", ""))) throw new ApiError(40004, "isv.not-found", "视频不存在");
        return ok("true");
    }

    // ---- helpers ----

    private static JsonElement ok(String msg) {
        return new JsonPrimitive(msg);
    }

    private static JsonObject wrap(String name, JsonElement e) {
        JsonObject o = new JsonObject();
        o.add(name, e);
        return o;
    }

    private static JsonObject find(JsonArray a, String id) {
        for (JsonElement e : a) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject().deepCopy();
        throw new ApiError(40004, "isv.not-found", "内容不存在");
    }

    /** The whole number under name, 0 when absent. */
    static int num(JsonObject o, String name) {
        return o != null && o.has(name) ? o.get(name).getAsInt() : 0;
    }

    /** Adds n to the whole number under name (0 when absent). */
    static void add(JsonObject o, String name, int n) {
        o.addProperty(name, num(o, name) + n);
    }

    static String str(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

}
