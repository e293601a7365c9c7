/*
 * Holds a title, details text, a light type, three int time counters and an execute flag behind
 * plain accessors with no checks.
 */
package nordatix.zendator.app.bean;

public class AiSleepBean {
    /**
     * The accessors are isExecute and setExecute, so JavaBean introspection sees a property named
     * execute rather than the field name isExecute.
     */
    private boolean isExecute;

    /**
     * Nothing relates the three counters; alreadyTime 40 with totalTime 30 is stored as given,
     * with no clamping.
     */
    private int alreadyTime;
    private int lightType;
    private int time;
    private int totalTime;
    private String title;
    private String particulars;

    public int getAlreadyTime() {
        return alreadyTime;
    }

    public int getLightType() {
        return lightType;
    }

    public String getParticulars() {
        return particulars;
    }

    public int getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public boolean isExecute() {
        return isExecute;
    }

    public void setAlreadyTime(int alreadyTime) {
        this.alreadyTime = alreadyTime;
    }

    public void setExecute(boolean execute) {
        isExecute = execute;
    }

    public void setLightType(int lightType) {
        this.lightType = lightType;
    }

    public void setParticulars(String particulars) {
        this.particulars = particulars;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }
}
