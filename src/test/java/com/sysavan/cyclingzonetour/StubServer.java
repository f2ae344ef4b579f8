/*
 * A JUnit rule that runs stubs/serve.py as a child process for each test and writes its output,
 * with errors merged in, to a new temporary file that log() reads back. before() returns only once
 * local port 80 accepts a connection; after() and stop() destroy the process and wait for it to
 * exit.
 */
package com.sysavan.cyclingzonetour;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.Socket;
import java.nio.file.Files;

/** Runs the server stand-in, stubs/serve.py, for one test and keeps the requests it logs. */
public class StubServer extends ExternalResource {
    private Process process;
    private File log;

    @Override
    protected void before() throws Exception {
        log = File.createTempFile("stub-server", ".log");
        process = new ProcessBuilder("stubs/serve.py").redirectErrorStream(true).redirectOutput(log).start();
        // Up to 101 connection attempts 100 ms apart, about ten seconds in all; if the last one
        // fails, its exception is rethrown.
        for (int i = 0; ; i++) {
            try (Socket socket = new Socket("127.0.0.1", 80)) {
                return;
            } catch (IOException e) {
                if (i == 100) throw e;
                Thread.sleep(100);
            }
        }
    }

    @Override
    protected void after() {
        stop();
    }

    /** Takes the server down, as when it can't be reached. */
    public void stop() {
        process.destroy();
        try {
            process.waitFor();
        } catch (InterruptedException e) {
            // The interrupt flag is set again so that code further up can still see the
            // interruption.
            Thread.currentThread().interrupt();
        }
    }

    public String log() {
        try {
            // The whole file is read on every call, so the result holds every request logged so
            // far.
            return new String(Files.readAllBytes(log.toPath()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String data(String path) throws IOException {
        // The path is resolved under stubs/data, relative to the working directory.
        return new String(Files.readAllBytes(new File("stubs/data", path).toPath()));
    }
}
