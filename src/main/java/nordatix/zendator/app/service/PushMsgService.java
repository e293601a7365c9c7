/*
 * Subclasses JPushMessageService without overriding any callbacks; its constructor only calls the
 * parent constructor.
 */
package nordatix.zendator.app.service;

import cn.jpush.android.service.JPushMessageService;

public class PushMsgService extends JPushMessageService {
    public PushMsgService() {
        super();
    }

}
