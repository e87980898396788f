// Starts the stand-in backend (StandInServer) for the JVM that runs the tests and the start
// example: in a JVM of its own, before the first test, and stops it after the last one or when
// this JVM exits. Surefire registers this class as a JUnit listener.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

public final class StandInListener extends RunListener {
    private Process server;

    @Override
    public void testRunStarted(Description description) throws Exception {
        String classpath = new File(StandInServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", classpath, StandInServer.class.getName(),
                System.getProperty("standin.data"), System.getProperty("standin.dir"))
                .redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
        StringBuilder log = new StringBuilder();
        for (String line; (line = out.readLine()) != null; ) {
            if (line.startsWith("ready")) return;
            log.append(line).append('\n');
        }
        throw new IllegalStateException("The stand-in backend did not start:\n" + log);
    }

    @Override
    public void testRunFinished(Result result) {
        server.destroy();
    }
}
