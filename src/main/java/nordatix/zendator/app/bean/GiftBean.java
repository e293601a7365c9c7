/*
 * Carries one gift line as plain fields, linking an order by orderId and orderBody to a good and
 * one of its SKUs with names, images and a count, read and written only through getters and
 * setters.
 */
package nordatix.zendator.app.bean;

public class GiftBean {

    /**
     * count is the only numeric field; it starts at 0 and accepts any int, negatives included,
     * with no check.
     */
    private int count;
    private String goodId;
    private String goodImage;
    private String goodName;
    private String orderBody;
    private String orderId;
    private String skuCover;
    /**
     * skuId and goodId are stored separately; nothing ensures the SKU belongs to the good.
     */
    private String skuId;
    private String skuName;

    public int getCount() {
        return count;
    }

    public String getGoodId() {
        return goodId;
    }

    public String getGoodImage() {
        return goodImage;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getOrderBody() {
        return orderBody;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSkuCover() {
        return skuCover;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public void setGoodImage(String goodImage) {
        this.goodImage = goodImage;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public void setOrderBody(String orderBody) {
        this.orderBody = orderBody;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSkuCover(String skuCover) {
        this.skuCover = skuCover;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }
}
