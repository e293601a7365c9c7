/*
 * A bottom sheet that confirms deleting a playlist. Cancel closes the sheet. Delete closes it
 * first and then continues according to mode. Mode 1 opens a confirm dialog whose OK calls
 * deleteSongListByApp with only the id. Any other mode calls deleteSongListAndSong at once with
 * the id and key. Each path posts its own event on success, and shows the server message on
 * failure.
 */
package nordatix.zendator.app.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.core.BottomPopupView;

import event.DelSongMusicEvent;
import event.DelSongPlayMusicEvent;

import com.nordatix.zendator.R;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import com.lxj.xpopup.XPopup;
import callback.ApiCallback;

public class DelPlayListPopup extends BottomPopupView {
    private final Context context;
    private final String playListId;
    private final String  playListKey;
    /**
     * This is compared only with 1, so every other value takes the direct delete path without a
     * confirm dialog.
     */
    private final int mode;
    public DelPlayListPopup(@NonNull Context context,String playListId,String playListKey,int mode) {
        super(context);
        this.context = context;
        this.playListId = playListId;
        this.playListKey = playListKey;
        this.mode = mode;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.bottom_dialog_del;
    }

    /**
     * The result is cast to int after Math.round, so fractions are rounded to the nearest pixel
     * rather than truncated.
     */
    @Override
    protected int getPopupHeight() {
        // 26% of ScreenUtils.getScreenHeight(), rounded. For example, 2400 gives 624.
        return (int) Math.round(ScreenUtils.getScreenHeight() * 0.26);
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClick);
        findViewById(R.id.btn_del).setOnClickListener(this::onConfirmClick);
    }

    //取消
    private void onCancelClick(View view) {
        smartDismiss();
    }

    //确认
    private void onConfirmClick(View view) {
        // dismissWith runs this Runnable once the sheet has closed, so the confirm dialog or the
        // request starts after the sheet is gone.
        dismissWith(new Runnable() {
            @Override
            public void run() {
                if(mode == 1){
                    // The confirm action calls deleteByApp, and the cancel action is an empty
                    // lambda, so cancelling sends nothing.
                    new XPopup.Builder(context).asConfirm("", "是否删除该歌单？", "取消", "确定",
                            () -> deleteByApp(), () -> {
                            }, false).show();
                }else{
                    // This path sends both playListId and playListKey. playListKey is not used in
                    // mode 1.
                    ConsumerApi.deleteSongListAndSong(playListId, playListKey, new ApiCallback(){
                        @Override
                        public void onSuccess(int code, int totalPage, String msg) {
                            super.onSuccess(code, totalPage, msg);
                            // Success posts DelSongMusicEvent with no toast. The other path posts
                            // DelSongPlayMusicEvent instead.
                            AnalyticsHelper.postEvent(new DelSongMusicEvent());

                        }

                        @Override
                        public void onFailure(int code, String message) {
                            super.onFailure(code, message);
                            Tools.showToast(message);
                        }
                    });
                }

            }
            private void deleteByApp(){
                // Only playListId is sent here.
                ConsumerApi.deleteSongListByApp(playListId, new ApiCallback(){
                    @Override
                    public void onSuccess(int code, int totalPage, String msg) {
                        super.onSuccess(code, totalPage, msg);
                        AnalyticsHelper.postEvent(new DelSongPlayMusicEvent());

                    }
                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        Tools.showToast(message);
                    }
                });
            }
        });
    }
}
