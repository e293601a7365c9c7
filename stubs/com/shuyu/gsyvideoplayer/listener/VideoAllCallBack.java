// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) VideoAllCallBack: playback state callbacks.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);

    void onPlayError(String url, Object... objects);
}
