/*
 * Holds four string values: a belong type, a device code, a file id and a message type. Each is
 * stored and returned unchanged and is null until set. Because the type fields are Strings,
 * comparisons must use equals rather than ==.
 */
package nordatix.zendator.app.bean;

public class PushInfoBean {

    private String belongType;
    private String deviceCode;
    private String fileId;
    private String msgType;

    public String getBelongType() {
        return belongType;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getFileId() {
        return fileId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setBelongType(String belongType) {
        this.belongType = belongType;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
}
