/*
 * Stand-in for the app's own servers, which can't be had: one local server (OkHttp's
 * mockwebserver) answering the app API (ApiClient, AppApi), BaseUrlResolver's lookup, the
 * cloud-game SDK gateway (ApiRequests, SdkGateway), the play-time WebSocket (SocketClient) and the
 * game's message server (WhaleCloud). The app reaches it through the JVM's proxy settings
 * (http.proxyHost/http.proxyPort), so the hosts the code names resolve here; the lookup answers
 * with the server's own loopback address. Pictures (/img/) and web pages (/page/, and the
 * /pages/ the code's web addresses name) are served as placeholders; the COS upload stand-in is
 * pointed here (cos.endpoint) and its PUTs are kept under /cos/ for later GETs, as are the OSS
 * uploads the sts/csts answer points here, whose upload callback is answered, and the seed saves'
 * archives (made at start from their data.json "files"). Answers come from data.json beside this file and from
 * what the app's own calls leave in memory. Responses carry the envelope and RSA signature the
 * app checks, made with standin_key.pem (its public half is src/main/assets/rpk.ss and cg.ss).
 */
package standin.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public final class BackendServer {
    private static final String DIR = "stubs/standin/backend/";
    /** A 1x1 PNG, the picture behind every placeholder URL of data.json. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /**
     * The MockWebServer, held and driven by reflection: its superclass is JUnit's ExternalResource,
     * which is on the test class path only, and javac needs it wherever the type is named.
     */
    private static Object server;
    /** MockWebServer logs every request at INFO; the start command prints screens, not requests. */
    private static final java.util.logging.Logger MOCK_LOG = java.util.logging.Logger.getLogger("okhttp3.mockwebserver.MockWebServer");
    private static int port;
    private static PrivateKey key;
    static AppApi app;
    /** Objects the COS upload stand-in and the OSS client PUT, by path. */
    private static final java.util.Map<String, byte[]> COS_OBJECTS = new java.util.concurrent.ConcurrentHashMap<>();
    /** How often each kept object was downloaded (a save's download count). */
    private static final java.util.Map<String, Integer> COS_FETCHES = new java.util.concurrent.ConcurrentHashMap<>();
    static SdkGateway sdk;

    private BackendServer() {
    }

    /**
     * Starts the server on a free loopback port, loads data.json and points the JVM's HTTP proxy
     * at it. Returns the port.
     */
    public static synchronized int start() throws Exception {
        if (server != null) {
            return port;
        }
        key = loadKey(new String(Files.readAllBytes(file("standin_key.pem").toPath()), StandardCharsets.UTF_8));
        MOCK_LOG.setLevel(java.util.logging.Level.WARNING);
        Class<?> type = Class.forName("okhttp3.mockwebserver.MockWebServer");
        Object mock = type.getConstructor().newInstance();
        type.getMethod("setDispatcher", Dispatcher.class).invoke(mock, new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    return route(request);
                } catch (Exception e) {
                    e.printStackTrace();
                    return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
                }
            }
        });
        type.getMethod("start", InetAddress.class, int.class).invoke(mock, InetAddress.getByName("127.0.0.1"), 0);
        server = mock;
        port = (Integer) type.getMethod("getPort").invoke(mock);
        String base = "http://127.0.0.1:" + port;
        String data = new String(Files.readAllBytes(file("data.json").toPath()), StandardCharsets.UTF_8)
                .replace("{base}", base);
        JsonObject root = JsonParser.parseString(data).getAsJsonObject();
        app = new AppApi(root);
        sdk = new SdkGateway(root, app, "ws://127.0.0.1:" + port);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("cos.endpoint", base + "/cos");
        COS_OBJECTS.clear();
        COS_FETCHES.clear();
        // the seed saves' archives, kept where an upload would leave them; their files are not listed with the save
        for (com.google.gson.JsonElement e : root.getAsJsonArray("saves")) {
            JsonObject save = e.getAsJsonObject();
            if (save.has("files")) {
                HttpUrl url = HttpUrl.get(AppApi.str(save, "download_url"));
                COS_OBJECTS.put(url.encodedPath(), saveArchive(url.pathSegments().get(url.pathSegments().size() - 1), save.remove("files").getAsJsonObject()));
            }
        }
        return port;
    }

    /**
     * Runs the server on its own until the process ends and prints the port; the app's JVM then
     * needs -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT. In-process callers use start().
     */
    public static void main(String[] args) throws Exception {
        System.out.println("backend stand-in on 127.0.0.1:" + start());
        Thread.currentThread().join();
    }

    public static synchronized void stop() throws Exception {
        if (server != null) {
            sdk.close();
            server.getClass().getMethod("shutdown").invoke(server);
            server = null;
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    /** A save archive as GameDataUploadManager.compressGameData makes one: a zip holding NAME_data.zip, the zip of the game's data files. */
    private static byte[] saveArchive(String name, JsonObject files) throws java.io.IOException {
        Map<String, byte[]> data = new LinkedHashMap<>();
        for (String f : files.keySet()) {
            data.put(f, files.get(f).getAsString().getBytes(StandardCharsets.UTF_8));
        }
        return zip(Map.of(name + "_data.zip", zip(data)));
    }

    private static byte[] zip(Map<String, byte[]> entries) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                zip.putNextEntry(new java.util.zip.ZipEntry(e.getKey()));
                zip.write(e.getValue());
            }
        }
        return out.toByteArray();
    }

    /** The API base the lookup hands out: http://127.0.0.1:PORT/v3/. */
    public static String apiBaseUrl() {
        return "http://127.0.0.1:" + port + "/v3/";
    }

    /** The last verification code issued to a phone number (what the SMS would carry), or null. */
    public static String lastCode(String mobile) {
        return app.codes.get(mobile);
    }

    /** The invite code a number registered with, as the inviter's credit would rest on it. */
    public static String invitedBy(String mobile) {
        return app.invitedBy(mobile);
    }

    /** The task types a user reported done (task/report), in order, or null. */
    public static List<Integer> taskReports(String uid) {
        return app.taskReports.get(uid);
    }

    /** Marks an order paid, as the payment provider's notice would. Only tests call this. */
    public static void markOrderPaid(String orderNo) {
        app.markPaid(orderNo);
    }

    /** Whether an upload (OSS or COS) left an object at this address of the server. */
    static boolean uploaded(String address) {
        HttpUrl url = HttpUrl.parse(address);
        return url != null && url.port() == port && COS_OBJECTS.containsKey(url.encodedPath());
    }

    /** How often the object at this address was downloaded. */
    static int fetches(String address) {
        HttpUrl url = HttpUrl.parse(address);
        return url == null ? 0 : COS_FETCHES.getOrDefault(url.encodedPath(), 0);
    }

    /** A test's network loss: the gateway marks the cloud session's stream offline (the test then cuts the app's side). */
    public static void dropStream(String scId) {
        sdk.dropStream(scId);
    }

    /** Seconds between two ticks of the play-time socket (60 unless a test shortens it). */
    public static void setTickSeconds(int seconds) {
        sdk.tickSeconds = seconds;
    }

    private static File file(String name) {
        File f = new File(System.getProperty("backend.dir", DIR), name);
        if (!f.exists()) {
            f = new File(System.getProperty("user.dir"), DIR + name);
        }
        return f;
    }

    private static MockResponse route(RecordedRequest r) throws Exception {
        String[] line = r.getRequestLine().split(" ");
        if ("CONNECT".equals(line[0])) {
            // No TLS here: an https attempt fails and the app tries plain http next.
            return new MockResponse().setResponseCode(403);
        }
        String target = line[1];
        HttpUrl url = HttpUrl.parse(target.startsWith("http") ? target : "http://" + r.getHeader("Host") + target);
        String path = url.encodedPath();
        boolean upgrade = "websocket".equalsIgnoreCase(r.getHeader("Upgrade"));
        if (upgrade) {
            return path.contains("game_duration") ? sdk.durationSocket(url, headers(r.getHeaders())) : sdk.messageSocket(url);
        }
        if (path.endsWith("/lookup")) {
            JsonObject d = new JsonObject();
            d.addProperty("domain", "127.0.0.1");
            d.addProperty("protocol", "http://");
            d.addProperty("use_domain", "127.0.0.1/v3/");
            d.addProperty("port", String.valueOf(port));
            return json(d.toString());
        }
        if (path.startsWith("/page/") || path.startsWith("/pages/")) {
            return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
                    .setBody("<html><body><h1>" + url.pathSegments().get(url.pathSegments().size() - 1) + "</h1></body></html>");
        }
        boolean oss = String.valueOf(r.getHeader("Authorization")).startsWith("OSS ");
        if ("PUT".equals(line[0]) && (path.startsWith("/cos/") || oss)) {
            // a COS upload, or an OSS one (OSSUploadRunable, bucket in the path): the object is kept
            COS_OBJECTS.put(path, r.getBody().readByteArray());
            MockResponse put = new MockResponse().setHeader("ETag", "\"" + COS_OBJECTS.get(path).length + "\"");
            if (!oss) {
                return put;
            }
            put.setHeader("x-oss-request-id", "standin");
            // what the upload callback answers is handed back as OSS hands it on
            return r.getHeader("x-oss-callback") == null ? put : put.setHeader("Content-Type", "application/json").setBody(
                    "{\"public_response\":{\"code\":20000,\"msg\":\"Success\"},"
                    + "\"oss_ocb_response\":{\"url\":\"http://127.0.0.1:" + port + path + "\"}}");
        }
        if (path.startsWith("/cos/") || "GET".equals(line[0]) && COS_OBJECTS.containsKey(path)) {
            byte[] object = COS_OBJECTS.get(path);
            // a download counts once, at the GET without a range (its length probe) that each of the app's starts with
            if (object != null && r.getHeader("Range") == null) COS_FETCHES.merge(path, 1, Integer::sum);
            return object == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(new okio.Buffer().write(object));
        }
        if (path.startsWith("/img/")) {
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new okio.Buffer().write(PNG));
        }
        Call c = new Call();
        c.headers = headers(r.getHeaders());
        List<String> seg = url.pathSegments();
        int v3 = seg.indexOf("v3");
        int gt = seg.indexOf("generate_token");
        if (url.host().startsWith("sdk-gateway") || gt >= 0) {
            int v1 = seg.indexOf("v1");
            if (gt >= 0) {
                c.model = "generate";
                c.action = "token";
                readPairs(c, seg, gt + 1);
            } else {
                c.model = seg.get(v1 + 1);
                c.action = seg.get(v1 + 2);
                readPairs(c, seg, v1 + 3);
            }
            readBody(c, r);
            return json(sdk.handle(c));
        }
        if (v3 >= 0 && seg.size() > v3 + 2) {
            c.model = seg.get(v3 + 1);
            c.action = seg.get(v3 + 2);
            readPairs(c, seg, v3 + 3);
            readBody(c, r);
            return json(app.handle(c));
        }
        return new MockResponse().setResponseCode(404);
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    private static Map<String, String> headers(Headers h) {
        Map<String, String> m = new HashMap<>();
        for (String name : h.names()) {
            m.put(name.toLowerCase(Locale.US), h.get(name));
        }
        return m;
    }

    /** The /key/value pairs of the path. */
    private static void readPairs(Call c, List<String> seg, int from) {
        for (int i = from; i + 1 < seg.size(); i += 2) {
            c.params.put(seg.get(i), seg.get(i + 1));
        }
    }

    /** Form fields of a POST body, url-encoded or multipart (file parts go to c.files). */
    private static void readBody(Call c, RecordedRequest r) throws Exception {
        String type = r.getHeader("Content-Type");
        if (!"POST".equals(r.getMethod()) || type == null) {
            return;
        }
        byte[] body = r.getBody().readByteArray();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    c.params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } else if (type.startsWith("multipart/")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int sep = part.indexOf("\r\n\r\n");
                if (sep < 0) {
                    continue;
                }
                String head = part.substring(0, sep);
                String content = part.substring(sep + 4, part.length() - 2);
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) {
                    continue;
                }
                if (head.contains("filename=")) {
                    c.files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    c.params.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }
    }

    /**
     * The signed envelope both callbacks read: {"KEY":DATA,"public_response":{...},"sign":"..."},
     * the sign being SHA256withRSA over md5(DATA + public_response + suffix).
     */
    static String envelope(String responseKey, String data, int code, String msg, String suffix) {
        String pub = "{\"code\":" + code + ",\"msg\":\"" + msg + "\"}";
        return "{\"" + responseKey + "\":" + data + ",\"public_response\":" + pub + ",\"sign\":\"" + sign(md5(data + pub + suffix)) + "\"}";
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String sign(String text) {
        try {
            Signature s = Signature.getInstance("SHA256withRSA");
            s.initSign(key);
            s.update(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(s.sign());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static PrivateKey loadKey(String pem) throws Exception {
        String b64 = pem.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(b64)));
    }

    /** One request: model/action, parameters (path pairs and form fields), headers, files. */
    static final class Call {
        String model;
        String action;
        final Map<String, String> params = new LinkedHashMap<>();
        Map<String, String> headers = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        String p(String name) {
            return params.get(name);
        }

        String p(String name, String dflt) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? dflt : v;
        }

        int i(String name, int dflt) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (Exception e) {
                return dflt;
            }
        }
    }
}
