/*
 * Fills an MPAndroidChart marker with the time and blood-oxygen value of the highlighted entry,
 * and places it centred above the touched point.
 */
package nordatix.zendator.app.view;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.highlight.Highlight;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.utils.MPPointF;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.nordatix.zendator.R;
import nordatix.zendator.app.bean.RepTrendBean;

public class Spo2MarkerView extends MarkerView{
    private TextView valueView;
    public Spo2MarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        valueView = (TextView) findViewById(R.id.value);
    }
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Entries must carry a Spo2Bean as data, or this cast throws. With no data, only a dash is
        // shown.
        RepTrendBean.Spo2Bean data = (RepTrendBean.Spo2Bean) e.getData();
        if(data != null){
            SimpleDateFormat format = new SimpleDateFormat("MM/dd HH:mm:ss", Locale.getDefault());
            long time = data.getTime();
            String timeStr = time != 0 ? format.format(new Date(time)) : "";
            float spo2 = data.getSpo2Value();
            // Zero counts as no reading and shows a dash; other values are truncated, so 97.8
            // shows as 97%.
            String spo2Str = spo2 == 0 ? "-" : (int) spo2 + "%";
            valueView.setText(timeStr + "\n血氧："+spo2Str);
        }else{
            valueView.setText("血氧："+ "-");
        }
    }

    @Override
    public MPPointF getOffset() {
        // Shifting left by half the width and up by the full height puts the marker's bottom
        // centre on the point.
        return new MPPointF(-(getWidth()/2), -getHeight());
    }
}
