/*
 * Draws a horizontal rounded bar: a full-width track, then a filled part whose width is
 * currentCount/totalCount of the view, capped at the full width. Each setter stores its count and
 * calls invalidate, so the two counts may be set in either order.
 */
package nordatix.zendator.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar filled to currentCount of totalCount, e.g. the question reached out of all questions.
 */
public class CountProgressView
        extends View {

        private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        private int totalCount;
        private int currentCount;

        public CountProgressView(Context context,
                                 AttributeSet attrs) {
                super(context,attrs);
                trackPaint.setColor(Color.parseColor("#E2E8F0"));
                progressPaint.setColor(Color.parseColor("#1167FD"));
        }

        public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
                invalidate();
        }

        public void setCurrentCount(int currentCount) {
                this.currentCount = currentCount;
                invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);
                // Half the height as corner radius makes both ends of the bar fully round.
                float radius = getHeight() / 2f;
                rect.set(0,0,getWidth(),getHeight());
                canvas.drawRoundRect(rect,radius,radius,trackPaint);
                // Nothing is filled while either count is zero or negative, which also keeps the
                // division away from a zero total.
                if(totalCount > 0 && currentCount > 0) {
                        // The same rect is reused with only its right edge moved; e.g. 3 of 12 on
                        // a 400 px view gives 400 * 0.25 = 100, while 15 of 12 is capped at 400.
                        rect.right = getWidth() * Math.min(1f,currentCount / (float) totalCount);
                        canvas.drawRoundRect(rect,radius,radius,progressPaint);
                }
        }
}
