/*
 * Shows a centred popup that starts playing one fixed video in a GSY player as soon as it is
 * created, and releases that player before the popup is dismissed.
 */
package nordatix.zendator.app.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import com.nordatix.zendator.R;

public class VideoPlayPopup extends CenterPopupView {
    private StandardGSYVideoPlayer player;
    public VideoPlayPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_video_play;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        player = (StandardGSYVideoPlayer) findViewById(R.id.video_player);
        GSYVideoType.setShowType(4);
        String url = "https://video-cdn.example/simulation_video/simulation_video.mp4";
        // The false flag turns off caching while playing; the title passed here is hidden below.
        player.setUp(url, false, "视频标题");
        // Back, title and fullscreen controls are hidden, leaving only the playback controls.
        player.getBackButton().setVisibility(View.GONE);
        player.getTitleTextView().setVisibility(View.GONE);
        player.getFullscreenButton().setVisibility(View.GONE);
        player.startPlayLogic();

    }

    @Override
    protected void beforeDismiss() {
        super.beforeDismiss();
        // player is null if the popup is dismissed before onCreate ran; releasing frees the
        // player.
        if(player != null){
            player.release();
        }
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    protected int getPopupHeight() {
        return 0;
    }
}
