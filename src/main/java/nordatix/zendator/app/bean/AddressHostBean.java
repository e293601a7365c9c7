/*
 * Groups a project name and two service address strings under one id. The strings are stored
 * exactly as passed, with no trimming, scheme check or trailing-slash handling, so any code that
 * joins paths onto them must handle the format itself.
 */
package nordatix.zendator.app.bean;

public class AddressHostBean {

    private String h5ServiceAddress;
    private String id;
    private String projectName;
    private String terminalServiceAddress;

    public String getH5ServiceAddress() {
        return h5ServiceAddress;
    }

    public void setH5ServiceAddress(String h5ServiceAddress) {
        this.h5ServiceAddress = h5ServiceAddress;
    }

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

    public String getTerminalServiceAddress() {
        return terminalServiceAddress;
    }

    public void setTerminalServiceAddress(String terminalServiceAddress) {
        this.terminalServiceAddress = terminalServiceAddress;
    }
}
