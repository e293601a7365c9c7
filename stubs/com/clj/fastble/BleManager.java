// Stand-in for FastBle (com.clj.fastble) BleManager. The phone side is real (Bluetooth feature and adapter state
// come from Android); the peripheral is the simulated one in SimulatedDevice. Callbacks arrive on the main thread.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();
    private static final int PACKET_SIZE = 20;

    private final Handler main = new Handler(Looper.getMainLooper());
    private Application context;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private volatile BleScanState scanState = BleScanState.STATE_IDLE;
    private BleScanCallback scanCallback;
    private final List<BleDevice> scanResults = new ArrayList<>();
    private final Runnable scanTimeout = this::finishScan;
    private final Map<String, BleDevice> connected = new HashMap<>();
    private final Map<String, BleGattCallback> gattCallbacks = new HashMap<>();
    private final Map<String, BleNotifyCallback> notifyCallbacks = new HashMap<>();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        context = app;
    }

    /**
     * The argument is ignored in this stub; FastBle's enableLog turns its logging on or off.
     */
    public BleManager enableLog(boolean enable) {
        return this;
    }

    /**
     * Ignored in this stub, where a connect succeeds or fails at once; FastBle uses this value as
     * its connect timeout.
     */
    public BleManager setConnectOverTime(long time) {
        return this;
    }

    /**
     * Ignored in this stub; FastBle uses this value as the timeout of each notify, read or write
     * operation.
     */
    public BleManager setOperateTimeout(int timeout) {
        return this;
    }

    public boolean isSupportBle() {
        return context != null && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    @SuppressWarnings("MissingPermission")
    public void enableBluetooth() {
        BluetoothAdapter adapter = adapter();
        try {
            if (adapter != null) {
                adapter.enable();
            }
        } catch (SecurityException ignored) {
        }
    }

    private BluetoothAdapter adapter() {
        if (context == null) {
            return null;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null ? manager.getAdapter() : null;
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public synchronized void scan(BleScanCallback callback) {
        if (scanState == BleScanState.STATE_SCANNING) {
            main.post(() -> callback.onScanStarted(false));
            return;
        }
        scanState = BleScanState.STATE_SCANNING;
        scanCallback = callback;
        scanResults.clear();
        final BleScanRuleConfig rule = scanRule;
        main.post(() -> callback.onScanStarted(true));
        // The powered-on peripheral is heard shortly after the scan starts, if its name passes the rule.
        main.postDelayed(() -> {
            String[] wanted = rule.getDeviceNames();
            String[] names = SimulatedDevice.name != null ? new String[] {SimulatedDevice.name}
                    : (wanted != null && wanted.length > 0 ? new String[] {wanted[0]} : SimulatedDevice.METER_NAMES);
            for (String name : names) {
                if (scanCallback != callback || scanState != BleScanState.STATE_SCANNING || !rule.accepts(name)) {
                    continue;
                }
                BleDevice device = new BleDevice(name, SimulatedDevice.mac);
                synchronized (this) {
                    scanResults.add(device);
                }
                callback.onLeScan(device);
                if (scanState == BleScanState.STATE_SCANNING) {
                    callback.onScanning(device);
                }
            }
        }, 200);
        main.postDelayed(scanTimeout, rule.getScanTimeOut());
    }

    public void cancelScan() {
        finishScan();
    }

    private void finishScan() {
        final BleScanCallback callback;
        final List<BleDevice> results;
        synchronized (this) {
            if (scanState != BleScanState.STATE_SCANNING) {
                return;
            }
            scanState = BleScanState.STATE_IDLE;
            main.removeCallbacks(scanTimeout);
            callback = scanCallback;
            scanCallback = null;
            results = new ArrayList<>(scanResults);
        }
        main.post(() -> callback.onScanFinished(results));
    }

    public void connect(BleDevice device, BleGattCallback callback) {
        callback.onStartConnect();
        // Only the simulated MAC connects, and it does so at once with a null BluetoothGatt;
        // FastBle opens a real GATT connection and passes its BluetoothGatt.
        if (device == null || !SimulatedDevice.mac.equals(device.getMac())) {
            main.post(() -> callback.onConnectFail(device, new BleException(100, "device not found")));
            return;
        }
        synchronized (this) {
            connected.put(device.getMac(), device);
            gattCallbacks.put(device.getMac(), callback);
        }
        main.post(() -> callback.onConnectSuccess(device, null, 0));
    }

    public void notify(BleDevice device, String service, String characteristic, BleNotifyCallback callback) {
        if (!isConnected(device)) {
            main.post(() -> callback.onNotifyFailure(new BleException(102, "This device not connect!")));
            return;
        }
        synchronized (this) {
            notifyCallbacks.put(key(device, service, characteristic), callback);
        }
        main.post(callback::onNotifySuccess);
    }

    public void write(BleDevice device, String service, String characteristic, byte[] data, BleWriteCallback callback) {
        if (data == null || data.length == 0) {
            main.post(() -> callback.onWriteFailure(new BleException(102, "the data to be written is empty")));
            return;
        }
        if (!isConnected(device)) {
            main.post(() -> callback.onWriteFailure(new BleException(102, "This device not connect!")));
            return;
        }
        // Sent in packets of 20 bytes, each confirmed in turn.
        int total = (data.length + PACKET_SIZE - 1) / PACKET_SIZE;
        // Each packet is reported as written at once, without waiting for the peripheral to
        // confirm it as FastBle does.
        for (int i = 0; i < total; i++) {
            final int current = i + 1;
            final byte[] packet = new byte[Math.min(PACKET_SIZE, data.length - i * PACKET_SIZE)];
            System.arraycopy(data, i * PACKET_SIZE, packet, 0, packet.length);
            main.post(() -> callback.onWriteSuccess(current, total, packet));
        }
        long delay = 100;
        // The simulated replies reach the notify callback stored for their service and
        // characteristic. They arrive 100 ms apart, the first 100 ms after the write, and are
        // dropped when no such callback is stored.
        for (SimulatedDevice.Reply reply : SimulatedDevice.onWrite(device.getName(), service, characteristic, data)) {
            main.postDelayed(() -> {
                BleNotifyCallback listener;
                synchronized (this) {
                    listener = notifyCallbacks.get(key(device, reply.service, reply.characteristic));
                }
                if (listener != null) {
                    listener.onCharacteristicChanged(reply.value);
                }
            }, delay);
            delay += 100;
        }
    }

    public void disconnectAllDevice() {
        List<BleDevice> devices;
        List<BleGattCallback> callbacks = new ArrayList<>();
        synchronized (this) {
            devices = new ArrayList<>(connected.values());
            for (BleDevice device : devices) {
                callbacks.add(gattCallbacks.remove(device.getMac()));
            }
            connected.clear();
            notifyCallbacks.clear();
        }
        for (int i = 0; i < devices.size(); i++) {
            final BleDevice device = devices.get(i);
            final BleGattCallback callback = callbacks.get(i);
            main.post(() -> callback.onDisConnected(true, device, null, 0));
        }
    }

    /**
     * Only resets state and forgets the callbacks, with no onDisConnected posted; FastBle's
     * destroy also disconnects the connected devices.
     */
    public synchronized void destroy() {
        scanState = BleScanState.STATE_IDLE;
        scanCallback = null;
        main.removeCallbacks(scanTimeout);
        connected.clear();
        gattCallbacks.clear();
        notifyCallbacks.clear();
    }

    private synchronized boolean isConnected(BleDevice device) {
        return device != null && connected.containsKey(device.getMac());
    }

    private static String key(BleDevice device, String service, String characteristic) {
        return (device.getMac() + "|" + service + "|" + characteristic).toLowerCase();
    }
}
