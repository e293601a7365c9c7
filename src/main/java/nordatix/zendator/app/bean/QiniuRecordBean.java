/*
 * Holds the details of one stored file: a bucket, a download URL, a file name, a persistent id and
 * a duration. The four strings start null and duration starts at 0; nothing here checks or derives
 * them.
 */
package nordatix.zendator.app.bean;

public class QiniuRecordBean {

    private String bucket;
    private String downUrl;
    /**
     * An int, so any fractional value must be converted before it is set. A value of 0 also means
     * never set.
     */
    private int duration;
    private String fname;
    private String persistentId;

    public String getBucket() {
        return bucket;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public int getDuration() {
        return duration;
    }

    public String getFname() {
        return fname;
    }

    public String getPersistentId() {
        return persistentId;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public void setPersistentId(String persistentId) {
        this.persistentId = persistentId;
    }
}
