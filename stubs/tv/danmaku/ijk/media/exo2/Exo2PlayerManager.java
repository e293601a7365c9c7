// Stand-in for GSYVideoPlayer's exo2 module (tv.danmaku.ijk.media.exo2) Exo2PlayerManager: the ExoPlayer engine choice.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
