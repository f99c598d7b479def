// Stand-in for the service the driver app talks to (see StandInServer and the README): written from the app's calls, not the real service.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the service the driver app talks to (see STANDINS in the README): a small HTTPS
 * server on 127.0.0.1, the API on :8080 under /p/&lt;module&gt;/&lt;name&gt; and the download
 * host on :443, with the key the build makes (target/standin-tls.p12, see scripts/aapt.sh). It decodes the app's requests (hex of AES over the JSON of the signed params),
 * checks the sign and the session, and answers {"code":0,"msg":...,"data":...} from the state
 * it keeps in memory and the reference data in stubs/data.
 * Start it on its own with: mvn -q compile exec:java -Dexec.mainClass=standin.StandInServer
 */
public class StandInServer {
    static final String KEY = "YOUR_AES_KEY_16B";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static StandInServer running;

    final Map<String, Endpoint> endpoints = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Store store;
    private final HttpsServer api;
    private final HttpsServer download;

    /** What an endpoint answers: data for the envelope, or an error. */
    interface Endpoint {
        Object answer(Request request) throws ServiceError;
    }

    static class ServiceError extends Exception {
        final int code;

        ServiceError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A decoded request: its params, the session's user (or null), and an uploaded file. */
    static class Request {
        Map<String, String> params = new TreeMap<>();
        Store.User user;
        String fileName;
        byte[] file;

        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        Store.User user() throws ServiceError {
            if (user == null) {
                throw new ServiceError(-2006, "登录已失效，请重新登录");
            }
            return user;
        }
    }

    public StandInServer(int apiPort, int downloadPort) throws IOException {
        store = new Store(this, readData());
        api = HttpsServer.create(new InetSocketAddress("127.0.0.1", apiPort), 0);
        download = HttpsServer.create(new InetSocketAddress("127.0.0.1", downloadPort), 0);
        HttpsConfigurator tls = new HttpsConfigurator(tls());
        api.setHttpsConfigurator(tls);
        download.setHttpsConfigurator(tls);
        api.createContext("/", this::handleApi);
        download.createContext("/", this::handleDownload);
        api.setExecutor(Executors.newCachedThreadPool());
        download.setExecutor(Executors.newCachedThreadPool());
        Modules.register(this);
    }

    /** The server on :8080 and :443, started once per JVM. */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            running = new StandInServer(8080, 443);
            running.api.start();
            running.download.start();
        }
        return running;
    }

    public Store store() {
        return store;
    }

    /** What the download host serves at the path, or null. */
    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stand-in service on 127.0.0.1:8080 (API) and :443 (downloads)");
    }

    /** TLS with the stand-in's key (system property standin.keystore, else target/standin-tls.p12). */
    private static SSLContext tls() throws IOException {
        char[] password = "standin".toCharArray();
        try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("standin.keystore", "target/standin-tls.p12")))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static JsonObject readData() throws IOException {
        Path path = Paths.get(System.getProperty("standin.data", "stubs/data/reference.json"));
        if (!Files.exists(path)) {
            path = Paths.get(System.getProperty("user.dir")).resolve("../stubs/data/reference.json");
        }
        return JsonParser.parseString(new String(Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        JsonObject envelope = new JsonObject();
        try {
            Endpoint endpoint = endpoints.get(name);
            if (endpoint == null) {
                throw new ServiceError(404, "没有这个接口: " + path);
            }
            Object data;
            synchronized (this) {
                data = endpoint.answer(decode(exchange));
            }
            envelope.addProperty("code", 0);
            envelope.addProperty("msg", "成功");
            JsonElement json = GSON.toJsonTree(data);
            if (data instanceof Flat) {
                // answers read at the top level, beside code and msg
                for (Map.Entry<String, JsonElement> field : json.getAsJsonObject().entrySet()) {
                    envelope.add(field.getKey(), field.getValue());
                }
            } else {
                envelope.add("data", json);
            }
        } catch (ServiceError e) {
            envelope.addProperty("code", e.code);
            envelope.addProperty("msg", e.getMessage());
        }
        send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    /** Data whose fields go beside code and msg instead of under data. */
    interface Flat {
    }

    private void handleDownload(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        synchronized (this) {
            body = files.get(path);
        }
        if (body == null && path.endsWith(".html")) {
            Path page = Paths.get("stubs/web", path.substring(path.lastIndexOf('/') + 1));
            body = Files.exists(page) ? Files.readAllBytes(page) : null;
        }
        if (body == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            String type = path.endsWith(".html") ? "text/html; charset=utf-8"
                    : path.endsWith(".json") ? "application/json; charset=utf-8" : "application/octet-stream";
            send(exchange, 200, type, body);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The request's params, from the encrypted body or, for an upload, from its body field. */
    private Request decode(HttpExchange exchange) throws IOException, ServiceError {
        byte[] raw = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Request request = new Request();
        String hex;
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart form = new Multipart(raw, type);
            hex = form.fields.get("body");
            request.fileName = form.fileName;
            request.file = form.file;
        } else {
            hex = new String(raw, StandardCharsets.UTF_8);
        }
        if (hex == null || hex.isEmpty()) {
            throw new ServiceError(-1, "请求为空");
        }
        String json;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            json = new String(cipher.doFinal(fromHex(hex)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new ServiceError(-1, "请求无法解密");
        }
        Map<String, String> params = GSON.fromJson(json, new TypeToken<TreeMap<String, String>>() { }.getType());
        String sign = params.remove("sign");
        if (sign == null || !sign.equals(sign(params)) || !params.containsKey("ts") || !params.containsKey("k")) {
            throw new ServiceError(-1, "签名错误");
        }
        request.params = params;
        if (params.containsKey("token")) {
            request.user = store.sessions.get(params.get("token"));
            if (request.user == null) {
                throw new ServiceError(-2006, "登录已失效，请重新登录");
            }
        }
        return request;
    }

    static String sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> param : new TreeMap<>(params).entrySet()) {
            text.append(text.length() == 0 ? "" : "&").append(param.getKey()).append('=').append(param.getValue());
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] fromHex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
