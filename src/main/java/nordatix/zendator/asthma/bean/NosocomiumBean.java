/*
 * A plain data holder for a hospital project's id and name, set and read only through its getters
 * and setters.
 */
package nordatix.zendator.asthma.bean;

/**
 * A hospital project.
 */
public class NosocomiumBean {

    private String id;
    private String projectName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }
}
