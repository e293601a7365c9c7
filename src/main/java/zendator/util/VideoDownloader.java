/*
 * Downloads a file from a URL with OkHttp, saves it as an .mp4 in a subfolder of the public
 * Pictures directory, and asks the media scanner to index it. download enqueues the request; the
 * response handler streams the body to disk through saveVideo and reports the saved path or an
 * error message through DownloadCallback. The callbacks run on OkHttp's background thread, not the
 * main thread.
 */
package zendator.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class VideoDownloader {
    /**
     * Created on the first download and reused after that.
     */
    private static OkHttpClient httpClient;

    public interface DownloadCallback {
        void onSuccess(String filePath);

        void onError(String error);
    }

    public static void download(final Context context, String videoUrl, final DownloadCallback callback) {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        Request request = new Request.Builder()
                .url(videoUrl)
                .build();
        // The call runs asynchronously; each outcome below reports once through callback when
        // callback is not null.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onError(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Non-2xx responses are closed and reported as errors with the response's text.
                if (!response.isSuccessful()) {
                    if (callback != null) {
                        LogUtils.i("Unexpected code " + response);
                        callback.onError("Unexpected code " + response);
                    }
                    response.close();
                    return;
                }
                ResponseBody body = response.body();
                LogUtils.i("Unexpected code success" + response);
                if (body != null) {
                    String path;
                    try {
                        path = saveVideo(context, body.byteStream());
                    } catch (IOException e) {
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                        return;
                    } finally {
                        // The body is closed whether saving succeeds or fails.
                        body.close();
                    }
                    if (callback != null) {
                        callback.onSuccess(path);
                    }
                } else {
                    if (callback != null) {
                        callback.onError("Response body is null");
                    }
                }
            }
        });
    }

    private static String saveVideo(Context context, InputStream inputStream) throws IOException {
        // If the folder cannot be created, opening the output stream below throws IOException,
        // which download reports through onError.
        File mediaDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "星河视频");
        if (!mediaDir.exists()) {
            mediaDir.mkdirs();
        }
        // The name comes from the current time in milliseconds, so downloads saved in different
        // milliseconds get different files.
        String fileName = "video_" + System.currentTimeMillis() + ".mp4";
        File file = new File(mediaDir, fileName);

        byte[] buffer = new byte[4096];
        int len;
        FileOutputStream fos = new FileOutputStream(file);
        try {
            // Copied in 4096-byte blocks; the stream is closed in finally even if a write fails.
            while ((len = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
        } finally {
            fos.close();
        }
        // The scan request lets gallery apps list the new file; its result is not awaited.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        return file.getAbsolutePath();
    }
}
