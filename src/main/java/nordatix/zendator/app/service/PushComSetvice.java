/*
 * Subclasses JPush's JCommonService without changes, only adding a no-argument constructor that
 * calls super.
 */
package nordatix.zendator.app.service;

import cn.jpush.android.service.JCommonService;

public class PushComSetvice extends JCommonService {
    public PushComSetvice() {
        super();
    }
}
