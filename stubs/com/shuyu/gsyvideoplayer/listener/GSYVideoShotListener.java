// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer) GSYVideoShotListener: receives a snapshot of the video.
package com.shuyu.gsyvideoplayer.listener;

import android.graphics.Bitmap;

public interface GSYVideoShotListener {
    void getBitmap(Bitmap bitmap);
}
