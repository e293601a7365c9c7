// Stand-in for the ring vendor SDK core (com.ralbevel.support, MokoSupport), which cannot be had: not the vendor's code.
// The ring itself is SimulatedRing; this class is the SDK side: connection, the order queue, timeouts, pushes.
package com.ralbevel.support;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ralbevel.support.callback.MokoConnStateCallback;
import com.ralbevel.support.callback.MokoOrderTaskCallback;
import com.ralbevel.support.callback.MokoReceiver;
import com.ralbevel.support.entity.dataEntity.BloodOxygenModel;
import com.ralbevel.support.log.LogModule;
import com.ralbevel.support.task.OrderTask;
import com.ralbevel.support.utils.DigitalConver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class MokoSupport {
    private static final MokoSupport INSTANCE = new MokoSupport();
    private static final int RECONNECT_TIMES = 3;
    private static final long CONNECT_DELAY_MS = 500;
    static final long REPLY_DELAY_MS = 100;

    /** Gets the data the ring pushes by itself (motion data), split into its fields. */
    public MokoReceiver mMokoReceiver;

    final Handler handler = new Handler(Looper.getMainLooper());
    private final LinkedList<OrderTask> queue = new LinkedList<>();
    private final SimulatedRing ring = new SimulatedRing(this);
    private String connectedAddress;
    private int reconnectCount;
    private OrderTask timedTask;
    private final Runnable timeoutRunnable = this::onTimeout;
    private List<BloodOxygenModel> bloodOxygenData = new ArrayList<>();

    public static MokoSupport getInstance() {
        return INSTANCE;
    }

    /** Connects to the ring at the address; a malformed address finds no ring. */
    public void connDevice(Context context, String address, MokoConnStateCallback callback) {
        handler.postDelayed(() -> {
            if (address != null && BluetoothAdapter.checkBluetoothAddress(address.toUpperCase(Locale.US))) {
                connectedAddress = address;
                reconnectCount = RECONNECT_TIMES;
                LogModule.i("连接成功" + address);
                callback.onConnectSuccess();
            } else {
                connectedAddress = null;
                reconnectCount = 0;
                LogModule.w("连接失败" + address);
                callback.onDisConnected();
            }
        }, CONNECT_DELAY_MS);
    }

    public boolean isConnDevice(Context context, String address) {
        return connectedAddress != null && connectedAddress.equalsIgnoreCase(address);
    }

    public boolean isBluetoothOpen() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Reconnect attempts left after a connection drops. */
    public int getReconnectCount() {
        return reconnectCount;
    }

    public void setBloodOxygenData(List<BloodOxygenModel> data) {
        bloodOxygenData = data;
    }

    /** Queues the order; it is written at once when nothing else is waiting for a reply. */
    public void sendOrder(OrderTask task) {
        boolean idle;
        synchronized (queue) {
            // A head without its timer was dropped with an old main looper; nothing will answer it.
            if (!queue.isEmpty() && !handler.hasCallbacks(timeoutRunnable)) {
                queue.clear();
            }
            queue.add(task);
            idle = queue.size() == 1;
        }
        if (idle) {
            executeTask(task.callback);
        }
    }

    /** Writes the order at the head of the queue, or reports onOrderFinish when the queue is empty. */
    public void executeTask(MokoOrderTaskCallback callback) {
        final OrderTask task;
        synchronized (queue) {
            task = queue.peek();
        }
        if (task == null) {
            if (callback != null) {
                callback.onOrderFinish();
            }
            return;
        }
        byte[] frame = task.assemble();
        LogModule.i("发送" + task.order.getOrderName() + DigitalConver.bytesToHex(frame));
        timeoutHandler(task);
        if (connectedAddress == null) {
            // Nothing hears the write: the order times out.
            return;
        }
        long delay = REPLY_DELAY_MS;
        for (final byte[] reply : ring.write(task.orderType, frame)) {
            handler.postDelayed(() -> {
                if (peekTask() == task) {
                    task.parseValue(reply);
                }
            }, delay);
            delay += REPLY_DELAY_MS;
        }
    }

    /** Removes the head order once it is answered or timed out. */
    public OrderTask pollTask() {
        handler.removeCallbacks(timeoutRunnable);
        synchronized (queue) {
            return queue.poll();
        }
    }

    /** (Re)starts the head order's reply timer, e.g. while more packets of a sync are due. */
    public void timeoutHandler(OrderTask task) {
        handler.removeCallbacks(timeoutRunnable);
        timedTask = task;
        handler.postDelayed(timeoutRunnable, task.timeoutSeconds * 1000L);
    }

    private OrderTask peekTask() {
        synchronized (queue) {
            return queue.peek();
        }
    }

    private void onTimeout() {
        OrderTask task = timedTask;
        if (task == null || task.orderStatus == 1 || peekTask() != task) {
            return;
        }
        pollTask();
        LogModule.w(task.order.getOrderName() + "超时");
        task.callback.onOrderTimeout(task.response);
        executeTask(task.callback);
    }

    /** A frame the ring pushes: 0xFF, length, command 5, header, text length, comma-separated text, 0xFF 0xFF. */
    void onPush(byte[] frame) {
        if (connectedAddress == null || (frame[2] & 0xFF) != SimulatedRing.CMD_PUSH) {
            return;
        }
        byte[] payload = Arrays.copyOfRange(frame, 5, 5 + (frame[4] & 0xFF));
        String text = DigitalConver.hex2String(DigitalConver.bytesToHex(payload));
        LogModule.i("推送数据" + text);
        MokoReceiver receiver = mMokoReceiver;
        if (receiver != null) {
            receiver.onResult(new ArrayList<>(Arrays.asList(text.split(","))));
        }
    }
}
