/*
 * Describes one section with an id, a name and an image URL, plus a selected flag. The plain
 * accessors do no checks; selected starts false and the strings start null, and nothing here
 * clears the flag on other instances when one is selected.
 */
package nordatix.zendator.app.bean;

public class PlateBean {

    private String imageUrl;
    private String sectionId;
    private String sectionName;
    private boolean selected;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
