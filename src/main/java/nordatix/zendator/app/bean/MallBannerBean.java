/*
 * Holds one banner picture. Which of its three strings is filled depends on where the banner comes
 * from, so each screen reads the one that applies to it.
 */
package nordatix.zendator.app.bean;

/**
 * A banner image; mall banners use rotationImg or dictValue, report banners url.
 */
public class MallBannerBean {

    private String dictValue;
    private String rotationImg;
    /**
     * Null unless the answer sets it, like the other two.
     */
    private String url;

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public String getRotationImg() {
        return rotationImg;
    }

    public void setRotationImg(String rotationImg) {
        this.rotationImg = rotationImg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
