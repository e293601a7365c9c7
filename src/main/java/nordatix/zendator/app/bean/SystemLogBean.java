/*
 * Holds one page of system messages: the server's total and this page's rows, each with a creation
 * time and a message text.
 */
package nordatix.zendator.app.bean;

import java.util.List;

/**
 * One page of system messages.
 */
public class SystemLogBean {

    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Keeps the time and text as strings exactly as sent.
     */
    public static class RowsBean {

        private String createTime;
        private String msgContent;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public void setMsgContent(String msgContent) {
            this.msgContent = msgContent;
        }
    }
}
