package nordatix.zendator.app.bean;

/**
 * Ambient light state; sliderPercentage is the colour slider position.
 */
public class LightInfoBean {

    private double sliderPercentage;

    public double getSliderPercentage() {
        return sliderPercentage;
    }

    public void setSliderPercentage(double sliderPercentage) {
        this.sliderPercentage = sliderPercentage;
    }
}
