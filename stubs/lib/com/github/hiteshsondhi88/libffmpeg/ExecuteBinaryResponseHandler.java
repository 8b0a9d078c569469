/*
 * Stand-in for the FFmpeg wrapper com.github.hiteshsondhi88.libffmpeg (the served build carries an
 * Android-only binary): the callbacks that FFmpeg.execute reports on the main looper.
 */
package com.github.hiteshsondhi88.libffmpeg;

public class ExecuteBinaryResponseHandler {
    public void onStart() {
    }

    public void onProgress(String message) {
    }

    public void onSuccess(String message) {
    }

    public void onFailure(String message) {
    }

    public void onFinish() {
    }
}
