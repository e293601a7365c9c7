package event;

/**
 * A song was removed from a play list.
 */
public class DelSongMusicEvent {
}
