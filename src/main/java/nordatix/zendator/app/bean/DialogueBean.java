/*
 * Models a result holding a status code and message, a total count and a list of rows, where each
 * row pairs requestContent with responseContent and its text form under a session key and name.
 * All values pass straight through getters and setters with no checks or derived fields.
 */
package nordatix.zendator.app.bean;

import java.util.List;

public class DialogueBean {

    /**
     * total is stored independently of rows, so it can differ from rows.size(); check both before
     * using one in place of the other.
     */
    private int total;
    private int code;
    private String msg;
    /**
     * rows is null until setRows is called, and getRows returns the stored list itself, so changes
     * made through that list are seen by this object.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Declared static so rows can be created without an enclosing DialogueBean instance, which
     * lets code that builds objects by reflection create them on their own.
     */
    public static class RowsBean {

        private String createTime;
        private String dbCreateTime;
        private String deviceCode;
        /**
         * id is a long, so ids beyond the int range are kept intact.
         */
        private long id;
        /**
         * isDeleted is an int flag not decoded here; it defaults to 0.
         */
        private int isDeleted;
        private String requestContent;
        private String responseContent;
        private String responseContentText;
        private String sessionKey;
        private String sessionName;

        public String getCreateTime() {
            return createTime;
        }

        public String getDbCreateTime() {
            return dbCreateTime;
        }

        public String getDeviceCode() {
            return deviceCode;
        }

        public long getId() {
            return id;
        }

        public int getIsDeleted() {
            return isDeleted;
        }

        public String getRequestContent() {
            return requestContent;
        }

        public String getResponseContent() {
            return responseContent;
        }

        public String getResponseContentText() {
            return responseContentText;
        }

        public String getSessionKey() {
            return sessionKey;
        }

        public String getSessionName() {
            return sessionName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDbCreateTime(String dbCreateTime) {
            this.dbCreateTime = dbCreateTime;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIsDeleted(int isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setRequestContent(String requestContent) {
            this.requestContent = requestContent;
        }

        public void setResponseContent(String responseContent) {
            this.responseContent = responseContent;
        }

        public void setResponseContentText(String responseContentText) {
            this.responseContentText = responseContentText;
        }

        public void setSessionKey(String sessionKey) {
            this.sessionKey = sessionKey;
        }

        public void setSessionName(String sessionName) {
            this.sessionName = sessionName;
        }
    }
}
