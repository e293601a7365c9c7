package audio;

import android.net.Uri;

/**
 * Events of AudioPlayer, delivered on the main thread: onStart when loading begins, onPlaying
 * once sound plays, onStop when it ends or is stopped.
 */
public interface PlaybackCallback {

    void onStart(Uri fileUri);

    void onStop(Uri fileUri);

    void onPlaying(Uri fileUri);
}
