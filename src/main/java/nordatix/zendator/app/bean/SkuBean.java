/*
 * Describes one product SKU, carrying stock, sales, price, coupon and exchange-code data alongside
 * two flags. Most numeric-looking values are kept as Strings exactly as received. Prices appear
 * twice, once as plain Strings and once as SkuPriceYUANBean objects, and nothing keeps the two
 * forms in agreement. No method computes anything: each getter returns the stored field and each
 * setter replaces it. Callers that need arithmetic must parse the Strings themselves and handle
 * null or non-numeric text.
 */
package nordatix.zendator.app.bean;

public class SkuBean {

    private String addressId;
    /**
     * auxiliaryGoosId and auxiliaryGoosSkuId are stored next to goodsId and id, with no link
     * checked between them.
     */
    private String auxiliaryGoosId;
    private String auxiliaryGoosSkuId;
    private String consumerRemarks;
    private CouponBean.RowsBean coupon;
    private String createTime;
    private String defectiveNum;//次品
    /**
     * discountedPrice and discountedPrice_YUAN are set independently, so changing one does not
     * update the other.
     */
    private String discountedPrice;
    private SkuPriceYUANBean discountedPrice_YUAN;
    /**
     * Its type is a nested class of OrderListBean, and it is null until set.
     */
    private OrderListBean.RowsBean.OrderExchangeCodeBean exchangeCode;
    private String forbidden;
    private String goodsId;
    private String goodsName;
    private String goodsNameRate;
    private String id;
    /**
     * isDeleted is a String here, not an int as in RepRiskBean, so compare it as text.
     */
    private String isDeleted;
    private String materialCode;
    private String merchantId;
    private String monthlySales;
    private String pageDisplay;
    /**
     * payType is the only numeric primitive among the data fields. It reads 0 when not set, while
     * the String fields read null.
     */
    private int payType;
    private String remark;
    private String salesVolume;
    private String sequence;
    /**
     * skuColors and skuCover are Strings stored as received, and nothing splits or checks them.
     */
    private String skuColors;
    private String skuCover;
    private String skuName;
    private String skuNameRate;
    /**
     * skuPrice, skuPriceNew, skuPricedouble and skuPrice_YUAN are four separate price holders, and
     * none is derived from another. Code that changes a price must set each form it relies on.
     */
    private String skuPrice;
    private String skuPriceNew;
    private SkuPriceYUANBean skuPrice_YUAN;
    private String skuPricedouble;
    private String skuStatus;
    /**
     * skuStock, salesVolume and monthlySales are Strings. Integer.parseInt throws
     * NumberFormatException on null or non-numeric text, so callers that parse them need a guard.
     */
    private String skuStock;
    private String updateTime;
    /**
     * select and skipSource are flags with no counterpart among the other fields. select starts
     * false by default.
     */
    private boolean select;
    /**
     * The explicit false equals the default a boolean field already has.
     */
    private boolean skipSource = false;

    public boolean isSkipSource() {
        return skipSource;
    }

    public void setSkipSource(boolean skipSource) {
        this.skipSource = skipSource;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * This is a plain toggle, and setting it has no effect on any other field.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getAuxiliaryGoosId() {
        return auxiliaryGoosId;
    }

    public String getAuxiliaryGoosSkuId() {
        return auxiliaryGoosSkuId;
    }

    public String getConsumerRemarks() {
        return consumerRemarks;
    }

    public CouponBean.RowsBean getCoupon() {
        return coupon;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDefectiveNum() {
        return defectiveNum;
    }

    public String getDiscountedPrice() {
        return discountedPrice;
    }

    public SkuPriceYUANBean getDiscountedPrice_YUAN() {
        return discountedPrice_YUAN;
    }

    public OrderListBean.RowsBean.OrderExchangeCodeBean getExchangeCode() {
        return exchangeCode;
    }

    public String getForbidden() {
        return forbidden;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsNameRate() {
        return goodsNameRate;
    }

    public String getId() {
        return id;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMonthlySales() {
        return monthlySales;
    }

    public String getPageDisplay() {
        return pageDisplay;
    }

    public int getPayType() {
        return payType;
    }

    public String getRemark() {
        return remark;
    }

    public String getSalesVolume() {
        return salesVolume;
    }

    public String getSequence() {
        return sequence;
    }

    public String getSkuColors() {
        return skuColors;
    }

    public String getSkuCover() {
        return skuCover;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSkuNameRate() {
        return skuNameRate;
    }

    public String getSkuPrice() {
        return skuPrice;
    }

    public String getSkuPriceNew() {
        return skuPriceNew;
    }

    public SkuPriceYUANBean getSkuPrice_YUAN() {
        return skuPrice_YUAN;
    }

    public String getSkuPricedouble() {
        return skuPricedouble;
    }

    public String getSkuStatus() {
        return skuStatus;
    }

    public String getSkuStock() {
        return skuStock;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setAuxiliaryGoosId(String auxiliaryGoosId) {
        this.auxiliaryGoosId = auxiliaryGoosId;
    }

    public void setAuxiliaryGoosSkuId(String auxiliaryGoosSkuId) {
        this.auxiliaryGoosSkuId = auxiliaryGoosSkuId;
    }

    public void setConsumerRemarks(String consumerRemarks) {
        this.consumerRemarks = consumerRemarks;
    }

    /**
     * Stores the passed reference itself, so later changes to that coupon object show through
     * getCoupon.
     */
    public void setCoupon(CouponBean.RowsBean coupon) {
        this.coupon = coupon;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDefectiveNum(String defectiveNum) {
        this.defectiveNum = defectiveNum;
    }

    public void setDiscountedPrice(String discountedPrice) {
        this.discountedPrice = discountedPrice;
    }

    public void setDiscountedPrice_YUAN(SkuPriceYUANBean discountedPrice_YUAN) {
        this.discountedPrice_YUAN = discountedPrice_YUAN;
    }

    public void setExchangeCode(OrderListBean.RowsBean.OrderExchangeCodeBean exchangeCode) {
        this.exchangeCode = exchangeCode;
    }

    public void setForbidden(String forbidden) {
        this.forbidden = forbidden;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsNameRate(String goodsNameRate) {
        this.goodsNameRate = goodsNameRate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMonthlySales(String monthlySales) {
        this.monthlySales = monthlySales;
    }

    public void setPageDisplay(String pageDisplay) {
        this.pageDisplay = pageDisplay;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSalesVolume(String salesVolume) {
        this.salesVolume = salesVolume;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setSkuColors(String skuColors) {
        this.skuColors = skuColors;
    }

    public void setSkuCover(String skuCover) {
        this.skuCover = skuCover;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuNameRate(String skuNameRate) {
        this.skuNameRate = skuNameRate;
    }

    public void setSkuPrice(String skuPrice) {
        this.skuPrice = skuPrice;
    }

    public void setSkuPriceNew(String skuPriceNew) {
        this.skuPriceNew = skuPriceNew;
    }

    public void setSkuPrice_YUAN(SkuPriceYUANBean skuPrice_YUAN) {
        this.skuPrice_YUAN = skuPrice_YUAN;
    }

    public void setSkuPricedouble(String skuPricedouble) {
        this.skuPricedouble = skuPricedouble;
    }

    public void setSkuStatus(String skuStatus) {
        this.skuStatus = skuStatus;
    }

    public void setSkuStock(String skuStock) {
        this.skuStock = skuStock;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }


    /**
     * Holds one price in several textual forms. All six fields are Strings stored as given, with
     * no conversion between money, coin, currency or unit.
     */
    public static class SkuPriceYUANBean {

        private String cn;
        private String coin;
        private String currency;
        private String money;
        private String name;
        /**
         * unit sits beside money, but nothing here combines them into one display string.
         */
        private String unit;

        public String getCn() {
            return cn;
        }

        public String getCoin() {
            return coin;
        }

        public String getCurrency() {
            return currency;
        }

        /**
         * Returns the stored text as it is, so a caller that wants a number must parse it and
         * handle null.
         */
        public String getMoney() {
            return money;
        }

        public String getName() {
            return name;
        }

        public String getUnit() {
            return unit;
        }

        /**
         * The setters store the given text without trimming or checks.
         */
        public void setCn(String cn) {
            this.cn = cn;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }
    }
}
