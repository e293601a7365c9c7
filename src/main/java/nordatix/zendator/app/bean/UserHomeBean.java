/*
 * Describes one user's home data as a plain mutable object: text for images, name and
 * introduction, int counters and status codes, and three boolean flags. Every accessor only reads
 * or assigns its field; no counter is derived from another, so fans, stars and watches stay
 * whatever was last set. Booleans start false and ints zero, so a bean built without data looks
 * like a user with no fans and no flags raised.
 */
package nordatix.zendator.app.bean;

public class UserHomeBean {

    private String avatarUrl;
    private String backgroundImg;
    private boolean blockStatus;
    private String certMsg;
    /**
     * Kept as an int code next to the text certMsg; the two are set separately and nothing ties a
     * given code to a message.
     */
    private int certStatus;
    private String consumerId;
    private int fans;
    private boolean followStatus;
    private String introduction;
    private int level;
    private String nickName;
    /**
     * Set from outside, not computed from consumerId, so it is only as accurate as whoever set it.
     */
    private boolean self;
    private int stars;
    private int watches;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getCertMsg() {
        return certMsg;
    }

    public int getCertStatus() {
        return certStatus;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public int getFans() {
        return fans;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getLevel() {
        return level;
    }

    public String getNickName() {
        return nickName;
    }

    public int getStars() {
        return stars;
    }

    public int getWatches() {
        return watches;
    }

    /**
     * Boolean getters use the is prefix, so isBlockStatus, isFollowStatus and isSelf are the names
     * a JavaBean-style mapper pairs with these fields.
     */
    public boolean isBlockStatus() {
        return blockStatus;
    }

    public boolean isFollowStatus() {
        return followStatus;
    }

    public boolean isSelf() {
        return self;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setBlockStatus(boolean blockStatus) {
        this.blockStatus = blockStatus;
    }

    public void setCertMsg(String certMsg) {
        this.certMsg = certMsg;
    }

    public void setCertStatus(int certStatus) {
        this.certStatus = certStatus;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public void setFollowStatus(boolean followStatus) {
        this.followStatus = followStatus;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public void setWatches(int watches) {
        this.watches = watches;
    }
}
