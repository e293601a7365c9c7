/*
 * Holds one goods record as a plain mutable object: a flat set of text attributes, two nested
 * price objects and a list of image descriptors, each reached through a getter and setter that
 * only read or assign the field. Nothing is computed, validated or defaulted here, so every
 * reference field is null and every int field is zero until a setter fills it. Readers of the
 * nested types must check for null at each level before following discountedPrice_YUAN,
 * goodsPrice_YUAN or goodsImgInfo.
 */
package nordatix.zendator.app.bean;

import java.util.List;

/**
 * Instances share no state; two beans affect each other only if a caller hands both the same
 * nested object or list.
 */
public class SkuDetBean {

    private String addressId;
    private String buttonName;
    private String classificationName;
    private String classify;
    private String createTime;
    /**
     * Prices are kept as text, so any comparison or sum needs parsing first: compared as strings,
     * "10.00" sorts before "9.90" because the character '1' comes before '9'.
     */
    private String discountedPrice;
    /**
     * Structured companion to discountedPrice; the two fields are set separately and nothing keeps
     * them in agreement.
     */
    private GoodsPriceYUANBean discountedPrice_YUAN;
    private String exhibition;
    private String exhibitionId;
    private String goodsImg;
    /**
     * Null when unset rather than an empty list, so loops over it need a null check first.
     */
    private List<GoodsImgInfo> goodsImgInfo;
    private String goodsName;
    private String goodsPrice;
    private String goodsPriceSubheading;
    /**
     * Same type as discountedPrice_YUAN; if a caller passes one instance to both setters, a change
     * made through one getter shows through the other.
     */
    private GoodsPriceYUANBean goodsPrice_YUAN;
    private String goodsSubheading;
    private String goodsType;
    private String goodsVideo;
    private String id;
    /**
     * Held as text, so a flag test here is a string comparison, not a boolean check.
     */
    private String isDeleted;
    private String merchantId;
    private String particulars;
    private String putaway;
    private String remark;
    private String scrollImg;
    private String unit;
    private String updateTime;
    private String videoName;

    public String getAddressId() {
        return addressId;
    }

    public String getButtonName() {
        return buttonName;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public String getClassify() {
        return classify;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDiscountedPrice() {
        return discountedPrice;
    }

    public GoodsPriceYUANBean getDiscountedPrice_YUAN() {
        return discountedPrice_YUAN;
    }

    public String getExhibition() {
        return exhibition;
    }

    public String getExhibitionId() {
        return exhibitionId;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this bean.
     */
    public List<GoodsImgInfo> getGoodsImgInfo() {
        return goodsImgInfo;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsPriceSubheading() {
        return goodsPriceSubheading;
    }

    public GoodsPriceYUANBean getGoodsPrice_YUAN() {
        return goodsPrice_YUAN;
    }

    public String getGoodsSubheading() {
        return goodsSubheading;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getGoodsVideo() {
        return goodsVideo;
    }

    public String getId() {
        return id;
    }

    public String getIsDeleted() {
        return isDeleted;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getParticulars() {
        return particulars;
    }

    public String getPutaway() {
        return putaway;
    }

    public String getRemark() {
        return remark;
    }

    public String getScrollImg() {
        return scrollImg;
    }

    public String getUnit() {
        return unit;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setClassificationName(String classificationName) {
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
     * Keeps the caller's list reference as given; later edits to that list show up in this bean.
     */
    public void setGoodsImgInfo(List<GoodsImgInfo> goodsImgInfo) {
        this.goodsImgInfo = goodsImgInfo;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setGoodsPriceSubheading(String goodsPriceSubheading) {
        this.goodsPriceSubheading = goodsPriceSubheading;
    }

    public void setGoodsPrice_YUAN(GoodsPriceYUANBean goodsPrice_YUAN) {
        this.goodsPrice_YUAN = goodsPrice_YUAN;
    }

    public void setGoodsSubheading(String goodsSubheading) {
        this.goodsSubheading = goodsSubheading;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setGoodsVideo(String goodsVideo) {
        this.goodsVideo = goodsVideo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDeleted(String isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setParticulars(String particulars) {
        this.particulars = particulars;
    }

    public void setPutaway(String putaway) {
        this.putaway = putaway;
    }

    public void setRemark(String remark) {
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

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    /**
     * Static nested type, so it can be built without any SkuDetBean; all six fields are text and
     * start as null.
     */
    public static class GoodsPriceYUANBean {

        private String cn;
        private String coin;
        private String currency;
        /**
         * The amount is text, like the outer price fields, and must be parsed before any
         * arithmetic.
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
     * A size pair plus a url string; both ints start at zero, so a width-to-height ratio must
     * guard against a zero height: 800 by 400 gives 2.0, but 800 by 0 throws ArithmeticException
     * under int division and gives Infinity under double division.
     */
    public static class GoodsImgInfo {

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
