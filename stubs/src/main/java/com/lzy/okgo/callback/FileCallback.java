/*
 * Stand-in for OkGo 3.0.4's callback.FileCallback (com.lzy.net:okgo, not served by any registry
 * here): writes the body to destFileDir/destFileName, reporting downloadProgress on the main thread.
 */
package com.lzy.okgo.callback;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileCallback extends AbsCallback<File> {

    /** Least time between two progress reports. */
    private static final long REPORT_INTERVAL_NANOS = 100_000_000L;

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        long total = response.body().contentLength();
        long current = 0;
        long reportedSize = -1;
        long reportedAt = System.nanoTime();
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                long now = System.nanoTime();
                if (now - reportedAt >= REPORT_INTERVAL_NANOS) {
                    report(current, total, current - Math.max(reportedSize, 0), now - reportedAt);
                    reportedSize = current;
                    reportedAt = now;
                }
            }
        }
        if (reportedSize != current) {
            report(current, total, current - Math.max(reportedSize, 0), System.nanoTime() - reportedAt);
        }
        return file;
    }

    private void report(long current, long total, long bytes, long nanos) {
        final Progress progress = new Progress();
        progress.currentSize = current;
        progress.totalSize = total;
        progress.fraction = total > 0 ? (float) current / total : 0;
        progress.speed = bytes * 1_000_000_000L / Math.max(nanos, 1);
        Handler delivery = OkGo.getInstance().getDelivery();
        delivery.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }
}
