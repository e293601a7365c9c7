// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) GSYVideoOptionBuilder: collects player settings and
// applies the URL, thumbnail and callback to a player in build().
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoOptionBuilder {
    private View thumbImageView;
    private String url;
    private boolean cacheWithPlay;
    private boolean startAfterPrepared = true;
    private boolean touchWidget = true;
    private boolean rotateViewAuto = true;
    private boolean lockLand;
    private boolean showFullAnimation;
    private boolean needLockFull;
    private float seekRatio = 1f;
    private VideoAllCallBack videoAllCallBack;

    public GSYVideoOptionBuilder setThumbImageView(View view) {
        thumbImageView = view;
        return this;
    }

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setStartAfterPrepared(boolean value) {
        startAfterPrepared = value;
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean value) {
        touchWidget = value;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean value) {
        cacheWithPlay = value;
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean value) {
        rotateViewAuto = value;
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean value) {
        lockLand = value;
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean value) {
        showFullAnimation = value;
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean value) {
        needLockFull = value;
        return this;
    }

    public GSYVideoOptionBuilder setSeekRatio(float value) {
        seekRatio = value;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack callBack) {
        videoAllCallBack = callBack;
        return this;
    }

    /**
     * Applies only the thumbnail, touch switch, callback and URL, with an empty title. The cache
     * flag goes to setUp, which here only stores the URL. The start-after-prepared, rotation,
     * lock, full-screen animation and seek-ratio values are kept but never reach the player,
     * unlike the library, whose build passes them on.
     */
    public void build(StandardGSYVideoPlayer player) {
        player.setThumbImageView(thumbImageView);
        player.setIsTouchWiget(touchWidget);
        player.setVideoAllCallBack(videoAllCallBack);
        player.setUp(url, cacheWithPlay, "");
    }
}
