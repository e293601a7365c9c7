/*
 * Wraps a response envelope, a numeric code with message texts, a url and a toast flag, around one
 * DataBean payload, all as plain mutable fields with bare getters and setters. Both the outer
 * class and DataBean implement Serializable, so a whole instance can pass through Java object
 * serialization as long as the Object-typed payload fields hold serializable values.
 */
package nordatix.zendator.app.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding or
 * removing a field changes it, and older serialized copies then fail to read with
 * InvalidClassException.
 */
public class UserInfoBean implements Serializable {

    /**
     * An int, so an absent value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int code;
    /**
     * Null until set; callers must check it before reading any DataBean field.
     */
    private DataBean data;
    /**
     * Held as an int rather than a boolean, next to the separate toastMsg text.
     */
    private int isToast;
    private String msg;
    private String toastMsg;
    private String url;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public int getIsToast() {
        return isToast;
    }

    public String getMsg() {
        return msg;
    }

    public String getToastMsg() {
        return toastMsg;
    }

    public String getUrl() {
        return url;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setIsToast(int isToast) {
        this.isToast = isToast;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setToastMsg(String toastMsg) {
        this.toastMsg = toastMsg;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    /**
     * Must implement Serializable itself: the outer class holds it in a non-transient field, so
     * serializing a UserInfoBean whose data is non-null would otherwise throw
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * Typed Object, so Java serialization succeeds only if the value held at runtime is itself
         * serializable; any other value makes writeObject throw NotSerializableException.
         */
        private Object backgroundImg;
        private String consumerId;
        private int fileDays;
        private String headUrl;
        private String introduction;
        private String nickName;
        private String serviceNo;
        private int shareCount;
        /**
         * Same Object typing as backgroundImg, under the same serialization rule.
         */
        private Object sign;
        private boolean whether;

        public Object getBackgroundImg() {
            return backgroundImg;
        }

        public String getConsumerId() {
            return consumerId;
        }

        public int getFileDays() {
            return fileDays;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getNickName() {
            return nickName;
        }

        public String getServiceNo() {
            return serviceNo;
        }

        public int getShareCount() {
            return shareCount;
        }

        public Object getSign() {
            return sign;
        }

        public boolean isWhether() {
            return whether;
        }

        public void setBackgroundImg(Object backgroundImg) {
            this.backgroundImg = backgroundImg;
        }

        public void setConsumerId(String consumerId) {
            this.consumerId = consumerId;
        }

        public void setFileDays(int fileDays) {
            this.fileDays = fileDays;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setServiceNo(String serviceNo) {
            this.serviceNo = serviceNo;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        public void setSign(Object sign) {
            this.sign = sign;
        }

        public void setWhether(boolean whether) {
            this.whether = whether;
        }
    }
}
