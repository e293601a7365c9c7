/*
 * Wraps a response of code, msg, total and rows of YbbSongDet.YbbSongDetChild items. It has the
 * same shape as MusicListContent without isToast, and total is never checked against rows.
 */
package nordatix.zendator.app.bean;

import java.util.List;

public class MySongDetBean {
    private int code;
    private String msg;
    private int total;
    private List<YbbSongDet.YbbSongDetChild> rows;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    public List<YbbSongDet.YbbSongDetChild> getRows() {
        return rows;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setRows(List<YbbSongDet.YbbSongDetChild> rows) {
        this.rows = rows;
    }
}
