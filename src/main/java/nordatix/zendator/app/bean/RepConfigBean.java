/*
 * Holds one configurable report entry and hands it to the BaseRecyclerViewAdapterHelper multi-type
 * adapters as a row, through MultiItemEntity. The adapter reads getItemType to choose a row
 * layout. The other fields are plain values behind matching accessors, with no checks or
 * conversions. itemType and repType are kept apart, and setting one never changes the other, so
 * callers must fill in itemType themselves before the bean reaches an adapter.
 */
package nordatix.zendator.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The TYPE_ constants below are distinct values from 1 to 14, and none of them is 0, so a bean
 * whose itemType was never set matches no constant.
 */
public class RepConfigBean implements MultiItemEntity {
    //1- 日历
    public static final int TYPE_CALENDAR = 1;
    //2-天气
    public static final int TYPE_WEATHER = 2;
    //3-心情趋势
    public static final int TYPE_MOOD = 3;
    //4-风险预警
    public static final int TYPE_RISK = 4;
    //5-健康小结
    public static final int TYPE_HEALTH = 5;
    //6-U
    public static final int TYPE_U = 6;
    //7-饼图
    public static final int TYPE_PIE = 7;
    //8-游戏
    public static final int TYPE_GAME = 8;
    //9-心率
    public static final int TYPE_RATE = 9;
    //10-呼吸
    public static final int TYPE_BREATH = 10;
    //11-start自我标记
    public static final int TYPE_START_SIGN = 11;
    //12-呼吸趋势
    public static final int TYPE_BREATH_TENDENCY = 12;
    //13-心率趋势
    public static final int TYPE_RATE_TENDENCY = 13;
    //14-睡眠趋势
    public static final int TYPE_SLEEP_TENDENCY = 14;

    /**
     * This is a boxed Long, so it stays null until set. Code that unboxes it to a long before then
     * throws NullPointerException.
     */
    private Long id;
    private String uid;
    private String title;
    private String code;
    private int orderSort;
    private String monthDate;
    private String startDate;
    private String endDate;
    private String currentTime;
    /**
     * This is separate from itemType, and nothing here keeps the two in step.
     */
    private int repType;
    private String createTime;
    /**
     * It defaults to 0 and is the only value getItemType reports to the adapter.
     */
    private int itemType;
    private boolean showState;

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Any int is accepted, so a value outside the TYPE_ range is stored as it is.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getRepType() {
        return repType;
    }

    public void setRepType(int repType) {
        this.repType = repType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isShowState() {
        return showState;
    }

    public void setShowState(boolean showState) {
        this.showState = showState;
    }

    public int getOrderSort() {
        return orderSort;
    }

    public void setOrderSort(int orderSort) {
        this.orderSort = orderSort;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getMonthDate() {
        return monthDate;
    }

    public void setMonthDate(String monthDate) {
        this.monthDate = monthDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
