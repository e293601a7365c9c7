/*
 * Holds the detail of one exercise session as a mutable bean whose accessors only store and return
 * fields. It covers identity, summary measures, assessment text, an effective heart-rate range and
 * two per-sample series. Several field names match SportDataAllBean but not their types:
 * kilometre, oxygenIntake, calorie and stepAverageLength are int here and String there, so moving
 * values between the two needs explicit parsing or formatting. Every int field reads 0 until set;
 * String and List fields read null.
 */
package nordatix.zendator.asthma.bean;

import java.util.List;

public class SportDetBean {

    /**
     * Numeric id distinct from the string exerciseId; the two are set separately and nothing here
     * links them.
     */
    private int id;
    private String exerciseId;
    private int exerciseType;
    /**
     * Assessment values such as tired status, strength and asthma symptoms are kept as free text
     * with no allowed set of values.
     */
    private String tiredStatus;
    private String exerciseStrength;
    private String heartRate;
    private String heartRateMax;
    private String heartRateSmall;
    private String speed;
    private String speedMax;
    /**
     * Integer only, so a fractional distance such as 3.7 cannot be stored. Whoever calls
     * setKilometre must round or truncate it first; this class does neither.
     */
    private int kilometre;
    private int oxygenIntake;
    private String step;
    private String stepAverage;
    private int stepAverageLength;
    private String stepMax;
    /**
     * String here, whereas SportRecordBean's ExerciseInfoBean declares the same name as Object, so
     * copying across needs a type check.
     */
    private String asthmaSymptoms;
    private String duration;
    private String exerciseTime;
    private int calorie;
    /**
     * No check keeps the minimum at or below the maximum. Both default to 0, so an unset bean
     * reads as a 0..0 range; effectiveHeartRate is a separate String not derived from them.
     */
    private int effectiveMaxHeartRate;
    private int effectiveMinHeartRate;
    private String effectiveHeartRate;
    private String exerciseAssessTime;
    /**
     * An int count held apart from the String duration; neither is computed from the other.
     */
    private int effectiveTime;
    private String recommendedExerciseStrength;
    /**
     * Each setter keeps the exact List passed in and each getter returns it, so changes made
     * through a returned list show in this bean. Index i of the heart-rate list and index i of the
     * speed list are not aligned by any code here.
     */
    private List<Integer> exerciseHeartRateArray;
    private List<Integer> exerciseSpeedArray;

    private String braceletFileId;

    public String getBraceletFileId() {
        return braceletFileId;
    }

    public void setBraceletFileId(String braceletFileId) {
        this.braceletFileId = braceletFileId;
    }

    public String getAsthmaSymptoms() {
        return asthmaSymptoms;
    }

    public void setAsthmaSymptoms(String asthmaSymptoms) {
        this.asthmaSymptoms = asthmaSymptoms;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public int getExerciseType() {
        return exerciseType;
    }

    public void setExerciseType(int exerciseType) {
        this.exerciseType = exerciseType;
    }

    public String getTiredStatus() {
        return tiredStatus;
    }

    public void setTiredStatus(String tiredStatus) {
        this.tiredStatus = tiredStatus;
    }

    public String getExerciseStrength() {
        return exerciseStrength;
    }

    public void setExerciseStrength(String exerciseStrength) {
        this.exerciseStrength = exerciseStrength;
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

    public int getKilometre() {
        return kilometre;
    }

    /**
     * Takes an int, so a caller holding a decimal distance string such as "3.7" must convert and
     * lose the fraction before calling.
     */
    public void setKilometre(int kilometre) {
        this.kilometre = kilometre;
    }

    public int getOxygenIntake() {
        return oxygenIntake;
    }

    public void setOxygenIntake(int oxygenIntake) {
        this.oxygenIntake = oxygenIntake;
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

    public int getStepAverageLength() {
        return stepAverageLength;
    }

    public void setStepAverageLength(int stepAverageLength) {
        this.stepAverageLength = stepAverageLength;
    }

    public String getStepMax() {
        return stepMax;
    }

    public void setStepMax(String stepMax) {
        this.stepMax = stepMax;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getExerciseTime() {
        return exerciseTime;
    }

    public void setExerciseTime(String exerciseTime) {
        this.exerciseTime = exerciseTime;
    }

    public int getCalorie() {
        return calorie;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public int getEffectiveMaxHeartRate() {
        return effectiveMaxHeartRate;
    }

    public void setEffectiveMaxHeartRate(int effectiveMaxHeartRate) {
        this.effectiveMaxHeartRate = effectiveMaxHeartRate;
    }

    public int getEffectiveMinHeartRate() {
        return effectiveMinHeartRate;
    }

    public void setEffectiveMinHeartRate(int effectiveMinHeartRate) {
        this.effectiveMinHeartRate = effectiveMinHeartRate;
    }

    public String getEffectiveHeartRate() {
        return effectiveHeartRate;
    }

    public void setEffectiveHeartRate(String effectiveHeartRate) {
        this.effectiveHeartRate = effectiveHeartRate;
    }

    public String getExerciseAssessTime() {
        return exerciseAssessTime;
    }

    public void setExerciseAssessTime(String exerciseAssessTime) {
        this.exerciseAssessTime = exerciseAssessTime;
    }

    public int getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(int effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public String getRecommendedExerciseStrength() {
        return recommendedExerciseStrength;
    }

    public void setRecommendedExerciseStrength(String recommendedExerciseStrength) {
        this.recommendedExerciseStrength = recommendedExerciseStrength;
    }

    /**
     * Returns null if never set, not an empty list.
     */
    public List<Integer> getExerciseHeartRateArray() {
        return exerciseHeartRateArray;
    }

    public void setExerciseHeartRateArray(List<Integer> exerciseHeartRateArray) {
        this.exerciseHeartRateArray = exerciseHeartRateArray;
    }

    public List<Integer> getExerciseSpeedArray() {
        return exerciseSpeedArray;
    }

    public void setExerciseSpeedArray(List<Integer> exerciseSpeedArray) {
        this.exerciseSpeedArray = exerciseSpeedArray;
    }

}
