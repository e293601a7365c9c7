/*
 * Applies the server reply to a play or pause request sent by PlayClickListener, bringing the
 * DeviceFragment flag, the card's icon and title, and the saved playback data into line with it.
 * The wanted state is fixed when the callback is built, as the opposite of the fragment's
 * musicPlaying at click time, and is applied only on success. On failure the server message is
 * shown and nothing else changes.
 */
package nordatix.zendator.app.fragment;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.GsonUtils;

import zendator.util.AppConfig;
import zendator.util.Tools;

import callback.ApiCallback;

class PlayCallback extends ApiCallback {
    final PlayClickListener listener;
    private final boolean requestedPlaying;

    PlayCallback(PlayClickListener listener) {
        this.listener = listener;
        // Example: musicPlaying false at click gives requestedPlaying true; a successful reply
        // then sets the flag true and shows the pause icon.
        this.requestedPlaying = !listener.fragment.musicPlaying;
    }

    @Override
    public void onSuccess(int code, int total, String data) {
        super.onSuccess(code, total, data);
        // The flag changes only after the device accepts the request. It is set to the value the
        // request asked for, so both agree after this line.
        listener.fragment.musicPlaying = requestedPlaying;
        listener.playIcon.setImageResource(listener.fragment.musicPlaying ? com.nordatix.zendator.R.mipmap.purple_icon_pause_main : com.nordatix.zendator.R.mipmap.purple_icon_play_main);
        // When the device's soft version is greater than either AppConfig constant the title shows
        // "--"; otherwise it shows the current track's title while playing, or string y18 while
        // stopped.
        String stringById = (Tools.isVersionGreater(listener.fragment.deviceInfo.getSoftVersion(), AppConfig.LEGACY_SOFT_VERSION) || Tools.isVersionGreater(listener.fragment.deviceInfo.getSoftVersion(), AppConfig.EARLY_SOFT_VERSION)) ? "--" : listener.fragment.musicPlaying ? listener.fragment.musicPlayBean.getInfo().getTitle() : Tools.getStringById(listener.fragment.activity, com.nordatix.zendator.R.string.y18);
        // tabIndex picks the card: 0 is first, 1 second, 2 third; any other value updates no title
        // but still saves the state below.
        int tabIndex = listener.tabIndex;
        if (tabIndex != 0) {
            if (tabIndex != 1) {
                if (tabIndex == 2) {
                    listener.fragment.binding.thirdCard.songTitle.setText(stringById);
                    listener.fragment.binding.thirdCard.songTitle.setSelected(true);
                }
            } else {
                listener.fragment.binding.secondCard.songTitle.setText(stringById);
                listener.fragment.binding.secondCard.songTitle.setSelected(true);
            }
        } else {
            listener.fragment.binding.firstCard.songTitle.setText(stringById);
            listener.fragment.binding.firstCard.songTitle.setSelected(true);
        }
        // The bean's play flag is updated before the whole bean is stored as JSON under
        // "musicPlayingDate", so the saved copy matches the fragment.
        listener.fragment.musicPlayBean.setPlay(listener.fragment.musicPlaying);
        SPStaticUtils.put("musicPlayingDate", GsonUtils.toJson(listener.fragment.musicPlayBean));
    }

    @Override
    public void onFailure(int code, String message) {
        super.onFailure(code, message);
        Tools.showToast(message);
    }
}
