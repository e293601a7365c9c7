// Stand-in for BlurView (eightbitlab.com.blurview) BlurViewFacade: settings of a blur already set up.
package eightbitlab.com.blurview;

public interface BlurViewFacade {
    BlurViewFacade setBlurRadius(float radius);
}
