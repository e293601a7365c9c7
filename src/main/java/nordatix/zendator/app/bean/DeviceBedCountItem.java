/*
 * Pairs a count with a time, both boxed Doubles that read null until set, so unboxing an unset
 * value throws NullPointerException.
 */
package nordatix.zendator.app.bean;

import java.io.Serializable;

public class DeviceBedCountItem   implements Serializable {

    private Double count;
    private Double time;

    public Double getCount() {
        return count;
    }

    public Double getTime() {
        return time;
    }

    public void setCount(Double count) {
        this.count = count;
    }

    public void setTime(Double time) {
        this.time = time;
    }
}
