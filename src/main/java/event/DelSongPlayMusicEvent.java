package event;

/**
 * A play list was deleted.
 */
public class DelSongPlayMusicEvent {
}
