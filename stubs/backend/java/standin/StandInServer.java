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
// - any *.m3u8 path: a small live HLS playlist, and its segments (silent AAC audio);
// - anything else: 404.
// Each request is logged on standard output.
//
// Standalone: java stubs/backend/java/standin/StandInServer.java [data dir] [state dir]
// (port 443 needs root). The tests start it in a JVM of its own through StandInListener.
package standin;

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
            } else if (path.matches(".*/segment\\d+\\.ts")) {
                long index = Long.parseLong(path.replaceAll(".*/segment(\\d+)\\.ts", "$1"));
                send(exchange, 200, "video/mp2t", segment(index));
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

    /** A live playlist whose media sequence follows the clock, with three 6 s segments of audio. */
    static String livePlaylist() {
        long sequence = System.currentTimeMillis() / 6000;
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:6\n")
                .append("#EXT-X-MEDIA-SEQUENCE:").append(sequence).append('\n');
        for (long i = sequence; i < sequence + 3; i++) {
            sb.append("#EXTINF:6.0,\nsegment").append(i).append(".ts\n");
        }
        return sb.toString();
    }

    /**
     * A 6 s MPEG-TS segment of silent AAC audio (ADTS frames of zeros), stamped to follow the one
     * before it, so that a player finds its track and can buffer and play it.
     */
    static byte[] segment(long index) {
        ByteArrayOutputStream ts = new ByteArrayOutputStream();
        int[] continuity = new int[0x2000];
        byte[] pat = {0x00, (byte) 0xB0, 0x0D, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00, 0x00, 0x01, (byte) 0xF0, 0x00};
        byte[] pmt = {0x02, (byte) 0xB0, 0x12, 0x00, 0x01, (byte) 0xC1, 0x00, 0x00, (byte) 0xE1, 0x00, (byte) 0xF0, 0x00,
                0x0F, (byte) 0xE1, 0x00, (byte) 0xF0, 0x00};
        packetize(ts, continuity, 0x0000, section(pat));
        packetize(ts, continuity, 0x1000, section(pmt));
        // 44.1 kHz stereo AAC LC: 1024 samples a frame, 259 frames for 6 s.
        ByteArrayOutputStream pes = new ByteArrayOutputStream();
        long pts = index * 6 * 90_000 % (1L << 33);
        pes.writeBytes(new byte[] {0x00, 0x00, 0x01, (byte) 0xC0, 0x00, 0x00, (byte) 0x80, (byte) 0x80, 0x05,
                (byte) (0x21 | ((pts >> 29) & 0x0E)), (byte) (pts >> 22), (byte) (0x01 | ((pts >> 14) & 0xFE)),
                (byte) (pts >> 7), (byte) (0x01 | ((pts << 1) & 0xFE))});
        int frameLength = 7 + 2;
        for (int i = 0; i < 259; i++) {
            pes.writeBytes(new byte[] {(byte) 0xFF, (byte) 0xF1, 0x50, (byte) (0x80 | (frameLength >> 11)),
                    (byte) (frameLength >> 3), (byte) (((frameLength & 7) << 5) | 0x1F), (byte) 0xFC, 0x00, 0x00});
        }
        packetize(ts, continuity, 0x0100, pes.toByteArray());
        return ts.toByteArray();
    }

    /** A PSI section with its pointer field and CRC. */
    private static byte[] section(byte[] table) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0);
        out.writeBytes(table);
        int crc = 0xFFFFFFFF;
        for (byte b : table) {
            crc ^= (b & 0xFF) << 24;
            for (int i = 0; i < 8; i++) crc = crc < 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
        }
        out.writeBytes(new byte[] {(byte) (crc >> 24), (byte) (crc >> 16), (byte) (crc >> 8), (byte) crc});
        return out.toByteArray();
    }

    /** Splits a payload into 188-byte transport packets, padding the last with an adaptation field. */
    private static void packetize(ByteArrayOutputStream ts, int[] continuity, int pid, byte[] payload) {
        for (int offset = 0; offset < payload.length; ) {
            int chunk = Math.min(184, payload.length - offset);
            int stuffing = 184 - chunk;
            ts.write(0x47);
            ts.write((offset == 0 ? 0x40 : 0x00) | (pid >> 8));
            ts.write(pid & 0xFF);
            ts.write((stuffing > 0 ? 0x30 : 0x10) | (continuity[pid]++ & 0x0F));
            if (stuffing > 0) {
                ts.write(stuffing - 1);
                if (stuffing > 1) {
                    ts.write(0x00);
                    for (int i = 2; i < stuffing; i++) ts.write(0xFF);
                }
            }
            ts.write(payload, offset, chunk);
            offset += chunk;
        }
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
