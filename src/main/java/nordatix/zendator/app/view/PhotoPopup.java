/*
 * Bottom popup that shows a post's pictures in a banner pager, opening on the picture the caller
 * chose. Looping, autoplay, scroll animation, margins and rounded corners are all set to off or
 * zero. The popup registers itself through AnalyticsHelper when created and unregisters on
 * destroy. While registered, any DismissEvent delivered on the main thread closes it.
 */
package nordatix.zendator.app.view;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.zhpan.bannerview.BannerViewPager;

import event.DismissEvent;

import java.util.List;

import com.nordatix.zendator.R;
import nordatix.zendator.adapter.BbsBannerAdapter;
import nordatix.zendator.app.bean.PostDetBean;
import zendator.util.AnalyticsHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lxj.xpopup.animator.PopupAnimator;

public class PhotoPopup extends BottomPopupView {
    private final Context context;
    private final List<PostDetBean.PicUrlsBean> picUrls;
    private int startPosition;//选中的那一个
    private BannerViewPager bannerViewPager;

    public PhotoPopup(@NonNull Context context, List<PostDetBean.PicUrlsBean> picUrls, int startPosition) {
        super(context);
        this.context = context;
        this.picUrls = picUrls;
        // startPosition is an index into picUrls and selects the first page shown.
        this.startPosition = startPosition;
    }

    @Override
    protected int getImplLayoutId() {
        return 2131558878;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // This registration is what lets onAddDevice receive DismissEvent; it is undone in
        // onDestroy.
        AnalyticsHelper.registerSubscriber(this);
        // create(picUrls) builds the pages, and setCurrentItem runs after it, so the index refers
        // to pages that already exist.
        bannerViewPager = findViewById(R.id.bannerViewPager);
        //多图轮播
        bannerViewPager.setPageMargin(0)
                .setRevealWidth(0)
                .setIndicatorSliderGap(0)
                .setScrollDuration(0).setCanLoop(false).setRoundCorner(0).setAutoPlay(false)
                .setAdapter(new BbsBannerAdapter(context, true)).setIndicatorStyle(0)
                .setIndicatorSliderColor(Color.parseColor("#FFFFFF"), Color.parseColor("#FF007AFF")).create(picUrls);//轮播图结束
        //设置当前item的位置
        bannerViewPager.setCurrentItem(startPosition);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AnalyticsHelper.unregisterSubscriber(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddDevice(DismissEvent info) {
        smartDismiss();
    }

    /**
     * Max height, max width and the animator defer to the base class unchanged; only popup height
     * and width are overridden, and both return 0.
     */
    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getPopupHeight() {
        return 0;
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

}
