// Stand-in for BlurView (eightbitlab.com.blurview) BlurAlgorithm: blurs a bitmap.
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

public interface BlurAlgorithm {
    Bitmap blur(Bitmap bitmap, float blurRadius);
}
