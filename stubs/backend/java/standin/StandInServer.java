// Stand-in for the app's backends (the hosts written in its code, which cannot be reached here):
// one HTTPS server for all of them, serving data files and computing what those servers compute.
//
// The app is not changed to reach it. The JVM that runs the app maps the host names to 127.0.0.1
// with -Djdk.net.hosts.file=<dir>/hosts and trusts this server's certificate with
// -Djavax.net.ssl.trustStore=<dir>/truststore.p12 (password "changeit"). start() writes both files,
// and the certificate, made with keytool for every host name, before it listens.
//
// data/<host>/<path> is served as it is (the query is ignored). Computed:
// - GET redirector.example/get_dpssid.php: a new DPS session id for each request;
// - the access token files (data*.json under /public/assets/): the token of this run, base64 in
//   "info"; requests to the hosts in TOKEN_CHECKED must then carry it in X-ACCESS-TOKEN;
// - GET stream-api.example/media/token: a new DAI auth token;
// - any *.m3u8 path: a small live HLS playlist, and its *.ts segments;
// - anything else: 404.
// Each request is logged on standard output.
//
// Standalone: java stubs/backend/java/standin/StandInServer.java [data dir] [state dir]
// (port 443 needs root). The tests start it in a JVM of its own through StandInListener.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.stream.Stream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    static final String PASSWORD = "changeit";
    /** Hosts whose API checks the access token that the token file hands out. */
    static final Set<String> TOKEN_CHECKED = Set.of("www.broadcaster.example", "cdn.video-platform.example");
    /** Hosts with computed answers only, so no data folder. */
    static final List<String> COMPUTED_HOSTS = List.of("api.video-platform.example", "dai.google.com",
            "redirector.example", "redirector.media.example", "stream-api.example");

    private final Path data;
    private final Path state;
    private final String accessToken = UUID.randomUUID().toString();
    private HttpsServer server;

    public StandInServer(Path data, Path state) {
        this.data = data.toAbsolutePath().normalize();
        this.state = state;
    }

    public static void main(String[] args) throws Exception {
        Path data = Path.of(args.length > 0 ? args[0] : "stubs/backend/data");
        Path state = Path.of(args.length > 1 ? args[1] : "target/standin");
        new StandInServer(data, state).start(443);
        System.out.println("ready: stand-in backend on port 443; run the app's JVM with -Djdk.net.hosts.file="
                + state.resolve("hosts") + " -Djavax.net.ssl.trustStore=" + state.resolve("truststore.p12"));
    }

    /** The host names served: one folder each under data/, and the computed ones. */
    List<String> hosts() throws IOException {
        try (Stream<Path> s = Files.list(data)) {
            return Stream.concat(s.filter(Files::isDirectory).map(p -> p.getFileName().toString()), COMPUTED_HOSTS.stream())
                    .sorted().toList();
        }
    }

    public void start(int port) throws Exception {
        List<String> hosts = hosts();
        Files.createDirectories(state);
        Path hostsFile = state.resolve("hosts");
        String hostsLine = "127.0.0.1 localhost " + String.join(" ", hosts) + "\n";
        Path keystore = state.resolve("server.p12");
        Path truststore = state.resolve("truststore.p12");
        Path cert = state.resolve("server.cer");
        // A certificate is made for the current host names, and kept while they stay the same.
        if (!Files.exists(truststore) || !Files.exists(hostsFile) || !Files.readString(hostsFile).equals(hostsLine)) {
            Files.writeString(hostsFile, hostsLine);
            Files.deleteIfExists(keystore);
            Files.deleteIfExists(truststore);
            String san = "SAN=" + String.join(",", hosts.stream().map(h -> "dns:" + h).toList());
            keytool("-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                    "-dname", "CN=stand-in backend", "-ext", san,
                    "-keystore", keystore.toString(), "-storetype", "PKCS12", "-storepass", PASSWORD);
            keytool("-exportcert", "-alias", "standin", "-file", cert.toString(),
                    "-keystore", keystore.toString(), "-storetype", "PKCS12", "-storepass", PASSWORD);
            keytool("-importcert", "-noprompt", "-alias", "standin", "-file", cert.toString(),
                    "-keystore", truststore.toString(), "-storetype", "PKCS12", "-storepass", PASSWORD);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore)) {
            ks.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private static void keytool(String... args) throws IOException, InterruptedException {
        List<String> cmd = new ArrayList<>();
        cmd.add(Path.of(System.getProperty("java.home"), "bin", "keytool").toString());
        cmd.addAll(List.of(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            String path = exchange.getRequestURI().getPath();
            // The access log: one line a request, with the headers the app identifies itself by.
            System.out.println("GET https://" + host + exchange.getRequestURI() + " | Referer: "
                    + exchange.getRequestHeaders().getFirst("Referer") + " | User-Agent: "
                    + exchange.getRequestHeaders().getFirst("User-Agent"));
            if (host.equals("redirector.example") && path.equals("/get_dpssid.php")) {
                json(exchange, 200, "{\"dpssid\":\"" + UUID.randomUUID().toString().replace("-", "") + "\"}");
            } else if (path.startsWith("/public/assets/") && path.matches(".*/data[^/]*\\.json")) {
                String info = Base64.getEncoder().encodeToString(accessToken.getBytes(StandardCharsets.UTF_8));
                json(exchange, 200, "{\"info\":\"" + info + "\"}");
            } else if (host.equals("stream-api.example") && path.equals("/media/token")) {
                json(exchange, 200, "{\"data\":{\"authToken\":\"" + UUID.randomUUID() + "\"}}");
            } else if (TOKEN_CHECKED.contains(host) && !path.endsWith(".m3u8") && !path.endsWith(".ts")
                    && !accessToken.equals(exchange.getRequestHeaders().getFirst("X-ACCESS-TOKEN"))) {
                json(exchange, 401, "{\"msj\":\"invalid access token\"}");
            } else if (path.endsWith(".m3u8")) {
                send(exchange, 200, "application/vnd.apple.mpegurl", livePlaylist().getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith(".ts")) {
                send(exchange, 200, "video/mp2t", nullTransportStream());
            } else {
                Path file = data.resolve(host).resolve(path.substring(1)).normalize();
                if (file.startsWith(data.resolve(host)) && Files.isRegularFile(file)) {
                    send(exchange, 200, contentType(file), Files.readAllBytes(file));
                } else {
                    json(exchange, 404, "{\"msj\":\"not found\"}");
                }
            }
        }
    }

    /** A live playlist whose media sequence follows the clock, with three 6 s segments. */
    static String livePlaylist() {
        long sequence = System.currentTimeMillis() / 6000;
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n")
                .append("#EXT-X-MEDIA-SEQUENCE:").append(sequence).append('\n');
        for (long i = sequence; i < sequence + 3; i++) {
            sb.append("#EXTINF:6.0,\nsegment").append(i).append(".ts\n");
        }
        return sb.toString();
    }

    /** An MPEG-TS segment of null packets: valid framing, no programme. */
    static byte[] nullTransportStream() {
        byte[] ts = new byte[188 * 16];
        for (int i = 0; i < ts.length; i += 188) {
            ts[i] = 0x47;
            ts[i + 1] = 0x1F;
            ts[i + 2] = (byte) 0xFF;
            ts[i + 3] = 0x10;
        }
        return ts;
    }

    private static String contentType(Path file) {
        String name = file.getFileName().toString();
        if (name.endsWith(".json")) return "application/json; charset=utf-8";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        if (name.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    private static void json(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
