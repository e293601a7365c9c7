package audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

/**
 * Records one voice take at a time from the microphone into the output folder, as AAC in an MPEG-4
 * file named "<time>voice". A take ends with pause() or when the maximum duration is reached; the
 * recorder keeps no paused state, so the next start() begins a new take.
 */
public class AudioRecordManager {

    private static final long MIN_DURATION_MS = 1000;
    private static final int COUNTDOWN_SECONDS = 10;

    private static AudioRecordManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecordCallback callback;
    private MediaRecorder recorder;
    private File outputFile;
    private String outputPath;
    private int maxDuration = 60;
    private long startTime;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (recorder == null) {
                return;
            }
            int remaining = maxDuration - (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
            if (callback != null) {
                callback.onProgress((int) outputFile.length());
            }
            if (remaining <= 0) {
                pause();
                return;
            }
            if (remaining <= COUNTDOWN_SECONDS && callback != null) {
                callback.onCountdown(remaining);
            }
            handler.postDelayed(this, 1000);
        }
    };

    private AudioRecordManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AudioRecordManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudioRecordManager(context);
        }
        return instance;
    }

    public void setCallback(RecordCallback callback) {
        this.callback = callback;
    }

    /**
     * Longest take in seconds.
     */
    public void setMaxDuration(int seconds) {
        this.maxDuration = seconds;
    }

    /**
     * Folder that the takes are written to; the app's cache folder until it is set.
     */
    public void setOutputPath(String path) {
        this.outputPath = path;
    }

    public void start() {
        discard();
        File dir = outputPath != null ? new File(outputPath) : context.getCacheDir();
        dir.mkdirs();
        outputFile = new File(dir, System.currentTimeMillis() + "voice");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(outputFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            discard();
            if (callback != null) {
                callback.onCancel();
            }
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        if (callback != null) {
            callback.onStart();
            callback.onRecord();
        }
        handler.postDelayed(ticker, 1000);
    }

    /**
     * Ends the take: onStop with the file and its length in seconds, or onTooShort, reported from
     * the main looper after the caller's own handling of the stop.
     */
    public void pause() {
        if (recorder == null) {
            return;
        }
        handler.removeCallbacks(ticker);
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        boolean written = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // MediaRecorder throws when it stopped before any sound was written.
            written = false;
        }
        recorder.release();
        recorder = null;
        RecordCallback stopped = callback;
        if (!written || elapsed < MIN_DURATION_MS) {
            outputFile.delete();
            if (stopped != null) {
                handler.post(stopped::onTooShort);
            }
            return;
        }
        if (stopped != null) {
            Uri file = Uri.fromFile(outputFile);
            int seconds = Math.round(elapsed / 1000f);
            handler.post(() -> stopped.onStop(file, seconds));
        }
    }

    /**
     * Drops a running take and the callback.
     */
    public void release() {
        discard();
        callback = null;
    }

    private void discard() {
        handler.removeCallbacks(ticker);
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
                // nothing was recorded yet
            }
            recorder.release();
            recorder = null;
            outputFile.delete();
        }
    }
}
