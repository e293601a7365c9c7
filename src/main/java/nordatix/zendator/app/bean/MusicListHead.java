/*
 * Holds an int key, a String value and a selected flag. selected starts false and changes only
 * through setSelected, while value starts null.
 */
package nordatix.zendator.app.bean;

public class MusicListHead {
    private int key;
    private String value;
    private boolean selected = false;

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
