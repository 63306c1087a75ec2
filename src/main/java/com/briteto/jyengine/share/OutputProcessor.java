package com.briteto.jyengine.share;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads one output stream of a shell process line by line and hands each line to the listener;
 * isError marks the error stream, whose lines arrive as unsuccessful.
 */
public class OutputProcessor extends Thread {

    public interface Listener {
        boolean isQuit();

        void onFeedback(boolean success, String data);

        void onProcess(Process process);
    }

    private final InputStream inputStream;
    private final boolean isError;
    private final Listener listener;

    public OutputProcessor(InputStream inputStream, boolean isError, Listener listener) {
        this.inputStream = inputStream;
        this.isError = isError;
        this.listener = listener;
    }

    @Override
    public void run() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (listener != null) {
                    if (listener.isQuit()) {
                        break;
                    }
                    listener.onFeedback(!isError, line);
                }
            }
        } catch (IOException ignored) {
        }
    }
}
