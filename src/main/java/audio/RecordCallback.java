package audio;

import android.net.Uri;

/**
 * Events of AudioRecordManager, delivered on the main thread.
 */
public interface RecordCallback {

    void onStart();

    /**
     * The take ended and was written to fileUri; duration is in seconds.
     */
    void onStop(Uri fileUri, int duration);

    /**
     * The take was shorter than a second and was dropped.
     */
    void onTooShort();

    void onPause();

    void onResume();

    /**
     * The take could not be recorded.
     */
    void onCancel();

    /**
     * Seconds left before the maximum duration ends the take.
     */
    void onCountdown(int remaining);

    void onRecord();

    /**
     * Bytes written so far, once a second.
     */
    void onProgress(int currentSize);
}
