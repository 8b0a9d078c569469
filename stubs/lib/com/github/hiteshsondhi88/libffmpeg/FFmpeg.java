/*
 * Stand-in for the FFmpeg wrapper com.github.hiteshsondhi88.libffmpeg (the served build carries an
 * Android-only binary): runs the machine's own ffmpeg with the app's argument array on a worker
 * thread and reports start, each output line, success or failure, and finish on the main looper.
 */
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {
    private static final String BINARY = "ffmpeg";
    private static FFmpeg instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FFmpeg() {
    }

    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    /** True when an ffmpeg executable is on the PATH. */
    public boolean isSupported() {
        String path = System.getenv("PATH");
        if (path == null) {
            return false;
        }
        for (String dir : path.split(File.pathSeparator)) {
            if (new File(dir, BINARY).canExecute()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The library's execute throws FFmpegCommandAlreadyRunningException while an earlier command
     * is running, but this one never refuses: each call starts its own thread and process, so
     * commands can overlap.
     */
    public void execute(final String[] cmd, final ExecuteBinaryResponseHandler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                post(handler, 0, null);
                List<String> command = new ArrayList<>();
                // Runs the ffmpeg found on the PATH, not the binary that the library loads into
                // the app.
                command.add(BINARY);
                command.addAll(Arrays.asList(cmd));
                StringBuilder output = new StringBuilder();
                boolean success;
                try {
                    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        output.append(line).append('\n');
                        post(handler, 1, line);
                    }
                    success = process.waitFor() == 0;
                } catch (IOException e) {
                    output.append(e.getMessage());
                    success = false;
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    output.append(e.getMessage());
                    success = false;
                }
                post(handler, success ? 2 : 3, output.toString());
                post(handler, 4, null);
            }
        }, "ffmpeg").start();
    }

    private void post(final ExecuteBinaryResponseHandler handler, final int event, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                switch (event) {
                    case 0:
                        handler.onStart();
                        break;
                    case 1:
                        handler.onProgress(message);
                        break;
                    case 2:
                        handler.onSuccess(message);
                        break;
                    case 3:
                        handler.onFailure(message);
                        break;
                    default:
                        handler.onFinish();
                        break;
                }
            }
        });
    }
}
