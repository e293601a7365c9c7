/*
 * Draws one string on a transparent SurfaceView from a background thread, either scrolling it
 * horizontally or lifting wrapped lines up through the view one at a time. When the surface is
 * created a single-thread scheduler repeatedly runs ScrollTask, which loops and draws until the
 * volatile stopped flag is set. If the text is narrower than the view it is drawn once and the
 * loop stops. setText clears stopped, so the next scheduled run starts drawing again. Touches,
 * setters and surface callbacks steer the loop only through the shared fields stopped, paused,
 * textChanged, speed and remainingTimes.
 */
package nordatix.zendator.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.nordatix.zendator.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 滚动的TextView
 */
public class ScrollTextView extends SurfaceView implements SurfaceHolder.Callback {
    private final String logTag = "ScrollTextView";

    private SurfaceHolder surfaceHolder;
    /**
     * Shared by both drawing paths; each lock, draw and unlock cycle reassigns it.
     */
    private Canvas canvas;
    private Paint paint = null;
    @SuppressWarnings("SpellCheckingInspection")
    private volatile boolean stopped = false;
    @SuppressWarnings("SpellCheckingInspection")
    private volatile boolean paused = false;
    @SuppressWarnings("SpellCheckingInspection")
    private boolean clickToPause = false;
    @SuppressWarnings("SpellCheckingInspection")
    public boolean horizontal = true;
    /**
     * Zero draws text that fits at the left edge; any other value centers it.
     */
    private int alignMode;
    /**
     * Pixels the horizontal text moves per step; in vertical mode it is also the number of seconds
     * each line is held near the center.
     */
    private int speed = 4;
    private String text = "";
    private int textColor;
    private float textSize = 20;
    /**
     * 背景颜色
     */
    private int backgroundColor = 0;
    /**
     * Passes left before scrolling stops, which happens only when scrollForever is false; a
     * horizontal pass ends once the text has fully left the view, and a vertical pass is one call
     * of drawWrappedText.
     */
    private int remainingTimes = Integer.MAX_VALUE;
    @SuppressWarnings("SpellCheckingInspection")
    boolean scrollForever = true;
    private ScheduledExecutorService scheduler;
    /**
     * 控件宽度和高度
     */
    private int viewWidth = 0, viewHeight = 0;
    /**
     * 字体宽度
     */
    private float textWidth = 0;
    /**
     * 滚动坐标
     */
    private float scrollOffset = 0;
    /**
     * 文本基线的纵坐标，用于Draw文本
     */
    private float textBaseline = 0;
    /**
     * 滚动字体的总宽度
     */
    private float totalScrollWidth = 0;

    /**
     * 当设置文字的时候，表示新设置进来的文字
     */
    @SuppressWarnings("SpellCheckingInspection")
    boolean textChanged = false;

    /**
     * Creates no Paint and registers no surface callback; only the attribute constructor below
     * does both.
     */
    public ScrollTextView(Context context) {
        super(context);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceHolder = this.getHolder();
        surfaceHolder.addCallback(this);
        paint = new Paint();
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.ScrollTextView);
        clickToPause = typedArray.getBoolean(
                R.styleable.ScrollTextView_clickToPause, clickToPause);
        horizontal = typedArray.getBoolean(R.styleable.ScrollTextView_horizontal, horizontal);
        speed = typedArray.getInteger(R.styleable.ScrollTextView_speed, speed);
        text = typedArray.getString(R.styleable.ScrollTextView_text);
        if (text == null) {
            text = "";
        }
        textColor = typedArray.getColor(R.styleable.ScrollTextView_textColor, Color.BLACK);
        textSize = typedArray.getDimension(R.styleable.ScrollTextView_textSize, textSize);
        remainingTimes = typedArray.getInteger(R.styleable.ScrollTextView_times,
                Integer.MAX_VALUE);
        alignMode = typedArray.getInteger(R.styleable.ScrollTextView_alignMode, 1);
        scrollForever = typedArray.getBoolean(R.styleable.ScrollTextView_scrollForever, true);

        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        // The surface sits above the window with a transparent format, so each frame is cleared to
        // transparent instead of painted with a background.
        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSPARENT);
        this.setFocusable(true);
        typedArray.recycle();

    }

    /**
     * 计算字体高度
     *
     * @param desireTextSize text_size
     * @return 字体高度
     */
    private int measureTextHeight(float desireTextSize) {
        Paint paint = new Paint();
        paint.setTextSize(desireTextSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Height from ascent to descent, rounded up to whole pixels.
        return (int) Math.ceil(fm.descent - fm.ascent);
    }


    /**
     * 计算字体显示相关数值
     */
    private void calcTextMetrics() {
        // E.g. viewWidth 1000 and textWidth 1500 give totalScrollWidth 2500 and scrollOffset 1000
        // − 200 = 800 (integer division), so the first frame starts 200 px from the left edge.
        textWidth = paint.measureText(text);
        totalScrollWidth = viewWidth + textWidth;
        scrollOffset = viewWidth - viewWidth / 5;
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Centers the font box vertically: half its height minus its bottom, plus half the view
        // height, where viewHeight / 2 is integer division.
        textBaseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom + viewHeight / 2;
    }

    /**
     * Each run loops until stopped is set; later scheduled runs only recompute the metrics and
     * exit until setText or surfaceCreated clears stopped again.
     */
    class ScrollTask implements Runnable {
        public void run() {
            // Recomputing here resets scrollOffset, so every restarted run begins at the entry
            // position.
            calcTextMetrics();
            while (!stopped && surfaceHolder != null) {
                if (Thread.currentThread().isInterrupted()) {
                    break;
                }
                //当数值显示小于view时
                if (textWidth < getWidth()) {
                    float drawWidth = 0;
                    if (alignMode != 0) {
                        drawWidth = (getWidth() - textWidth) / 2;
                    }
                    drawTextAt(drawWidth, textBaseline);
                    //不超过一屏，直接设置stopped，方便其他条件进入
                    stopped = true;
                    break;
                }
                if (horizontal) {
                    //如果暂停
                    if (paused) {
                        // While paused the loop re-checks the flag once a second without drawing.
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                        }
                        continue;
                    }
                    // The x position falls as scrollOffset grows, so the text moves left by speed
                    // px per step.
                    drawTextAt(viewWidth - scrollOffset, textBaseline);
                    scrollOffset += speed;
                    //当完全滚动之后，重置指针
                    if (scrollOffset > totalScrollWidth) {
                        // Past totalScrollWidth the text has fully left the view; offset 0 puts it
                        // back at the right edge, x = viewWidth.
                        scrollOffset = 0;
                        remainingTimes--;
                    }
                } else {
                    // textChanged is cleared after the pass, so a setText that ended this pass
                    // early does not also end the next one.
                    drawWrappedText();
                    textChanged = false;
                    remainingTimes--;
                }
                // The stop at zero remaining passes applies only while scrollForever is false.
                if (remainingTimes <= 0 && !scrollForever) {
                    stopped = true;
                }

            }
        }
    }

    /**
     * A WRAP_CONTENT height is replaced by the text height, and viewHeight follows it; when
     * neither dimension is WRAP_CONTENT, super's measurement stands.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int desiredHeight = measureTextHeight(textSize);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(viewWidth, desiredHeight);
            viewHeight = desiredHeight;
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(viewWidth, viewHeight);
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(viewWidth, desiredHeight);
            viewHeight = desiredHeight;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed; only a press toggles pausing, and only when clickToPause is on.
        if (!clickToPause) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            paused = !paused;
        }
        return true;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        setVisibility(visibility);
    }

    private void drawTextAt(float left, float bottom) {
        // Uses the same monitor that surfaceDestroyed holds while setting stopped, so a frame and
        // teardown do not interleave.
        synchronized (this) {
            try {
                canvas = surfaceHolder.lockCanvas();
                // Clears every pixel to transparent, or the previous frame would remain under the
                // new one.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                canvas.drawText(text, left, bottom, paint);
            } catch (Exception e) {
            } finally {
                surfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    @SuppressWarnings("SpellCheckingInspection")
    private void drawWrappedText() {
        // Grows each line until its measured width reaches viewWidth, then steps back one
        // character, e.g. if "abcd" is the first prefix that is too wide the line is "abc" and the
        // next one starts at "d".
        List<String> stringLines = new ArrayList<>();
        int start = 0;
        int end = 0;
        while (end < text.length()) {
            //向后扩展，直到这一行超出控件宽度
            for (; paint.measureText(text.substring(start, end)) < viewWidth && end < text.length(); end++) {
            }
            if (end == text.length()) {
                stringLines.add(text.substring(start, end));
                break;
            }
            end--;
            stringLines.add(text.substring(start, end));
            start = end;
        }

        // lineHeight and the baseline offset come from the same metrics as textBaseline, so startY
        // is the vertically centered baseline.
        float lineHeight = paint.getFontMetrics().bottom - paint.getFontMetrics().top;
        float baseline = (paint.getFontMetrics().bottom - paint.getFontMetrics().top) / 2
                - paint.getFontMetrics().bottom;
        float startY = viewHeight / 2 + baseline;
        float stopY;

        for (int c = 0; c < stringLines.size(); c++) {
            stopY = -lineHeight;
            // Each line enters from below the view and moves up 3 px per frame until it is above
            // the top; stopped or a new text aborts the whole pass.
            for (float i = viewHeight + lineHeight; i > stopY; i -= 3) {
                if (stopped) {
                    return;
                }

                if (textChanged) {
                    return;
                }

                if (paused) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        LogUtils.eTag(logTag, e.toString());
                    }
                    continue;
                }
                try {
                    canvas = surfaceHolder.lockCanvas();
                    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                    canvas.drawText(stringLines.get(c), 0, i, paint);
                } catch (Exception ignored) {
                } finally {
                    surfaceHolder.unlockCanvasAndPost(canvas);
                }
                // Holds the line once its baseline is 0 to 4 px below the center, e.g. speed 4
                // waits 4 seconds.
                if (i - startY < 4 && i - startY > 0) {
                    if (stopped) {
                        return;
                    }
                    try {
                        Thread.sleep(speed * 1000);
                    } catch (InterruptedException e) {
                        LogUtils.eTag(logTag, e.toString());
                    }
                }
            }
        }
    }

    public void setScrollTextBackgroundColor(int backgroundColor) {
        setBackgroundColor(backgroundColor);
        this.backgroundColor = backgroundColor;
    }

    /**
     * @param speed 滚动速度
     */
    public void setSpeed(int speed) {
        // Accepts 4 to 14 inclusive.
        if (speed > 14 || speed < 4)
            throw new IllegalArgumentException(
                    "Speed was invalid integer, it must between 4 and 14");

        this.speed = speed;
    }

    /**
     * @param text 滚动的文本
     */
    public void setText(String text) {
        // textChanged aborts a vertical pass that is in progress, and clearing stopped lets the
        // next scheduled run draw the new text.
        this.textChanged = true;
        this.stopped = false;
        this.text = text;
        calcTextMetrics();
    }

    public void setTextColor(@ColorInt int textColor) {
        this.textColor = textColor;
        paint.setColor(textColor);
    }

    /**
     * @param textSize the text size to set, default size is 20
     */
    public void setTextSize(float textSize) {
        // Takes sp and accepts 20 to 900 inclusive.
        if (textSize < 20) {
            throw new IllegalArgumentException(
                    "textSize must  > 20");
        }
        if (textSize > 900) {
            throw new IllegalArgumentException(
                    "textSize must  < 900");
        }

        // E.g. 20 sp with scaledDensity 3.0 gives (int)(60 + 0.5) = 60 px.
        float newTextSize = spToPx(getContext(), textSize);
        this.textSize = newTextSize;

        paint.setTextSize(newTextSize);
        calcTextMetrics();
        // The height is measured from the unconverted argument and then scaled by density as if it
        // were dp; the width is set to the last measured viewWidth.
        int desiredHeight = measureTextHeight(textSize);
        ViewGroup.LayoutParams rlParams = getLayoutParams();
        rlParams.width = viewWidth;
        rlParams.height = dpToPx(getContext(), desiredHeight);
        this.setLayoutParams(rlParams);
        this.textChanged = true;
    }

    /**
     * A finite count turns off scrollForever, so ScrollTask stops once the count reaches zero.
     */
    public void setTimes(int times) {
        if (times <= 0) {
            throw new IllegalArgumentException(
                    "times was invalid integer, it must between > 0");
        }
        this.remainingTimes = times;
        scrollForever = false;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder arg0) {
        stopped = false;
        // Each surface gets a new scheduler; the first run starts after 100 ms.
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(new ScrollTask(), 100, 100,
                TimeUnit.MILLISECONDS);
        LogUtils.i(logTag, "ScrollTextTextView is created");
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder arg0) {
        synchronized (this) {
            stopped = true;
        }
        // shutdownNow interrupts the running task, and stopped ends its loop at the next check.
        scheduler.shutdownNow();
        LogUtils.i(logTag, "ScrollTextTextView is destroyed");
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder arg0, int arg1, int arg2, int arg3) {
        LogUtils.i(logTag, "arg0:" + arg0.toString() + "  arg1:" + arg1 + "  arg2:" + arg2 + "  arg3:" + arg3);
    }

    private int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @SuppressWarnings("SameParameterValue")
    private int spToPx(Context context, float sp) {
        // Adding 0.5 before truncating rounds to the nearest pixel.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    public int pxToSp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getSpeed() {
        return speed;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        // Returns sp converted back from the stored pixel size, so it can differ slightly from the
        // value that was set.
        return pxToSp(getContext(), this.textSize);
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    /**
     * @param mPause Scroll pause
     */
    public void setPauseScroll(boolean mPause) {
        this.paused = mPause;
    }

    public void setScrollForever(boolean scrollForever) {
        this.scrollForever = scrollForever;
    }
}
