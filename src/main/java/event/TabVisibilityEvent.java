package event;

/**
 * Edit mode of the recording tab: the rows show their delete boxes while it is on.
 */
public class TabVisibilityEvent {

    private boolean showDel;

    public TabVisibilityEvent(boolean showDel) {
        this.showDel = showDel;
    }

    public boolean isShowDel() {
        return showDel;
    }
}
