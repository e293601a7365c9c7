/*
 * Models a paged result made of a status code, a message, a total and a list of category rows.
 * Each row carries its own list of goods, and each goods entry carries a list of image records, so
 * there are three nested levels under the top class. Every scalar at every level is a String and
 * every collection is a List, so nothing here parses, converts or checks values. The classes share
 * no state and need no call order: each setter stores the value it is given, and each getter
 * returns the stored field, which is null until a setter runs.
 */
package nordatix.zendator.app.bean;

import java.util.List;

public class MallIndexBean {

    /**
     * Stored as text, so a status must be compared with equals rather than ==. A bean whose code
     * was never set returns null instead of a default number.
     */
    private String code;
    private String msg;
    /**
     * Kept as text, so a caller that needs a count must parse it. On a fresh bean,
     * Integer.parseInt(getTotal()) throws NumberFormatException because the value is null, whereas
     * MallSpuBean.getTotal() would return 0.
     */
    private String total;
    /**
     * Holds whatever list reference the setter was given. Nothing here creates an empty list, so
     * rows stays null until setRows runs.
     */
    private List<RowsBean> rows;

    public String getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the returned list
     * changes this bean's rows as well.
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

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getRows. Passing null is accepted and clears the rows.
     */
    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Static nested class, so it can be built with new MallIndexBean.RowsBean() without an outer
     * instance. It shares its simple name with MallSpuBean.RowsBean, but the two are unrelated
     * types and cannot be assigned to one another, so code that uses both must qualify the name.
     */
    public static class RowsBean {

        /**
         * Has no counterpart in MallSpuBean.RowsBean, so data copied from this row type into that
         * one loses the banner value.
         */
        private String bannerImg;
        private String classificationId;
        private String classificationName;
        /**
         * The matching field in MallSpuBean.RowsBean is also named classificationIntroduce.
         */
        private String classificationIntroduce;
        private String createTime;
        /**
         * Text here, whereas the same-named fields in MallSpuBean.RowsBean are int. Converting
         * between the two needs a parse, which fails on null or non-numeric text.
         */
        private String exhibition;
        private String isDeleted;
        private String remark;
        /**
         * Because the sort number is a String, ordering rows by it compares characters: "10" sorts
         * before "9". A numeric order needs Integer.parseInt on each value first.
         */
        private String sortNum;
        private String updateTime;
        /**
         * Each row holds its goods list by reference only, so the same list object passed to two
         * rows would be shared by both.
         */
        private List<GoodsListBean> goodsList;

        public String getBannerImg() {
            return this.bannerImg;
        }

        public String getClassificationId() {
            return this.classificationId;
        }

        public String getClassificationName() {
            return this.classificationName;
        }

        public String getClassificationIntroduce() {
            return this.classificationIntroduce;
        }

        public String getCreateTime() {
            return this.createTime;
        }

        public String getExhibition() {
            return this.exhibition;
        }

        public String getIsDeleted() {
            return this.isDeleted;
        }

        public String getRemark() {
            return this.remark;
        }

        public String getSortNum() {
            return this.sortNum;
        }

        public String getUpdateTime() {
            return this.updateTime;
        }

        /**
         * Returns the stored reference, or null when no list was set, so iteration needs a null
         * check first.
         */
        public List<GoodsListBean> getGoodsList() {
            return this.goodsList;
        }

        public void setBannerImg(String bannerImg) {
            this.bannerImg = bannerImg;
        }

        public void setClassificationId(String classificationId) {
            this.classificationId = classificationId;
        }

        public void setClassificationName(String classificationName) {
            this.classificationName = classificationName;
        }

        public void setClassificationIntroduce(String classificationIntroduce) {
            this.classificationIntroduce = classificationIntroduce;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setExhibition(String exhibition) {
            this.exhibition = exhibition;
        }

        public void setIsDeleted(String isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSortNum(String sortNum) {
            this.sortNum = sortNum;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * One goods entry inside a row. Its field names match MallSpuBean's goods entry one for
         * one, but here every scalar, including prices, identifiers and flags, is a String.
         */
        public static class GoodsListBean {

            private String addressId;
            private String buttonName;
            private String classificationName;
            private String classify;
            private String createTime;
            /**
             * Prices are text, so arithmetic needs parsing first. For example, goodsPrice "19.90"
             * and discountedPrice "15.90" must become numbers, such as through new BigDecimal,
             * before their difference of 4.00 can be computed.
             */
            private String discountedPrice;
            private String exhibition;
            private String exhibitionId;
            private String goodsImg;
            private String goodsName;
            private String goodsPrice;
            private String goodsPriceSubheading;
            private String goodsSubheading;
            private String goodsType;
            private String goodsVideo;
            /**
             * Identifier kept as text, so leading zeros or non-numeric forms stay unchanged.
             */
            private String id;
            private String isDeleted;
            private String merchantId;
            private String particulars;
            /**
             * Kept as text here but as int in MallSpuBean's goods entry. A value of "1" matches
             * only through equals("1"), not through a comparison with the number 1.
             */
            private String putaway;
            private String remark;
            private String scrollImg;
            private String unit;
            private String updateTime;
            private String videoName;
            /**
             * List of image records for this entry. It is null until set, and the getter hands out
             * this same reference.
             */
            private List<GoodsImgInfoBean> goodsImgInfo;

            public String getAddressId() {
                return this.addressId;
            }

            public String getButtonName() {
                return this.buttonName;
            }

            public String getClassificationName() {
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

            public String getExhibition() {
                return this.exhibition;
            }

            public String getExhibitionId() {
                return this.exhibitionId;
            }

            public String getGoodsImg() {
                return this.goodsImg;
            }

            public String getGoodsName() {
                return this.goodsName;
            }

            public String getGoodsPrice() {
                return this.goodsPrice;
            }

            public String getGoodsPriceSubheading() {
                return this.goodsPriceSubheading;
            }

            public String getGoodsSubheading() {
                return this.goodsSubheading;
            }

            public String getGoodsType() {
                return this.goodsType;
            }

            public String getGoodsVideo() {
                return this.goodsVideo;
            }

            public String getId() {
                return this.id;
            }

            public String getIsDeleted() {
                return this.isDeleted;
            }

            public String getMerchantId() {
                return this.merchantId;
            }

            public String getParticulars() {
                return this.particulars;
            }

            public String getPutaway() {
                return this.putaway;
            }

            public String getRemark() {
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

            public String getVideoName() {
                return this.videoName;
            }

            public List<GoodsImgInfoBean> getGoodsImgInfo() {
                return this.goodsImgInfo;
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

            public void setExhibition(String exhibition) {
                this.exhibition = exhibition;
            }

            public void setExhibitionId(String exhibitionId) {
                this.exhibitionId = exhibitionId;
            }

            public void setGoodsImg(String goodsImg) {
                this.goodsImg = goodsImg;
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

            public void setGoodsImgInfo(List<GoodsImgInfoBean> goodsImgInfo) {
                this.goodsImgInfo = goodsImgInfo;
            }

            /**
             * One image record. Height and width are Strings here, unlike the int fields in
             * MallSpuBean's image record, so a layout size must be parsed first. For instance,
             * "640" becomes 640 through Integer.parseInt, while a width that was never set is null
             * and makes parseInt throw.
             */
            public static class GoodsImgInfoBean {

                private String imageHeight;
                private String imageWidth;
                private String url;

                public String getImageHeight() {
                    return this.imageHeight;
                }

                public String getImageWidth() {
                    return this.imageWidth;
                }

                public String getUrl() {
                    return this.url;
                }

                public void setImageHeight(String imageHeight) {
                    this.imageHeight = imageHeight;
                }

                public void setImageWidth(String imageWidth) {
                    this.imageWidth = imageWidth;
                }

                /**
                 * Stores the address exactly as given. No format check is made, so a malformed
                 * value is kept.
                 */
                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
