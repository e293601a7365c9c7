/*
 * Holds one play list record: names, a description, an image string, timestamps as strings,
 * publish and delete markers, a song count and a selected flag. Every method stores or returns one
 * field with no conversion.
 */
package nordatix.zendator.app.bean;

public class MyPlayBean {
    private String classificationId;
    private String createTime;
    /**
     * id is an int while playListSongId is a String; the two are separate fields, and neither is
     * derived from the other.
     */
    private int id;
    private int isDeleted;
    private String playListDescribe;
    private String playListImg;
    private String playListName;
    private String playListSongId;
    private int publishStatus;
    /**
     * publishTime and remark are typed as Object, so they keep whatever value was stored, null
     * included, and a reader must check the type before casting.
     */
    private Object publishTime;
    private Object remark;
    /**
     * A boxed Long that stays null until setSongCount runs; unboxing it to long while it is null
     * throws NullPointerException.
     */
    private Long songCount;
    private String updateTime;
    /**
     * Starts false and, like the other fields, changes only through its setter.
     */
    private boolean selected;

    public String getClassificationId() {
        return classificationId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public String getPlayListDescribe() {
        return playListDescribe;
    }

    public String getPlayListImg() {
        return playListImg;
    }

    public String getPlayListName() {
        return playListName;
    }

    public String getPlayListSongId() {
        return playListSongId;
    }

    public int getPublishStatus() {
        return publishStatus;
    }

    public Object getPublishTime() {
        return publishTime;
    }

    public Object getRemark() {
        return remark;
    }

    /**
     * Returns the Long as stored. Callers comparing counts should use equals, or unbox after a
     * null check, because == compares references for Long values outside the small cached range.
     */
    public Long getSongCount() {
        return songCount;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setClassificationId(String classificationId) {
        this.classificationId = classificationId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setPlayListDescribe(String playListDescribe) {
        this.playListDescribe = playListDescribe;
    }

    public void setPlayListImg(String playListImg) {
        this.playListImg = playListImg;
    }

    public void setPlayListName(String playListName) {
        this.playListName = playListName;
    }

    public void setPlayListSongId(String playListSongId) {
        this.playListSongId = playListSongId;
    }

    public void setPublishStatus(int publishStatus) {
        this.publishStatus = publishStatus;
    }

    public void setPublishTime(Object publishTime) {
        this.publishTime = publishTime;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSongCount(Long songCount) {
        this.songCount = songCount;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
