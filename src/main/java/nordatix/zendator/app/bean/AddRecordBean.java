/*
 * Holds a name, an integer record type and a selection flag behind plain accessors with no checks,
 * so a new instance starts with null, 0 and false.
 */
package nordatix.zendator.app.bean;

public class AddRecordBean {
    private String name;
    private int recordType;
    private boolean selected;

    public String getName() {
        return name;
    }

    public int getRecordType() {
        return recordType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
