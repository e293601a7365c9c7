/*
 * Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang.wheelpicker), which no registry serves.
 * Only the members the app calls.
 */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.gzuliyujiang.wheelpicker.contract.OnTimeSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

/** An hour wheel (00-23) beside a minute wheel (00-59); each settled change reports the time. */
public class TimeWheelLayout extends BaseWheelLayout implements OnWheelChangedListener {
    private final WheelView hourWheel;
    private final WheelView minuteWheel;
    private OnTimeSelectedListener onTimeSelectedListener;

    public TimeWheelLayout(Context context) {
        this(context, null);
    }

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        hourWheel = addWheel();
        // Hours are fixed at 00-23 and minutes at 00-59, whereas the library also offers 12-hour
        // and seconds modes and a settable range.
        hourWheel.setData(twoDigits(24));
        hourWheel.setOnWheelChangedListener(this);
        minuteWheel = addWheel();
        minuteWheel.setData(twoDigits(60));
        minuteWheel.setOnWheelChangedListener(this);
    }

    private static List<String> twoDigits(int count) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(String.format("%02d", i));
        }
        return items;
    }

    public void setDefaultValue(TimeEntity time) {
        hourWheel.setDefaultPosition(time.getHour());
        minuteWheel.setDefaultPosition(time.getMinute());
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        onTimeSelectedListener = listener;
    }

    @Override
    public void onWheelSelected(WheelView view, int position) {
        if (onTimeSelectedListener != null) {
            // Seconds always arrive as 0 because there is no second wheel, whereas the library
            // reports its second wheel's value in modes that show one.
            onTimeSelectedListener.onTimeSelected(hourWheel.getCurrentPosition(), minuteWheel.getCurrentPosition(), 0);
        }
    }

    @Override
    public void onWheelScrolled(WheelView view, int offset) {
    }

    @Override
    public void onWheelScrollStateChanged(WheelView view, int state) {
    }

    @Override
    public void onWheelLoopFinished(WheelView view) {
    }
}
