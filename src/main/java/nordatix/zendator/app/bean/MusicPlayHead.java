/*
 * Holds a play-list name, its song id string and a selected flag. selected starts false and the
 * two strings start null; each setter only stores its argument, and nothing checks the id.
 */
package nordatix.zendator.app.bean;

public class MusicPlayHead {
    private String playListName;
    private String playListSongId;
    private boolean selected = false;

    public String getPlayListName() {
        return playListName;
    }

    public String getPlayListSongId() {
        return playListSongId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setPlayListName(String playListName) {
        this.playListName = playListName;
    }

    public void setPlayListSongId(String playListSongId) {
        this.playListSongId = playListSongId;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
