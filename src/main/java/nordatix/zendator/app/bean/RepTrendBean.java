/*
 * Groups heart-rate and breathing trend series, both as lists of the same HeartRateBean element
 * type. It also defines a separate Spo2Bean point type, whose value is kept as text and parsed on
 * demand.
 */
package nordatix.zendator.app.bean;

import java.util.List;

public  class RepTrendBean {
    /**
     * Both lists are null until set, so callers must check them before iterating.
     */
    private List<HeartRateBean> heartRate;
    private List<HeartRateBean> breathe;

    public List<HeartRateBean> getBreathe() {
        return breathe;
    }

    public List<HeartRateBean> getHeartRate() {
        return heartRate;
    }

    public void setBreathe(List<HeartRateBean> breathe) {
        this.breathe = breathe;
    }

    public void setHeartRate(List<HeartRateBean> heartRate) {
        this.heartRate = heartRate;
    }

    /**
     * Each point carries the breathe, heartRate and value ints together with time and dateTime.
     * Any int left unset reads 0.
     */
    public static class HeartRateBean {

        private int breathe;
        private String dateTime;
        private int heartRate;
        private long time;
        private int value;

        public int getBreathe() {
            return breathe;
        }

        public String getDateTime() {
            return dateTime;
        }

        public int getHeartRate() {
            return heartRate;
        }

        public long getTime() {
            return time;
        }

        public int getValue() {
            return value;
        }

        public void setBreathe(int breathe) {
            this.breathe = breathe;
        }

        public void setDateTime(String dateTime) {
            this.dateTime = dateTime;
        }

        public void setHeartRate(int heartRate) {
            this.heartRate = heartRate;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
public   static class Spo2Bean {
        private String item;
        private long time;
        private String value;

        public String getItem() {
            return item;
        }

        /**
         * Parses value with Float.parseFloat, which trims surrounding whitespace: "97.5" gives
         * 97.5 and " 98 " gives 98.0. A null value (NullPointerException) or "abc"
         * (NumberFormatException) is caught and gives 0, so a returned 0 can mean missing, bad or
         * a real zero.
         */
        public float getSpo2Value() {
            try {
                return Float.parseFloat(value);
            } catch (Exception e) {
                return 0.f;
            }
        }

        public long getTime() {
            return time;
        }

        public String getValue() {
            return value;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }
}
