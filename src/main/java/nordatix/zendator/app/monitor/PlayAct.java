/*
 * Plays one video URL in a screen with fixed orientation. start puts the URL into the intent;
 * onCreate then binds the layout, adjusts the system bars, and readIntentData reads the URL before
 * it configures the player and starts it, so the binding must exist before the later steps.
 * initPlayer selects the Exo2 engine, stores the option list on the shared GSYVideoManager, hides
 * the player's title, back and fullscreen controls, and applies the builder from
 * getGSYVideoOptionBuilder. startPlayback then sets the URL again and begins playback.
 */
package nordatix.zendator.app.monitor;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.PlayerActBinding;
import com.shuyu.gsyvideoplayer.GSYBaseActivityDetail;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * Player screen for a single URL passed through start(), played by the Exo2 engine. Its option
 * list favours low delay but configures only the IJK engine.
 */
public class PlayAct extends GSYBaseActivityDetail<StandardGSYVideoPlayer> {

    private PlayerActBinding playerBinding;
    /**
     * Read from the "url" extra in readIntentData; both the builder and startPlayback use it, so
     * it must be set before initPlayer runs.
     */
    private String videoUrl;

    /**
     * The options go to the shared GSYVideoManager instance. They must be set before startPlayback
     * calls setUp, and initPlayer runs them in that order.
     */
    private void setupPlayerOptions() {
        List<VideoOptionModel> options = new ArrayList<>();
        // Option categories: 4 = player, 1 = format, 2 = codec
        options.add(new VideoOptionModel(4, "mediacodec", 0));
        options.add(new VideoOptionModel(4, "mediacodec-auto-rotate", 0));
        options.add(new VideoOptionModel(4, "mediacodec-handle-resolution-change", 0));
        options.add(new VideoOptionModel(4, "videotoolbox", 1));
        options.add(new VideoOptionModel(1, "flush_packets", 1));
        options.add(new VideoOptionModel(4, "enable-accurate-seek", 1));
        options.add(new VideoOptionModel(1, "rtsp_setup_timeout", "100"));
        options.add(new VideoOptionModel(4, "framedrop", 4));
        options.add(new VideoOptionModel(1, "allowed_media_types", "video"));
        options.add(new VideoOptionModel(1, "timeout", 2000));
        options.add(new VideoOptionModel(1, "dns_cache_timeout", -1));
        options.add(new VideoOptionModel(1, "buffer_size", 1316));
        // RTSP is carried over TCP, and prefer_tcp tries TCP first.
        options.add(new VideoOptionModel(1, "rtsp_transport", "tcp"));
        options.add(new VideoOptionModel(1, "rtsp_flags", "prefer_tcp"));
        options.add(new VideoOptionModel(4, "packet-buffering", 0));
        options.add(new VideoOptionModel(4, "infbuf", 1));
        options.add(new VideoOptionModel(1, "analyzeduration", 1));
        options.add(new VideoOptionModel(1, "analyzemaxduration", 100));
        // nobuffer, together with the small probesize and analyzeduration, shortens the stream
        // analysis done before the first frame.
        options.add(new VideoOptionModel(1, "fflags", "nobuffer"));
        options.add(new VideoOptionModel(1, "analyzemaxduration", 100));
        options.add(new VideoOptionModel(1, "probesize", 10240));
        options.add(new VideoOptionModel(4, "soundtouch", 1));
        options.add(new VideoOptionModel(2, "skip_loop_filter", 48));
        options.add(new VideoOptionModel(4, "reconnect", 5));
        options.add(new VideoOptionModel(4, "start-on-prepared", 1));
        options.add(new VideoOptionModel(4, "max_cached_duration", 0));
        options.add(new VideoOptionModel(4, "max-buffer-size", 0));
        // Caps decoding at 10 frames per second.
        options.add(new VideoOptionModel(4, "max-fps", 10));
        // The list is held by the singleton manager rather than this view, so any player sharing
        // the manager sees the same options.
        GSYVideoManager.instance().setOptionModelList(options);
    }

    private void startPlayback() {
        // Uses cache off and an empty title; the builder already holds the URL, so this sets it a
        // second time just before startPlayLogic begins loading.
        playerBinding.videoPlayer.setUp(videoUrl, false, "");
        playerBinding.videoPlayer.startPlayLogic();
    }

    private void initPlayer() {
        // The Exo2 manager is chosen before the URL is set. The option models below configure only
        // the IJK engine, so Exo2 plays with its own settings.
        PlayerFactory.setPlayManager(Exo2PlayerManager.class);
        setupPlayerOptions();
        playerBinding.videoPlayer.getTitleTextView().setVisibility(View.GONE);
        playerBinding.videoPlayer.getBackButton().setVisibility(View.GONE);
        playerBinding.videoPlayer.getFullscreenButton().setVisibility(View.GONE);
        // initVideoBuilderMode applies getGSYVideoOptionBuilder to getGSYVideoPlayer, which is why
        // videoUrl must already be read at this point.
        initVideoBuilderMode();
    }

    public static void start(Context context, String video) {
        Intent intent = new Intent(context, PlayAct.class);
        // The key must match the one read in readIntentData.
        intent.putExtra("url", video);
        ActivityUtils.startActivity(intent);
    }

    public void initWindow() {
        BarUtils.transparentNavBar(this);
        // Offsets the content below the status bar; playerBinding must already be assigned, hence
        // initBinding runs first in onCreate.
        BarUtils.addMarginTopEqualStatusBarHeight(playerBinding.contentLayout);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.black));
    }

    @Override
    public boolean getDetailOrientationRotateAuto() {
        // Together with NOSENSOR set in onCreate, returning false keeps the detail base from
        // rotating the player with the device.
        return false;
    }

    @Override
    public StandardGSYVideoPlayer getGSYVideoPlayer() {
        return playerBinding.videoPlayer;
    }

    @Override
    public GSYVideoOptionBuilder getGSYVideoOptionBuilder() {
        // A blank ImageView serves as the thumbnail, so nothing is drawn before the first frame.
        ImageView imageView = new ImageView(this);
        return new GSYVideoOptionBuilder()
                .setThumbImageView(imageView)
                .setUrl(videoUrl)
                .setStartAfterPrepared(false)
                .setIsTouchWiget(true)
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setSeekRatio(1f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixes the orientation before any view is set up, ignoring the device sensor.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        initBinding();
        initWindow();
        readIntentData();
        setupListeners();
    }

    public void readIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // videoUrl is assigned only when an intent exists; the player steps below run in
            // either case.
            videoUrl = intent.getStringExtra("url");
        }
        initPlayer();
        startPlayback();
    }

    public void setupListeners() {
        playerBinding.backButton.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    public void initBinding() {
        playerBinding = DataBindingUtil.setContentView(this, R.layout.player_act);
    }

    @Override
    public void clickForFullScreen() {
    }

    @Override
    public void onPlayError(String message, Object... args) {
        // Only forwards to the base class, as onPrepared below does.
        super.onPlayError(message, args);
    }

    @Override
    public void onPrepared(String message, Object... args) {
        super.onPrepared(message, args);
    }
}
