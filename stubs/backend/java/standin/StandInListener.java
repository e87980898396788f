// Starts the stand-in backend (StandInServer) for the JVM that runs the tests and the start
// example: in a JVM of its own, before the first test, and stops it after the last one or when
// this JVM exits. Surefire registers this class as a JUnit listener.
//
// Tests reach it through the system property "standin.control", a Function<String, String>:
// "stop" and "start" take the backend down and up again; "log" returns its access log so far.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.function.Function;
import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

public final class StandInListener extends RunListener {
    private final StringBuffer log = new StringBuffer();
    private Process server;

    @Override
    public void testRunStarted(Description description) throws Exception {
        start();
        Runtime.getRuntime().addShutdownHook(new Thread(this::stop));
        System.getProperties().put("standin.control", (Function<String, String>) command -> {
            switch (command) {
                case "stop" -> stop();
                case "start" -> start();
                case "log" -> { return log.toString(); }
                default -> throw new IllegalArgumentException(command);
            }
            return "";
        });
    }

    @Override
    public void testRunFinished(Result result) {
        stop();
    }

    private synchronized void start() {
        try {
            String classpath = new File(StandInServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
            server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                    "-cp", classpath, StandInServer.class.getName(),
                    System.getProperty("standin.data"), System.getProperty("standin.dir"))
                    .redirectErrorStream(true).start();
            BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
            StringBuilder startup = new StringBuilder();
            for (String line; (line = out.readLine()) != null; ) {
                if (line.startsWith("ready")) {
                    Thread reader = new Thread(() -> out.lines().forEach(l -> log.append(l).append('\n')), "stand-in log");
                    reader.setDaemon(true);
                    reader.start();
                    return;
                }
                startup.append(line).append('\n');
            }
            throw new IllegalStateException("The stand-in backend did not start:\n" + startup);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private synchronized void stop() {
        if (server == null) return;
        server.destroy();
        try {
            server.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        server = null;
    }
}
