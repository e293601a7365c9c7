/*
 * Holds one person's profile together with the consumer and device it belongs to, in a mutable
 * record with a getter and setter per field and no checks. Unlike HeadBean, height, weignt, sex
 * and fileDays are ints here, which read 0 when never set.
 */
package nordatix.zendator.app.bean;

public class HeadConsumerBean {

    private String age;
    private String birthday;
    /**
     * canEdit is a Boolean object, so it is null until set and distinct from false; unboxing it
     * into a boolean while null throws NullPointerException.
     */
    private Boolean canEdit;
    private int codeSource;
    private String consumerId;
    private String createTime;
    private String deviceCode;
    private String deviceId;
    /**
     * fileDays and fileDaysDesc are stored separately, and nothing keeps the text in step with the
     * number.
     */
    private int fileDays;
    private String fileDaysDesc;
    private int height;
    private String id;
    private String imageUrl;
    /**
     * isConsumer has only isConsumer() and setConsumer(boolean) here, not the
     * isIsConsumer/setIsConsumer pair HeadBean also offers, so code relying on those extra
     * accessors will not compile against this class.
     */
    private boolean isConsumer;
    private String name;
    /**
     * sex is an int whose values are not decoded here; 0 is both the default and an explicit 0.
     */
    private int sex;
    private String title;
    private int weignt;

    public String getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    public Boolean getCanEdit() {
        return canEdit;
    }

    public int getCodeSource() {
        return codeSource;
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

    public int getHeight() {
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

    public int getWeignt() {
        return weignt;
    }

    public boolean isConsumer() {
        return isConsumer;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCanEdit(Boolean canEdit) {
        this.canEdit = canEdit;
    }

    public void setCodeSource(int codeSource) {
        this.codeSource = codeSource;
    }

    /**
     * Assigns without this. because the parameter name consumer differs from the field name.
     */
    public void setConsumer(boolean consumer) {
        isConsumer = consumer;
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

    public void setHeight(int height) {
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

    public void setWeignt(int weignt) {
        this.weignt = weignt;
    }
}
