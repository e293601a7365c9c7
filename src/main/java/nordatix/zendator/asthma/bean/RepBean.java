/*
 * Holds one sleep report for a bracelet: device code, report date, sleep rating, deep-sleep
 * continuity and respiratory quality, plus a list of SleepDataBean slices. Every value is a
 * String, so ratings and qualities are not parsed or range-checked here. Fields stay null until
 * their setters run.
 */
package nordatix.zendator.asthma.bean;

import java.util.List;

public class RepBean {
    private String braceletFileId;
    private String deepSleepContinuity;
    private String deviceCode;
    private String repDate;
    private String respiratoryQuality;
    /**
     * Null until set; getSleepData returns this list itself, not a copy.
     */
    private List<SleepDataBean> sleepData;
    private String sleepRating;

    public String getBraceletFileId() {
        return braceletFileId;
    }

    public void setBraceletFileId(String braceletFileId) {
        this.braceletFileId = braceletFileId;
    }

    public String getDeepSleepContinuity() {
        return deepSleepContinuity;
    }

    public void setDeepSleepContinuity(String deepSleepContinuity) {
        this.deepSleepContinuity = deepSleepContinuity;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getRepDate() {
        return repDate;
    }

    public void setRepDate(String repDate) {
        this.repDate = repDate;
    }

    public String getRespiratoryQuality() {
        return respiratoryQuality;
    }

    public void setRespiratoryQuality(String respiratoryQuality) {
        this.respiratoryQuality = respiratoryQuality;
    }

    public List<SleepDataBean> getSleepData() {
        return sleepData;
    }

    public void setSleepData(List<SleepDataBean> sleepData) {
        this.sleepData = sleepData;
    }

    public String getSleepRating() {
        return sleepRating;
    }

    public void setSleepRating(String sleepRating) {
        this.sleepRating = sleepRating;
    }

    /**
     * Static nested class, so it can be created without a RepBean instance. Each slice carries
     * datetime, slice, state and type as plain strings, with no check on their format or allowed
     * values.
     */
    public static class SleepDataBean {
        private String datetime;
        private String slice;
        private String state;
        private String type;

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public String getSlice() {
            return slice;
        }

        public void setSlice(String slice) {
            this.slice = slice;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
