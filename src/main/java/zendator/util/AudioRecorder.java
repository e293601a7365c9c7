/*
 * Records mono 16-bit PCM from the microphone on a background thread into an in-memory buffer and
 * returns it as 16 kHz little-endian bytes. start() opens an AudioRecord at 16 kHz, falls back to
 * 44.1 kHz, and launches recordLoop. recordLoop appends each block it reads to pcmBuffer and, when
 * a listener is set, posts a loudness level to the main thread. stop() clears the recording flag,
 * waits for the thread, copies the buffer and resamples it to 16 kHz if the fallback rate was
 * used. pcmBuffer is shared by both threads under its own lock.
 */
package zendator.util;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** 16k 单声道 PCM 录音缓冲 */
public class AudioRecorder {
    private static final int TARGET_RATE = 16000;
    private AudioRecord audioRecord;
    private Thread recordThread;
    /**
     * Volatile so that the false written by stop() on the caller's thread is seen by recordLoop.
     */
    private volatile boolean recording;
    private final ByteArrayOutputStream pcmBuffer = new ByteArrayOutputStream();
    private OnLevelListener levelListener;
    /**
     * The rate that was actually opened; stop() compares it with TARGET_RATE to decide whether to
     * resample.
     */
    private int sampleRate = TARGET_RATE;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface OnLevelListener {
        void onLevel(float normalized);
    }

    public void setOnLevelListener(OnLevelListener listener) {
        this.levelListener = listener;
    }

    public boolean start() {
        // A second start while recording keeps the running session and its buffer.
        if (recording) {
            return true;
        }
        int minBuf = AudioRecord.getMinBufferSize(
                TARGET_RATE,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // Twice the platform minimum, at least 4096 bytes; e.g. minBuf 1280 gives 4096, and an
        // error code (<= 0) is replaced by 32000, giving 64000.
        int bufSize = Math.max((minBuf > 0 ? minBuf : TARGET_RATE * 2) * 2, 4096);
        try {
            audioRecord = new AudioRecord(
                    MediaRecorder.AudioSource.MIC,
                    TARGET_RATE,
                    AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufSize);
            // An uninitialized 16 kHz recorder is released, and the throw moves control to the
            // 44.1 kHz attempt below.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                audioRecord.release();
                throw new IllegalStateException("16 kHz recorder not initialized");
            }
            sampleRate = TARGET_RATE;
        } catch (Exception e16) {
            try {
                audioRecord = new AudioRecord(
                        MediaRecorder.AudioSource.MIC,
                        44100,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT,
                        bufSize);
                sampleRate = 44100;
            } catch (Exception e44) {
                return false;
            }
        }
        // The 44.1 kHz recorder can come back uninitialized without throwing, so it is checked
        // here and start reports false.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            try {
                audioRecord.release();
            } catch (Exception ignored) {
            }
            audioRecord = null;
            return false;
        }
        // Drops data from the previous session before the thread starts writing.
        pcmBuffer.reset();
        recording = true;
        recordThread = new Thread(this::recordLoop);
        recordThread.start();
        return true;
    }

    private void recordLoop() {
        short[] shortBuf = new short[1024];
        byte[] bytes = new byte[2048];
        // Recording starts on the recording thread; the loop ends when stop() clears recording or
        // the recorder leaves the recording state.
        audioRecord.startRecording();
        while (recording && audioRecord != null
                && audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
            int n = audioRecord.read(shortBuf, 0, shortBuf.length);
            if (n > 0) {
                // Converts the n samples to little-endian bytes; 1024 shorts fill the 2048-byte
                // array exactly.
                ByteBuffer bb = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
                bb.asShortBuffer().put(shortBuf, 0, n);
                synchronized (pcmBuffer) {
                    pcmBuffer.write(bytes, 0, n * 2);
                }
                if (levelListener != null) {
                    float sum = 0;
                    for (int i = 0; i < n; i++) {
                        float s = shortBuf[i] / 32768f;
                        sum += s * s;
                    }
                    // RMS of the block scaled by 3 and capped at 1; e.g. RMS 0.1 gives 0.3, and
                    // any RMS from about 0.334 up gives 1.
                    float level = Math.min(1f, (float) Math.sqrt(sum / n) * 3f);
                    mainHandler.post(() -> notifyLevel(level));
                }
            }
        }
        try {
            if (audioRecord != null) {
                audioRecord.stop();
                audioRecord.release();
            }
        } catch (Exception ignored) {
        }
        // recordLoop stops and releases the recorder itself; audioRecord then stays null until the
        // next start().
        audioRecord = null;
    }

    public byte[] stop() {
        recording = false;
        if (recordThread != null) {
            try {
                // Waits up to 1.5 s for recordLoop to exit, then reads whatever the buffer holds
                // under its lock.
                recordThread.join(1500);
            } catch (InterruptedException ignored) {
            }
            recordThread = null;
        }
        byte[] raw;
        synchronized (pcmBuffer) {
            raw = pcmBuffer.toByteArray();
        }
        // A session with no samples returns null, not an empty array.
        if (raw == null || raw.length == 0) {
            return null;
        }
        if (sampleRate == TARGET_RATE) {
            return raw;
        }
        return resample(raw, sampleRate);
    }

    public static byte[] resample(byte[] pcm, int fromRate) {
        if (fromRate <= 0 || pcm == null || pcm.length == 0) {
            return null;
        }
        // For int rates this is plain equality, and the input array itself is returned.
        if (Math.abs(fromRate - TARGET_RATE) < 1) {
            return pcm;
        }
        // Two bytes per sample, with linear interpolation between neighbouring source samples.
        // E.g. 44100 to 16000 gives ratio ≈0.3628, so 44100 samples become 16000, and output
        // sample 1 reads position 2.75625, mixing src[2]*0.24375 with src[3]*0.75625.
        int srcLen = pcm.length / 2;
        double ratio = TARGET_RATE / (double) fromRate;
        int dstLen = (int) (srcLen * ratio);
        if (dstLen <= 0) {
            return null;
        }
        short[] src = new short[srcLen];
        ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(src);
        short[] dst = new short[dstLen];
        for (int i = 0; i < dstLen; i++) {
            double srcPos = i / ratio;
            int idx = (int) Math.floor(srcPos);
            // idx2 is clamped to the last sample, so the final output samples never read past the
            // source.
            int idx2 = Math.min(idx + 1, srcLen - 1);
            double frac = srcPos - idx;
            double sample = src[idx] * (1 - frac) + src[idx2] * frac;
            dst[i] = (short) Math.max(-32768, Math.min(32767, (int) sample));
        }
        byte[] out = new byte[dstLen * 2];
        ByteBuffer.wrap(out).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(dst);
        return out;
    }

    private void notifyLevel(float v) {
        if (levelListener != null) levelListener.onLevel(v);
    }
}
