package event;

import nordatix.zendator.app.bean.MusicPlayBean;

/**
 * The current play state of the device music.
 */
public class PlayBeanEvent {

    private MusicPlayBean playBean;

    public PlayBeanEvent(MusicPlayBean playBean) {
        this.playBean = playBean;
    }

    public MusicPlayBean getPlayBean() {
        return playBean;
    }
}
