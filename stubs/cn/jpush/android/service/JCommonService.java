// Stand-in for JPush (cn.jpush.android.service) JCommonService: a service the push channel binds to. Push is a service that
// is not rebuilt, so it holds no channel and binds nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
