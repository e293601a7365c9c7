/*
 * Holds five string values that are kept together: a nonce string, a package message, a partner
 * id, a signature and a timestamp. Nothing is computed or checked; each value is stored and
 * returned unchanged and is null until set.
 */
package nordatix.zendator.app.bean;

public class PayInfoBean {


    private String noncestr;
    private String packageMsg;
    private String partnerid;
    private String sign;
    /**
     * Kept as a String, so it is never converted to a number here and keeps whatever format the
     * caller supplies.
     */
    private String timestamp;

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackageMsg() {
        return packageMsg;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setPackageMsg(String packageMsg) {
        this.packageMsg = packageMsg;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
