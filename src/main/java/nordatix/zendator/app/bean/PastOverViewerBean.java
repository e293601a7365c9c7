/*
 * Holds one record as plain mutable state: a set of top-level values plus a list of nested
 * TypeBean entries, each with its own identifiers, text, flags and timestamps. Every getter
 * returns exactly what the matching setter last stored, with no parsing, validation or copying.
 * Until they are set, String, Object and List fields read as null and int fields as 0, so readers
 * need a null check before using any reference value.
 */
package nordatix.zendator.app.bean;

import java.util.List;

public class PastOverViewerBean {

    private String consumerFileId;
    /**
     * Declared as Object rather than String, unlike TypeBean's createDate and every other
     * top-level field. A reader must check its runtime type, for example with instanceof, before
     * treating it as text or a number.
     */
    private Object createDate;
    private String diaper;
    private String discomfort;
    private String food ;
    private String head ;
    /**
     * Height, weight and temperature are all stored as text. Code that does arithmetic on them has
     * to parse them first and handle null or non-numeric content, because nothing in this class
     * converts or checks them.
     */
    private String height ;
    private String medicine;
    private String milk ;
    private String repDate ;
    private String smelly ;
    private String temperature;
    private String weight ;
    /**
     * The nested entries, null until setType is called. This field is a List, while TypeBean has
     * an int field with the same name, so the two are easy to confuse.
     */
    private List<TypeBean> type;

    public String getConsumerFileId() {
        return consumerFileId;
    }

    public Object getCreateDate() {
        return createDate;
    }

    public String getDiaper() {
        return diaper;
    }

    public String getDiscomfort() {
        return discomfort;
    }

    public String getFood() {
        return food;
    }

    public String getHead() {
        return head;
    }

    public String getHeight() {
        return height;
    }

    public String getMedicine() {
        return medicine;
    }

    public String getMilk() {
        return milk;
    }

    public String getRepDate() {
        return repDate;
    }

    public String getSmelly() {
        return smelly;
    }

    public String getTemperature() {
        return temperature;
    }

    /**
     * Returns the stored list reference itself, so a caller that adds or removes entries also
     * changes the contents of this bean.
     */
    public List<TypeBean> getType() {
        return type;
    }

    public String getWeight() {
        return weight;
    }

    public void setConsumerFileId(String consumerFileId) {
        this.consumerFileId = consumerFileId;
    }

    /**
     * Accepts any object and stores it as given; getCreateDate later returns that same reference.
     */
    public void setCreateDate(Object createDate) {
        this.createDate = createDate;
    }

    public void setDiaper(String diaper) {
        this.diaper = diaper;
    }

    public void setDiscomfort(String discomfort) {
        this.discomfort = discomfort;
    }

    public void setFood(String food) {
        this.food = food;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setMedicine(String medicine) {
        this.medicine = medicine;
    }

    public void setMilk(String milk) {
        this.milk = milk;
    }

    public void setRepDate(String repDate) {
        this.repDate = repDate;
    }

    public void setSmelly(String smelly) {
        this.smelly = smelly;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    /**
     * Keeps the caller's list without copying it, so later changes to that list show through
     * getType. Passing null makes getType return null.
     */
    public void setType(List<TypeBean> type) {
        this.type = type;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * One nested entry. Several of its fields are declared as Object, so this class does not fix
     * their shape, and a reader must check the runtime type before casting. Its int fields read 0
     * when never set.
     */
    public static class TypeBean {

        /**
         * Object-typed here, whereas RecordBean.RowsBean declares a field of the same name as a
         * typed List of reply beans.
         */
        private Object consumerFileGrowthReplyInfos;
        private String consumerFileId;
        private String consumerId;
        private String content;
        private String createDate;
        private String createTime;
        /**
         * A plain int with no values defined or checked here. Its default is 0, so 0 cannot be
         * told apart from "never set".
         */
        private int isDeleted;
        private Object merchantId;
        private Object nickName;
        private Object pastTime;
        private Object picUrls;
        private String record;
        private Object recordId;
        private int recordType;
        private String repDate;
        private Object starNickNames;
        private Object starStatus;
        /**
         * An int code for this entry, separate from the outer bean's List field of the same name.
         * It defaults to 0.
         */
        private int type;
        private String updateTime;

        public Object getConsumerFileGrowthReplyInfos() {
            return consumerFileGrowthReplyInfos;
        }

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

        public Object getMerchantId() {
            return merchantId;
        }

        public Object getNickName() {
            return nickName;
        }

        public Object getPastTime() {
            return pastTime;
        }

        public Object getPicUrls() {
            return picUrls;
        }

        public String getRecord() {
            return record;
        }

        public Object getRecordId() {
            return recordId;
        }

        public int getRecordType() {
            return recordType;
        }

        public String getRepDate() {
            return repDate;
        }

        public Object getStarNickNames() {
            return starNickNames;
        }

        public Object getStarStatus() {
            return starStatus;
        }

        public int getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setConsumerFileGrowthReplyInfos(Object consumerFileGrowthReplyInfos) {
            this.consumerFileGrowthReplyInfos = consumerFileGrowthReplyInfos;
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

        public void setMerchantId(Object merchantId) {
            this.merchantId = merchantId;
        }

        public void setNickName(Object nickName) {
            this.nickName = nickName;
        }

        public void setPastTime(Object pastTime) {
            this.pastTime = pastTime;
        }

        public void setPicUrls(Object picUrls) {
            this.picUrls = picUrls;
        }

        public void setRecord(String record) {
            this.record = record;
        }

        public void setRecordId(Object recordId) {
            this.recordId = recordId;
        }

        public void setRecordType(int recordType) {
            this.recordType = recordType;
        }

        public void setRepDate(String repDate) {
            this.repDate = repDate;
        }

        public void setStarNickNames(Object starNickNames) {
            this.starNickNames = starNickNames;
        }

        public void setStarStatus(Object starStatus) {
            this.starStatus = starStatus;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
