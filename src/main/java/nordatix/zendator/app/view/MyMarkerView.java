package nordatix.zendator.app.view;

import android.content.Context;
import android.widget.TextView;

import c2.d_2;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;

import j2.e_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import nordatix.zendator.R;
import nordatix.zendator.app.bean.RepTrendBean;

/**
 * Chart marker that shows the bean attached to the highlighted entry, either as heart and
 * breathing rates or as a single value.
 */
public class MyMarkerView extends MarkerView {

    private TextView valueText;

    private boolean isHeartRate;

    public MyMarkerView(Context context, int layoutResource,boolean isHeartRate) {
        super(context, layoutResource);
        valueText = findViewById(R.id.valueText_us);
        this.isHeartRate = isHeartRate;
    }

    @Override
    public void b(Entry e, d_2 highlight) {
        // In both modes the entry data must be a RepTrendBean.HeartRateBean, or this cast throws
        // ClassCastException.
        RepTrendBean.HeartRateBean bean = (RepTrendBean.HeartRateBean) e.a();
        if(isHeartRate){
            long datetimeLong = bean.getTime();
            String dateTime = "";
            // A time of 0 leaves the date line empty, and a heart rate or breathing rate of 0 is
            // shown as "-".
            if(datetimeLong != 0){
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm:ss", Locale.getDefault());
                Date date = new Date(datetimeLong);
                dateTime = sdf.format(date);
            }
            int heartRate = bean.getHeartRate();
            int breathe = bean.getBreathe();
            valueText.setText(dateTime + "\n" + "心率："+(heartRate == 0 ? "-" : heartRate) + "\n"+"呼吸率："+(breathe == 0 ? "-" : breathe));
        } else {
            valueText.setText(bean.getDateTime() + "\n" + "值：" + e.c());
        }

    }

    @Override
    public e_2 getOffset() {
        // Shifts the marker by half its width left and its full height up. For example, a 200x100
        // marker gets (-100, -100).
        return new e_2(-(getWidth() / 2), -getHeight());
    }
}
