package event;

/**
 * Login succeeded; carries the main tab to return to, -1 for none.
 */
public class LoginEvent {

    private int returnTabIndex = -1;

    public int getReturnTabIndex() {
        return returnTabIndex;
    }

    public void setReturnTabIndex(int returnTabIndex) {
        this.returnTabIndex = returnTabIndex;
    }
}
