/*
 * Holds a list result whose rows each carry one order's goods, payment, delivery, refund and
 * invoice data, plus nested objects for a coupon, an exchange code and amounts split into several
 * String parts. Every class is a mutable holder with only the implicit no-argument constructor and
 * getter/setter pairs that store and return values unchanged; nothing converts, validates or links
 * fields. Values enter through setters and leave through getters in any order, and a field read
 * before it is set gives 0 for int or null for object types. Several amounts have a
 * PayAmountYUANBean field beside the raw value, and no code here derives one from the other.
 */
package nordatix.zendator.app.bean;

import java.util.List;

public class OrderListBean {

    private int code;
    private String msg;
    /**
     * Independent of rows: nothing keeps it equal to rows.size(), so a total of 40 with a
     * ten-element page is stored as given.
     */
    private int total;
    private List<RowsBean> rows;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Returns the list object handed to setRows, not a copy, so changes made through either
     * reference are seen by both. It is null until setRows runs.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One order row. Being static nested, it is built as new OrderListBean.RowsBean() with no
     * outer instance, and it holds no link back to the OrderListBean whose list contains it.
     */
    public static class RowsBean {

        private String address;
        private String addressId;
        private String aftermarket;
        private String aftermarketRemarks;
        /**
         * An int, while the aftermarket field above is a String; nothing checks one against the
         * other.
         */
        private int aftermarketStatus;
        private String applyTime;
        private String attributableProfit;
        private String auxiliaryGoosId;
        private String auxiliaryGoosSkuId;
        private String auxiliaryGoosSkuName;
        private String bindingActivityId;
        private String bindingProjectId;
        private String bindingSaleId;
        /**
         * The consignee and consumer mobile numbers are separate fields, and nothing copies one
         * into the other when only one is set.
         */
        private String consigneeMobileNo;
        private String consigneeName;
        private String consumerId;
        private String consumerMobileNo;
        private String consumerRemarks;
        /**
         * Reuses the row type nested in CouponBean, so a change to that class changes what this
         * field can hold. The couponId String beside it is set on its own, and nothing keeps the
         * two matching.
         */
        private CouponBean.RowsBean coupon;
        private String couponId;
        /**
         * Every time field in this row is a String that is never parsed, so an ordering such as
         * startTime before endTime is not enforced.
         */
        private String createTime;
        private String deliveryTime;
        private String endTime;
        /**
         * Same pattern as coupon: the object and exchangeCodeId are set separately and may
         * disagree, or one may be null while the other is set.
         */
        private OrderExchangeCodeBean exchangeCode;
        private String exchangeCodeId;
        private String express;
        private String expressAmount;
        /**
         * The raw amount is text, so arithmetic needs a parse by the caller. The goodsAmount_YUAN
         * object below stays null unless its own setter is called.
         */
        private String goodsAmount;
        private PayAmountYUANBean goodsAmount_YUAN;
        private String goodsColors;
        /**
         * An int count with no lower bound here, so 0 or a negative value set by a caller is kept.
         */
        private int goodsCount;
        private String goodsCover;
        private String goodsId;
        private String goodsName;
        /**
         * An int, while goodsAmount and payAmount are Strings, so comparing them needs a
         * conversion. For example, goodsPrice 1500 matches goodsAmount "1500" only after
         * Integer.parseInt on the text, which throws on non-numeric input.
         */
        private int goodsPrice;
        private PayAmountYUANBean goodsPrice_YUAN;
        private int goodsType;
        /**
         * A bare int like the other status and type fields in this row. No constants or ranges are
         * defined here, so any int is accepted.
         */
        private int hasRefund;
        private String id;
        private int invoiceState;
        private int invoiceType;
        private int isDeleted;
        private String logisticsNo;
        /**
         * Text here, whereas the log entry in OperationBean keeps merchantId as int. Copying
         * between the two needs a conversion such as Integer.parseInt, which throws
         * NumberFormatException on non-numeric text.
         */
        private String merchantId;
        private String nickName;
        private String orderFinishTime;
        private String orderNo;
        private int orderSource;
        /**
         * The order, pay and receive codes are plain ints with no meaning attached in this class;
         * any int, including the default 0, is stored as is.
         */
        private int orderStatus;
        private int orderType;
        private String payAmount;
        private PayAmountYUANBean payAmount_YUAN;
        private String payFinishTime;
        private String payOrderId;
        private int payStatus;
        private String payTradeNo;
        private int payType;
        private int receiveType;

        /**
         * An int, unlike the String amount fields around it; no relation to payAmount or
         * goodsAmount is computed here.
         */
        private int reductionPrice;
        private String refundAmount;
        private String refundExpress;
        private String refundFailReason;
        private String refundId;
        private String refundImage;
        private String refundLogisticsNo;
        private String refundReason;
        private String refundRemarks;
        /**
         * Unlike orderStatus and payStatus, this is a String, so comparisons must use equals
         * rather than ==.
         */
        private String refundStatus;
        private String refundTime;
        private String relatedOrder;
        private String remark;
        private int signStatus;
        private String skuId;
        private String skuName;
        private String startTime;
        private String sysRemarks;
        private String updateTime;
        /**
         * An int, while consumerId is a String; the two are set independently and never
         * cross-checked.
         */
        private int userId;
        private String wareHouse;

        public String getAddress() {
            return address;
        }

        public String getAddressId() {
            return addressId;
        }

        public String getAftermarket() {
            return aftermarket;
        }

        public String getAftermarketRemarks() {
            return aftermarketRemarks;
        }

        public int getAftermarketStatus() {
            return aftermarketStatus;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getAttributableProfit() {
            return attributableProfit;
        }

        public String getAuxiliaryGoosId() {
            return auxiliaryGoosId;
        }

        public String getAuxiliaryGoosSkuId() {
            return auxiliaryGoosSkuId;
        }

        public String getAuxiliaryGoosSkuName() {
            return auxiliaryGoosSkuName;
        }

        public String getBindingActivityId() {
            return bindingActivityId;
        }

        public String getBindingProjectId() {
            return bindingProjectId;
        }

        public String getBindingSaleId() {
            return bindingSaleId;
        }

        public String getConsigneeMobileNo() {
            return consigneeMobileNo;
        }

        public String getConsigneeName() {
            return consigneeName;
        }

        public String getConsumerId() {
            return consumerId;
        }

        public String getConsumerMobileNo() {
            return consumerMobileNo;
        }

        public String getConsumerRemarks() {
            return consumerRemarks;
        }

        /**
         * Returns the stored object itself, so setting fields on the result changes this row's
         * coupon too.
         */
        public CouponBean.RowsBean getCoupon() {
            return coupon;
        }

        public String getCouponId() {
            return couponId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public String getEndTime() {
            return endTime;
        }

        /**
         * Hands back the shared OrderExchangeCodeBean reference, not a copy.
         */
        public OrderExchangeCodeBean getExchangeCode() {
            return exchangeCode;
        }

        public String getExchangeCodeId() {
            return exchangeCodeId;
        }

        public String getExpress() {
            return express;
        }

        public String getExpressAmount() {
            return expressAmount;
        }

        public String getGoodsAmount() {
            return goodsAmount;
        }

        /**
         * The same shared-reference rule holds for goodsAmount_YUAN, goodsPrice_YUAN and
         * payAmount_YUAN: a caller mutating the returned object changes the row.
         */
        public PayAmountYUANBean getGoodsAmount_YUAN() {
            return goodsAmount_YUAN;
        }

        public String getGoodsColors() {
            return goodsColors;
        }

        public int getGoodsCount() {
            return goodsCount;
        }

        public String getGoodsCover() {
            return goodsCover;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getGoodsPrice() {
            return goodsPrice;
        }

        public PayAmountYUANBean getGoodsPrice_YUAN() {
            return goodsPrice_YUAN;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public int getHasRefund() {
            return hasRefund;
        }

        public String getId() {
            return id;
        }

        public int getInvoiceState() {
            return invoiceState;
        }

        public int getInvoiceType() {
            return invoiceType;
        }

        public int getIsDeleted() {
            return isDeleted;
        }

        public String getLogisticsNo() {
            return logisticsNo;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getOrderFinishTime() {
            return orderFinishTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getOrderSource() {
            return orderSource;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public PayAmountYUANBean getPayAmount_YUAN() {
            return payAmount_YUAN;
        }

        public String getPayFinishTime() {
            return payFinishTime;
        }

        public String getPayOrderId() {
            return payOrderId;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public String getPayTradeNo() {
            return payTradeNo;
        }

        public int getPayType() {
            return payType;
        }

        public int getReceiveType() {
            return receiveType;
        }

        public int getReductionPrice() {
            return reductionPrice;
        }

        /**
         * Refund amount is text like the other amounts, so a refund larger than payAmount is not
         * rejected here.
         */
        public String getRefundAmount() {
            return refundAmount;
        }

        public String getRefundExpress() {
            return refundExpress;
        }

        public String getRefundFailReason() {
            return refundFailReason;
        }

        public String getRefundId() {
            return refundId;
        }

        public String getRefundImage() {
            return refundImage;
        }

        public String getRefundLogisticsNo() {
            return refundLogisticsNo;
        }

        public String getRefundReason() {
            return refundReason;
        }

        public String getRefundRemarks() {
            return refundRemarks;
        }

        public String getRefundStatus() {
            return refundStatus;
        }

        public String getRefundTime() {
            return refundTime;
        }

        public String getRelatedOrder() {
            return relatedOrder;
        }

        public String getRemark() {
            return remark;
        }

        public int getSignStatus() {
            return signStatus;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getSysRemarks() {
            return sysRemarks;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getUserId() {
            return userId;
        }

        public String getWareHouse() {
            return wareHouse;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddressId(String addressId) {
            this.addressId = addressId;
        }

        public void setAftermarket(String aftermarket) {
            this.aftermarket = aftermarket;
        }

        public void setAftermarketRemarks(String aftermarketRemarks) {
            this.aftermarketRemarks = aftermarketRemarks;
        }

        public void setAftermarketStatus(int aftermarketStatus) {
            this.aftermarketStatus = aftermarketStatus;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public void setAttributableProfit(String attributableProfit) {
            this.attributableProfit = attributableProfit;
        }

        public void setAuxiliaryGoosId(String auxiliaryGoosId) {
            this.auxiliaryGoosId = auxiliaryGoosId;
        }

        public void setAuxiliaryGoosSkuId(String auxiliaryGoosSkuId) {
            this.auxiliaryGoosSkuId = auxiliaryGoosSkuId;
        }

        public void setAuxiliaryGoosSkuName(String auxiliaryGoosSkuName) {
            this.auxiliaryGoosSkuName = auxiliaryGoosSkuName;
        }

        public void setBindingActivityId(String bindingActivityId) {
            this.bindingActivityId = bindingActivityId;
        }

        public void setBindingProjectId(String bindingProjectId) {
            this.bindingProjectId = bindingProjectId;
        }

        public void setBindingSaleId(String bindingSaleId) {
            this.bindingSaleId = bindingSaleId;
        }

        public void setConsigneeMobileNo(String consigneeMobileNo) {
            this.consigneeMobileNo = consigneeMobileNo;
        }

        public void setConsigneeName(String consigneeName) {
            this.consigneeName = consigneeName;
        }

        public void setConsumerId(String consumerId) {
            this.consumerId = consumerId;
        }

        public void setConsumerMobileNo(String consumerMobileNo) {
            this.consumerMobileNo = consumerMobileNo;
        }

        public void setConsumerRemarks(String consumerRemarks) {
            this.consumerRemarks = consumerRemarks;
        }

        /**
         * Stores the reference without copying. Passing null clears it and leaves couponId
         * untouched.
         */
        public void setCoupon(CouponBean.RowsBean coupon) {
            this.coupon = coupon;
        }

        public void setCouponId(String couponId) {
            this.couponId = couponId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDeliveryTime(String deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /**
         * Setting the object does not update exchangeCodeId, and setting exchangeCodeId does not
         * update this object.
         */
        public void setExchangeCode(OrderExchangeCodeBean exchangeCode) {
            this.exchangeCode = exchangeCode;
        }

        public void setExchangeCodeId(String exchangeCodeId) {
            this.exchangeCodeId = exchangeCodeId;
        }

        public void setExpress(String express) {
            this.express = express;
        }

        public void setExpressAmount(String expressAmount) {
            this.expressAmount = expressAmount;
        }

        public void setGoodsAmount(String goodsAmount) {
            this.goodsAmount = goodsAmount;
        }

        /**
         * Assigns only the object form; goodsAmount keeps whatever String it already held.
         */
        public void setGoodsAmount_YUAN(PayAmountYUANBean goodsAmount_YUAN) {
            this.goodsAmount_YUAN = goodsAmount_YUAN;
        }

        public void setGoodsColors(String goodsColors) {
            this.goodsColors = goodsColors;
        }

        public void setGoodsCount(int goodsCount) {
            this.goodsCount = goodsCount;
        }

        public void setGoodsCover(String goodsCover) {
            this.goodsCover = goodsCover;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsPrice(int goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public void setGoodsPrice_YUAN(PayAmountYUANBean goodsPrice_YUAN) {
            this.goodsPrice_YUAN = goodsPrice_YUAN;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public void setHasRefund(int hasRefund) {
            this.hasRefund = hasRefund;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInvoiceState(int invoiceState) {
            this.invoiceState = invoiceState;
        }

        public void setInvoiceType(int invoiceType) {
            this.invoiceType = invoiceType;
        }

        public void setIsDeleted(int isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setLogisticsNo(String logisticsNo) {
            this.logisticsNo = logisticsNo;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setOrderFinishTime(String orderFinishTime) {
            this.orderFinishTime = orderFinishTime;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOrderSource(int orderSource) {
            this.orderSource = orderSource;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        /**
         * Assigns only the object form; payAmount keeps its String value.
         */
        public void setPayAmount_YUAN(PayAmountYUANBean payAmount_YUAN) {
            this.payAmount_YUAN = payAmount_YUAN;
        }

        public void setPayFinishTime(String payFinishTime) {
            this.payFinishTime = payFinishTime;
        }

        public void setPayOrderId(String payOrderId) {
            this.payOrderId = payOrderId;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public void setPayTradeNo(String payTradeNo) {
            this.payTradeNo = payTradeNo;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public void setReceiveType(int receiveType) {
            this.receiveType = receiveType;
        }

        public void setReductionPrice(int reductionPrice) {
            this.reductionPrice = reductionPrice;
        }

        public void setRefundAmount(String refundAmount) {
            this.refundAmount = refundAmount;
        }

        public void setRefundExpress(String refundExpress) {
            this.refundExpress = refundExpress;
        }

        public void setRefundFailReason(String refundFailReason) {
            this.refundFailReason = refundFailReason;
        }

        public void setRefundId(String refundId) {
            this.refundId = refundId;
        }

        public void setRefundImage(String refundImage) {
            this.refundImage = refundImage;
        }

        public void setRefundLogisticsNo(String refundLogisticsNo) {
            this.refundLogisticsNo = refundLogisticsNo;
        }

        public void setRefundReason(String refundReason) {
            this.refundReason = refundReason;
        }

        public void setRefundRemarks(String refundRemarks) {
            this.refundRemarks = refundRemarks;
        }

        public void setRefundStatus(String refundStatus) {
            this.refundStatus = refundStatus;
        }

        public void setRefundTime(String refundTime) {
            this.refundTime = refundTime;
        }

        public void setRelatedOrder(String relatedOrder) {
            this.relatedOrder = relatedOrder;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSignStatus(int signStatus) {
            this.signStatus = signStatus;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setSkuName(String skuName) {
            this.skuName = skuName;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setSysRemarks(String sysRemarks) {
            this.sysRemarks = sysRemarks;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setWareHouse(String wareHouse) {
            this.wareHouse = wareHouse;
        }

        /**
         * Holds a single int money. It is a different type from PayAmountYUANBean, whose money is
         * a String, and no method here converts between them.
         */
        public static class PayAmountBean {

            private int money;


            public int getMoney() {
                return money;
            }

            public void setMoney(int money) {
                this.money = money;
            }
        }

        /**
         * An amount split into six String fields. None is parsed or checked against another, so a
         * money of "12.50" is kept as that text whatever unit or currency holds.
         */
        public static class PayAmountYUANBean {

            private String cn;
            private String coin;
            private String currency;
            /**
             * Text, not a number; callers that add or compare amounts must parse it themselves.
             */
            private String money;
            private String name;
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

            public String getMoney() {
                return money;
            }

            public String getName() {
                return name;
            }

            public String getUnit() {
                return unit;
            }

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

        /**
         * Every field here is a String, including counts, prices, flags and times. Numeric ones
         * such as stockNumber or usedNumber need parsing before arithmetic, and nothing ties
         * usedNumber to issueNumber or stockNumber.
         */
        public static class OrderExchangeCodeBean {

            private String createTime;
            /**
             * The flags are text here, unlike the int isDeleted on the order row, so a check must
             * compare strings.
             */
            private String delFlag;
            private String disable;
            private String discountCode;
            private String discountPrice;
            private String id;
            private String isExpire;
            private String issueNumber;
            /**
             * Kept apart from useStartTime and useEndTime; nothing derives the validity period
             * from them or checks one against the other.
             */
            private String periodOfValidity;
            private String preferentialPrice;
            private String stockNumber;
            /**
             * The threshold and the two price fields are text with no parse or range check, so an
             * empty or non-numeric value is stored as is.
             */
            private String triggerMoney;
            private String type;
            private String updateTime;
            private String useEndTime;
            private String useStartTime;
            private String usedNumber;

            public String getCreateTime() {
                return createTime;
            }

            public String getDelFlag() {
                return delFlag;
            }

            public String getDisable() {
                return disable;
            }

            public String getDiscountCode() {
                return discountCode;
            }

            public String getDiscountPrice() {
                return discountPrice;
            }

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

            /**
             * Returns the raw type text; no set of allowed values exists in this class.
             */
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

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setDelFlag(String delFlag) {
                this.delFlag = delFlag;
            }

            public void setDisable(String disable) {
                this.disable = disable;
            }

            public void setDiscountCode(String discountCode) {
                this.discountCode = discountCode;
            }

            public void setDiscountPrice(String discountPrice) {
                this.discountPrice = discountPrice;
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
                // Stored without comparison to issueNumber or stockNumber, so a used count above
                // either is accepted.
                this.usedNumber = usedNumber;
            }
        }
    }
}
