/*
 * Stands in for FFmpeg (the ffmpeg program and a Java wrapper that loads and runs it), which no
 * package served on Maven Central provides for this app. This stand-in runs an ffmpeg executable
 * found on the PATH; where there is none, as on a phone, every command fails, and the caller marks
 * the conversion failed.
 */
package com.ffmpeg;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FFmpeg {

    private static FFmpeg instance;

    private String binary;
    private Process process;

    private FFmpeg() {
    }

    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    /** Looks for the ffmpeg executable; true when there is one to run. */
    public synchronized boolean loadBinary() {
        if (binary == null) {
            String path = System.getenv("PATH");
            if (path != null) {
                for (String dir : path.split(File.pathSeparator)) {
                    File candidate = new File(dir, "ffmpeg");
                    if (candidate.isFile() && candidate.canExecute()) {
                        binary = candidate.getPath();
                        break;
                    }
                }
            }
        }
        return binary != null;
    }

    /**
     * Runs ffmpeg with these arguments and waits for it; returns its exit code, 0 for success, or -1
     * when there is no ffmpeg to run or it could not be started or was killed.
     */
    public int execute(String[] args) {
        if (!loadBinary()) {
            return -1;
        }
        List<String> command = new ArrayList<String>();
        command.add(binary);
        command.addAll(Arrays.asList(args));
        Process started;
        try {
            started = new ProcessBuilder(command).redirectErrorStream(true).start();
        } catch (IOException e) {
            return -1;
        }
        synchronized (this) {
            process = started;
        }
        try {
            InputStream output = started.getInputStream();
            byte[] buffer = new byte[4096];
            while (output.read(buffer) != -1) {
                // ffmpeg's log is read so that it never blocks on a full pipe
            }
            return started.waitFor();
        } catch (IOException e) {
            return -1;
        } catch (InterruptedException e) {
            started.destroy();
            return -1;
        } finally {
            synchronized (this) {
                process = null;
            }
        }
    }

    /** Stops the command that is running, which then returns a failure. */
    public synchronized void killRunningProcess() {
        if (process != null) {
            process.destroy();
        }
    }
}
