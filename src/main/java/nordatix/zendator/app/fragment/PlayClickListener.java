/*
 * Debounced click handler for the play button on one DeviceFragment card: it reads the fragment's
 * shared fields and sends a playlist request whose reply PlayCallback applies. Checks run in a
 * fixed order: offline, crib mode, missing playback data, and only then the request.
 */
package nordatix.zendator.app.fragment;

import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ClickUtils;

import zendator.util.ConsumerApi;
import zendator.util.Tools;

class PlayClickListener extends ClickUtils.OnDebouncingClickListener {
    final DeviceFragment fragment;
    final ImageView playIcon;
    final int tabIndex;

    PlayClickListener(DeviceFragment fragment, ImageView imageView, int tabIndex) {
        this.fragment = fragment;
        this.playIcon = imageView;
        this.tabIndex = tabIndex;
    }

    @Override
    public void onDebouncingClick(View view) {
        // An offline device gets a toast and no request is sent.
        if (!this.fragment.online) {
            Tools.showToast(Tools.getStringById(this.fragment.getActivity(), com.nordatix.zendator.R.string.y7));
            return;
        }
        // cribMode opens the fragment's OTA popup instead of sending any request.
        if (this.fragment.cribMode) {
            this.fragment.showOtaPopup();
        } else if (this.fragment.musicPlayBean == null) {
            Tools.showToast("设备无响应，请稍后重试");
        } else {
            // Timer mapping: "5:00" gives "1", "10:00" "2", "15:00" "3", "30:00" "4", and any
            // other value "3"; with nothing saved, the default "15:00" also gives "3". The request
            // asks for the opposite of musicPlaying.
            String timer = SPStaticUtils.getString("musicConlTimer", "15:00");
            ConsumerApi.playSongList(this.fragment.deviceCode, this.fragment.musicPlayBean.getInfo().getId(), 0, "", !this.fragment.musicPlaying, timer.equals("5:00") ? "1" : timer.equals("10:00") ? "2" : timer.equals("15:00") ? "3" : timer.equals("30:00") ? "4" : "3", "", new PlayCallback(this));
        }
    }
}
