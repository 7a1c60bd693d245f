/*
 * Runs one image compression off the main thread and reports progress to a listener on the main
 * thread. A Builder collects the file and listener, and launch() builds the task and starts it.
 * The worker thread posts message codes to a main-looper Handler. handleMessage maps 1 to onStart,
 * 0 to onSuccess with the output file, and 2 to onError with the exception. Output goes to a newly
 * named JPEG in a subdirectory of the app's external cache.
 */
package com.cyvaza.belriza.jya_framework.compress;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import java.io.File;
import java.io.IOException;

public class CompressTask implements Handler.Callback {

    private File imageFile;
    private Handler handler;
    private CompressListener listener;

    /**
     * build() is private, so launch() is the only way to create and run a task.
     */
    public static class Builder {
        private Context context;
        private File file;
        private CompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        private CompressTask build() {
            return new CompressTask(this);
        }

        public Builder setFile(File file) {
            this.file = file;
            return this;
        }

        public Builder setListener(CompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            build().compress(context);
        }

    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    @UiThread
    private void compress(final Context context) {
        // A missing file is reported synchronously on the calling thread, before any worker
        // starts, so onStart never fires in this case.
        if (imageFile == null) {
            if (listener != null)
                listener.onError(new NullPointerException("image file cannot be null"));
            return;
        }

        // Compression and file I/O run on a new thread, and every listener call goes through the
        // handler, so onStart is queued before the result message.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //步骤1，将回调传递给UI线程
                handler.sendMessage(handler.obtainMessage(1));
                try {
                    //步骤2，开始压缩
                    File result = new ImageCompressor(imageFile, newCacheFile(context)).compressFile();
                    //步骤3，回调成功，并传递结果
                    handler.sendMessage(handler.obtainMessage(0, result));
                } catch (IOException e) {
                    //步骤3，回调失败，并传递异常
                    handler.sendMessage(handler.obtainMessage(2, e));
                }
            }
        }).start();

    }

    private CompressTask(Builder builder) {
        this.imageFile = builder.file;
        this.listener = builder.listener;
        handler = new Handler(Looper.getMainLooper(), this); //使用UI线程的Looper初始化，此处保证了回调会运行在UI线程
    }

    private static final String DEFAULT_DISK_CACHE_DIR = "luban_disk_cache";

    @Nullable
    private File getCacheDir(Context context, String dirName) {
        File cacheDir = context.getExternalCacheDir();
        if (cacheDir != null) {
            File result = new File(cacheDir, dirName);
            // mkdirs() returns false when the directory already exists, so null comes back only
            // when creation failed and no directory is there.
            if (!result.mkdirs() && (!result.exists() || !result.isDirectory())) {
                // File wasn't able to create a directory, or the result exists but not a directory
                return null;
            }
            return result;
        }
        if (Log.isLoggable("Luban", Log.ERROR)) {
            Log.e("Luban", "default disk cache dir is null");
        }
        return null;
    }

    @Nullable
    private File getDefaultCacheDir(Context context) {
        return getCacheDir(context, DEFAULT_DISK_CACHE_DIR);
    }

    /**
     * The name is the current millisecond count followed by a random 0–999 integer; for example,
     * 12345 and 678 give 12345678.jpg. Returns null when no cache directory is available.
     */
    private File newCacheFile(Context context) {
        File cacheFile = null;
        if (getDefaultCacheDir(context) != null) {
            cacheFile = new File(getDefaultCacheDir(context) + "/" + System.currentTimeMillis() + ((int) (Math.random() * 1000)) + ".jpg");
        }
        return cacheFile;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // With no listener, messages are dropped; returning false lets the Handler's own handling
        // run afterwards.
        if (listener == null) return false;
        switch (msg.what) {
            case 0:
                listener.onSuccess((File) msg.obj);
                break;
            case 1:
                listener.onStart();
                break;
            case 2:
                listener.onError((Throwable) msg.obj);
                break;
        }
        return false;
    }

}
