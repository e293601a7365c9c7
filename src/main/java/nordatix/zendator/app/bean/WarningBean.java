/*
 * Holds a result code, message, total and a list of RowsBean records, each row carrying device
 * identifiers, warn fields and create/update metadata. All fields are set and read through plain
 * accessors that store values as given, with no validation. RowsBean implements Serializable while
 * the outer WarningBean does not, so single rows can go through Java serialization but the whole
 * result cannot.
 */
package nordatix.zendator.app.bean;

import java.io.Serializable;
import java.util.List;

public class WarningBean {

    private int code;
    private String msg;
    private List<RowsBean> rows;
    /**
     * Kept separately from rows: nothing here ties it to rows.size(), and setting one does not
     * change the other.
     */
    private int total;

    public int getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    public List<RowsBean> getRows() {
        return this.rows;
    }

    public int getTotal() {
        return this.total;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getRows.
     */
    public void setRows(List<RowsBean> list) {
        this.rows = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * No serialVersionUID is declared, so Java serialization computes one from the class shape;
     * adding, removing or retyping a field changes it, and rows serialized before such a change
     * will not deserialize afterwards.
     */
    public static class RowsBean implements Serializable {
        private String createBy;
        /**
         * Timestamps are kept as plain strings; no parsing or format check happens here.
         */
        private String createTime;
        private String deviceCode;
        private String deviceId;
        private String deviceName;
        private String id;
        /**
         * Stored as a raw int; the class gives no meaning to its values.
         */
        private int isDeleted;
        /**
         * Like isDeleted, warnInfoCode and warnLevel, this int reads 0 when unset, so 0 cannot be
         * told apart from a missing value.
         */
        private int merchantId;
        private String remark;
        private String updateBy;
        private String updateTime;
        private int warnInfoCode;
        private String warnInfoDetail;
        private int warnLevel;
        private String warnPicUrl;

        public String getCreateBy() {
            return this.createBy;
        }

        public String getCreateTime() {
            return this.createTime;
        }

        public String getDeviceCode() {
            return this.deviceCode;
        }

        public String getDeviceId() {
            return this.deviceId;
        }

        public String getDeviceName() {
            return this.deviceName;
        }

        public String getId() {
            return this.id;
        }

        public int getIsDeleted() {
            return this.isDeleted;
        }

        public int getMerchantId() {
            return this.merchantId;
        }

        public String getRemark() {
            return this.remark;
        }

        public String getUpdateBy() {
            return this.updateBy;
        }

        public String getUpdateTime() {
            return this.updateTime;
        }

        public int getWarnInfoCode() {
            return this.warnInfoCode;
        }

        public String getWarnInfoDetail() {
            return this.warnInfoDetail;
        }

        public int getWarnLevel() {
            return this.warnLevel;
        }

        public String getWarnPicUrl() {
            return this.warnPicUrl;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsDeleted(int isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setMerchantId(int merchantId) {
            this.merchantId = merchantId;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setUpdateBy(String updateBy) {
            this.updateBy = updateBy;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setWarnInfoCode(int warnInfoCode) {
            this.warnInfoCode = warnInfoCode;
        }

        public void setWarnInfoDetail(String warnInfoDetail) {
            this.warnInfoDetail = warnInfoDetail;
        }

        public void setWarnLevel(int warnLevel) {
            this.warnLevel = warnLevel;
        }

        public void setWarnPicUrl(String warnPicUrl) {
            this.warnPicUrl = warnPicUrl;
        }
    }
}
