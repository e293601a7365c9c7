/*
 * Holds one consumer's role and rights flags for a device, as plain values behind matching
 * accessors. Nothing here combines or checks the flags, so the calling code must read each rights
 * field on its own. The bean itself grants or blocks nothing.
 */
package nordatix.zendator.app.bean;

public class RoleBean {
    /**
     * Every rights and role field is a primitive int, so a field missing from the source reads 0,
     * the same as an explicit 0.
     */
    private int callRights;
    private String consumerId;
    private String deviceCode;
    private String deviceId;
    private int fileRights;
    /**
     * The id, consumerId, deviceCode and deviceId Strings are null until set.
     */
    private String id;
    private int musicRights;
    /**
     * musicRole and warnRole are kept apart from musicRights and warnRights, and setting one
     * leaves the other unchanged.
     */
    private int musicRole;
    private int operateRights;
    private int reportRights;
    private int signRights;
    private int warnRights;
    private int warnRole;
    /**
     * watchPlaybackRights and watchRights are separate fields, and nothing ties one to the other.
     */
    private int watchPlaybackRights;
    private int watchRights;

    public int getCallRights() {
        return callRights;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getFileRights() {
        return fileRights;
    }

    public String getId() {
        return id;
    }

    public int getMusicRights() {
        return musicRights;
    }

    public int getMusicRole() {
        return musicRole;
    }

    public int getOperateRights() {
        return operateRights;
    }

    public int getReportRights() {
        return reportRights;
    }

    public int getSignRights() {
        return signRights;
    }

    public int getWarnRights() {
        return warnRights;
    }

    public int getWarnRole() {
        return warnRole;
    }

    public int getWatchPlaybackRights() {
        return watchPlaybackRights;
    }

    public int getWatchRights() {
        return watchRights;
    }

    /**
     * The setters store the given value without range checks, so any int, negatives included, is
     * kept.
     */
    public void setCallRights(int callRights) {
        this.callRights = callRights;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFileRights(int fileRights) {
        this.fileRights = fileRights;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMusicRights(int musicRights) {
        this.musicRights = musicRights;
    }

    public void setMusicRole(int musicRole) {
        this.musicRole = musicRole;
    }

    public void setOperateRights(int operateRights) {
        this.operateRights = operateRights;
    }

    public void setReportRights(int reportRights) {
        this.reportRights = reportRights;
    }

    public void setSignRights(int signRights) {
        this.signRights = signRights;
    }

    public void setWarnRights(int warnRights) {
        this.warnRights = warnRights;
    }

    public void setWarnRole(int warnRole) {
        this.warnRole = warnRole;
    }

    public void setWatchPlaybackRights(int watchPlaybackRights) {
        this.watchPlaybackRights = watchPlaybackRights;
    }

    public void setWatchRights(int watchRights) {
        this.watchRights = watchRights;
    }
}
