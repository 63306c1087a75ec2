/*
 * Stand-in for the cloud-game SDK gateway, its play-time WebSocket and the game's message server
 * (part of the local backend, see BackendServer). The gateway checks the sign SignUtils makes (md5
 * of the sorted headers and params plus the app key of the app-id, from data.json "sdk_apps"),
 * keeps sessions, a queue whose positions advance on every poll and pad configs, keeps saves in
 * the app backend's store (AppApi), and answers in the envelope ApiResponseCallback reads. The
 * play-time socket checks its sign and token, then ticks the remaining time down (each tick
 * carries it), and kicks at zero or when the same user connects again. The message server answers login with the control config and an
 * offer with an answer; no media is streamed.
 */
package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * Serves the signed SDK calls through handle, which returns a signature-error envelope, or runs
 * dispatch and wraps its result; refusals are thrown as IllegalStateException with a "code:text"
 * message and come back as sub_code and sub_msg, and generate calls get a bare object keyed by the
 * response name. The sessions, queue, grants, pad configs and jtokens are shared by the HTTP calls
 * and by both socket kinds, and most changes to them go through the gateway's monitor. A session
 * has to come from api/play, or from a queue grant that the next play uses up, before the message
 * socket, api/ms, api/shu or api/stop can find it. The play-time socket only opens for a jtoken
 * from generate/token that has not expired, and tickSeconds sets both the tick period and the
 * seconds taken off at each tick.
 */
final class SdkGateway {
    private static final String[] SIGNED_HEADERS = {"app-id", "did", "nonce-str", "version", "time-stamp", "client-sid"};

    private final JsonObject data;
    private final AppApi app;
    private final String wsBase;
    private final int slots;
    private final Map<String, JsonObject> sessions = new LinkedHashMap<>();
    private final List<JsonObject> queue = new ArrayList<>();
    private final Map<String, String> granted = new HashMap<>();
    private final Map<String, String> padConfigs = new HashMap<>();
    private final Map<String, Long> jtokens = new HashMap<>();
    private final Map<String, WebSocket> durationSockets = new HashMap<>();
    private final Timer timer = new Timer("standin-duration", true);
    volatile int tickSeconds = 60;
    private int nextId = 100;

    SdkGateway(JsonObject data, AppApi app, String wsBase) {
        this.data = data;
        this.app = app;
        this.wsBase = wsBase;
        this.slots = data.getAsJsonObject("sdk").get("slots").getAsInt();
    }

    void close() {
        timer.cancel();
    }

    private String appKey(String appId) {
        JsonObject apps = data.getAsJsonObject("sdk_apps");
        return appId != null && apps.has(appId) ? apps.get(appId).getAsString() : null;
    }

    synchronized String handle(BackendServer.Call c) {
        String key = c.model + "_" + c.action + "_response";
        String appKey = appKey(c.headers.get("app-id"));
        if (appKey == null || !signOk(c, appKey)) {
            String err = "{\"code\":40002,\"msg\":\"Invalid Arguments\",\"sub_code\":\"isv.invalid-signature\",\"sub_msg\":\"签名错误\"}";
            return BackendServer.envelope(key, err, 40002, "Invalid Arguments", appKey == null ? "" : appKey);
        }
        JsonElement answer;
        try {
            answer = dispatch(c);
        } catch (IllegalStateException e) {
            // a refusal the SDK reads from a 20000 answer: numeric sub_code and sub_msg
            String[] codeMsg = e.getMessage().split(":", 2);
            JsonObject err = new JsonObject();
            err.addProperty("sub_code", codeMsg[0]);
            err.addProperty("sub_msg", codeMsg[1]);
            answer = err;
        }
        if ("generate".equals(c.model)) {
            return "{\"" + key + "\":" + answer + "}";
        }
        return BackendServer.envelope(key, answer.toString(), 20000, "Success", appKey);
    }

    private boolean signOk(BackendServer.Call c, String appKey) {
        List<String> pairs = new ArrayList<>();
        for (String h : SIGNED_HEADERS) {
            String v = c.headers.get(h);
            if (v != null && !v.isEmpty()) pairs.add(h + "=" + v);
        }
        for (Map.Entry<String, String> e : c.params.entrySet()) {
            if (!e.getValue().isEmpty()) pairs.add(e.getKey() + "=" + e.getValue());
        }
        Collections.sort(pairs);
        return BackendServer.md5(String.join("&", pairs) + appKey).equals(c.headers.get("sign"));
    }

    private JsonElement dispatch(BackendServer.Call c) {
        String sid = c.p("client_sid", c.headers.get("client-sid"));
        switch (c.model + "/" + c.action) {
            case "api/gt": {
                JsonObject r = new JsonObject();
                r.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
                r.addProperty("open_id", "open-" + sid);
                r.addProperty("expire_time", System.currentTimeMillis() / 1000 + 7200);
                return r;
            }
            case "generate/token": {
                String jtoken = UUID.randomUUID().toString().replace("-", "");
                long expire = System.currentTimeMillis() / 1000 + 7200;
                jtokens.put(jtoken, expire);
                JsonObject r = new JsonObject();
                r.addProperty("code", 200);
                r.addProperty("jtoken", jtoken);
                r.addProperty("expire_time", expire);
                return r;
            }
            case "api/agl": {
                JsonArray list = new JsonArray();
                for (JsonElement g : data.getAsJsonArray("games")) list.add(g.getAsJsonObject().get("cloud_game_conf").deepCopy());
                return list;
            }
            case "api/play": return play(sid, c.p("game_key"), false);
            case "api/rpg": {
                JsonObject s = sessions.get(c.p("sc_id"));
                if (s == null) throw new IllegalStateException("300:会话不存在");
                s.addProperty("hangup", 0);
                return play(AppApi.str(s, "client_sid"), AppApi.str(s, "game_key"), true);
            }
            case "api/gq": return poll(c.i("queue_id", 0));
            case "api/cq": {
                queue.removeIf(q -> q.get("play_queue_id").getAsInt() == c.i("queue_id", 0));
                return ok();
            }
            case "api/stop": case "api/shut": {
                if (sessions.remove(c.p("sc_id")) == null) throw new IllegalStateException("300:会话不存在");
                return ok();
            }
            case "api/shu": {
                // the engine passes the handle info in "data" on to the session's message server
                JsonObject s = sessions.get(c.p("sc_id"));
                if (s == null) throw new IllegalStateException("300:会话不存在");
                String timer = String.valueOf(c.i("hang_up_timer", 300));
                s.addProperty("hang_up_timer", timer);
                JsonObject r = ok().getAsJsonObject();
                r.addProperty("data", c.action + ":" + c.p("sc_id") + ":" + timer);
                return r;
            }
            case "api/usl": {
                JsonArray list = new JsonArray();
                for (JsonObject s : sessions.values()) {
                    if (!AppApi.str(s, "client_sid").equals(sid)) continue;
                    JsonObject o = new JsonObject();
                    o.addProperty("sc_id", AppApi.str(s, "sc_id"));
                    o.addProperty("game_key", AppApi.str(s, "game_key"));
                    // hung up, or its stream dropped: reconnectable; else in use, to be taken over
                    boolean recon = s.get("hangup").getAsInt() == 1 || !s.has("online") || !s.get("online").getAsBoolean();
                    o.addProperty("type", recon ? "able_recon" : "able_take");
                    list.add(o);
                }
                JsonObject r = new JsonObject();
                r.add("list", list);
                return r;
            }
            case "api/dg": {
                JsonObject d = new JsonObject();
                d.addProperty("level_config", "grade-" + c.p("display_grade"));
                JsonObject r = new JsonObject();
                r.addProperty("status", sessions.containsKey(c.p("sc_id")) ? 200 : 404);
                r.add("data", d);
                return r;
            }
            case "api/suc": padConfigs.put(c.p("open_id") + "/" + c.p("game_key"), c.p("config", "")); return ok();
            case "api/guc": {
                JsonObject r = new JsonObject();
                r.addProperty("config", padConfigs.getOrDefault(c.p("open_id") + "/" + c.p("game_key"), ""));
                return r;
            }
            case "api/ms": {
                JsonObject s = sessions.get(c.p("sc_id"));
                if (s == null) throw new IllegalStateException("300:会话不存在");
                JsonObject save = app.addCloudSave(AppApi.str(s, "client_sid"), AppApi.str(s, "game_key"), c.p("save_name", ""), c.i("is_share", 0));
                JsonObject r = new JsonObject();
                r.addProperty("save_key", AppApi.str(save, "save_key"));
                r.addProperty("save_name", AppApi.str(save, "title"));
                r.addProperty("is_share", save.get("is_share").getAsInt());
                r.addProperty("save_config", AppApi.str(save, "save_key")); // what the engine asks the cloud PC to save
                return r;
            }
            case "api/cs": {
                JsonObject r = new JsonObject();
                r.addProperty("exist", app.cloudSave(c.p("game_key"), c.p("save_key"), null) != null ? 1 : 0);
                return r;
            }
            case "api/ds": {
                if (!app.removeCloudSave(c.p("game_key"), c.p("save_key"), sid)) throw new IllegalStateException("404:存档不存在");
                return ok();
            }
            case "api/aut": return ok();
            default: throw new IllegalStateException("404:不支持的接口");
        }
    }

    /** A slot when one is free or was granted by the queue, else a place in the queue. */
    private JsonElement play(String sid, String gameKey, boolean reconnect) {
        JsonObject r = new JsonObject();
        String scId = null;
        for (JsonObject s : sessions.values()) {
            if (AppApi.str(s, "client_sid").equals(sid) && AppApi.str(s, "game_key").equals(gameKey)) scId = AppApi.str(s, "sc_id");
        }
        if (scId == null && (gameKey.equals(granted.remove(sid)) || sessions.size() < slots)) {
            scId = String.valueOf(++nextId);
            JsonObject s = new JsonObject();
            s.addProperty("sc_id", scId);
            s.addProperty("client_sid", sid);
            s.addProperty("game_key", gameKey);
            s.addProperty("hangup", 0);
            s.addProperty("msg_token", UUID.randomUUID().toString());
            sessions.put(scId, s);
        }
        if (scId != null) {
            JsonObject s = sessions.get(scId);
            JsonObject d = new JsonObject();
            d.addProperty("sc_id", scId);
            d.addProperty("game_key", gameKey);
            d.addProperty("enable_restart", reconnect ? 1 : 0);
            JsonObject ms = new JsonObject();
            ms.addProperty("url", wsBase + "/msg/" + scId);
            ms.addProperty("token", AppApi.str(s, "msg_token"));
            d.add("message_server", ms);
            r.addProperty("code", 200);
            r.add("data", d);
            return r;
        }
        JsonObject entry = null;
        for (JsonObject q : queue) if (AppApi.str(q, "client_sid").equals(sid)) entry = q;
        if (entry == null) {
            entry = new JsonObject();
            entry.addProperty("play_queue_id", ++nextId);
            entry.addProperty("queue_pos", queue.size()); // players ahead: 0 is the front, shown as rank 1
            entry.addProperty("client_sid", sid);
            entry.addProperty("game_key", gameKey);
            queue.add(entry);
        }
        r.addProperty("code", 201);
        r.add("data", entry.deepCopy());
        return r;
    }

    /** Every poll moves the entry one place forward; at the front it is granted a slot. */
    private JsonElement poll(int queueId) {
        for (Iterator<JsonObject> it = queue.iterator(); it.hasNext(); ) {
            JsonObject q = it.next();
            if (q.get("play_queue_id").getAsInt() != queueId) continue;
            int pos = q.get("queue_pos").getAsInt() - 1;
            q.addProperty("queue_pos", pos);
            JsonObject r = new JsonObject();
            if (pos < 0) {
                it.remove();
                granted.put(AppApi.str(q, "client_sid"), AppApi.str(q, "game_key"));
                r.addProperty("code", 200);
                r.add("data", new JsonObject());
            } else {
                r.addProperty("code", 201);
                r.add("data", q.deepCopy());
            }
            return r;
        }
        throw new IllegalStateException("415:游戏排队已过期");
    }

    private static JsonElement ok() {
        JsonObject r = new JsonObject();
        r.addProperty("code", 200);
        return r;
    }

    // ---- play-time socket ----

    MockResponse durationSocket(HttpUrl url, Map<String, String> headers) {
        Map<String, String> q = new HashMap<>();
        for (String name : url.queryParameterNames()) q.put(name, url.queryParameter(name));
        String secret = appKey(q.get("agent_id"));
        List<String> pairs = new ArrayList<>();
        for (String k : new String[]{"agent_id", "game_id", "uid"}) {
            if (q.get(k) != null && !q.get(k).isEmpty()) pairs.add(k + "=" + q.get(k));
        }
        Collections.sort(pairs);
        boolean ok;
        synchronized (this) {
            Long expire = jtokens.get(headers.get("token"));
            ok = secret != null && BackendServer.md5(String.join("&", pairs) + secret).equals(q.get("sign"))
                    && expire != null && expire > System.currentTimeMillis() / 1000;
        }
        final boolean authorised = ok;
        final String uid = q.get("uid");
        final int[] remaining = {parse(q.get("duration"))};
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            TimerTask tick;

            @Override
            public void onOpen(WebSocket ws, Response response) {
                if (!authorised) {
                    ws.send(msg(403, 0, "时长鉴权失败", null));
                    ws.close(1000, "unauthorised");
                    return;
                }
                synchronized (SdkGateway.this) {
                    WebSocket old = durationSockets.put(uid, ws);
                    if (old != null) {
                        old.send(msg(408, 0, "账号已在其他设备登录", null));
                        old.close(1000, "kicked");
                    }
                }
                final long start = System.currentTimeMillis();
                tick = new TimerTask() {
                    @Override
                    public void run() {
                        remaining[0] -= tickSeconds;
                        JsonObject wealth = new JsonObject();
                        wealth.addProperty("duration_coin", Math.max(0, remaining[0]) / 60);
                        wealth.addProperty("online_time", (int) ((System.currentTimeMillis() - start) / 1000));
                        if (remaining[0] <= 0) {
                            ws.send(msg(403, 0, "游戏时长已用完", wealth));
                            cancel();
                            return;
                        }
                        ws.send(msg(200, 0, "", wealth));
                    }
                };
                long period = tickSeconds * 1000L;
                timer.schedule(tick, period, period);
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                if (tick != null) tick.cancel();
                synchronized (SdkGateway.this) {
                    durationSockets.remove(uid, ws);
                }
                ws.close(1000, null);
            }
        });
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return 0;
        }
    }

    /** A play-time message as SocketClient reads it (SocketMsg: code, event, msg, data as text). */
    private static String msg(int code, int event, String text, JsonObject data) {
        JsonObject m = new JsonObject();
        m.addProperty("code", code);
        m.addProperty("event", event);
        m.addProperty("msg", text);
        m.addProperty("data", data == null ? "" : data.toString());
        return m.toString();
    }

    // ---- message server ----

    /** A network loss the gateway notices before the app does: the session's stream is offline at once. */
    synchronized void dropStream(String scId) {
        JsonObject s = sessions.get(scId);
        if (s != null) s.addProperty("online", false);
    }

    MockResponse messageSocket(HttpUrl url) {
        final List<String> seg = url.pathSegments();
        final String scId = seg.get(seg.size() - 1);
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onMessage(WebSocket ws, String text) {
                JsonObject m = JsonParser.parseString(text).getAsJsonObject();
                String type = AppApi.str(m, "type");
                JsonObject session;
                synchronized (SdkGateway.this) {
                    session = sessions.get(scId);
                }
                if (session == null) {
                    ws.send("{\"type\":\"error\",\"code\":44001,\"msg\":\"会话不存在\"}");
                    ws.close(1000, "no session");
                } else if ("login".equals(type)) {
                    if (!AppApi.str(session, "msg_token").equals(AppApi.str(m, "token"))) {
                        ws.send("{\"type\":\"error\",\"code\":44002,\"msg\":\"登录令牌无效\"}");
                        ws.close(1000, "bad token");
                        return;
                    }
                    synchronized (SdkGateway.this) {
                        session.addProperty("online", true);
                    }
                    ws.send("{\"type\":\"config\",\"control_version\":\"2.0\"}");
                } else if ("offer".equals(type)) {
                    ws.send("{\"type\":\"answer\",\"sdp\":\"v=0\\r\\no=- 0 0 IN IP4 127.0.0.1\\r\\ns=-\\r\\nt=0 0\\r\\n\"}");
                    ws.send("{\"type\":\"event\",\"code\":54101,\"msg\":\"" + scId + "\"}");
                } else if ("cmd".equals(type) && "hangup".equals(AppApi.str(m, "cmd"))) {
                    synchronized (SdkGateway.this) {
                        session.addProperty("hangup", 1);
                    }
                    ws.send("{\"type\":\"event\",\"code\":54103,\"msg\":" + new com.google.gson.JsonPrimitive(AppApi.str(m, "info")) + "}");
                } else if ("cmd".equals(type) && "service_level".equals(AppApi.str(m, "cmd"))) {
                    // only a level config the gateway handed out (api/dg) is taken
                    boolean known = AppApi.str(m, "level").matches("grade-\\d+");
                    ws.send("{\"type\":\"event\",\"code\":" + (known ? 54101 : 44101) + ",\"msg\":\"\"}");
                } else if ("cmd".equals(type) && "restart".equals(AppApi.str(m, "cmd"))) {
                    ws.send("{\"type\":\"event\",\"code\":54106,\"msg\":\"\"}");
                } else if ("cmd".equals(type) && "save_game".equals(AppApi.str(m, "cmd"))) {
                    boolean known = app.cloudSave(AppApi.str(session, "game_key"), AppApi.str(m, "config"), null) != null;
                    ws.send("{\"type\":\"event\",\"code\":" + (known ? 54110 : 44110) + ",\"msg\":\"\"}");
                } else if ("cmd".equals(type) && "stop".equals(AppApi.str(m, "cmd"))) {
                    synchronized (SdkGateway.this) {
                        sessions.remove(scId);
                    }
                    ws.close(1000, "stopped");
                }
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                offline();
                ws.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                offline();
            }

            private void offline() {
                synchronized (SdkGateway.this) {
                    JsonObject session = sessions.get(scId);
                    if (session != null) session.addProperty("online", false);
                }
            }
        });
    }
}
