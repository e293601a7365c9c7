/*
 * Shows the summary of a finished workout from a list of strings passed in the launch intent.
 * launch packs the title, the data list and the sport type as extras. initView creates the binding
 * that initData, initListener and initStatusBar use, so it must run before them. initData picks
 * list positions by sport type: type 5 reads a shorter list and shows "-" for the fields it does
 * not carry.
 */
package nordatix.zendator.asthma;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.StartMoveResultActBinding;

import java.util.ArrayList;

import nordatix.zendator.app.activity.BaseCompatAct;

/**
 * 开始运动结果界面
 * [Activity]
 *
 */
public class StartMoveResultAct extends BaseCompatAct {

	private StartMoveResultActBinding binding;
	/**
	 * The extra keys must match those read in initData. The list is read back only by position, so
	 * its order is the contract between the caller and this screen.
	 */
	public static void launch(Context context, ArrayList<String> datas, String title, int sportType) {
		Intent intent = new Intent(context, StartMoveResultAct.class);
		intent.putExtra("pageTitle",title);
		intent.putStringArrayListExtra("runData", datas);
		intent.putExtra("sportType",sportType);
		ActivityUtils.startActivity(intent);
	}

	@Override
	public void initData() {
		super.initData();
		Intent intent = getIntent();
		if (intent != null) {
			// Any missing index or unparsable number throws here and is logged below, so every
			// view set after the failing line keeps its layout text.
			try{
				String title = intent.getStringExtra("pageTitle");
				ArrayList<String> list = intent.getStringArrayListExtra("runData");
				int sportType = intent.getIntExtra("sportType",0);
				binding.q.setText(title);
				binding.e.setText(TimeUtils.getNowString());
				binding.d.setText(sportType == 5 ? "-" : list.get(4));
				//3--运动里司数
				Double distance = Double.parseDouble(list.get(sportType == 5 ? 4 : 5));
				// The raw value is divided by 1000 and shown with two decimals, so 2534 becomes
				// "2.53".
				binding.f.setText(String.format("%.2f", distance / 1000));
				//5--卡路里
				binding.g.setText(list.get(sportType == 5 ? 5 : 6));
				//6--运动时间s
				int second = Integer.parseInt(list.get(sportType == 5 ? 14 : 22));
				// Splits a seconds count into zero-padded hours, minutes and seconds. For example,
				// 3725 gives 1, 2 and 5, shown as "01:02:05"; hours are not capped at 24.
				int hour = second / 3600;
				int minute = second % 3600 / 60;
				int secondsTemp= second % 60;
				String time = String.format("%02d:%02d:%02d",hour, minute, secondsTemp);
				binding.o.setText(time);
				//平均步数
				binding.m.setText(sportType == 5 ? "-" : list.get(7));
				// 最大步数
				binding.h.setText(sportType == 5 ? "-" : list.get(8));
				// 平均步长
				binding.c.setText(sportType == 5 ? "-" : list.get(9));
				//平均配速
				int averageSpeed = Integer.parseInt(list.get(sportType == 5 ? 15 : 10));
				int averageMinute = averageSpeed / 60;
				int averageSeconds= averageSpeed % 60;
				// Minutes and seconds are not zero-padded, so 330 shows as 5'30" but 305 shows as
				// 5'5".
				String pSpeed = String.format("%d'%d\"", averageMinute, averageSeconds);
				//7--平均配速
				binding.n.setText(pSpeed);

				if(sportType == 5){
					binding.i.setText("-");
				}else{
					//8--最大速度
					int maxSpeed = Integer.parseInt(list.get(11));
					int maxSpeedMinute = maxSpeed / 60;
					int maxSpeedSeconds= maxSpeed % 60;
					String mSpeed = String.format("%d'%d\"", maxSpeedMinute, maxSpeedSeconds);
					binding.i.setText(mSpeed);
				}
				//9--平均心率
				binding.p.setText(list.get(sportType == 5 ? 11 : 18));
				//最大心率
				binding.k.setText(list.get(sportType == 5 ? 12 : 19));
				// 最小心率
				binding.l.setText(list.get(sportType == 5 ? 13 : 20));
				//10--摄氧量
				binding.j.setText(sportType == 5 ? "-" : list.get(21));
			}catch (Exception e){
				LogUtils.e("Failed to show sport result data", e);
			}
		}
	}
	@Override
	public void initListener() {
		super.initListener();
		// View a acts as the back control, and pressing it only finishes this screen.
		binding.a.setOnClickListener(this::onBackClick);
	}

	@Override
	public void initView() {
		super.initView();
		binding = (StartMoveResultActBinding) DataBindingUtil.setContentView(this, R.layout.start_move_result_act);
	}

	@Override
	public void initStatusBar() {
		super.initStatusBar();
		BarUtils.addMarginTopEqualStatusBarHeight(binding.b);
		BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white00));
	}

	private void onBackClick(View view) {
		finish();
	}
}
