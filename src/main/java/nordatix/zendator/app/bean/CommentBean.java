/*
 * Holds a paged list of comment records with an int code, a msg and a total, and each RowsBean
 * stores one record. All members are plain fields read and written through getters and setters
 * with no checks or copies, so an unset string or list reads as null and an unset int as 0.
 */
package nordatix.zendator.app.bean;

import java.util.List;

public class CommentBean {

    private int code;
    private String msg;
    /**
     * Kept apart from rows, so nothing here makes it match rows.size().
     */
    private int total;
    /**
     * Null until setRows runs, and getRows returns the same list object that was stored.
     */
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

    /**
     * One comment record: ids, author name and avatar, text, timestamps as strings and a deletion
     * marker.
     */
    public static class RowsBean {

        private String recordId;
        /**
         * A String like recordId and consumerId, while merchantId is an int, so comparing ids
         * across these fields needs a conversion first.
         */
        private String replyId;
        private String consumerId;
        private int merchantId;
        private String content;
        private String createTime;
        private String updateTime;
        /**
         * Stored as an int, not a boolean, so the class accepts any number here and leaves its
         * meaning to callers; unset, it reads 0.
         */
        private int isDeleted;
        private String nickName;
        private String avatarUrl;
        /**
         * A separate string from createTime and updateTime; nothing here derives it from them.
         */
        private String pastTime;

        public String getRecordId() {
            return recordId;
        }

        public String getReplyId() {
            return replyId;
        }

        public String getConsumerId() {
            return consumerId;
        }

        public int getMerchantId() {
            return merchantId;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getIsDeleted() {
            return isDeleted;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getPastTime() {
            return pastTime;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public void setReplyId(String replyId) {
            this.replyId = replyId;
        }

        public void setConsumerId(String consumerId) {
            this.consumerId = consumerId;
        }

        public void setMerchantId(int merchantId) {
            this.merchantId = merchantId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setIsDeleted(int isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setPastTime(String pastTime) {
            this.pastTime = pastTime;
        }
    }
}
