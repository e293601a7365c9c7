/*
 * Holds a nested result made of a status code, a message, a total and a list of rows, where each
 * row pairs a date string with a list of log entries. All three classes are plain mutable holders.
 * Each has only the implicit no-argument constructor and getter/setter pairs that store and return
 * fields unchanged, with no validation, parsing or copying. Values go in through setters and come
 * out through getters in any order. A getter called before its setter returns the field default: 0
 * for int, null for String or List.
 */
package nordatix.zendator.app.bean;

import java.util.List;

public class OperationBean {

    private int code;
    private String msg;
    /**
     * Kept apart from rows, and nothing here keeps it equal to rows.size(). A total of 5 set
     * alongside a two-element list is stored exactly as given.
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

    /**
     * Returns the very list passed to setRows, not a copy, so adding to it changes what later
     * calls see. It is null until setRows runs.
     */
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
     * Static nested, so it can be built as new OperationBean.RowsBean() without an outer
     * OperationBean instance.
     */
    public static class RowsBean {

        /**
         * Date kept as a String; no format is checked or parsed here.
         */
        private String repDate;
        private List<UseLogInfoListBean> useLogInfoList;

        public String getRepDate() {
            return repDate;
        }

        public List<UseLogInfoListBean> getUseLogInfoList() {
            return useLogInfoList;
        }

        public void setRepDate(String repDate) {
            this.repDate = repDate;
        }

        public void setUseLogInfoList(List<UseLogInfoListBean> useLogInfoList) {
            this.useLogInfoList = useLogInfoList;
        }

        /**
         * One log entry. Every id, time and day field is a String, and only isDeleted and
         * merchantId are int, so numeric-looking text such as an id is never converted here.
         */
        public static class UseLogInfoListBean {

            private String createBy;
            private String createTime;
            private String deviceCode;
            private String deviceId;
            private String id;
            private String instructCode;
            private String instructDesc;
            /**
             * A plain int, not a boolean: any value is stored and returned unchanged, including 0
             * when the setter was never called.
             */
            private int isDeleted;
            private int merchantId;
            private String operatorDay;
            private String operatorId;
            private String operatorName;
            private String operatorTime;

            public String getCreateBy() {
                return createBy;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getDeviceCode() {
                return deviceCode;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public String getId() {
                return id;
            }

            public String getInstructCode() {
                return instructCode;
            }

            public String getInstructDesc() {
                return instructDesc;
            }

            public int getIsDeleted() {
                return isDeleted;
            }

            public int getMerchantId() {
                return merchantId;
            }

            public String getOperatorDay() {
                return operatorDay;
            }

            public String getOperatorId() {
                return operatorId;
            }

            public String getOperatorName() {
                return operatorName;
            }

            public String getOperatorTime() {
                return operatorTime;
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

            public void setId(String id) {
                this.id = id;
            }

            public void setInstructCode(String instructCode) {
                this.instructCode = instructCode;
            }

            public void setInstructDesc(String instructDesc) {
                this.instructDesc = instructDesc;
            }

            public void setIsDeleted(int isDeleted) {
                this.isDeleted = isDeleted;
            }

            public void setMerchantId(int merchantId) {
                this.merchantId = merchantId;
            }

            public void setOperatorDay(String operatorDay) {
                this.operatorDay = operatorDay;
            }

            public void setOperatorId(String operatorId) {
                this.operatorId = operatorId;
            }

            public void setOperatorName(String operatorName) {
                this.operatorName = operatorName;
            }

            public void setOperatorTime(String operatorTime) {
                this.operatorTime = operatorTime;
            }
        }
    }
}
