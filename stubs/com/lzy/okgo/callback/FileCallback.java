// Stand-in for OkGo's FileCallback: saves the body as destDir/destName (the
// last segment of the url when destName is null) and reports download progress on the main thread.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Response;

public abstract class FileCallback extends AbsCallback<File> {

    private String destDir;
    private String destName;

    public FileCallback(String destDir, String destName) {
        this.destDir = destDir;
        this.destName = destName;
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        String name = destName;
        if (name == null) {
            List<String> segments = response.request().url().pathSegments();
            // In this stub the name comes only from the last path segment, while OkGo looks first
            // for a file name in the Content-Disposition header.
            name = segments.get(segments.size() - 1);
        }
        File dir = new File(destDir);
        dir.mkdirs();
        File file = new File(dir, name);
        Handler main = new Handler(Looper.getMainLooper());
        final long total = response.body().contentLength();
        long start = System.currentTimeMillis();
        long done = 0;
        int lastPercent = -1;
        InputStream in = response.body().byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                final float progress = total > 0 ? (float) done / total : 0f;
                if ((int) (progress * 100) != lastPercent) {
                    lastPercent = (int) (progress * 100);
                    final long current = done;
                    final long speed = done * 1000 / Math.max(1, System.currentTimeMillis() - start);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            downloadProgress(current, total, progress, speed);
                        }
                    });
                }
            }
        } finally {
            out.close();
        }
        return file;
    }

    /** Download progress; progress is a fraction 0..1 (0 while the length is unknown). */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
