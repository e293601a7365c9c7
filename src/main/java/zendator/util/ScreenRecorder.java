/*
 * Records one view into an MP4 file in the app's external Movies folder. start sets up a
 * MediaRecorder with a surface video source, then a runnable on the main looper draws the view
 * into the recorder's input surface and reposts itself every 1000 / FRAME_RATE ms (66 ms at 15).
 * stop cancels the loop, keeps or deletes the file and clears the shared fields. start calls stop
 * first, so a second start ends the recording already running.
 */
package zendator.util;

import android.app.Activity;
import android.graphics.Canvas;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.View;

import java.io.File;
import java.io.IOException;

/**
 * Records what one view shows into an MP4 file in the app's Movies folder: the view is drawn into
 * the recorder's input surface FRAME_RATE times a second until stop.
 */
public class ScreenRecorder {
    private static final int FRAME_RATE = 15;
    private static ScreenRecorder instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private Surface surface;
    private View view;
    private File file;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            // Once stop has nulled the recorder, a frame that still runs ends the loop without
            // drawing or reposting.
            if (recorder == null) {
                return;
            }
            try {
                // From API 23 the canvas is hardware-accelerated; older versions draw with a
                // software canvas.
                Canvas canvas = Build.VERSION.SDK_INT >= 23 ? surface.lockHardwareCanvas() : surface.lockCanvas(null);
                try {
                    view.draw(canvas);
                } finally {
                    surface.unlockCanvasAndPost(canvas);
                }
            } catch (RuntimeException ignored) {
                // this frame is skipped; the next one is tried again
            }
            // The next frame is posted even after a failed one, so one bad frame does not end the
            // recording.
            handler.postDelayed(this, 1000 / FRAME_RATE);
        }
    };

    public static synchronized ScreenRecorder getInstance() {
        if (instance == null) {
            instance = new ScreenRecorder();
        }
        return instance;
    }

    public void start(Activity activity, View view) {
        stop();
        // The encoder takes even sizes only.
        int width = view.getWidth() / 2 * 2;
        int height = view.getHeight() / 2 * 2;
        file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "record_" + System.currentTimeMillis() + ".mp4");
        MediaRecorder mediaRecorder = Build.VERSION.SDK_INT >= 31 ? new MediaRecorder(activity) : new MediaRecorder();
        try {
            // A view that has not been laid out (or is 1 px wide) gives 0 here, and the catch
            // below then releases the recorder and shows a toast.
            if (width == 0 || height == 0) {
                throw new IOException("view not laid out");
            }
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setVideoSize(width, height);
            mediaRecorder.setVideoFrameRate(FRAME_RATE);
            // Gives 4 bits per pixel each second, for example 1080 × 1920 × 4 = 8,294,400 bit/s.
            mediaRecorder.setVideoEncodingBitRate(width * height * 4);
            mediaRecorder.setOutputFile(file.getAbsolutePath());
            mediaRecorder.prepare();
            // The input surface exists only after prepare; anything drawn on it before start is
            // discarded.
            surface = mediaRecorder.getSurface();
            mediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            mediaRecorder.release();
            Tools.showToast("录像失败");
            return;
        }
        // The fields are set only after a successful start, so a failed start leaves stop with
        // nothing to do.
        recorder = mediaRecorder;
        this.view = view;
        handler.post(frame);
    }

    public void stop() {
        if (recorder == null) {
            return;
        }
        handler.removeCallbacks(frame);
        try {
            recorder.stop();
            Tools.showToast("录像已保存");
        } catch (RuntimeException e) {
            // stop fails when no frame was written; the empty file is dropped
            file.delete();
        }
        // The recorder is released whether stop succeeded or not, and the view reference is
        // dropped so it is not held after recording.
        recorder.release();
        recorder = null;
        surface = null;
        view = null;
    }
}
