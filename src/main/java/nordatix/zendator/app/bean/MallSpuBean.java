/*
 * Models the same three-level shape as MallIndexBean: a status code, message and total over
 * category rows, where each row holds goods entries and each entry holds image records. Here
 * counts, flags, prices and sizes are primitives (int, plus one boolean), so unset values read as
 * 0 or false rather than null, and numeric comparisons need no parsing. Members are plain
 * accessors over private fields with no shared state and no call order, and the lists are stored
 * and returned by reference.
 */
package nordatix.zendator.app.bean;

import java.util.List;

/**
 * spu bean
 */
public class MallSpuBean {

    /**
     * A primitive int, so a bean whose code was never set reports 0, which cannot be told apart
     * from an explicit 0.
     */
    private int code;
    private String msg;
    /**
     * Defaults to 0 and needs no parsing, unlike the String total in MallIndexBean. It can hold no
     * more than Integer.MAX_VALUE.
     */
    private int total;
    private List<RowsBean> rows;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Returns the stored list, not a copy. It is null until setRows runs, since no empty list is
     * created.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Category row with no bannerImg, unlike MallIndexBean.RowsBean, but with an extra boolean
     * select. Despite the shared simple name, the two RowsBean types are unrelated and cannot be
     * assigned to each other.
     */
    public static class RowsBean {

        private String classificationId;
        private String classificationIntroduce;
        private String classificationName;
        private String createTime;
        /**
         * Ints here where MallIndexBean uses text, so an unset value reads 0, and a check such as
         * exhibition == 1 works directly.
         */
        private int exhibition;
        private int isDeleted;
        private String remark;
        /**
         * Defaults to false. Nothing in these classes sets or reads it apart from its own
         * accessors.
         */
        private boolean select;
        /**
         * As an int, sorting by it is numeric: rows with sortNum 9 and 10 come out 9 then 10,
         * whereas the String field in MallIndexBean would order "10" before "9".
         */
        private int sortNum;
        private String updateTime;
        private List<GoodsListBean> goodsList;

        public String getClassificationId() {
            return classificationId;
        }

        public String getClassificationIntroduce() {
            return classificationIntroduce;
        }

        public String getClassificationName() {
            return classificationName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getExhibition() {
            return exhibition;
        }

        public int getIsDeleted() {
            return isDeleted;
        }

        public String getRemark() {
            return remark;
        }

        /**
         * This boolean getter is named isSelect rather than getSelect, which is the JavaBeans form
         * for a boolean property called select.
         */
        public boolean isSelect() {
            return select;
        }

        public int getSortNum() {
            return sortNum;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        /**
         * Returns the stored reference or null, so callers iterating it must check for null first.
         */
        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setClassificationId(String classificationId) {
            this.classificationId = classificationId;
        }

        public void setClassificationIntroduce(String classificationIntroduce) {
            this.classificationIntroduce = classificationIntroduce;
        }

        public void setClassificationName(String classificationName) {
            this.classificationName = classificationName;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setExhibition(int exhibition) {
            this.exhibition = exhibition;
        }

        public void setIsDeleted(int isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setSortNum(int sortNum) {
            this.sortNum = sortNum;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * Goods entry whose field names match MallIndexBean's goods entry. Here prices, type,
         * flags and the exhibition and merchant identifiers are int, while id, addressId and
         * classify stay String.
         */
        public static class GoodsListBean {

            private String addressId;
            private String buttonName;
            private String classificationName;
            private String classify;
            private String createTime;
            /**
             * Prices are ints, so only whole numbers fit and a fractional amount cannot be
             * represented. The gap between goodsPrice and discountedPrice is plain int arithmetic:
             * for example, 20 - 16 gives 4.
             */
            private int discountedPrice;
            private int exhibition;
            private int exhibitionId;
            private String goodsImg;
            private String goodsName;
            /**
             * An unset price reads 0, so a zero price and a missing one look the same to callers.
             */
            private int goodsPrice;
            private String goodsPriceSubheading;
            private String goodsSubheading;
            private int goodsType;
            private String goodsVideo;
            private String id;
            /**
             * isDeleted and putaway are ints that default to 0, so a freshly built entry reads 0
             * for both until they are set.
             */
            private int isDeleted;
            /**
             * Int here, but String in MallIndexBean and Object in MallSkuBean, so moving a
             * merchant id between these beans needs an explicit conversion in each direction.
             */
            private int merchantId;
            private String particulars;
            private int putaway;
            private String remark;
            private String scrollImg;
            private String unit;
            private String updateTime;
            private String videoName;
            /**
             * Image list held by reference. It is null until set and is shared with any caller
             * holding the same list.
             */
            private List<GoodsImgInfoBean> goodsImgInfo;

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

            public int getDiscountedPrice() {
                return discountedPrice;
            }

            public int getExhibition() {
                return exhibition;
            }

            public int getExhibitionId() {
                return exhibitionId;
            }

            public String getGoodsImg() {
                return goodsImg;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public int getGoodsPrice() {
                return goodsPrice;
            }

            public String getGoodsPriceSubheading() {
                return goodsPriceSubheading;
            }

            public String getGoodsSubheading() {
                return goodsSubheading;
            }

            public int getGoodsType() {
                return goodsType;
            }

            public String getGoodsVideo() {
                return goodsVideo;
            }

            public String getId() {
                return id;
            }

            public int getIsDeleted() {
                return isDeleted;
            }

            public int getMerchantId() {
                return merchantId;
            }

            public String getParticulars() {
                return particulars;
            }

            public int getPutaway() {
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

            public List<GoodsImgInfoBean> getGoodsImgInfo() {
                return goodsImgInfo;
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

            public void setDiscountedPrice(int discountedPrice) {
                this.discountedPrice = discountedPrice;
            }

            public void setExhibition(int exhibition) {
                this.exhibition = exhibition;
            }

            public void setExhibitionId(int exhibitionId) {
                this.exhibitionId = exhibitionId;
            }

            public void setGoodsImg(String goodsImg) {
                this.goodsImg = goodsImg;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public void setGoodsPrice(int goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public void setGoodsPriceSubheading(String goodsPriceSubheading) {
                this.goodsPriceSubheading = goodsPriceSubheading;
            }

            public void setGoodsSubheading(String goodsSubheading) {
                this.goodsSubheading = goodsSubheading;
            }

            public void setGoodsType(int goodsType) {
                this.goodsType = goodsType;
            }

            public void setGoodsVideo(String goodsVideo) {
                this.goodsVideo = goodsVideo;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsDeleted(int isDeleted) {
                this.isDeleted = isDeleted;
            }

            public void setMerchantId(int merchantId) {
                this.merchantId = merchantId;
            }

            public void setParticulars(String particulars) {
                this.particulars = particulars;
            }

            public void setPutaway(int putaway) {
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
             * Image record whose height and width are ints, so sizing needs no parse. Both read 0
             * until set, so a zero size cannot be told apart from one that was never given.
             */
            public static class GoodsImgInfoBean {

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

                /**
                 * Any int is accepted, including zero or negative values, because no range check
                 * is made.
                 */
                public void setImageHeight(int imageHeight) {
                    this.imageHeight = imageHeight;
                }

                public void setImageWidth(int imageWidth) {
                    this.imageWidth = imageWidth;
                }

                /**
                 * Stored exactly as given, with no format check. It is null until set.
                 */
                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
