/*
 * Wraps one response of reply rows with a code, msg, isToast and total. Each RowsBean is one
 * reply: who wrote it, with avatar and certification fields, its content and time, a starFlag, and
 * a count of second-level replies alongside an untyped innerReplyList. Every method is a plain
 * getter or setter.
 */
package nordatix.zendator.app.bean;

import java.util.List;

public class NoteDetBean {
    private int code;
    private int isToast;
    private String msg;
    /**
     * Held apart from rows, so it can differ from rows.size(); nothing here reconciles the two.
     */
    private int total;
    /**
     * Null until setRows runs; getRows returns that same list, so changes made by a caller show up
     * in this object.
     */
    private List<RowsBean> rows;

    public int getCode() {
        return code;
    }

    public int getIsToast() {
        return isToast;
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

    public void setIsToast(int isToast) {
        this.isToast = isToast;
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
        private String avatarUrl;
        private String certMsg;
        private int certStatus;
        private String consumerId;
        private int consumerLevel;
        private String consumerName;
        private int consumerStatus;
        private String content;
        private String createTime;
        private String replyId;
        /**
         * A stored int that is not computed from innerReplyList, so it can differ from that list's
         * size.
         */
        private int secondReplyCount;
        /**
         * Starts false; setStarFlag only stores the value, and no other field changes with it.
         */
        private boolean starFlag;
        /**
         * Declared as List<?>, so elements can be read only as Object, and the compiler allows
         * adding nothing but null through this type.
         */
        private List<?> innerReplyList;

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

        public int getConsumerLevel() {
            return consumerLevel;
        }

        public String getConsumerName() {
            return consumerName;
        }

        public int getConsumerStatus() {
            return consumerStatus;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getReplyId() {
            return replyId;
        }

        public int getSecondReplyCount() {
            return secondReplyCount;
        }

        public boolean isStarFlag() {
            return starFlag;
        }

        public List<?> getInnerReplyList() {
            return innerReplyList;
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

        public void setConsumerLevel(int consumerLevel) {
            this.consumerLevel = consumerLevel;
        }

        public void setConsumerName(String consumerName) {
            this.consumerName = consumerName;
        }

        public void setConsumerStatus(int consumerStatus) {
            this.consumerStatus = consumerStatus;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setReplyId(String replyId) {
            this.replyId = replyId;
        }

        public void setSecondReplyCount(int secondReplyCount) {
            this.secondReplyCount = secondReplyCount;
        }

        public void setStarFlag(boolean starFlag) {
            this.starFlag = starFlag;
        }

        /**
         * Accepts a list of any element type; the element type is lost once stored, so readers
         * must check each element's runtime type.
         */
        public void setInnerReplyList(List<?> innerReplyList) {
            this.innerReplyList = innerReplyList;
        }
    }
}
