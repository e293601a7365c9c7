/*
 * A plain data holder with one getter and setter pair per field and no logic of its own. The field
 * types decide what callers must handle: some values are text, some are exact decimals and some
 * are ints.
 */
package nordatix.zendator.asthma.bean;

import java.math.BigDecimal;

/**
 * Exercise prescription of a bracelet user.
 */
public class SportSugBean {

    /**
     * Typed Object, so whatever value is assigned is kept as is, and callers must check its type
     * before using it.
     */
    private Object braceletFileId;
    private String name;
    /**
     * An int reads as 0 when never set, so 0 cannot be told apart from an absent value.
     */
    private int age;
    /**
     * Height, weight, BMI and several of the other values are kept as text, so callers parse them
     * before any arithmetic.
     */
    private String height;
    private String weight;
    private String bmi;
    /**
     * An int like age, so an unset status also reads as 0.
     */
    private int bmiStatus;
    /**
     * BigDecimal keeps decimals exact, and it stays null when unset, unlike the int fields.
     */
    private BigDecimal basalMetabolicRate;
    private String amountExercise;
    private String predictPefValue;
    /**
     * The measured PEF is a BigDecimal while predictPefValue is text, so comparing the two needs a
     * parse first.
     */
    private BigDecimal pefValue;
    private String startExerciseIntensity;
    private String levelExerciseIntensity;
    private String pefSituation;
    private String recommendedExerciseIntensity;

    /**
     * Returns Object, so callers cast or convert it themselves.
     */
    public Object getBraceletFileId() {
        return braceletFileId;
    }

    public void setBraceletFileId(Object braceletFileId) {
        this.braceletFileId = braceletFileId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public int getBmiStatus() {
        return bmiStatus;
    }

    public void setBmiStatus(int bmiStatus) {
        this.bmiStatus = bmiStatus;
    }

    public BigDecimal getBasalMetabolicRate() {
        return basalMetabolicRate;
    }

    public void setBasalMetabolicRate(BigDecimal basalMetabolicRate) {
        this.basalMetabolicRate = basalMetabolicRate;
    }

    public String getAmountExercise() {
        return amountExercise;
    }

    public void setAmountExercise(String amountExercise) {
        this.amountExercise = amountExercise;
    }

    public String getPredictPefValue() {
        return predictPefValue;
    }

    public void setPredictPefValue(String predictPefValue) {
        this.predictPefValue = predictPefValue;
    }

    public BigDecimal getPefValue() {
        return pefValue;
    }

    public void setPefValue(BigDecimal pefValue) {
        this.pefValue = pefValue;
    }

    public String getStartExerciseIntensity() {
        return startExerciseIntensity;
    }

    public void setStartExerciseIntensity(String startExerciseIntensity) {
        this.startExerciseIntensity = startExerciseIntensity;
    }

    public String getLevelExerciseIntensity() {
        return levelExerciseIntensity;
    }

    public void setLevelExerciseIntensity(String levelExerciseIntensity) {
        this.levelExerciseIntensity = levelExerciseIntensity;
    }

    public String getPefSituation() {
        return pefSituation;
    }

    public void setPefSituation(String pefSituation) {
        this.pefSituation = pefSituation;
    }

    public String getRecommendedExerciseIntensity() {
        return recommendedExerciseIntensity;
    }

    public void setRecommendedExerciseIntensity(String recommendedExerciseIntensity) {
        this.recommendedExerciseIntensity = recommendedExerciseIntensity;
    }
}
