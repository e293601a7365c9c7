/*
 * Pairs a date string with its SportRecordBean rows. There are no setters, but the list is kept by
 * reference, so outside edits show through getRecords.
 */
package nordatix.zendator.asthma.bean;

import java.util.List;

public class GroupedRecord {
    private String repDate;
    private List<SportRecordBean.RowsBean> records;

    public GroupedRecord(String repDate, List<SportRecordBean.RowsBean> records) {
        this.repDate = repDate;
        this.records = records;
    }

    public List<SportRecordBean.RowsBean> getRecords() {
        return records;
    }

    public String getRepDate() {
        return repDate;
    }
}
