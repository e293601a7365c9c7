/*
 * Stand-in for BannerViewPager 3.x (com.zhpan.bannerview), which no registry serves.
 * Only the members the app calls.
 */
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

/**
 * Banner built on a ViewPager2: pages come from a BaseBannerAdapter, a row of indicator dots
 * marks the current page, and with auto play the pages turn every few seconds.
 */
public class BannerViewPager<T> extends FrameLayout {
    private static final int INTERVAL = 3000;
    private final ViewPager2 viewPager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener pageClickListener;
    private boolean autoPlay = true;
    private boolean canLoop = true;
    private int pageMargin;
    private int revealWidth;
    private int scrollDuration = 500;
    private int indicatorStyle;
    private int sliderGap;
    private int normalColor = 0x8C6C6D72;
    private int checkedColor = 0x8C18171C;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) {
                int next = getCurrentItem() + 1;
                if (next < count || canLoop) {
                    // Here next % count jumps from the last page back to page 0. With looping on,
                    // the library keeps turning forward through a large virtual page range
                    // instead. scrollDuration only decides whether the turn animates, and does not
                    // set how long the scroll takes.
                    viewPager.setCurrentItem(next % count, scrollDuration > 0);
                }
            }
            startLoop();
        }
    };

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
    }

    public BannerViewPager<T> setPageMargin(int margin) {
        pageMargin = margin;
        viewPager.setPageTransformer(new MarginPageTransformer(margin));
        applyReveal();
        return this;
    }

    /** Lets this many pixels of the neighbouring pages show on each side. */
    public BannerViewPager<T> setRevealWidth(int width) {
        revealWidth = width;
        applyReveal();
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        sliderGap = gap;
        return this;
    }

    /** 0 turns the pages without animation. */
    public BannerViewPager<T> setScrollDuration(int duration) {
        scrollDuration = duration;
        return this;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setRoundCorner(int radius) {
        viewPager.setClipToOutline(radius > 0);
        viewPager.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.pageClickListener = pageClickListener;
        return this;
    }

    /** 0 draws round dots, any other style short bars. */
    public BannerViewPager<T> setIndicatorStyle(int style) {
        indicatorStyle = style;
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        if (adapter != null) {
            adapter.pageClickListener = listener;
        }
        return this;
    }

    /** Shows the pages of list, starting at the first. */
    public void create(List<? extends T> list) {
        adapter.setData((List<T>) list);
        if (viewPager.getAdapter() != adapter) {
            viewPager.setAdapter(adapter);
        }
        viewPager.setCurrentItem(0, false);
        invalidate();
        startLoop();
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item, false);
        invalidate();
    }

    private void startLoop() {
        removeCallbacks(turnPage);
        if (autoPlay && isAttachedToWindow() && adapter != null && adapter.getItemCount() > 1) {
            postDelayed(turnPage, INTERVAL);
        }
    }

    private void applyReveal() {
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        int padding = revealWidth > 0 ? revealWidth + pageMargin : 0;
        recyclerView.setPadding(padding, 0, padding, 0);
        recyclerView.setClipToPadding(padding == 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        // The indicator dots are painted here over the pages, not by the separate indicator view
        // the library uses.
        super.dispatchDraw(canvas);
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count < 2) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float size = 6 * density;
        float width = indicatorStyle == 0 ? size : size * 2;
        float gap = sliderGap > 0 ? sliderGap : size;
        float total = count * width + (count - 1) * gap;
        float left = (getWidth() - total) / 2f;
        float top = getHeight() - size * 3;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == getCurrentItem() ? checkedColor : normalColor);
            float x = left + i * (width + gap);
            if (indicatorStyle == 0) {
                canvas.drawCircle(x + size / 2, top + size / 2, size / 2, paint);
            } else {
                canvas.drawRect(x, top, x + width, top + size / 2, paint);
            }
        }
    }
}
