/*
 * Holds a paged result: an int code, a message, a total and a list of RowsBean records. Each
 * RowsBean carries identifiers, text, dates and flags for one record, along with a list of
 * ConsumerFileGrowthReplyInfosBean replies and a list of nicknames. Several fields that
 * PastOverViewerBean.TypeBean keeps as Object have concrete types here: merchantId is an int,
 * starStatus a boolean, starNickNames a List of String, picUrls a String, and the reply list a
 * typed List. All accessors store and return values unchanged, without copies or checks.
 */
package nordatix.zendator.app.bean;

import java.util.List;

public class RecordBean {

    private int code;
    private String msg;
    /**
     * Held independently of rows. Code that pages through results should not assume total equals
     * rows.size().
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

        private String consumerFileId;
        private String consumerId;
        private String content;
        private String createDate;
        private String createTime;
        /**
         * A plain int with no values defined here; its default of 0 looks the same as an explicit
         * 0.
         */
        private int isDeleted;
        /**
         * A long, unlike the other numeric fields, which are int; it is 0 until set.
         */
        private long itemIndex;
        /**
         * An int here but an Object in PastOverViewerBean.TypeBean, so a value cannot move between
         * the two classes without conversion.
         */
        private int merchantId;
        private String nickName;
        /**
         * A String on a record but an int on each reply bean below.
         */
        private String pastTime;
        /**
         * A single String rather than a List, unlike PostDetBean's picUrls. Any structure inside
         * the text is left unparsed here.
         */
        private String picUrls;
        private String record;
        private String recordId;
        private int recordType;
        private String repDate;
        /**
         * Defaults to false. Neither this flag nor starNickNames is updated when the other
         * changes, so callers must keep the two consistent themselves.
         */
        private boolean starStatus;
        private int type;
        private String updateTime;
        /**
         * Both lists are null until set and are returned by reference. Callers should treat null
         * as empty and should not mutate a returned list unless they mean to change this record.
         */
        private List<ConsumerFileGrowthReplyInfosBean> consumerFileGrowthReplyInfos;
        private List<String> starNickNames;

        public String getConsumerFileId() {
            return consumerFileId;
        }

        public String getConsumerId() {
            return consumerId;
        }

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getIsDeleted() {
            return isDeleted;
        }

        public long getItemIndex() {
            return itemIndex;
        }

        public int getMerchantId() {
            return merchantId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPastTime() {
            return pastTime;
        }

        public String getPicUrls() {
            return picUrls;
        }

        public String getRecord() {
            return record;
        }

        public String getRecordId() {
            return recordId;
        }

        public int getRecordType() {
            return recordType;
        }

        public String getRepDate() {
            return repDate;
        }

        public boolean isStarStatus() {
            return starStatus;
        }

        public int getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public List<ConsumerFileGrowthReplyInfosBean> getConsumerFileGrowthReplyInfos() {
            return consumerFileGrowthReplyInfos;
        }

        public List<String> getStarNickNames() {
            return starNickNames;
        }

        public void setConsumerFileId(String consumerFileId) {
            this.consumerFileId = consumerFileId;
        }

        public void setConsumerId(String consumerId) {
            this.consumerId = consumerId;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setIsDeleted(int isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setItemIndex(long itemIndex) {
            this.itemIndex = itemIndex;
        }

        public void setMerchantId(int merchantId) {
            this.merchantId = merchantId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPastTime(String pastTime) {
            this.pastTime = pastTime;
        }

        public void setPicUrls(String picUrls) {
            this.picUrls = picUrls;
        }

        public void setRecord(String record) {
            this.record = record;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public void setRecordType(int recordType) {
            this.recordType = recordType;
        }

        public void setRepDate(String repDate) {
            this.repDate = repDate;
        }

        public void setStarStatus(boolean starStatus) {
            this.starStatus = starStatus;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setConsumerFileGrowthReplyInfos(List<ConsumerFileGrowthReplyInfosBean> consumerFileGrowthReplyInfos) {
            this.consumerFileGrowthReplyInfos = consumerFileGrowthReplyInfos;
        }

        public void setStarNickNames(List<String> starNickNames) {
            this.starNickNames = starNickNames;
        }

        /**
         * One reply attached to a record. Its recordId is a String like the record's own recordId,
         * but nothing here checks that the two match. avatarUrl and its accessors are declared
         * ahead of the other fields; in Java, member order has no effect on behaviour.
         */
        public static class ConsumerFileGrowthReplyInfosBean {


            private String avatarUrl;

            public String getAvatarUrl() {
                return avatarUrl;
            }

            public void setAvatarUrl(String avatarUrl) {
                this.avatarUrl = avatarUrl;
            }

            private String consumerId;
            private String content;
            private String createTime;
            /**
             * A plain int with no defined values; 0 is also its default when never set.
             */
            private int isDeleted;
            private int merchantId;
            private String nickName;
            /**
             * An int here, whereas RowsBean.pastTime is a String. Code copying between the two
             * must convert, and parsing a non-numeric string would throw NumberFormatException.
             */
            private int pastTime;
            private String recordId;
            /**
             * Kept separately from recordId above it; the two values are never compared or derived
             * from each other here.
             */
            private String replyId;
            private String updateTime;

            public String getConsumerId() {
                return consumerId;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getIsDeleted() {
                return isDeleted;
            }

            public int getMerchantId() {
                return merchantId;
            }

            public String getNickName() {
                return nickName;
            }

            public int getPastTime() {
                return pastTime;
            }

            public String getRecordId() {
                return recordId;
            }

            public String getReplyId() {
                return replyId;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setConsumerId(String consumerId) {
                this.consumerId = consumerId;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setIsDeleted(int isDeleted) {
                this.isDeleted = isDeleted;
            }

            public void setMerchantId(int merchantId) {
                this.merchantId = merchantId;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setPastTime(int pastTime) {
                this.pastTime = pastTime;
            }

            public void setRecordId(String recordId) {
                this.recordId = recordId;
            }

            public void setReplyId(String replyId) {
                this.replyId = replyId;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }
        }
    }
}
