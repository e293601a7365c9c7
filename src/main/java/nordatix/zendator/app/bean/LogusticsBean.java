/*
 * Holds the logistics of one order: sign status, name, number, delivery time and a list of track
 * entries, each a text with its time. All values stay strings as sent. The order of result comes
 * from the answer, since nothing here sorts it.
 */
package nordatix.zendator.app.bean;

import java.util.List;

/**
 * Logistics of an order with its track, newest first.
 */
public class LogusticsBean {

    private String signStatus;
    private String name;
    private String num;
    private String deliveryTime;
    /**
     * Null when the answer has no track, so callers must check before iterating.
     */
    private List<ResultBean> result;

    public String getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * context is the text of the track entry, not an Android Context.
         */
        private String context;
        private String time;

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
