// Stand-in for Geetest OneLogin (com.geetest.onelogin) GTGifView: a view of the auth page.
package com.geetest.onelogin.view;

import android.content.Context;
import android.widget.ImageView;

public class GTGifView extends ImageView {
    public GTGifView(Context context) {
        super(context);
    }
}
