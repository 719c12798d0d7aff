// Stand-in for OkGo's PostRequest: the string params go as form fields, or as
// multipart parts together with the files; upload progress reaches the callback on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;

public class PostRequest extends BaseRequest<PostRequest> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder build(HttpUrl httpUrl, com.lzy.okgo.callback.AbsCallback<?> callback, Handler main) {
        RequestBody body;
        if (params.fileParams.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue())
                    form.add(entry.getKey(), value);
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                for (String value : entry.getValue())
                    multipart.addFormDataPart(entry.getKey(), value);
            }
            for (Map.Entry<String, List<File>> entry : params.fileParams.entrySet()) {
                // Every file goes as application/octet-stream in this stub, while OkGo guesses
                // each file's type from its name.
                for (File file : entry.getValue())
                    multipart.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(MediaType.get("application/octet-stream"), file));
            }
            body = multipart.build();
        }
        return new Request.Builder().url(httpUrl).post(new ProgressBody(body, callback, main));
    }

    /** Writes the body in chunks, posting upload progress at each whole percent. */
    private static class ProgressBody extends RequestBody {

        private final RequestBody body;
        private final com.lzy.okgo.callback.AbsCallback<?> callback;
        private final Handler main;

        ProgressBody(RequestBody body, com.lzy.okgo.callback.AbsCallback<?> callback, Handler main) {
            this.body = body;
            this.callback = callback;
            this.main = main;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            final long total = buffer.size();
            long start = System.currentTimeMillis();
            long done = 0;
            int lastPercent = -1;
            while (!buffer.exhausted()) {
                long n = Math.min(8192, buffer.size());
                sink.write(buffer, n);
                done += n;
                final float progress = (float) done / total;
                if ((int) (progress * 100) != lastPercent) {
                    lastPercent = (int) (progress * 100);
                    final long current = done;
                    final long speed = done * 1000 / Math.max(1, System.currentTimeMillis() - start);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.upProgress(current, total, progress, speed);
                        }
                    });
                }
            }
        }
    }
}
