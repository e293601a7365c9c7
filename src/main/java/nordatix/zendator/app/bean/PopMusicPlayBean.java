/*
 * Holds an int code, a message, a total and a list of RowsBean. Each RowsBean keeps play state (a
 * playing flag, a mode, and the current song name and id) and a list of SongListBean entries, each
 * with an id, a name and an alias. All accessors store and return values unchanged, without copies
 * or checks.
 */
package nordatix.zendator.app.bean;

import java.util.List;

public class PopMusicPlayBean {

    private int code;
    private String msg;
    /**
     * Independent of rows; nothing ties it to rows.size().
     */
    private int total;
    private List<RowsBean> rows;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        /**
         * The field is named isPlay, but its accessors are isPlay() and setPlay(), so under
         * JavaBeans naming the boolean property is "play". A tool that maps by property name will
         * look for "play", not "isPlay".
         */
        private boolean isPlay;
        /**
         * A plain int with no range defined here; it reads 0 when never set.
         */
        private int playMode;
        private String playSongName;
        private String songId;
        private List<SongListBean> songList;

        public boolean isPlay() {
            return isPlay;
        }

        public int getPlayMode() {
            return playMode;
        }

        public String getPlaySongName() {
            return playSongName;
        }

        public String getSongId() {
            return songId;
        }

        public List<SongListBean> getSongList() {
            return songList;
        }

        public void setPlay(boolean play) {
            isPlay = play;
        }

        public void setPlayMode(int playMode) {
            this.playMode = playMode;
        }

        public void setPlaySongName(String playSongName) {
            this.playSongName = playSongName;
        }

        public void setSongId(String songId) {
            this.songId = songId;
        }

        public void setSongList(List<SongListBean> songList) {
            this.songList = songList;
        }

        public static class SongListBean {

            private String alias;
            private String id;
            private String songName;

            public String getAlias() {
                return alias;
            }

            public String getId() {
                return id;
            }

            public String getSongName() {
                return songName;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setSongName(String songName) {
                this.songName = songName;
            }
        }
    }
}
