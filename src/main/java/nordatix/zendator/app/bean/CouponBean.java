/*
 * Holds a paged list of coupon records with total, code and msg, where every scalar except the
 * select flag is a String. Values go in and out unchanged through getters and setters. Any number,
 * date or flag must therefore be parsed by callers, and a field never set reads as null rather
 * than as a default.
 */
package nordatix.zendator.app.bean;

import java.util.List;

public class CouponBean {

    /**
     * A String here, unlike the int totals in the other list beans, so a count must be parsed
     * before arithmetic, and Integer.parseInt throws on null or non-digit text.
     */
    private String total;
    /**
     * Also a String, so compare it with equals rather than ==, since two equal strings can be
     * distinct objects.
     */
    private String code;
    private String msg;
    /**
     * Null until setRows runs; getRows returns the stored list itself.
     */
    private List<RowsBean> rows;

    public String getTotal() {
        return total;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One coupon record in which money, count, date and flag fields all arrive as strings, and
     * only select is a primitive.
     */
    public static class RowsBean {

        private String id;
        private String consumerId;
        private String couponId;
        private String discountCode;
        /**
         * isUsed, delFlag, isExpire and disable are strings, so the values that mean true are not
         * fixed here, and callers must compare against whatever text they expect.
         */
        private String isUsed;
        private String delFlag;
        private String receiveNumber;
        private String useNumber;
        /**
         * Amounts such as triggerMoney, discount, discountPrice and preferentialPrice are strings.
         * Converting with new BigDecimal(value) keeps "9.90" exact where Double.parseDouble would
         * not, and both throw on null.
         */
        private String triggerMoney;
        private String discount;
        /**
         * Start and end of use are held as raw text with no format enforced, so any date parsing
         * and comparison happens outside this class.
         */
        private String useStartTime;
        private String useEndTime;
        private String isExpire;
        private String periodOfValidity;
        private String type;
        private String discountPrice;
        private String preferentialPrice;
        private String disable;
        /**
         * The only primitive in the record, so it starts false and is the one field that never
         * reads null.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public String getConsumerId() {
            return consumerId;
        }

        public String getCouponId() {
            return couponId;
        }

        public String getDiscountCode() {
            return discountCode;
        }

        public String getIsUsed() {
            return isUsed;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public String getReceiveNumber() {
            return receiveNumber;
        }

        public String getUseNumber() {
            return useNumber;
        }

        public String getTriggerMoney() {
            return triggerMoney;
        }

        public String getDiscount() {
            return discount;
        }

        public String getUseStartTime() {
            return useStartTime;
        }

        public String getUseEndTime() {
            return useEndTime;
        }

        public String getIsExpire() {
            return isExpire;
        }

        public String getPeriodOfValidity() {
            return periodOfValidity;
        }

        public String getType() {
            return type;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public String getPreferentialPrice() {
            return preferentialPrice;
        }

        public String getDisable() {
            return disable;
        }

        public boolean isSelect() {
            return select;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setConsumerId(String consumerId) {
            this.consumerId = consumerId;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setDiscountCode(String discountCode) {
            this.discountCode = discountCode;
        }

        public void setIsUsed(String isUsed) {
            this.isUsed = isUsed;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public void setReceiveNumber(String receiveNumber) {
            this.receiveNumber = receiveNumber;
        }

        public void setUseNumber(String useNumber) {
            this.useNumber = useNumber;
        }

        public void setTriggerMoney(String triggerMoney) {
            this.triggerMoney = triggerMoney;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setUseStartTime(String useStartTime) {
            this.useStartTime = useStartTime;
        }

        public void setUseEndTime(String useEndTime) {
            this.useEndTime = useEndTime;
        }

        public void setIsExpire(String isExpire) {
            this.isExpire = isExpire;
        }

        public void setPeriodOfValidity(String periodOfValidity) {
            this.periodOfValidity = periodOfValidity;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public void setPreferentialPrice(String preferentialPrice) {
            this.preferentialPrice = preferentialPrice;
        }

        public void setDisable(String disable) {
            this.disable = disable;
        }

        /**
         * Changing it alters only this object; nothing else in the record is updated alongside it.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
