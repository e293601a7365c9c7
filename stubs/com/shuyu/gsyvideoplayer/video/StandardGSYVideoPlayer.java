// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) StandardGSYVideoPlayer. Video streams are a host that is
// not rebuilt: setUp stores the URL, startPlayLogic marks playing and reports it prepared; the views exist.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;

    private TextView titleTextView;
    private ImageView backButton;
    private ImageView fullscreenButton;
    private View thumbImageView;
    private boolean touchWidget = true;
    private VideoAllCallBack videoAllCallBack;
    private String url;
    private boolean playing;
    private float downX, downY;
    private GestureDetector gestureDetector;

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        }
        backButton = new ImageView(context);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        fullscreenButton = new ImageView(context);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp(e);
                return true;
            }
        });
    }

    /**
     * Returns 0, so init inflates no layout and builds only its own back button, title and
     * full-screen button, unlike the library's player, which inflates its standard layout.
     */
    public int getLayoutId() {
        return 0;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        titleTextView.setText(title);
        return true;
    }

    public void startPlayLogic() {
        playing = true;
        if (thumbImageView != null) {
            thumbImageView.setVisibility(GONE);
        }
        final VideoAllCallBack callBack = videoAllCallBack;
        if (callBack != null) {
            post(() -> callBack.onPrepared(url, titleTextView.getText().toString()));
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Only clears the playing flag, unlike the library, which also releases the playback engine.
     */
    public void release() {
        playing = false;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public void setThumbImageView(View view) {
        thumbImageView = view;
    }

    public void setIsTouchWiget(boolean value) {
        touchWidget = value;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        videoAllCallBack = callBack;
    }

    /** Hands a snapshot of what the player shows. */
    public void taskShotPic(GSYVideoShotListener listener) {
        // Draws this view's own children into a bitmap of its size, at least 1 by 1 pixel. The
        // library instead takes the current frame from its render view.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        listener.getBitmap(bitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchWidget) {
            return super.onTouchEvent(event);
        }
        gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            touchSurfaceMoveFullLogic(Math.abs(event.getX() - downX), Math.abs(event.getY() - downY));
        }
        return true;
    }

    /** Decides from a drag whether it seeks (horizontal) or changes volume/brightness (vertical). */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // Chooses seek or volume/brightness on any move, with no distance threshold first as in
        // the library.
        if (absDeltaX > absDeltaY) {
            mChangePosition = true;
        } else {
            mChangeVolume = downX > getWidth() / 2f;
            mBrightness = !mChangeVolume;
        }
    }

    protected void touchDoubleUp(MotionEvent e) {
        // Only flips the playing flag. No playback is paused or resumed, and no callback fires.
        playing = !playing;
    }
}
