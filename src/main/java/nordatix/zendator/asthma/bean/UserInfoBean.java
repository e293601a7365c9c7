/*
 * Holds a bracelet user's profile as plain mutable fields, each with its own getter and setter;
 * nothing here checks, converts or defaults what it is given.
 */
package nordatix.zendator.asthma.bean;

/**
 * Profile of a bracelet user.
 */
public class UserInfoBean {

    private String name;
    private String birthDate;
    /**
     * Height and weight are kept as text exactly as set; nothing here parses them or fixes a unit,
     * so any arithmetic is up to the caller.
     */
    private String height;
    private String weight;
    private String projectId;
    /**
     * The three int fields stay 0 until set, so a stored 0 cannot be told apart from a value that
     * was never supplied.
     */
    private int sex;
    private int exerciseTrigger;
    private int hasRegularExercise;
    private String preferredExercise;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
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

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getExerciseTrigger() {
        return exerciseTrigger;
    }

    public void setExerciseTrigger(int exerciseTrigger) {
        this.exerciseTrigger = exerciseTrigger;
    }

    public int getHasRegularExercise() {
        return hasRegularExercise;
    }

    public void setHasRegularExercise(int hasRegularExercise) {
        this.hasRegularExercise = hasRegularExercise;
    }

    public String getPreferredExercise() {
        return preferredExercise;
    }

    public void setPreferredExercise(String preferredExercise) {
        this.preferredExercise = preferredExercise;
    }
}
