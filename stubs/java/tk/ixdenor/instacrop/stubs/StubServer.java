/*
 * Stand-in for the vendor's and the store's servers: one HTTP server on 127.0.0.1 (free port unless one is given) that
 * the app reaches through the JVM's http.proxyHost / http.proxyPort, so the app's URLs stay as they are. Given a key
 * store (https()), it answers the same over TLS too, behind a CONNECT proxy on 127.0.0.1 that the app reaches through
 * https.proxyHost / https.proxyPort; the key's certificate must name the app's hosts and be trusted by the client. It
 * records GCM registrations, answers the app ads kept in <data>/ads/<app_id>.json, lists the packs kept in
 * <data>/store/<type>/<id>/meta.json for the five store catalogues, serves <data>/store/<type>/<id>/zip/ zipped on the
 * fly as <type>/<id>.zip, and serves any other file under <data> (the images) by its path.
 */
package tk.ixdenor.instacrop.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.*;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    private static final Map<String, String> CATALOGUES = Map.of("/api/store/getStickersList", "stickers",
            "/api/store/getBackgroundsList", "backgrounds", "/api/pip/getPips", "pips",
            "/api/store/getFramesList", "frames", "/api/store/getBordersList", "borders");

    /** Each registration as posted (country, email, deviceModel, appId, registrationId), in order. */
    public final List<Map<String, String>> registrations = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Integer> gcmIds = new HashMap<>();
    private final Path data;
    private final HttpServer server;
    private HttpsServer https;
    private ServerSocket tunnel;

    public StubServer(Path data, int port) throws IOException {
        this.data = data.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        if (https != null) {
            https.stop(0);
            try {
                tunnel.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Also answers over TLS with the PKCS12 key store's key, behind a CONNECT proxy on 127.0.0.1; returns the proxy's
     * port (for https.proxyPort).
     */
    public int https(Path keyStore, char[] password) throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        // The first TLS provider: under Robolectric that is Conscrypt, as on the app's side (the JDK's own cannot start
        // once Conscrypt leads).
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", this::handle);
        https.start();
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!tunnel.isClosed()) {
                try {
                    Socket client = tunnel.accept();
                    daemon(() -> connect(client));
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        return tunnel.getLocalPort();
    }

    /** Whatever CONNECT names, the tunnel leads to the TLS server, whose bytes it copies both ways until one side ends. */
    private void connect(Socket client) {
        try (client; Socket to = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            for (int b, seen = 0; seen < 4 && (b = in.read()) >= 0; ) seen = b == (seen % 2 == 0 ? '\r' : '\n') ? seen + 1 : 0;
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(UTF_8));
            daemon(() -> {
                try {
                    in.transferTo(to.getOutputStream());
                    to.shutdownOutput();
                } catch (IOException ignored) {
                }
            });
            to.getInputStream().transferTo(client.getOutputStream());
        } catch (IOException ignored) {
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Path file = data.resolve(path.substring(1)).normalize();
        byte[] body = null;
        if (path.equals("/api/gcm/register")) body = register(form(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
        else if (path.equals("/api/applications/getAppAds")) body = ads(form(ex.getRequestURI().getRawQuery()).get("app_id"));
        else if (CATALOGUES.containsKey(path)) body = catalogue(data.resolve("store/" + CATALOGUES.get(path)));
        else if (path.startsWith("/store/") && path.endsWith(".zip")) body = zip(data.resolve(path.substring(1, path.length() - 4) + "/zip").normalize());
        else if (file.startsWith(data) && Files.isRegularFile(file)) body = Files.readAllBytes(file);
        ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }

    private byte[] register(Map<String, String> form) {
        registrations.add(form);
        int id;
        synchronized (gcmIds) {
            id = gcmIds.computeIfAbsent(form.get("registrationId"), k -> gcmIds.size() + 1);
        }
        return ("{\"code\":100,\"gcm_id\":" + id + "}").getBytes(UTF_8);
    }

    private byte[] ads(String appId) throws IOException {
        Path file = data.resolve("ads/" + appId + ".json").normalize();
        if (appId == null || !file.getParent().equals(data.resolve("ads")) || !Files.isRegularFile(file)) return "{\"code\":101}".getBytes(UTF_8);
        return ("{\"code\":100,\"results\":" + new String(Files.readAllBytes(file), UTF_8).trim() + "}").getBytes(UTF_8);
    }

    private byte[] catalogue(Path typeDir) throws IOException {
        StringJoiner list = new StringJoiner(",", "[", "]");
        try (Stream<Path> packs = Files.list(typeDir)) {
            for (Path pack : packs.sorted().collect(Collectors.toList()))
                list.add(new String(Files.readAllBytes(pack.resolve("meta.json")), UTF_8).trim());
        }
        return list.toString().getBytes(UTF_8);
    }

    /** The pack's files at their paths below zipDir; no directory entries. */
    private byte[] zip(Path zipDir) throws IOException {
        if (!zipDir.startsWith(data) || !Files.isDirectory(zipDir)) return null;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes); Stream<Path> files = Files.walk(zipDir)) {
            for (Path f : files.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                zip.putNextEntry(new ZipEntry(zipDir.relativize(f).toString().replace('\\', '/')));
                zip.write(Files.readAllBytes(f));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s != null && !s.isEmpty()) for (String p : s.split("&")) {
            int i = p.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? p : p.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), UTF_8));
        }
        return m;
    }

    /** Args: [port (0 or none = free)] [data folder, default stubs/data]. Prints the port and serves until killed. */
    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(Paths.get(args.length > 1 ? args[1] : "stubs/data"), args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.port());
    }
}
