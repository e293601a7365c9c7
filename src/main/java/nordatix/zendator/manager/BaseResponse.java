package nordatix.zendator.manager;

/**
 * The envelope of every backend answer. isToast is 1 when toastMsg is to be shown.
 */
public class BaseResponse {

    public int code;
    public Object data;
    public String msg;
    private String toastMsg;
    private int isToast;

    public String getToastMsg() {
        return toastMsg;
    }

    public void setToastMsg(String toastMsg) {
        this.toastMsg = toastMsg;
    }

    public int getIsToast() {
        return isToast;
    }

    public void setIsToast(int isToast) {
        this.isToast = isToast;
    }
}
