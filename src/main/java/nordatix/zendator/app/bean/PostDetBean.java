/*
 * Holds one post: author fields (avatar URL, consumer id, level and nickname), title, content and
 * creation time, section id and name, a star count, several flags, and a list of picture entries
 * with a URL, width and height. The accessors only store and return values and compute nothing, so
 * the flags and counts reflect whatever was last set. Boolean fields start false, int fields 0,
 * and String and List fields null.
 */
package nordatix.zendator.app.bean;

import java.util.List;

public class PostDetBean {


    private String avatarUrl;
    /**
     * The three booleans use is-prefixed getters, so their bean property names are blockStatus,
     * currentCollectFlag and currentStarFlag.
     */
    private boolean blockStatus;
    private String consumerId;
    private int consumerLevel;
    private String content;
    private String createTime;
    private boolean currentCollectFlag;
    private boolean currentStarFlag;
    private String nickName;
    private String noteId;
    private List<PicUrlsBean> picUrls;
    private String sectionId;
    private String sectionName;
    /**
     * A plain count stored as given. It is not adjusted when currentStarFlag changes, so code that
     * toggles the flag must update this value itself.
     */
    private int stars;
    private String title;
    /**
     * type and watchType are bare ints with no constants or checks here; both read 0 when never
     * set.
     */
    private int type;
    private int watchType;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public int getConsumerLevel() {
        return consumerLevel;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNoteId() {
        return noteId;
    }

    /**
     * Returns the stored list itself, not a copy. It is null if no list was set.
     */
    public List<PicUrlsBean> getPicUrls() {
        return picUrls;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public int getStars() {
        return stars;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getWatchType() {
        return watchType;
    }

    public boolean isBlockStatus() {
        return blockStatus;
    }

    public boolean isCurrentCollectFlag() {
        return currentCollectFlag;
    }

    public boolean isCurrentStarFlag() {
        return currentStarFlag;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setBlockStatus(boolean blockStatus) {
        this.blockStatus = blockStatus;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public void setConsumerLevel(int consumerLevel) {
        this.consumerLevel = consumerLevel;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrentCollectFlag(boolean currentCollectFlag) {
        this.currentCollectFlag = currentCollectFlag;
    }

    public void setCurrentStarFlag(boolean currentStarFlag) {
        this.currentStarFlag = currentStarFlag;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public void setPicUrls(List<PicUrlsBean> picUrls) {
        this.picUrls = picUrls;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWatchType(int watchType) {
        this.watchType = watchType;
    }

    /**
     * One picture entry. Width and height are ints that stay 0 if never set, so integer code
     * dividing by them must guard against zero; for example, 800 / 0 throws ArithmeticException.
     */
    public static class PicUrlsBean {

        private int imageHeight;
        private int imageWidth;
        private String url;

        public int getImageHeight() {
            return imageHeight;
        }

        public int getImageWidth() {
            return imageWidth;
        }

        public String getUrl() {
            return url;
        }

        public void setImageHeight(int imageHeight) {
            this.imageHeight = imageHeight;
        }

        public void setImageWidth(int imageWidth) {
            this.imageWidth = imageWidth;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
