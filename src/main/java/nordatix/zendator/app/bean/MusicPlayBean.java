/*
 * Holds the playback state of a device together with the item it is playing. The outer class keeps
 * device fields such as alias, deviceName, online flags, status, volume and three int time
 * counters, and points through info to one MusicPlayingInfo. MusicPlayingInfo is also the row type
 * of MusicListContent, so the same objects can move between a fetched list and this playback
 * state. Every method is a plain getter or setter; none derives, validates or links one field to
 * another.
 */
package nordatix.zendator.app.bean;

public class MusicPlayBean {
    private String alias;
    private String deviceName;
    private int type;
    /**
     * Null until setInfo runs; getInfo returns that same object, so changes made through it show
     * up here.
     */
    private MusicPlayingInfo info;
    /**
     * The getter is isOnline() and the setter is setOnline, so JavaBeans-style introspection sees
     * a property called online, not isOnline.
     */
    private boolean isOnline;
    private int status;
    /**
     * surplusTime, totalTime and alreadyTime are three separate ints. No method keeps one equal to
     * the difference or sum of the others, so a caller that updates one must update the rest.
     */
    private int surplusTime;
    private int totalTime;
    private int alreadyTime;
    private int volume;
    /**
     * Follows the same naming pattern as isOnline: isPlay() and setPlay(boolean) form a bean
     * property named play.
     */
    private boolean isPlay;
    /**
     * The getter is isLightIsOnline, so bean introspection sees the property as lightIsOnline,
     * which matches setLightIsOnline.
     */
    private boolean lightIsOnline;
    private String logType;
    private String logId;

    public String getAlias() {
        return alias;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getType() {
        return type;
    }

    public MusicPlayingInfo getInfo() {
        return info;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public int getStatus() {
        return status;
    }

    public int getSurplusTime() {
        return surplusTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public int getAlreadyTime() {
        return alreadyTime;
    }

    public int getVolume() {
        return volume;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public boolean isLightIsOnline() {
        return lightIsOnline;
    }

    public String getLogType() {
        return logType;
    }

    public String getLogId() {
        return logId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAlreadyTime(int alreadyTime) {
        this.alreadyTime = alreadyTime;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setInfo(MusicPlayingInfo info) {
        this.info = info;
    }

    public void setLightIsOnline(boolean lightIsOnline) {
        this.lightIsOnline = lightIsOnline;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSurplusTime(int surplusTime) {
        this.surplusTime = surplusTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    /**
     * One playable item. Besides the fields it shares with the entries in MusicHomeBean, it adds
     * classificationName, showDel, selectDel, tempDefault and its own totalTime and alreadyTime.
     * These ints are separate from the outer class's time fields and are never copied between
     * them.
     */
    public static class MusicPlayingInfo {
        private int type;
        private int classification;
        private String alias;
        private String particulars;
        private String url;
        /**
         * A boolean here, while the matching isDefault in MusicHomeBean's entry type is an Object,
         * so converting between the two needs an explicit check.
         */
        private boolean isDefault;
        private String id;
        private String name;
        private String title;
        private String createTime;
        private String updateTime;
        /**
         * A String here, where the matching merchantId in MusicHomeBean is an Object.
         */
        private String merchantId;
        private int isDeleted;
        private boolean isCache;
        private String classificationName;
        /**
         * showDel and selectDel are independent flags that start false, and nothing here ties
         * selectDel to showDel being set.
         */
        private boolean showDel;
        private boolean selectDel;
        private int totalTime;
        private int alreadyTime;
        /**
         * Kept apart from isDefault; setting one never changes the other.
         */
        private boolean tempDefault;
        private String noiseDesc;

        public String getAlias() {
            return alias;
        }

        public int getAlreadyTime() {
            return alreadyTime;
        }

        public int getClassification() {
            return classification;
        }

        public String getClassificationName() {
            return classificationName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public int getIsDeleted() {
            return isDeleted;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getName() {
            return name;
        }

        public String getNoiseDesc() {
            return noiseDesc;
        }

        public String getParticulars() {
            return particulars;
        }

        public String getTitle() {
            return title;
        }

        public int getTotalTime() {
            return totalTime;
        }

        public int getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUrl() {
            return url;
        }

        /**
         * isCache() and setCache(boolean) form a bean property named cache, so code that goes
         * through bean properties must use that name.
         */
        public boolean isCache() {
            return isCache;
        }

        public boolean isDefault() {
            return isDefault;
        }

        public boolean isSelectDel() {
            return selectDel;
        }

        public boolean isShowDel() {
            return showDel;
        }

        public boolean isTempDefault() {
            return tempDefault;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setAlreadyTime(int alreadyTime) {
            this.alreadyTime = alreadyTime;
        }

        public void setCache(boolean cache) {
            isCache = cache;
        }

        public void setClassification(int classification) {
            this.classification = classification;
        }

        public void setClassificationName(String classificationName) {
            this.classificationName = classificationName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Writes the isDefault field; together, isDefault() and setDefault form a bean property
         * named default.
         */
        public void setDefault(boolean aDefault) {
            isDefault = aDefault;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsDeleted(int isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNoiseDesc(String noiseDesc) {
            this.noiseDesc = noiseDesc;
        }

        public void setParticulars(String particulars) {
            this.particulars = particulars;
        }

        public void setSelectDel(boolean selectDel) {
            this.selectDel = selectDel;
        }

        public void setShowDel(boolean showDel) {
            this.showDel = showDel;
        }

        public void setTempDefault(boolean tempDefault) {
            this.tempDefault = tempDefault;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotalTime(int totalTime) {
            this.totalTime = totalTime;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
