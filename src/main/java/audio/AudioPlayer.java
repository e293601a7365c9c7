/*
 * Keeps one shared MediaPlayer through getInstance. play first stops any current sound, then
 * prepares the new file asynchronously and starts it once prepared. Completion, a player error and
 * a failed setDataSource all end in stop, which releases the player and reports onStop to the
 * callback of that play.
 */
package audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * Plays one audio file at a time.
 */
public class AudioPlayer {

    private static AudioPlayer instance;

    private MediaPlayer player;
    private PlaybackCallback callback;
    private Uri uri;

    public static synchronized AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    public void play(Context context, Uri uri, PlaybackCallback callback) {
        stop();
        this.uri = uri;
        this.callback = callback;
        // callback is called here without a null check, so play needs a non-null callback.
        callback.onStart(uri);
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            mp.start();
            if (this.callback != null) {
                this.callback.onPlaying(uri);
            }
        });
        player.setOnCompletionListener(mp -> stop());
        player.setOnErrorListener((mp, what, extra) -> {
            stop();
            return true;
        });
        try {
            player.setDataSource(context, uri);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            stop();
        }
    }

    public void stop() {
        if (player == null) {
            return;
        }
        player.release();
        player = null;
        // The callback is taken and cleared before onStop, so if onStop starts a new play, the new
        // callback is not wiped afterwards.
        PlaybackCallback cb = callback;
        callback = null;
        if (cb != null) {
            cb.onStop(uri);
        }
    }
}
