/*
 * Holds one name offered when sharing a device, together with its tick state for the picking list.
 */
package nordatix.zendator.app.bean;

/**
 * A name offered when sharing a device.
 */
public class ShareNameBean {

    private String name;
    /**
     * False until set.
     */
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
