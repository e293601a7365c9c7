/*
 * Draws the chart's tap marker, filling one text view from the tapped entry's HeartRateBean: a
 * heart-rate chart shows time, heart rate and breathing rate, any other chart shows the bean's
 * dateTime and the entry's Y value.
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

public class MyMarkerView extends MarkerView {

    private TextView valueText;

    private boolean isHeartRate;

    /**
     * isHeartRate chooses the text format used for every entry this marker shows.
     */
    public MyMarkerView(Context context, int layoutResource,boolean isHeartRate) {
        super(context, layoutResource);
        valueText = findViewById(R.id.valueText_us);
        this.isHeartRate = isHeartRate;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Each entry must carry a RepTrendBean.HeartRateBean as its data, or the cast throws.
        RepTrendBean.HeartRateBean bean = (RepTrendBean.HeartRateBean) e.getData();
        if(isHeartRate){
            long datetimeLong = bean.getTime();
            String dateTime = "";
            // A time of 0 leaves the date blank; zero heart rate or breathing shows "-", so time
            // 0, rate 72, breathing 0 gives an empty first line, then 72 and "-".
            if(datetimeLong != 0){
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm:ss", Locale.getDefault());
                Date date = new Date(datetimeLong);
                dateTime = sdf.format(date);
            }
            int heartRate = bean.getHeartRate();
            int breathe = bean.getBreathe();
            valueText.setText(dateTime + "\n" + "心率："+(heartRate == 0 ? "-" : heartRate) + "\n"+"呼吸率："+(breathe == 0 ? "-" : breathe));
        } else {
            valueText.setText(bean.getDateTime() + "\n" + "值：" + e.getY());
        }

    }

    @Override
    public MPPointF getOffset() {
        // Centers the marker horizontally above the point: a 200×80 marker gets offset (-100,
        // -80).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
