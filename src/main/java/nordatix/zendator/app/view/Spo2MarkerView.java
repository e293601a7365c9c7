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

public class Spo2MarkerView extends MarkerView{
    private TextView valueView;
    public Spo2MarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        valueView = (TextView) findViewById(R.id.value);
    }
    @Override
    public void b(Entry e, d_2 highlight) {
        RepTrendBean.Spo2Bean data = (RepTrendBean.Spo2Bean) e.a();
        if(data != null){
            SimpleDateFormat format = new SimpleDateFormat("MM/dd HH:mm:ss", Locale.getDefault());
            long time = data.getTime();
            String timeStr = time != 0 ? format.format(new Date(time)) : "";
            float spo2 = data.getSpo2Value();
            String spo2Str = spo2 == 0 ? "-" : (int) spo2 + "%";
            valueView.setText(timeStr + "\n血氧："+spo2Str);
        }else{
            valueView.setText("血氧："+ "-");
        }
    }

    @Override
    public e_2 getOffset() {
        return new e_2(-(getWidth()/2), -getHeight());
    }
}
