package event;

/**
 * The mattress timer set in the timer popup; both values are empty when it was deleted.
 */
public class DeviceAddEvent {

    private String alarmTime;
    private String strength;

    public DeviceAddEvent(String alarmTime, String strength) {
        this.alarmTime = alarmTime;
        this.strength = strength;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public String getStrength() {
        return strength;
    }
}
