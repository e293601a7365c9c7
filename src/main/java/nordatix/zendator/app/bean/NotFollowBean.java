/*
 * Holds a user entry with profile fields, a follow flag and a list of NoteListBean notes, each
 * carrying an id, a title, a picture string and an image size. All methods are plain accessors,
 * and nothing ties the follow flag or the status codes to the notes.
 */
package nordatix.zendator.app.bean;

import java.util.List;

public class NotFollowBean {
    private String avatarUrl;
    private String certMsg;
    /**
     * certStatus and consumerStatus are ints that default to 0; this class does not fix their
     * meaning and accepts any int.
     */
    private int certStatus;
    private String consumerId;
    private int consumerStatus;
    /**
     * Starts false; setFollowStatus only stores the new value and does not touch noteList.
     */
    private boolean followStatus;
    private String nickName;
    /**
     * Null until setNoteList runs, and getNoteList returns the same list object, so an empty list
     * and a missing one are distinct states.
     */
    private List<NoteListBean> noteList;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getCertMsg() {
        return certMsg;
    }

    public int getCertStatus() {
        return certStatus;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public int getConsumerStatus() {
        return consumerStatus;
    }

    public boolean isFollowStatus() {
        return followStatus;
    }

    public String getNickName() {
        return nickName;
    }

    public List<NoteListBean> getNoteList() {
        return noteList;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCertMsg(String certMsg) {
        this.certMsg = certMsg;
    }

    public void setCertStatus(int certStatus) {
        this.certStatus = certStatus;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public void setConsumerStatus(int consumerStatus) {
        this.consumerStatus = consumerStatus;
    }

    public void setFollowStatus(boolean followStatus) {
        this.followStatus = followStatus;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNoteList(List<NoteListBean> noteList) {
        this.noteList = noteList;
    }

    public static class NoteListBean {
        /**
         * Width and height default to 0 when not set, so any ratio computed from them must guard
         * against a zero divisor.
         */
        private int imageHeight;
        private int imageWidth;
        private String indexPicUrl;
        private String noteId;
        private String title;

        public int getImageHeight() {
            return imageHeight;
        }

        public int getImageWidth() {
            return imageWidth;
        }

        public String getIndexPicUrl() {
            return indexPicUrl;
        }

        public String getNoteId() {
            return noteId;
        }

        public String getTitle() {
            return title;
        }

        public void setImageHeight(int imageHeight) {
            this.imageHeight = imageHeight;
        }

        public void setImageWidth(int imageWidth) {
            this.imageWidth = imageWidth;
        }

        public void setIndexPicUrl(String indexPicUrl) {
            this.indexPicUrl = indexPicUrl;
        }

        public void setNoteId(String noteId) {
            this.noteId = noteId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
