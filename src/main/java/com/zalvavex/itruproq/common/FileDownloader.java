/*
 * Downloads a URL into a named file through one shared OkHttp client and reports progress, success
 * or failure to a caller-supplied listener. The request is queued asynchronously, so the listener
 * is called on OkHttp's callback thread, not the caller's. Any existing file of that name is
 * removed before queuing, and the response body is streamed to disk in 2048-byte chunks.
 */
package com.zalvavex.itruproq.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {

    /**
     * Created lazily by getInstance and then reused, so every download shares the single
     * OkHttpClient below.
     */
    private static FileDownloader instance;
    private final OkHttpClient client = new OkHttpClient();

    private FileDownloader() {
    }

    public static FileDownloader getInstance() {
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    // 定义回调接口
    public interface DownloadListener {
        void onSuccess(File file); // 下载成功

        void onProgress(int progress); // 下载进度（0-100）

        void onFailure(Exception e); // 下载失败

    }


    public void download(String url, String saveFilePath, String fileName, DownloadListener listener) {
        File file = new File(saveFilePath, fileName);
        // Deleting first means an older copy does not survive, even when the new download later
        // fails.
        if (file.exists()) {
            file.delete();
        }
        Request request = new Request.Builder().url(url).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                byte[] buf = new byte[2048];
                // 创建保存目录
                File dir = new File(saveFilePath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File outFile = new File(dir, fileName);
                InputStream is = null;
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // 开始下载
                    is = response.body().byteStream();
                    // An error status is a failure, so its page is never saved as the file.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(outFile);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // 更新进度
                        int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
                        listener.onProgress(progress);
                    }
                    fos.flush();
                    // 下载完成回调
                    listener.onSuccess(outFile);
                } catch (Exception e) {
                    // Any exception in the try lands here: the HTTP status check, read or write
                    // errors, or an exception thrown by the listener's own callbacks.
                    listener.onFailure(e);
                } finally {
                    // Each stream is closed in its own try, so a failure closing the input still
                    // lets the output close; close errors are dropped.
                    try {
                        if (is != null) is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null) fos.close();
                    } catch (IOException e) {
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Network-level failures, where no response arrives at all, reach the listener
                // here rather than through onResponse.
                listener.onFailure(e);
            }
        });
    }

}
