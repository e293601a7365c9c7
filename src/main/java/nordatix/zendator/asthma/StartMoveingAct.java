/*
 * Runs a live workout screen that drives a wearable through MokoSupport and reports the session to
 * the server. initView binds MokoService, and once that connection is made a receiver for the
 * disconnect broadcast is registered. initData installs a MokoReceiver on the shared MokoSupport
 * instance and starts two chained server calls that fill braceletFileId and exerciseId. Device
 * results are dispatched by their first element: 2 refreshes the live views and uploads a record,
 * 3 and 4 swap views d and c, 5 submits final data and opens StartMoveEndAct, and 6 ends an
 * invalid session.
 */
package nordatix.zendator.asthma;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.lxj.xpopup.XPopup;
import com.ralbevel.support.MokoSupport;
import com.ralbevel.support.callback.MokoReceiver;
import com.ralbevel.support.entity.funcEntity.MotionControl;
import com.ralbevel.support.log.LogModule;
import com.ralbevel.support.task.funcTask.MotionControlTask;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.StartMoveingActBinding;

import org.greenrobot.eventbus.Subscribe;
import event.AstahmaTipsEvent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.view.AstahmaTipsPopup;
import nordatix.zendator.asthma.bean.EvaluationBean;
import nordatix.zendator.asthma.bean.SportDataAllBean;
import nordatix.zendator.asthma.bean.SportSugBean;
import nordatix.zendator.asthma.service.MokoService;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

import org.greenrobot.eventbus.ThreadMode;

public class StartMoveingAct extends BaseCompatAct {

	private StartMoveingActBinding binding;
	private CountDownTimer countDownTimer;
	private MokoService mokoService;
	private boolean isReceiverRegistered = false;
	/**
	 * Stores the bound service, which sendMotionCommand passes to every MotionControlTask, and
	 * only then registers the disconnect receiver. isReceiverRegistered lets onDestroy unregister
	 * only a receiver that was actually registered.
	 */
	private ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mokoService = ((MokoService.LocalBinder) service).getService();
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.moko.fitpolodemo.ACTION_CONN_STATUS_DISCONNECTED");
			filter.setPriority(100);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				registerReceiver(disconnectReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				registerReceiver(disconnectReceiver, filter);
			}
			isReceiverRegistered = true;

		}

		@Override
		public void onServiceDisconnected(ComponentName name) {

		}
	};
	// 运动类型，0-户外步行,1-户外跑步,2-室内步行,5-户外骑行
	int sportType;
	// 运动记录ID
	String exerciseId;
	// 手环文件ID
	private String braceletFileId;
	// 手环设备编码
	private String deviceCode;

	public static void launch(Context context, int sportType) {
		Intent intent = new Intent(context, StartMoveingAct.class);
		intent.putExtra("sportType", sportType);
		ActivityUtils.startActivity(intent);
	}

	@Override
	public void initData() {
		super.initData();
		// The default 0 applies when the extra is missing. The receiver is installed before the
		// server calls return, so device results can arrive while exerciseId and braceletFileId
		// are still unset.
		sportType = getIntent().getIntExtra("sportType", 0);
		registerMokoReceiver();
		fetchExerciseInfo();
	}

	private boolean isCounting = false;
	private boolean isDisconnected = false;// 是否已中断连接
	/**
	 * On the disconnect action, runs on the UI thread and sets isDisconnected so the MokoReceiver
	 * drops all later data. It then replaces text f, hides views d and c, and posts a failure
	 * event that onAddDevice shows as a popup.
	 */
	private BroadcastReceiver disconnectReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				String action = intent.getAction();
				if ("com.moko.fitpolodemo.ACTION_CONN_STATUS_DISCONNECTED".equals(action)) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							isDisconnected = true;
							binding.f.setText("设备连接断开");
							binding.d.setVisibility(View.GONE);
							binding.c.setVisibility(View.GONE);
							AnalyticsHelper.postEvent(new AstahmaTipsEvent(false));
						}
					});
				}

			}
		}
	};

	@Override
	public void initListener() {
		super.initListener();
		binding.a.setSelected(true);
		binding.c.setSelected(true);
		binding.b.setSelected(true);
	}

	@Override
	public void initView() {
		super.initView();
		binding = (StartMoveingActBinding) DataBindingUtil.setContentView(this, R.layout.start_moveing_act);
		// BIND_AUTO_CREATE creates MokoService if it is not running, and the binding is released
		// in onDestroy.
		bindService(new Intent(this, MokoService.class), serviceConnection, BIND_AUTO_CREATE);
	}

	@Override
	public void initStatusBar() {
		super.initStatusBar();
	}

	private boolean isStarted = false;

	/**
	 * These three handlers take a View so they fit a click handler, and the MokoReceiver calls the
	 * first two with null. Start shows c, hides d and sends action 4; stop does the reverse and
	 * sends 3; end sends 5.
	 */
	public void actionStart(View v) {
		binding.d.setVisibility(View.GONE);
		binding.c.setVisibility(View.VISIBLE);
		sendMotionCommand(4);
	}

	public void actionStop(View v) {
		binding.d.setVisibility(View.VISIBLE);
		binding.c.setVisibility(View.GONE);
		sendMotionCommand(3);
	}

	public void actionEnd(View v) {
		sendMotionCommand(5);
	}

	/**
	 * Wraps the current sportType and the given action in a MotionControl and queues it through
	 * the MokoSupport singleton with the bound service.
	 */
	private void sendMotionCommand(int type) {
		MotionControl motionControl = new MotionControl();
		motionControl.type = sportType;
		motionControl.action = type;
		LogModule.i("运动指令---" + sportType + "-" + type);
		MokoSupport.getInstance().sendOrder(new MotionControlTask(mokoService, motionControl));
	}

	public void cancelTimer() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		cancelTimer();
		unbindService(serviceConnection);
		if (isReceiverRegistered) {
			unregisterReceiver(disconnectReceiver);
			isReceiverRegistered = false;
		}
		// Clears the receiver held by the singleton, so later device results are no longer
		// delivered to this destroyed activity.
		MokoSupport.getInstance().mMokoReceiver = null;
		AnalyticsHelper.unregisterSubscriber(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		AnalyticsHelper.registerSubscriber(this);
	}

	/**
	 * A false event shows a tips popup that neither back press nor an outside touch can dismiss; a
	 * true event closes the screen.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAddDevice(AstahmaTipsEvent event) {
		if (!event.isSuccess()) {
			new XPopup.Builder(activity).dismissOnBackPressed(false)
					.dismissOnTouchOutside(false)
					.hasBlurBg(false)
					.hasShadowBg(false)
					.asCustom(new AstahmaTipsPopup(activity))
					.show();
		} else {
			finish();
		}
	}


	private void registerMokoReceiver() {
		// MokoSupport holds one receiver field, so installing this one replaces any earlier
		// receiver until onDestroy clears it.
		MokoSupport.getInstance().mMokoReceiver = new MokoReceiver() {
			@Override
			public void onResult(ArrayList<String> datas) {
				if (isDisconnected) {
					return;
				}
				// The first element is the result code. The rest of the list is read by position,
				// and the positions differ when sportType is 5.
				String code = datas.get(0);
				LogUtils.i("获取运动中数据====");
				LogUtils.i(datas.toString());
			 	final String actionCode = code;
				if (isCounting) {
					cancelTimer();
				}
				ThreadUtils.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (actionCode.equals("2")) {
							if (isCounting) {
								binding.d.setVisibility(View.GONE);
								binding.c.setVisibility(View.VISIBLE);
							}
							//2--里司数
							Double distance = Double.parseDouble(datas.get(sportType == 5 ? 5 : 7));
							binding.g.setText(String.format("%.2f", distance / 1000));
							//3--运动时间
							int second = Integer.parseInt(datas.get(sportType == 5 ? 8 : 10));
							int hour = second / 3600;
							int minute = second % 3600 / 60;
							int secondsTemp= second % 60;
							String time = String.format("%02d:%02d:%02d",hour, minute, secondsTemp);
							binding.j.setText(time);
							//4--卡路里
							binding.h.setText(datas.get(sportType == 5 ? 6 : 8));
							//5--配速
							int averageSpeed = Integer.parseInt(datas.get(3));
							int averageMinute = averageSpeed / 60;
							int averageSeconds= averageSpeed % 60;
							String pSpeed = String.format("%d'%d\"", averageMinute, averageSeconds);
							binding.i.setText(pSpeed);
							//6--心率
							binding.k.setText(datas.get(sportType == 5 ? 2 : 5));
							//7--步数
                            binding.e.setText(sportType == 5 ? "-" : datas.get(9));

							// Each live update also becomes a one-element list under
							// "requestBody", tagged with the ids fetched at start.
							HashMap<String,Object> map = new HashMap<>();
							map.put("exerciseId",exerciseId);
							map.put("braceletFileId",braceletFileId);
							map.put("deviceCode",deviceCode);
							String dttm = datas.get(1);// 时.分.秒(HHmmss)， 例：023004
							// The hours, minutes and seconds replace those of the current time, so
							// "153000" gives 15, 30 and 0. The date and milliseconds come from the
							// phone clock.
							int hh = Integer.parseInt(dttm.substring(0, 2));
							int MM = Integer.parseInt(dttm.substring(2, 4));
							int ss = Integer.parseInt(dttm.substring(4, 6));

							// 创建一个Calendar实例，获取当前时间
							Calendar calendar = Calendar.getInstance();

							// 设置时分秒
							calendar.set(Calendar.HOUR_OF_DAY, hh);
							calendar.set(Calendar.MINUTE, MM);
							calendar.set(Calendar.SECOND, ss);
							// 输出格式化后的时间
							SimpleDateFormat dateTimeFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							String formattedDateTime = dateTimeFormatter.format(calendar.getTime());
							map.put("exerciseTime",formattedDateTime);
							// Every live record carries the fixed value 10 as duration. Speed and
							// heart rate come from positions 6 and 5, or 7 and 4 for cycling.
							map.put("duration",10);
							map.put("speed",datas.get(sportType == 5 ? 7 : 6));
							map.put("heartRate",datas.get(sportType == 5 ? 4 : 5));
							HashMap<String, Object> objectObjectHashMap = new HashMap<>();
							List<HashMap<String,Object>> list = new ArrayList<>();
							list.add(map);
							objectObjectHashMap.put("requestBody",list);
							uploadExerciseRecord(objectObjectHashMap);
						} else if (actionCode.equals("3")) {
							// Device-side codes reuse the button handlers, which update views d
							// and c and send the same action code back to the device.
							actionStop(null);
						} else if (actionCode.equals("4")) {
							actionStart(null);
						} else if (actionCode.equals("5")) {
							// 结束运动
							submitSportData(datas);
						} else if (actionCode.equals("6")) {
							// Code 6 ends the session with action 5, shows a toast and posts the
							// failure event that opens the popup.
							sendMotionCommand(5);
							Tools.showToast("时间过短，运动无效");
							AnalyticsHelper.postEvent(new AstahmaTipsEvent(false));
						}
					}
				});
			}
		};
	}

	private void fetchExerciseInfo() {
		// The file id request must succeed before the exercise is opened, and exerciseId is filled
		// only in the inner callback. A failure of either call goes only to the base callback and
		// leaves the ids unset.
		deviceCode = SPStaticUtils.getString("device_code_id_key");
		ConsumerApi.queryUserDeviceFiles(deviceCode, new ApiCallback() {
			@Override
			public void onSuccess(int status, int id, String result) {
				super.onSuccess(status, id, result);
				SportSugBean sportDataAllBean = JSON.parseObject(result, SportSugBean.class);
				// Falls back to an empty string when ObjectUtils.isEmpty returns true for the id.
				braceletFileId = ObjectUtils.isEmpty(sportDataAllBean.getBraceletFileId()) ? "" : sportDataAllBean.getBraceletFileId().toString();
				HashMap<String, Object> objectObjectHashMap = new HashMap<>();
				objectObjectHashMap.put("braceletFileId", braceletFileId);
				objectObjectHashMap.put("deviceCode", deviceCode);
				// The exercise is opened with the raw sportType, while submitSportData later sends
				// a normalized one.
				objectObjectHashMap.put("exerciseType", sportType);
				ConsumerApi.addBraceletExerciseBefore(objectObjectHashMap, new ApiCallback() {
					@Override
					public void onSuccess(int status, int id, String result) {
						super.onSuccess(status, id, result);
						SportDataAllBean sportDataAllBean = JSON.parseObject(result, SportDataAllBean.class);
						exerciseId = sportDataAllBean.getExerciseId();
					}

					@Override
					public void onFailure(int status, String msg) {
						super.onFailure(status, msg);
					}
				});
			}

			@Override
			public void onFailure(int status, String msg) {
				super.onFailure(status, msg);
			}
		});
	}

	private void uploadExerciseRecord(HashMap<String, Object> objectObjectHashMap) {
		ConsumerApi.uploadExerciseDetail(objectObjectHashMap, new ApiCallback() {
			@Override
			public void onSuccess(int status, int id, String result) {
				super.onSuccess(status, id, result);
			}

			@Override
			public void onFailure(int status, String msg) {
				super.onFailure(status, msg);
			}
		});

	}

	private void submitSportData(ArrayList<String> datas) {
		String formateDate = "";
		HashMap<String, Object> objectObjectHashMap = new HashMap<>();
		objectObjectHashMap.put("exerciseId", exerciseId);
		objectObjectHashMap.put("braceletFileId", braceletFileId);
		objectObjectHashMap.put("calorie", datas.get(sportType == 5 ? 5 : 6));
		objectObjectHashMap.put("deviceCode", deviceCode);
		// Duration is the same seconds value that StartMoveResultAct formats. A non-numeric value
		// throws here before any request is sent.
		objectObjectHashMap.put("duration", Integer.parseInt(datas.get(sportType == 5 ? 14 : 22)));
		try {
		// 被解析的日期字符串
			String dateTimeStr = "20" + datas.get(1);

			// 输入日期字符串的格式
			SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMddHHmmss");

			// 输出日期格式
			SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			// 解析日期字符串
			Date date = inputFormat.parse(dateTimeStr);

			// 格式化为指定格式
			formateDate = outputFormat.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		objectObjectHashMap.put("exerciseTime", formateDate);
		// Keeps 0, 1, 2 and 5 and maps any other type to 1, so 3 becomes 1.
		int localSportType = sportType == 0 ? 0 : sportType == 1 ? 1 : sportType == 2 ? 2 : sportType == 5 ? 5 : 1;
		objectObjectHashMap.put("exerciseType", localSportType);
		objectObjectHashMap.put("heartRate", datas.get(sportType == 5 ? 11 : 18));
		objectObjectHashMap.put("heartRateMax", datas.get(sportType == 5 ? 12 : 19));
		objectObjectHashMap.put("heartRateSmall", datas.get(sportType == 5 ? 13 : 20));
		objectObjectHashMap.put("kilometre", datas.get(sportType == 5 ? 4 : 5));
		// Fields that cycling data does not carry are sent as 0 instead of being read from the
		// list.
		objectObjectHashMap.put("oxygenIntake", sportType == 5 ? 0 : datas.get(21));
		objectObjectHashMap.put("speed", datas.get(sportType == 5 ? 15 : 10));
		objectObjectHashMap.put("speedMax", sportType == 5 ? 0 : datas.get(11));
		objectObjectHashMap.put("step", sportType == 5 ? 0 : datas.get(4));

		objectObjectHashMap.put("stepAverage", sportType == 5 ? 0 : datas.get(7));
		objectObjectHashMap.put("stepAverageLength", sportType == 5 ? 0 : datas.get(9));
		objectObjectHashMap.put("stepMax", sportType == 5 ? 0 : datas.get(8));
		ConsumerApi.finishExercise(objectObjectHashMap, new ApiCallback() {
			@Override
			public void onSuccess(int status, int id, String result) {
				super.onSuccess(status, id, result);
				if (activity == null) {
					return;
				}
				EvaluationBean bean = JSON.parseObject(result, EvaluationBean.class);
				// exerciseId is replaced by the id in the finish response, and that id is what
				// opens the end screen.
				exerciseId = bean.getExerciseId();
				// After 500 ms, opens the end screen with the same data list and a name from
				// sportType, empty for unknown types. It then posts the failure event, which
				// onAddDevice on this activity answers with the popup if the activity is still
				// subscribed.
				ThreadUtils.runOnUiThreadDelayed(new Runnable() {
					@Override
					public void run() {
						String sportName = sportType == 0 ? "户外步行" : sportType == 1 ? "户外跑步" : sportType == 2 ? "室内步行" : sportType == 5 ? "户外骑行" : "";
						StartMoveEndAct.start(activity,exerciseId, datas, sportName, sportType);
						AnalyticsHelper.postEvent(new AstahmaTipsEvent(false));
					}
				}, 500);
			}

			@Override
			public void onFailure(int status, String msg) {
				super.onFailure(status, msg);
				Tools.showToast(msg);
			}
		});
	}

}
