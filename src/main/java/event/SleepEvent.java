package event;

/**
 * A noise was picked from the play queue.
 */
public class SleepEvent {

    private String noiseId;
    private String songListId;

    public SleepEvent(String noiseId, String songListId) {
        this.noiseId = noiseId;
        this.songListId = songListId;
    }

    public String getNoiseId() {
        return noiseId;
    }

    public String getSongListId() {
        return songListId;
    }
}
