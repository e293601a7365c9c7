/*
 * Draws a round progress ring. onMeasure keeps the view square where a side is free; onDraw insets
 * an oval by half the stroke width and sweeps the arc over the ratio progress / maxProgress,
 * clamped to 0..1. setProgress either stores the value and redraws, or starts a linear
 * ValueAnimator from the current value whose updates write progress, redraw and call the listener.
 * The animator field holds the one live animation: cancelAnimation clears it before cancelling,
 * and the update listener ignores any animator no longer in the field. Each color and text setter
 * redraws; a new stroke width also asks for a new layout.
 */
package nordatix.zendator.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.blankj.utilcode.util.SizeUtils;

/**
 * A ring: the track is drawn whole, the progress arc from the top clockwise over progress / max,
 * and the percentage in the middle unless turned off. An animated set runs from the current value
 * to the target over the animation duration and reports each step to the listener.
 */
public class CircleProgress
        extends View {

        /**
         * Receives each animated step with the fixed range 0 to maxProgress; a direct set does not
         * call it.
         */
        public interface OnProgressListener {
                void onProgress(float value, float min, float max);
        }

        private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF arcRect = new RectF();

        /**
         * With 0 or less the ring draws no arc and the text reads 0.
         */
        private float maxProgress = 100;
        private float progress;
        private long animDuration = 1000;
        private boolean showText = true;
        private boolean showUnit = true;
        private ValueAnimator animator;
        private OnProgressListener listener;

        public CircleProgress(Context context) {
                this(context,null);
        }

        public CircleProgress(Context context,
                              AttributeSet attrs) {
                super(context,attrs);
                trackPaint.setStyle(Paint.Style.STROKE);
                trackPaint.setColor(Color.parseColor("#E2E8F0"));
                progressPaint.setStyle(Paint.Style.STROKE);
                progressPaint.setStrokeCap(Paint.Cap.ROUND);
                progressPaint.setColor(Color.parseColor("#10B981"));
                textPaint.setColor(Color.parseColor("#333333"));
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setTextSize(SizeUtils.sp2px(16));
                setStrokeWidth(SizeUtils.dp2px(8));
        }

        public void setOnProgressListener(OnProgressListener listener) {
                this.listener = listener;
        }

        public void setMaxProgress(float maxProgress) {
                this.maxProgress = maxProgress;
                invalidate();
        }

        public float getProgress() {
                return progress;
        }

        /** Sets the value at once, or animates to it over the animation duration. */
        public void setProgress(float value,
                                boolean animate) {
                cancelAnimation();
                if(!animate) {
                        progress = value;
                        invalidate();
                        return;
                }
                // Starts from the value on screen, so a set during a running animation continues
                // from where the old one was cancelled rather than jumping.
                animator = ValueAnimator.ofFloat(progress,value);
                animator.setDuration(animDuration);
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(animation -> {
                        // An update from a replaced or cancelled animator is ignored, so two
                        // animations never write progress in turn.
                        if(animation != animator) {
                                return;
                        }
                        progress = (float) animation.getAnimatedValue();
                        invalidate();
                        if(listener != null) {
                                listener.onProgress(progress,0,maxProgress);
                        }
                });
                animator.start();
        }

        public void setAnimDuration(long animDuration) {
                this.animDuration = animDuration;
        }

        /** Stops any animation and empties the ring. */
        public void reset() {
                cancelAnimation();
                progress = 0;
                invalidate();
        }

        public void setTrackColor(int color) {
                trackPaint.setColor(color);
                invalidate();
        }

        public void setProgressColor(int color) {
                progressPaint.setColor(color);
                invalidate();
        }

        public void setStrokeWidth(float width) {
                trackPaint.setStrokeWidth(width);
                progressPaint.setStrokeWidth(width);
                requestLayout();
                invalidate();
        }

        public void setShowText(boolean showText) {
                this.showText = showText;
                invalidate();
        }

        public void setShowUnit(boolean showUnit) {
                this.showUnit = showUnit;
                invalidate();
        }

        private void cancelAnimation() {
                ValueAnimator running = animator;
                // Cleared before cancel, so anything the old animator reports while cancelling
                // fails the identity check in setProgress's listener.
                animator = null;
                if(running != null) {
                        running.cancel();
                }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec,
                                 int heightMeasureSpec) {
                // A wrap_content side takes the other side's size, so the ring stays round.
                int width = MeasureSpec.getSize(widthMeasureSpec);
                int height = MeasureSpec.getSize(heightMeasureSpec);
                int fallback = SizeUtils.dp2px(120);
                boolean fixedWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY;
                boolean fixedHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;
                if(!fixedWidth && !fixedHeight) {
                        // Neither side fixed: the offered width capped at 120dp, or 120dp when the
                        // offer is 0; e.g. an AT_MOST 500px offer at density 2 gives 240x240.
                        width = height = width > 0 ? Math.min(width,fallback) : fallback;
                } else if(!fixedHeight) {
                        // Width fixed: the height follows it, capped by the height offered; e.g.
                        // width 200 with AT_MOST 150 gives 200x150, and onDraw uses the smaller
                        // side.
                        height = height > 0 ? Math.min(width,height) : width;
                } else if(!fixedWidth) {
                        // Height fixed: the width follows it the same way, capped by the width
                        // offered.
                        width = width > 0 ? Math.min(width,height) : height;
                }
                setMeasuredDimension(width,height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);
                // The stroke is centred on the oval's edge, so insetting by half its width keeps
                // it inside the view; e.g. a 200px square with a 16px stroke gives an oval from 8
                // to 192.
                float half = trackPaint.getStrokeWidth() / 2;
                float size = Math.min(getWidth(),getHeight());
                float left = (getWidth() - size) / 2 + half;
                float top = (getHeight() - size) / 2 + half;
                arcRect.set(left,top,left + size - 2 * half,top + size - 2 * half);
                canvas.drawOval(arcRect,trackPaint);
                // Progress 150 of 100 draws a full ring, negative progress none.
                float ratio = maxProgress > 0 ? Math.max(0,Math.min(1,progress / maxProgress)) : 0;
                if(ratio > 0) {
                        // -90 degrees is the top and the sweep runs clockwise, e.g. a ratio of
                        // 0.25 ends at the right side.
                        canvas.drawArc(arcRect,-90,360 * ratio,false,progressPaint);
                }
                if(showText) {
                        // The text shows the clamped ratio rounded, e.g. 45.6 of 100 reads "46%"
                        // and 150 of 100 reads "100%".
                        String text = Math.round(ratio * 100) + (showUnit ? "%" : "");
                        // ascent is negative, so subtracting the mean of descent and ascent moves
                        // the baseline down until the glyphs sit centred on the ring's middle.
                        float baseline = arcRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
                        canvas.drawText(text,arcRect.centerX(),baseline,textPaint);
                }
        }
}
