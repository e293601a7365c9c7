/*
 * Wraps a page of leave-bed warnings as a rows list, which stays null when the answer has no rows
 * field.
 */
package nordatix.zendator.app.bean;

import java.util.List;

/**
 * One page of leave-bed warnings.
 */
public class LeaveBedWarnLogListBean {

    private List<LeaveBedWarnLogBean> rows;

    public List<LeaveBedWarnLogBean> getRows() {
        return rows;
    }

    public void setRows(List<LeaveBedWarnLogBean> rows) {
        this.rows = rows;
    }
}
