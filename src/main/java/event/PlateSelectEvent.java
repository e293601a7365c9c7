package event;

import nordatix.zendator.app.bean.PlateBean;

/**
 * The forum section picked on the section page.
 */
public class PlateSelectEvent {

    private PlateBean plateBean;

    public PlateSelectEvent(PlateBean plateBean) {
        this.plateBean = plateBean;
    }

    public PlateBean getPlateBean() {
        return plateBean;
    }
}
