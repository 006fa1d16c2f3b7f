package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the watch platform's server (not the real one): answers the app from what it was sent;
 * for tests and manual runs.
 *
 * Socket side: TCP on 127.0.0.1, one request frame and one reply frame per connection; a frame is a
 * 4-byte big-endian length followed by that many bytes of UTF-8 JSON. HTTP side: multipart/form-data
 * POSTs to /serviceapi and GET /download/... for the app package. All state is kept in memory.
 */
public class WatchServer {

    private final int newestVersionCode;
    private int socketPort;
    private int httpPort;
    private ServerSocket listener;
    private HttpServer http;

    private final AtomicInteger nextUserId = new AtomicInteger(10001);
    private final Map<String, String> passwords = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, String> userIds = Collections.synchronizedMap(new HashMap<>());
    private final Set<String> sessions = Collections.synchronizedSet(new HashSet<>());
    private final Map<String, JsonObject> terminals = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, JsonObject> heartRate = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, JsonObject> asks = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, JsonObject> userInfo = Collections.synchronizedMap(new HashMap<>());

    public WatchServer(int newestVersionCode, int socketPort, int httpPort) {
        this.newestVersionCode = newestVersionCode;
        this.socketPort = socketPort;
        this.httpPort = httpPort;
    }

    public void start() throws IOException {
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        listener = new ServerSocket();
        listener.setReuseAddress(true);
        listener.bind(new InetSocketAddress(loopback, socketPort));
        socketPort = listener.getLocalPort();
        http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        httpPort = http.getAddress().getPort();
        http.createContext("/serviceapi", this::handleApi);
        http.createContext("/download/", this::handleDownload);
        http.setExecutor(Executors.newCachedThreadPool(r -> daemon(r, "watch-http")));
        http.start();
        daemon(this::acceptLoop, "watch-accept").start();
    }

    public void stop() {
        try {
            if (listener != null) listener.close();
        } catch (IOException ignored) {
            // already closed
        }
        if (http != null) http.stop(0);
    }

    public int httpPort() {
        return httpPort;
    }

    public int socketPort() {
        return socketPort;
    }

    public String apiUrl() {
        return "http://127.0.0.1:" + httpPort + "/serviceapi";
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    // ---- socket side ----

    private void acceptLoop() {
        while (!listener.isClosed()) {
            try {
                Socket s = listener.accept();
                daemon(() -> serve(s), "watch-conn").start();
            } catch (IOException e) {
                return; // listener closed
            }
        }
    }

    private void serve(Socket s) {
        try (s) {
            s.setSoTimeout(15000);
            DataInputStream in = new DataInputStream(s.getInputStream());
            int len = in.readInt();
            if (len < 0 || len > 16 * 1024 * 1024) return;
            byte[] body = new byte[len];
            in.readFully(body);
            JsonObject reply;
            try {
                reply = handle(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject());
            } catch (RuntimeException e) {
                reply = code(1);
            }
            byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
            DataOutputStream dos = new DataOutputStream(s.getOutputStream());
            dos.writeInt(out.length);
            dos.write(out);
            dos.flush();
        } catch (IOException ignored) {
            // client went away
        }
    }

    private JsonObject handle(JsonObject req) {
        String userid = str(req, "userid");
        String userkey = str(req, "userkey");
        String tid = nz(str(req, "terminalid"));
        JsonObject r = new JsonObject();
        switch (nz(str(req, "cmd"))) {
            case "getserviceip":
                r.addProperty("ip", "127.0.0.1");
                r.addProperty("port", socketPort);
                return ok(r);
            case "register": {
                String name = str(req, "username");
                if (name == null || passwords.putIfAbsent(name, nz(str(req, "userpwd"))) != null) return code(1);
                userIds.put(name, String.valueOf(nextUserId.getAndIncrement()));
                return code(0);
            }
            case "login": {
                String name = nz(str(req, "username"));
                String pwd = passwords.get(name);
                if (pwd == null || !pwd.equals(nz(str(req, "userpwd")))) return code(1);
                String id = userIds.get(name);
                String key = UUID.randomUUID().toString().replace("-", "");
                sessions.add(id + "|" + key);
                r.addProperty("userid", id);
                r.addProperty("userkey", key);
                r.addProperty("products", "");
                return ok(r);
            }
            case "addterminal": {
                String imei = str(req, "imei");
                if (!loggedIn(userid, userkey) || imei == null) return code(1);
                r.addProperty("owner", userid);
                r.addProperty("terminalname", str(req, "terminalname"));
                r.addProperty("mobile", str(req, "mobile"));
                r.addProperty("relation", str(req, "relation"));
                return terminals.putIfAbsent(imei, r) != null ? code(2) : code(0);
            }
            case "terminallist": {
                if (!loggedIn(userid, userkey)) return code(1);
                JsonArray list = new JsonArray();
                for (String imei : terminalsOf(userid)) {
                    JsonObject icon = new JsonObject();
                    icon.addProperty("silence", 0);
                    icon.addProperty("alarm", 0);
                    icon.addProperty("fencing", 0);
                    JsonObject t = new JsonObject();
                    t.addProperty("isowner", 1);
                    t.addProperty("terminalid", imei);
                    t.addProperty("userterminalid", userid + "_" + imei);
                    t.add("icon", icon);
                    t.addProperty("msgCount", 0);
                    t.addProperty("chatCount", 0);
                    list.add(t);
                }
                return ok(list);
            }
            case "getnewapp": {
                int version;
                try {
                    version = Integer.parseInt(nz(str(req, "version")).trim());
                } catch (NumberFormatException e) {
                    version = 0;
                }
                if (version < newestVersionCode) {
                    r.addProperty("url", "http://127.0.0.1:" + httpPort + "/download/app.apk");
                    r.addProperty("version", newestVersionCode);
                }
                return ok(r);
            }
            case "setmonitor":
                r.addProperty("state", terminals.containsKey(tid) ? 0 : 1);
                return ok(r);
            case "heartratemodeupdate":
                heartRate.put(tid, pick(req, "btime", "etime", "mode", "heartrateopen"));
                return code(0);
            case "heartratemodequery":
                return ok(heartRate.getOrDefault(tid, r).deepCopy());
            case "askuserterminal":
                asks.put(tid, pick(req, "type", "currentnum", "reward"));
                return code(0);
            case "getaskuserterminal":
                return ok(asks.getOrDefault(tid, r).deepCopy());
            default:
                return code(0);
        }
    }

    private boolean loggedIn(String userid, String userkey) {
        return userid != null && userkey != null && sessions.contains(userid + "|" + userkey);
    }

    private List<String> terminalsOf(String userid) {
        List<String> out = new ArrayList<>();
        synchronized (terminals) {
            for (Map.Entry<String, JsonObject> e : terminals.entrySet()) {
                if (userid.equals(str(e.getValue(), "owner"))) out.add(e.getKey());
            }
        }
        return out;
    }

    // ---- http side ----

    private void handleApi(HttpExchange ex) throws IOException {
        JsonObject reply;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            reply = handleForm(parseMultipart(ex.getRequestHeaders().getFirst("Content-Type"), body));
        } catch (RuntimeException e) {
            reply = code(1);
        }
        send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject handleForm(Map<String, byte[]> parts) {
        String cmd = text(parts, "cmd");
        String userid = nz(text(parts, "userid"));
        if ("updateuserinfo".equals(cmd)) {
            JsonObject info = new JsonObject();
            for (String f : new String[] {"name", "address", "area", "description", "sex", "age"}) {
                String v = text(parts, f);
                if (v == null) continue;
                if ((f.equals("sex") || f.equals("age")) && v.trim().matches("-?\\d{1,9}")) {
                    info.addProperty(f, Integer.parseInt(v.trim()));
                } else {
                    info.addProperty(f, v);
                }
            }
            byte[] file = parts.get("file");
            info.addProperty("filesize", file == null ? 0 : file.length);
            userInfo.put(userid, info);
            return code(0);
        }
        if ("getuserinfo".equals(cmd)) {
            JsonObject kept = userInfo.get(userid);
            return kept == null ? code(1) : ok(kept.deepCopy());
        }
        return code(0);
    }

    private void handleDownload(HttpExchange ex) throws IOException {
        if (!"GET".equalsIgnoreCase(ex.getRequestMethod())) {
            send(ex, 405, "text/plain", new byte[0]);
            return;
        }
        byte[] body = "stand-in app package\n".repeat(200).getBytes(StandardCharsets.US_ASCII);
        send(ex, 200, "application/vnd.android.package-archive", body);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Splits a multipart/form-data body into part name -> raw bytes of that part. */
    static Map<String, byte[]> parseMultipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        String boundary = null;
        for (String p : nz(contentType).split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) return parts;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = {'\r', '\n', '\r', '\n'};
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            int next = indexOf(body, delim, start);
            if (next < 0) break; // what follows is the closing "--"
            int headEnd = indexOf(body, blank, start);
            if (headEnd >= 0 && headEnd < next) {
                String name = partName(new String(body, start, headEnd - start, StandardCharsets.UTF_8));
                int dataEnd = next >= 2 && body[next - 2] == '\r' && body[next - 1] == '\n' ? next - 2 : next;
                if (name != null) parts.put(name, Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd)));
            }
            pos = next;
        }
        return parts;
    }

    private static String partName(String head) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) continue;
            for (String p : line.split(";")) {
                p = p.trim();
                if (p.startsWith("name=")) return p.substring(5).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---- helpers ----

    private static String text(Map<String, byte[]> parts, String name) {
        byte[] b = parts.get(name);
        return b == null ? null : new String(b, StandardCharsets.UTF_8);
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static JsonObject pick(JsonObject from, String... names) {
        JsonObject out = new JsonObject();
        for (String n : names) {
            if (from.has(n)) out.add(n, from.get(n).deepCopy());
        }
        return out;
    }

    private static JsonObject code(int code) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        return o;
    }

    private static JsonObject ok(JsonElement result) {
        JsonObject o = code(0);
        o.add("result", result);
        return o;
    }

    public static void main(String[] args) throws Exception {
        int newest = args.length > 0 ? Integer.parseInt(args[0]) : 41007;
        int socket = args.length > 1 ? Integer.parseInt(args[1]) : 11645;
        int httpPort = args.length > 2 ? Integer.parseInt(args[2]) : 8080;
        WatchServer server = new WatchServer(newest, socket, httpPort);
        server.start();
        System.out.println("WatchServer (stand-in): socket port " + server.socketPort() + ", http port "
                + server.httpPort() + ", api " + server.apiUrl() + ", newest version " + newest);
        Thread.currentThread().join();
    }
}
