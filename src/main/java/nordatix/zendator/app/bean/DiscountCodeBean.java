/*
 * Holds one discount code record entirely as Strings, covering identifiers, price and discount
 * amounts, issue, stock and usage counts, a validity window and flags, with a getter and setter
 * per field. Nothing is parsed, validated or computed, so amounts and counts must be converted by
 * whoever reads them, and every field is null until set.
 */
package nordatix.zendator.app.bean;

/**
 * 优惠券
 */
public class DiscountCodeBean {

    /**
     * Several fields share one declaration per line; all are private Strings defaulting to null,
     * so a name added to a line takes that type.
     */
    private String couponId, createTime, delFlag, disable, discount, discountCode, discountPrice;
    /**
     * grantNumber, issueNumber, stockNumber and usedNumber are text, so comparing them as Strings
     * orders them lexically, for example "9" sorts after "10"; parse them before any arithmetic or
     * comparison.
     */
    private String grantNumber, id, isExpire, issueNumber, periodOfValidity, preferentialPrice;
    /**
     * useStartTime and useEndTime are independent Strings; nothing checks that start precedes end
     * or that isExpire agrees with them.
     */
    private String stockNumber, triggerMoney, type, updateTime, useEndTime, useStartTime, usedNumber;

    public String getCouponId() {
        return couponId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public String getDisable() {
        return disable;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    /**
     * discountPrice and preferentialPrice are separate stored values; neither is derived from
     * discount or from each other.
     */
    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getGrantNumber() {
        return grantNumber;
    }

    /**
     * id and couponId are distinct fields, and no link between them is enforced.
     */
    public String getId() {
        return id;
    }

    public String getIsExpire() {
        return isExpire;
    }

    public String getIssueNumber() {
        return issueNumber;
    }

    public String getPeriodOfValidity() {
        return periodOfValidity;
    }

    public String getPreferentialPrice() {
        return preferentialPrice;
    }

    public String getStockNumber() {
        return stockNumber;
    }

    public String getTriggerMoney() {
        return triggerMoney;
    }

    public String getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public String getUseStartTime() {
        return useStartTime;
    }

    public String getUsedNumber() {
        return usedNumber;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    public void setDisable(String disable) {
        this.disable = disable;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setGrantNumber(String grantNumber) {
        this.grantNumber = grantNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsExpire(String isExpire) {
        this.isExpire = isExpire;
    }

    public void setIssueNumber(String issueNumber) {
        this.issueNumber = issueNumber;
    }

    public void setPeriodOfValidity(String periodOfValidity) {
        this.periodOfValidity = periodOfValidity;
    }

    public void setPreferentialPrice(String preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    public void setStockNumber(String stockNumber) {
        this.stockNumber = stockNumber;
    }

    public void setTriggerMoney(String triggerMoney) {
        this.triggerMoney = triggerMoney;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public void setUseStartTime(String useStartTime) {
        this.useStartTime = useStartTime;
    }

    public void setUsedNumber(String usedNumber) {
        this.usedNumber = usedNumber;
    }
}
