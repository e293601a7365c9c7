// Stand-in for BlurView (eightbitlab.com.blurview) BlurView: draws a blurred, scaled-down copy of the root view's
// content behind its own children.
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout implements BlurViewFacade {
    private static final float SCALE = 0.125f;

    private ViewGroup rootView;
    private BlurAlgorithm algorithm;
    private float blurRadius = 16f;
    private boolean capturing;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurViewFacade setupWith(ViewGroup rootView, BlurAlgorithm algorithm) {
        this.rootView = rootView;
        this.algorithm = algorithm;
        setWillNotDraw(false);
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        blurRadius = radius;
        invalidate();
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        if (capturing) {
            return;
        }
        if (rootView != null && getWidth() > 0 && getHeight() > 0) {
            int[] root = new int[2];
            int[] self = new int[2];
            rootView.getLocationInWindow(root);
            getLocationInWindow(self);
            // This stub allocates a new bitmap and re-renders the root view on every draw; the
            // library reuses one bitmap and refreshes the blur from a pre-draw listener.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, (int) (getWidth() * SCALE)), Math.max(1, (int) (getHeight() * SCALE)),
                    Bitmap.Config.ARGB_8888);
            Canvas small = new Canvas(bitmap);
            small.scale(SCALE, SCALE);
            small.translate(root[0] - self[0], root[1] - self[1]);
            capturing = true;
            try {
                rootView.draw(small);
            } finally {
                capturing = false;
            }
            algorithm.blur(bitmap, blurRadius * SCALE);
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), paint);
        }
        super.draw(canvas);
    }
}
