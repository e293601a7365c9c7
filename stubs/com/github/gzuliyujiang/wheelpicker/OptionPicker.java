/*
 * Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang.wheelpicker), which no registry serves.
 * Only the members the app calls.
 */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.List;

/**
 * Dialog at the bottom of the screen: cancel, title and OK over a line, then one wheel of options.
 * OK reports the wheel's current position and item to the OnOptionPickedListener and closes.
 */
public class OptionPicker extends Dialog {
    private final TextView titleView;
    private final TextView cancelView;
    private final TextView okView;
    private final View topLineView;
    private final OptionWheelLayout wheelLayout;
    private OnOptionPickedListener onOptionPickedListener;

    public OptionPicker(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(activity);
        header.setGravity(Gravity.CENTER_VERTICAL);
        cancelView = new TextView(activity);
        cancelView.setText(android.R.string.cancel);
        cancelView.setPadding(padding, padding, padding, padding);
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        okView = new TextView(activity);
        okView.setText(android.R.string.ok);
        okView.setPadding(padding, padding, padding, padding);
        header.addView(cancelView);
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(okView);
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        topLineView = new View(activity);
        topLineView.setBackgroundColor(0xFFE5E5E5);
        root.addView(topLineView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        wheelLayout = new OptionWheelLayout(activity);
        root.addView(wheelLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancelView.setOnClickListener(v -> dismiss());
        okView.setOnClickListener(this::onOk);
        setContentView(root);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void onOk(View view) {
        WheelView wheel = wheelLayout.getWheelView();
        Object item = wheel.getCurrentItem();
        if (onOptionPickedListener != null && item != null) {
            onOptionPickedListener.onOptionPicked(wheel.getCurrentPosition(), item);
        }
        dismiss();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        titleView.setText(title);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getCancelView() {
        return cancelView;
    }

    public TextView getOkView() {
        return okView;
    }

    public View getTopLineView() {
        return topLineView;
    }

    /** Height of the wheel area in dp. */
    public void setBodyHeight(int height) {
        ViewGroup.LayoutParams params = wheelLayout.getLayoutParams();
        params.height = (int) (height * getContext().getResources().getDisplayMetrics().density);
        wheelLayout.setLayoutParams(params);
    }

    public OptionWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setData(List<?> data) {
        wheelLayout.getWheelView().setData(data);
    }

    public void setDefaultPosition(int position) {
        wheelLayout.getWheelView().setDefaultPosition(position);
    }

    public void setOnOptionPickedListener(OnOptionPickedListener listener) {
        onOptionPickedListener = listener;
    }
}
