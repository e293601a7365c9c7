/*
 * Carries one response: a code, a msg, an isToast flag stored as an int, a total, and rows of
 * MusicPlayBean.MusicPlayingInfo items, the same type that MusicPlayBean holds in info.
 */
package nordatix.zendator.app.bean;

import java.util.List;

public class MusicListContent {
    private int code;
    private int isToast;
    private String msg;
    /**
     * Stored on its own, so it need not equal rows.size(); nothing here keeps the two in step.
     */
    private int total;
    private List<MusicPlayBean.MusicPlayingInfo> rows;

    public int getCode() {
        return code;
    }

    public int getIsToast() {
        return isToast;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public List<MusicPlayBean.MusicPlayingInfo> getRows() {
        return rows;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIsToast(int isToast) {
        this.isToast = isToast;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setRows(List<MusicPlayBean.MusicPlayingInfo> rows) {
        this.rows = rows;
    }
}
