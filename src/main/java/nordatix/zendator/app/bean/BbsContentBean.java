/*
 * Holds one paged response of posts: an int code, a msg, a total, and two lists. The data list
 * holds author entries, and each entry carries its own note list; the rows list holds one flat
 * entry per post. The outer class and its nested classes only store values. Each getter returns
 * the field as it stands and each setter overwrites it, with no checks, copies or derived values.
 * Callers fill an instance through the setters and read it back through the getters in any order,
 * so a field never set reads as 0, false or null by Java defaults.
 */
package nordatix.zendator.app.bean;

import java.util.List;

public class BbsContentBean {

    /**
     * Left at 0 until setCode runs, so a caller cannot tell an unset code from a code of 0.
     */
    private int code;
    private String msg;
    /**
     * Stored apart from both lists, and nothing here ties it to data.size() or rows.size(), so a
     * total of 20 with a rows list of 10 is kept as given.
     */
    private int total;
    /**
     * Null until setData runs, so a caller that iterates it without a null check fails on an
     * instance that never got this list.
     */
    private List<NotFollowBean> data;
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

    /**
     * Hands back the stored list itself, so adding or removing through it changes what later calls
     * see.
     */
    public List<NotFollowBean> getData() {
        return data;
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

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list show
     * through getData.
     */
    public void setData(List<NotFollowBean> data) {
        this.data = data;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One author entry in data: identity and status fields, a follow flag and a nested list of
     * that author's notes.
     */
    public static class NotFollowBean {

        private String avatarUrl;
        private String consumerId;
        private int consumerStatus;
        private String nickName;
        private int certStatus;
        private String certMsg;
        /**
         * Primitive boolean, so an entry whose follow state was never set reads as false rather
         * than as unknown.
         */
        private boolean followStatus;
        private List<NoteListBean> noteList;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getConsumerId() {
            return consumerId;
        }

        public int getConsumerStatus() {
            return consumerStatus;
        }

        public String getNickName() {
            return nickName;
        }

        public int getCertStatus() {
            return certStatus;
        }

        public String getCertMsg() {
            return certMsg;
        }

        /**
         * Boolean getter named with is, the JavaBeans form for a primitive boolean property, so
         * tools that follow bean naming find the property through this name.
         */
        public boolean isFollowStatus() {
            return followStatus;
        }

        public List<NoteListBean> getNoteList() {
            return noteList;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setConsumerId(String consumerId) {
            this.consumerId = consumerId;
        }

        public void setConsumerStatus(int consumerStatus) {
            this.consumerStatus = consumerStatus;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setCertStatus(int certStatus) {
            this.certStatus = certStatus;
        }

        public void setCertMsg(String certMsg) {
            this.certMsg = certMsg;
        }

        public void setFollowStatus(boolean followStatus) {
            this.followStatus = followStatus;
        }

        public void setNoteList(List<NoteListBean> noteList) {
            this.noteList = noteList;
        }
        /**
         * A short note entry nested under an author, with an id, a title, one picture URL and two
         * int dimensions.
         */
        public static class NoteListBean {

            /**
             * Plain ints that default to 0, so a caller computing imageWidth / imageHeight must
             * guard the 0 case first, because int division by 0 throws ArithmeticException.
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

    /**
     * One post in rows, carrying its author's fields inline rather than through a NotFollowBean,
     * plus text, picture URLs, counters and a star flag.
     */
    public static class RowsBean {

        private String noteId;
        private String title;
        private String content;
        private String avatarUrl;
        private String consumerId;
        private int consumerStatus;
        private String nickName;
        private String vheadUrl;
        private String noteIndexPicUrl;
        /**
         * Kept alongside the single noteIndexPicUrl; the two are stored separately, and nothing
         * here keeps the first list element equal to that string.
         */
        private List<String> noteIndexPicUrls;
        private int stars;
        private int replies;
        /**
         * Both time fields are plain strings set independently, so no parsing or formatting links
         * createTime to createTimeStr.
         */
        private String createTime;
        private String createTimeStr;
        /**
         * Primitive flag read through isCurrentStarFlag; like stars and replies, it changes only
         * through its setter.
         */
        private boolean currentStarFlag;
        private int type;
        /**
         * Same int defaults as in NoteListBean: both read 0 until set, so a 0 height must be
         * handled before dividing.
         */
        private int imageWidth;
        private int imageHeight;

        public String getNoteId() {
            return noteId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getConsumerId() {
            return consumerId;
        }

        public int getConsumerStatus() {
            return consumerStatus;
        }

        public String getNickName() {
            return nickName;
        }

        public String getVheadUrl() {
            return vheadUrl;
        }

        public String getNoteIndexPicUrl() {
            return noteIndexPicUrl;
        }

        public List<String> getNoteIndexPicUrls() {
            return noteIndexPicUrls;
        }

        public int getStars() {
            return stars;
        }

        public int getReplies() {
            return replies;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateTimeStr() {
            return createTimeStr;
        }

        public boolean isCurrentStarFlag() {
            return currentStarFlag;
        }

        public int getType() {
            return type;
        }

        public int getImageWidth() {
            return imageWidth;
        }

        public int getImageHeight() {
            return imageHeight;
        }

        public void setNoteId(String noteId) {
            this.noteId = noteId;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setConsumerId(String consumerId) {
            this.consumerId = consumerId;
        }

        public void setConsumerStatus(int consumerStatus) {
            this.consumerStatus = consumerStatus;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setVheadUrl(String vheadUrl) {
            this.vheadUrl = vheadUrl;
        }

        public void setNoteIndexPicUrl(String noteIndexPicUrl) {
            this.noteIndexPicUrl = noteIndexPicUrl;
        }

        public void setNoteIndexPicUrls(List<String> noteIndexPicUrls) {
            this.noteIndexPicUrls = noteIndexPicUrls;
        }

        public void setStars(int stars) {
            this.stars = stars;
        }

        public void setReplies(int replies) {
            this.replies = replies;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateTimeStr(String createTimeStr) {
            this.createTimeStr = createTimeStr;
        }

        public void setCurrentStarFlag(boolean currentStarFlag) {
            this.currentStarFlag = currentStarFlag;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setImageWidth(int imageWidth) {
            this.imageWidth = imageWidth;
        }

        public void setImageHeight(int imageHeight) {
            this.imageHeight = imageHeight;
        }
    }
}
