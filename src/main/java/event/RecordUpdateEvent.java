package event;

import nordatix.zendator.app.bean.RecordBean;

/**
 * A growth record was updated.
 */
public class RecordUpdateEvent {

    private RecordBean.RowsBean record;

    public RecordUpdateEvent(RecordBean.RowsBean record) {
        this.record = record;
    }
}
