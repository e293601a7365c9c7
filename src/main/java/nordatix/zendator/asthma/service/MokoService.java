package nordatix.zendator.asthma.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPStaticUtils;
import com.ralbevel.support.MokoSupport;
import com.ralbevel.support.callback.MokoConnStateCallback;
import com.ralbevel.support.callback.MokoOrderTaskCallback;
import com.ralbevel.support.entity.OrderTaskResponse;
import com.ralbevel.support.log.LogModule;

/**
 * Bound service that connects the ring through MokoSupport and announces the connection state by ordered
 * broadcasts; it is also the default callback of the orders the screens send.
 */
public class MokoService extends Service implements MokoOrderTaskCallback {
    public static final String ACTION_CONN_STATUS_DISCONNECTED = "com.moko.fitpolodemo.ACTION_CONN_STATUS_DISCONNECTED";
    public static final String ACTION_DISCOVER_SUCCESS = "com.moko.fitpolodemo.ACTION_DISCOVER_SUCCESS";

    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public MokoService getService() {
            return MokoService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * The ring's address from the device list; connects to it when given.
     */
    public void setAsthmaUrl(String asthmaUrl) {
        if (!TextUtils.isEmpty(asthmaUrl)) {
            connectDevice(asthmaUrl);
        }
    }

    public void connectDevice(String address) {
        MokoSupport.getInstance().connDevice(this, address, new MokoConnStateCallback() {
            @Override
            public void onConnectSuccess() {
                // The sport and sleep screens look up the connected ring under this key.
                SPStaticUtils.put("sport_ble_address_key", address);
                sendConnState(ACTION_DISCOVER_SUCCESS);
            }

            @Override
            public void onDisConnected() {
                sendConnState(ACTION_CONN_STATUS_DISCONNECTED);
            }
        });
    }

    private void sendConnState(String action) {
        Intent intent = new Intent(action);
        intent.setPackage(getPackageName());
        sendOrderedBroadcast(intent, null);
    }

    @Override
    public void onOrderResult(OrderTaskResponse response) {
        LogModule.i("MokoService onOrderResult " + response.responseObject);
    }

    @Override
    public void onOrderTimeout(OrderTaskResponse response) {
        LogModule.w("MokoService onOrderTimeout");
    }

    @Override
    public void onOrderFinish() {
        LogModule.i("MokoService onOrderFinish");
    }
}
