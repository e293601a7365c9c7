/*
 * Holds one record with text fields for age, birthday, creation time and image link, an int day
 * count with a separate text description, an int sex, and height and weignt typed as Object. The
 * class only stores and returns values, so age, fileDays and fileDaysDesc are never derived from
 * birthday here and can disagree after any setter call.
 */
package nordatix.zendator.app.bean;

public class BabyInfoBean {

    private String age;
    private String birthday;
    private String consumerId;
    private String createTime;
    private String deviceCode;
    private String deviceId;
    private int fileDays;
    private String fileDaysDesc;
    /**
     * Declared as Object, so height accepts any value, such as a Double, a String or null. Code
     * reading it must check the runtime type before casting, since a wrong cast throws
     * ClassCastException.
     */
    private Object height;
    private String id;
    private String imageUrl;
    private String name;
    /**
     * sex is an int here, while ArchivesBean keeps it as a double, so moving a value between the
     * two needs a conversion.
     */
    private int sex;
    private String title;
    /**
     * Also an Object, so reading it needs the same type checks as height.
     */
    private Object weignt;

    public String getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getFileDays() {
        return fileDays;
    }

    public String getFileDaysDesc() {
        return fileDaysDesc;
    }

    public Object getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public String getTitle() {
        return title;
    }

    public Object getWeignt() {
        return weignt;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFileDays(int fileDays) {
        this.fileDays = fileDays;
    }

    public void setFileDaysDesc(String fileDaysDesc) {
        this.fileDaysDesc = fileDaysDesc;
    }

    public void setHeight(Object height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWeignt(Object weignt) {
        this.weignt = weignt;
    }
}
