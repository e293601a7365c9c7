package event;

/**
 * Values measured by the 6-minute walk; all empty when it was skipped.
 */
public class SportSugRunEvent {

    private String distance;
    private String spo2;
    private String heartRate;

    public SportSugRunEvent(String distance, String spo2, String heartRate) {
        this.distance = distance;
        this.spo2 = spo2;
        this.heartRate = heartRate;
    }

    public String getDistance() {
        return distance;
    }

    public String getSpo2() {
        return spo2;
    }

    public String getHeartRate() {
        return heartRate;
    }
}
