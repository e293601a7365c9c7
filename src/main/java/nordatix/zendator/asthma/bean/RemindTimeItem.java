/*
 * Holds one reminder: a time string and a meal-time type.
 */
package nordatix.zendator.asthma.bean;

public class RemindTimeItem {
    //用药时机
    private Integer mealTimeType;
    //  服药时间
    private String remindTime;

    /**
     * Takes remindTime first and mealTimeType second, the reverse of the field order.
     */
    public RemindTimeItem(String remindTime, Integer mealTimeType) {
        this.remindTime = remindTime;
        this.mealTimeType = mealTimeType;
    }

    public RemindTimeItem() {
    }

    /**
     * Boxed Integer, so it is null when built with the no-argument constructor and never set.
     */
    public Integer getMealTimeType() {
        return mealTimeType;
    }

    public void setMealTimeType(Integer mealTimeType) {
        this.mealTimeType = mealTimeType;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

}
