/*
 * Describes a version entry: size, download link, version code, name and type, update text, iOS
 * build and version strings, and three flags. The flags hasUpdate, isForce and isIgnorable are
 * independent, so nothing here stops isForce and isIgnorable from both being true, or either from
 * being set while hasUpdate is false.
 */
package nordatix.zendator.app.bean;

public class ApkVersionInfoBean {

    /**
     * An int, so it tops out at 2147483647 and a larger value cannot be stored.
     */
    private int apkSize;
    private String downloadUrl;
    private boolean hasUpdate;
    private String iosBuildId;
    private String iosVersion;
    private boolean isForce;
    private boolean isIgnorable;
    private String updateContent;
    /**
     * versionCode is numeric and versionName is free text; nothing keeps the two consistent.
     */
    private int versionCode;
    private String versionName;
    private String versionType;

    public int getApkSize() {
        return apkSize;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getIosBuildId() {
        return iosBuildId;
    }

    public String getIosVersion() {
        return iosVersion;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getVersionType() {
        return versionType;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    /**
     * Because the field names already start with is, JavaBean introspection reads these accessors
     * as properties named isForce and isIgnorable, which matches setIsForce and setIsIgnorable.
     */
    public boolean isIsForce(){
        return isForce;
    }

    public boolean isIsIgnorable(){
        return isIgnorable;
    }

    public void setApkSize(int apkSize) {
        this.apkSize = apkSize;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    public void setIosBuildId(String iosBuildId) {
        this.iosBuildId = iosBuildId;
    }

    public void setIosVersion(String iosVersion) {
        this.iosVersion = iosVersion;
    }

    public void setIsForce(boolean force){
        isForce = force;
    }

    public void setIsIgnorable(boolean ignorable){
        isIgnorable = ignorable;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionType(String versionType) {
        this.versionType = versionType;
    }
}
