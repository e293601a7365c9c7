// Stand-in for Geetest OneLogin (com.geetest.onelogin) GTVideoView: a view of the auth page.
package com.geetest.onelogin.view;

import android.content.Context;
import android.widget.VideoView;

public class GTVideoView extends VideoView {
    public GTVideoView(Context context) {
        super(context);
    }
}
