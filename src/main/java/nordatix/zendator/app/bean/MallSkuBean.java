/*
 * Models a paged list of goods: a String status code, message and total wrap a list of rows, and
 * each row is a single goods record rather than a category. Unlike the goods entries in
 * MallIndexBean and MallSpuBean, several fields here are typed Object, and two prices also come
 * with a nested breakdown object. All members are plain accessors over private fields, with no
 * shared state, no conversion and no call order, and each getter returns null until its setter
 * runs.
 */
package nordatix.zendator.app.bean;

import java.util.List;

/**
 * 获取商品SKU
 */
public class MallSkuBean {

    private String code;
    private String msg;
    /**
     * Text, so counting needs a parse. A never-set total is null, and Integer.parseInt(getTotal())
     * then throws NumberFormatException.
     */
    private String total;
    private List<RowsBean> rows;

    public String getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    /**
     * Returns the stored list itself, so edits made through the result change this bean. It may be
     * null.
     */
    public List<RowsBean> getRows() {
        return this.rows;
    }

    public String getTotal() {
        return this.total;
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

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Flat goods record: it has no goodsList of its own, and goodsImgInfo is a single Object
     * rather than a list of image records.
     */
    public static class RowsBean {

        /**
         * Fields typed Object accept any value, so a getter result must be checked with instanceof
         * before a cast. Casting to the wrong type throws ClassCastException at the call site.
         */
        private Object addressId;
        private Object buttonName;
        private Object classificationName;
        private String classify;
        private String createTime;
        private String discountedPrice;
        /**
         * Uses the same nested type as goodsPrice_YUAN, so both prices share one breakdown shape.
         * The plain discountedPrice String and this object are stored separately, and nothing
         * keeps them consistent.
         */
        private GoodsPriceYUANBean discountedPrice_YUAN;
        private String exhibition;
        private String exhibitionId;
        private String goodsImg;
        /**
         * An Object here, where MallIndexBean and MallSpuBean use a List of image records.
         * Treating it as a List requires an instanceof check, and code written for those types
         * cannot use it directly.
         */
        private Object goodsImgInfo;
        private String goodsName;
        private String goodsPrice;
        private Object goodsPriceSubheading;
        /**
         * Breakdown for goodsPrice. It stays null until setGoodsPrice_YUAN runs, even when
         * goodsPrice itself is set.
         */
        private GoodsPriceYUANBean goodsPrice_YUAN;
        private String goodsSubheading;
        private String goodsType;
        private Object goodsVideo;
        private String id;
        private String isDeleted;
        private Object merchantId;
        private String particulars;
        private String putaway;
        private Object remark;
        private String scrollImg;
        private String unit;
        private String updateTime;
        private Object videoName;

        public Object getAddressId() {
            return this.addressId;
        }

        public Object getButtonName() {
            return this.buttonName;
        }

        public Object getClassificationName() {
            return this.classificationName;
        }

        public String getClassify() {
            return this.classify;
        }

        public String getCreateTime() {
            return this.createTime;
        }

        public String getDiscountedPrice() {
            return this.discountedPrice;
        }

        public GoodsPriceYUANBean getDiscountedPrice_YUAN() {
            return this.discountedPrice_YUAN;
        }

        public String getExhibition() {
            return this.exhibition;
        }

        public String getExhibitionId() {
            return this.exhibitionId;
        }

        public String getGoodsImg() {
            return this.goodsImg;
        }

        /**
         * Returns Object, so a caller expecting a list must test the type first. Null means the
         * value was never set or was set to null.
         */
        public Object getGoodsImgInfo() {
            return this.goodsImgInfo;
        }

        public String getGoodsName() {
            return this.goodsName;
        }

        public String getGoodsPrice() {
            return this.goodsPrice;
        }

        public Object getGoodsPriceSubheading() {
            return this.goodsPriceSubheading;
        }

        /**
         * May be null independently of getGoodsPrice, so reading getMoney() on the result needs a
         * null check first.
         */
        public GoodsPriceYUANBean getGoodsPrice_YUAN() {
            return this.goodsPrice_YUAN;
        }

        public String getGoodsSubheading() {
            return this.goodsSubheading;
        }

        public String getGoodsType() {
            return this.goodsType;
        }

        public Object getGoodsVideo() {
            return this.goodsVideo;
        }

        public String getId() {
            return this.id;
        }

        public String getIsDeleted() {
            return this.isDeleted;
        }

        public Object getMerchantId() {
            return this.merchantId;
        }

        public String getParticulars() {
            return this.particulars;
        }

        public String getPutaway() {
            return this.putaway;
        }

        public Object getRemark() {
            return this.remark;
        }

        public String getScrollImg() {
            return this.scrollImg;
        }

        public String getUnit() {
            return this.unit;
        }

        public String getUpdateTime() {
            return this.updateTime;
        }

        public Object getVideoName() {
            return this.videoName;
        }

        public void setAddressId(Object addressId) {
            this.addressId = addressId;
        }

        public void setButtonName(Object buttonName) {
            this.buttonName = buttonName;
        }

        public void setClassificationName(Object classificationName) {
            this.classificationName = classificationName;
        }

        public void setClassify(String classify) {
            this.classify = classify;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDiscountedPrice(String discountedPrice) {
            this.discountedPrice = discountedPrice;
        }

        public void setDiscountedPrice_YUAN(GoodsPriceYUANBean discountedPrice_YUAN) {
            this.discountedPrice_YUAN = discountedPrice_YUAN;
        }

        public void setExhibition(String exhibition) {
            this.exhibition = exhibition;
        }

        public void setExhibitionId(String exhibitionId) {
            this.exhibitionId = exhibitionId;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        /**
         * Accepts any object and stores it as given, so whether a later cast of the getter result
         * succeeds depends entirely on what was passed here.
         */
        public void setGoodsImgInfo(Object goodsImgInfo) {
            this.goodsImgInfo = goodsImgInfo;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public void setGoodsPriceSubheading(Object goodsPriceSubheading) {
            this.goodsPriceSubheading = goodsPriceSubheading;
        }

        /**
         * Stores the reference it is given without copying the nested object, so later changes
         * made to that object through another reference show up here.
         */
        public void setGoodsPrice_YUAN(GoodsPriceYUANBean goodsPrice_YUAN) {
            this.goodsPrice_YUAN = goodsPrice_YUAN;
        }

        public void setGoodsSubheading(String goodsSubheading) {
            this.goodsSubheading = goodsSubheading;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public void setGoodsVideo(Object goodsVideo) {
            this.goodsVideo = goodsVideo;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsDeleted(String isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setMerchantId(Object merchantId) {
            this.merchantId = merchantId;
        }

        public void setParticulars(String particulars) {
            this.particulars = particulars;
        }

        public void setPutaway(String putaway) {
            this.putaway = putaway;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public void setScrollImg(String scrollImg) {
            this.scrollImg = scrollImg;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setVideoName(Object videoName) {
            this.videoName = videoName;
        }

        /**
         * Shared by both priced fields of a row. Its six String fields mirror
         * MallMoneyBean.GoodMoneyYUANBean, yet the classes are distinct and their instances are
         * not interchangeable.
         */
        public static class GoodsPriceYUANBean {

            private String cn;
            private String coin;
            private String currency;
            private String money;
            private String name;
            private String unit;

            public String getCn() {
                return this.cn;
            }

            public String getCoin() {
                return this.coin;
            }

            public String getCurrency() {
                return this.currency;
            }

            public String getMoney() {
                return this.money;
            }

            public String getName() {
                return this.name;
            }

            public String getUnit() {
                return this.unit;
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

            /**
             * Money is kept as text, so arithmetic on it needs a parse. For example, new
             * BigDecimal(getMoney()) throws NullPointerException when the value was never set.
             */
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
}
