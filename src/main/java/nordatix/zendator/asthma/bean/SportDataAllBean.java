/*
 * Holds one exercise session's summary values, per-sample series and swim-stroke figures as a
 * plain mutable bean. Each setter stores its argument as given and each getter returns the stored
 * field, so the bean only carries what a caller puts in and computes, parses or checks nothing.
 * Most summary measures are kept as String, so numeric use needs parsing by the caller. Zone,
 * stroke and jump counts use Integer and stay null until set, while exerciseType and date are
 * primitives that read 0 until set. SportDataListBean uses this class as the element type of its
 * rows.
 */
package nordatix.zendator.asthma.bean;

import java.util.List;

public class SportDataAllBean {

    /**
     * Kept under this exact spelling because getExtentsion/setExtentsion derive their bean
     * property name from it; renaming only one side breaks the pairing for anything that matches
     * accessors by name.
     */
    private String extentsion;
    /**
     * Primitive, so a bean whose type was never set reports 0, and a caller cannot tell "unset"
     * from an explicit 0.
     */
    private int exerciseType;
    private String exerciseId;
    private String deviceCode;
    /**
     * Time and duration are free text; no format is enforced, and no code here relates duration to
     * trainingTime.
     */
    private String exerciseTime;
    private String duration;
    /**
     * Summary measures from here to oxygenIntake are stored as text exactly as assigned, with no
     * unit conversion. Comparing two of them as strings orders by characters, so "10" sorts before
     * "9"; parse them to numbers first.
     */
    private String step;
    private String stepAverage;
    private String stepMax;
    private String stepAverageLength;
    private String speed;
    private String speedMax;
    private String kilometre;
    private String heartRate;
    private String heartRateMax;
    private String heartRateSmall;
    private String calorie;
    private String oxygenIntake;
    /**
     * Reads 0 until set; no unit or epoch is enforced by this class.
     */
    private long date;
    /**
     * Nullable, unlike the primitive fields above. Unboxing an unset value into an int throws
     * NullPointerException.
     */
    private Integer trainingTime;
    /**
     * Five separate nullable counters rather than an array; nothing here ties their sum to
     * trainingTime or to duration.
     */
    private Integer hrZone1;
    private Integer hrZone2;
    private Integer hrZone3;
    private Integer hrZone4;
    private Integer hrZone5;
    private String braceletFileId;
    private String rawData;
    /**
     * Swim-stroke figures are all nullable Integers, and each is set independently. For example,
     * strokeAvgFreq is not derived from strokeCount or swimfreqs.
     */
    private Integer strokeType;
    private Integer strokeFreq;
    private Integer strokeMaxFreq;
    private Integer strokeAvgFreq;
    private Integer strokeCount;
    private Integer strokeLaps;
    private Integer strokeBestSwolf;
    private Integer strokeAvgSwolf;

    /**
     * Each series keeps the exact List reference passed to its setter, and its getter returns that
     * same instance, so adding to a returned list changes this bean too. No code aligns indexes
     * across series, so hr_values and speeds may differ in length.
     */
    private List<Integer> hr_values;
    /**
     * Entries are opaque strings; this class defines no format for a GPS point.
     */
    private List<String> gpsData;
    private List<Integer> speeds;
    private List<Integer> jumpfreqs;
    private List<Integer> swimfreqs;

    /**
     * Single values held apart from the jumpfreqs series; nothing keeps jumpfreq consistent with
     * that list.
     */
    private Integer jumpfreq;
    private Integer jumpCount;

    /**
     * Reads null until set; the getter returns null rather than an empty list, so callers
     * iterating it must check first.
     */
    private List<Integer> bikeSpeed;
    private List<Integer> step_freqs;


    public List<Integer> getBikeSpeed() {
        return bikeSpeed;
    }

    public void setBikeSpeed(List<Integer> bikeSpeed) {
        this.bikeSpeed = bikeSpeed;
    }

    /**
     * The underscore is part of the accessor name, so the derived property name is "step_freqs",
     * matching the field.
     */
    public List<Integer> getStep_freqs() {
        return step_freqs;
    }

    public void setStep_freqs(List<Integer> step_freqs) {
        this.step_freqs = step_freqs;
    }

    public Integer getJumpfreq() {
        return jumpfreq;
    }

    public void setJumpfreq(Integer jumpfreq) {
        this.jumpfreq = jumpfreq;
    }

    public Integer getJumpCount() {
        return jumpCount;
    }

    public void setJumpCount(Integer jumpCount) {
        this.jumpCount = jumpCount;
    }

    /**
     * Returns the stored list itself, or null if the list was never set.
     */
    public List<Integer> getHr_values() {
        return hr_values;
    }

    public void setHr_values(List<Integer> hr_values) {
        this.hr_values = hr_values;
    }

    public List<String> getGpsData() {
        return gpsData;
    }

    public void setGpsData(List<String> gpsData) {
        this.gpsData = gpsData;
    }

    public List<Integer> getSpeeds() {
        return speeds;
    }

    public void setSpeeds(List<Integer> speeds) {
        this.speeds = speeds;
    }

    public List<Integer> getJumpfreqs() {
        return jumpfreqs;
    }

    public void setJumpfreqs(List<Integer> jumpfreqs) {
        this.jumpfreqs = jumpfreqs;
    }

    public List<Integer> getSwimfreqs() {
        return swimfreqs;
    }

    public void setSwimfreqs(List<Integer> swimfreqs) {
        this.swimfreqs = swimfreqs;
    }

    public String getExtentsion() {
        return extentsion;
    }

    public void setExtentsion(String extentsion) {
        this.extentsion = extentsion;
    }

    /**
     * Returns 0 for a bean whose type was never assigned.
     */
    public int getExerciseType() {
        return exerciseType;
    }

    public void setExerciseType(int exerciseType) {
        this.exerciseType = exerciseType;
    }

    public String getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getExerciseTime() {
        return exerciseTime;
    }

    public void setExerciseTime(String exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getStepAverage() {
        return stepAverage;
    }

    public void setStepAverage(String stepAverage) {
        this.stepAverage = stepAverage;
    }

    public String getStepMax() {
        return stepMax;
    }

    public void setStepMax(String stepMax) {
        this.stepMax = stepMax;
    }

    public String getStepAverageLength() {
        return stepAverageLength;
    }

    public void setStepAverageLength(String stepAverageLength) {
        this.stepAverageLength = stepAverageLength;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getSpeedMax() {
        return speedMax;
    }

    public void setSpeedMax(String speedMax) {
        this.speedMax = speedMax;
    }

    public String getKilometre() {
        return kilometre;
    }

    public void setKilometre(String kilometre) {
        this.kilometre = kilometre;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }

    public String getHeartRateMax() {
        return heartRateMax;
    }

    public void setHeartRateMax(String heartRateMax) {
        this.heartRateMax = heartRateMax;
    }

    public String getHeartRateSmall() {
        return heartRateSmall;
    }

    public void setHeartRateSmall(String heartRateSmall) {
        this.heartRateSmall = heartRateSmall;
    }

    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public String getOxygenIntake() {
        return oxygenIntake;
    }

    public void setOxygenIntake(String oxygenIntake) {
        this.oxygenIntake = oxygenIntake;
    }

    /**
     * Returns 0 when no date was set.
     */
    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    /**
     * May return null; assign it to an Integer or check it before using it as an int.
     */
    public Integer getTrainingTime() {
        return trainingTime;
    }

    public void setTrainingTime(Integer trainingTime) {
        this.trainingTime = trainingTime;
    }

    public Integer getHrZone1() {
        return hrZone1;
    }

    public void setHrZone1(Integer hrZone1) {
        this.hrZone1 = hrZone1;
    }

    public Integer getHrZone2() {
        return hrZone2;
    }

    public void setHrZone2(Integer hrZone2) {
        this.hrZone2 = hrZone2;
    }

    public Integer getHrZone3() {
        return hrZone3;
    }

    public void setHrZone3(Integer hrZone3) {
        this.hrZone3 = hrZone3;
    }

    public Integer getHrZone4() {
        return hrZone4;
    }

    public void setHrZone4(Integer hrZone4) {
        this.hrZone4 = hrZone4;
    }

    public Integer getHrZone5() {
        return hrZone5;
    }

    public void setHrZone5(Integer hrZone5) {
        this.hrZone5 = hrZone5;
    }

    public String getBraceletFileId() {
        return braceletFileId;
    }

    public void setBraceletFileId(String braceletFileId) {
        this.braceletFileId = braceletFileId;
    }

    public String getRawData() {
        return rawData;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    public Integer getStrokeType() {
        return strokeType;
    }

    public void setStrokeType(Integer strokeType) {
        this.strokeType = strokeType;
    }

    public Integer getStrokeFreq() {
        return strokeFreq;
    }

    public void setStrokeFreq(Integer strokeFreq) {
        this.strokeFreq = strokeFreq;
    }

    public Integer getStrokeMaxFreq() {
        return strokeMaxFreq;
    }

    public void setStrokeMaxFreq(Integer strokeMaxFreq) {
        this.strokeMaxFreq = strokeMaxFreq;
    }

    public Integer getStrokeAvgFreq() {
        return strokeAvgFreq;
    }

    public void setStrokeAvgFreq(Integer strokeAvgFreq) {
        this.strokeAvgFreq = strokeAvgFreq;
    }

    public Integer getStrokeCount() {
        return strokeCount;
    }

    public void setStrokeCount(Integer strokeCount) {
        this.strokeCount = strokeCount;
    }

    public Integer getStrokeLaps() {
        return strokeLaps;
    }

    public void setStrokeLaps(Integer strokeLaps) {
        this.strokeLaps = strokeLaps;
    }

    public Integer getStrokeBestSwolf() {
        return strokeBestSwolf;
    }

    public void setStrokeBestSwolf(Integer strokeBestSwolf) {
        this.strokeBestSwolf = strokeBestSwolf;
    }

    public Integer getStrokeAvgSwolf() {
        return strokeAvgSwolf;
    }

    public void setStrokeAvgSwolf(Integer strokeAvgSwolf) {
        this.strokeAvgSwolf = strokeAvgSwolf;
    }

}
