/*
 * Turns a finished take of raw PCM into text with the platform SpeechRecognizer. recognize moves
 * onto the main thread and turns away an empty take or a device without a usable recogniser.
 * recognizeOnDevice then opens a pipe, starts the recogniser reading its read end, and writes the
 * whole take into the write end from a separate thread. The callback is answered on the main
 * thread with the first hypothesis, an empty string, or an error.
 */
package zendator.util;

import android.content.Intent;
import android.media.AudioFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.blankj.utilcode.util.Utils;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Speech to text for a finished take of 16 kHz mono 16-bit PCM. The app's recognition service is
 * not reachable here, so the take goes to the device's own recogniser where there is one
 * (Android 13+); otherwise recognize answers onError with a plain message.
 */
public class AsrClient {
    public static String appKey = "";
    private static String token;
    private static AsrClient instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface RecognizeCallback {
        void onSuccess(String text);

        void onError(String errorMsg);
    }

    /**
     * Lazily creates the single shared instance; synchronized so that two threads asking at once
     * cannot each build one.
     */
    public static synchronized AsrClient getInstance() {
        if (instance == null) {
            instance = new AsrClient();
        }
        return instance;
    }

    /**
     * Keeps a token handed in by the caller; null keeps the one already held.
     */
    public static void validateToken(String newToken) {
        // A null is ignored, so once a token is set it can be replaced but not cleared here.
        if (newToken != null) {
            token = newToken;
        }
    }

    public void recognize(byte[] pcm, RecognizeCallback callback) {
        // SpeechRecognizer has to be created and driven from the main thread, and this also means
        // every callback below runs there.
        mainHandler.post(() -> {
            if (pcm == null || pcm.length == 0) {
                callback.onError("没有录到声音");
                return;
            }
            // Feeding audio through EXTRA_AUDIO_SOURCE needs API 33, so older devices get the
            // error even when they have a recogniser.
            if (Build.VERSION.SDK_INT < 33 || !SpeechRecognizer.isRecognitionAvailable(Utils.getApp())) {
                callback.onError("语音识别不可用");
                return;
            }
            recognizeOnDevice(pcm, callback);
        });
    }

    private void recognizeOnDevice(byte[] pcm, RecognizeCallback callback) {
        ParcelFileDescriptor[] pipe;
        try {
            // createPipe returns the read end at index 0, which the recogniser reads, and the
            // write end at index 1, which the writer thread fills.
            pipe = ParcelFileDescriptor.createPipe();
        } catch (IOException e) {
            callback.onError("语音识别不可用");
            return;
        }
        SpeechRecognizer recognizer = SpeechRecognizer.createSpeechRecognizer(Utils.getApp());
        recognizer.setRecognitionListener(new RecognitionListener() {
            @Override
            public void onResults(Bundle results) {
                // Destroys the recogniser and closes the read end before reporting; the write end
                // is closed by the writer's stream.
                recognizer.destroy();
                closeQuietly(pipe[0]);
                ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                callback.onSuccess(texts == null || texts.isEmpty() ? "" : texts.get(0));
            }

            @Override
            public void onError(int error) {
                recognizer.destroy();
                closeQuietly(pipe[0]);
                // Nothing heard counts as an empty text; any other failure leaves the message to the caller.
                if (error == SpeechRecognizer.ERROR_NO_MATCH || error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT) {
                    callback.onSuccess("");
                } else {
                    callback.onError(null);
                }
            }

            @Override
            public void onReadyForSpeech(Bundle params) {
            }

            @Override
            public void onBeginningOfSpeech() {
            }

            @Override
            public void onRmsChanged(float rmsdB) {
            }

            @Override
            public void onBufferReceived(byte[] buffer) {
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onPartialResults(Bundle partialResults) {
            }

            @Override
            public void onEvent(int eventType, Bundle params) {
            }
        });
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // These settings must match the take: 16000 Hz, one channel, 16-bit samples, so one second
        // of audio is 16000 × 2 = 32000 bytes.
        intent.putExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE, pipe[0]);
        intent.putExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE_CHANNEL_COUNT, 1);
        intent.putExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE_ENCODING, AudioFormat.ENCODING_PCM_16BIT);
        intent.putExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE_SAMPLING_RATE, 16000);
        // Listening starts before any byte is written so the recogniser is attached to the read
        // end. The write runs on its own thread because a pipe write blocks once the pipe is full
        // until the reader drains it, and blocking the main thread would also hold back the
        // recogniser's callbacks.
        recognizer.startListening(intent);
        new Thread(() -> {
            // Closing this stream closes the write end, which tells the recogniser the audio has
            // ended.
            try (OutputStream out = new ParcelFileDescriptor.AutoCloseOutputStream(pipe[1])) {
                out.write(pcm);
            } catch (IOException ignored) {
                // the recogniser stopped reading; it reports the outcome itself
            }
        }).start();
    }

    /**
     * Closing a pipe end that may already be closed is not worth reporting.
     */
    private static void closeQuietly(ParcelFileDescriptor fd) {
        try {
            fd.close();
        } catch (IOException ignored) {
        }
    }
}
