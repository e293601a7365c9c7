// Stand-in for Geetest OneLogin (com.geetest.onelogin) LoadingImageView: a view of the auth page.
package com.geetest.onelogin.view;

import android.content.Context;
import android.widget.ImageView;

public class LoadingImageView extends ImageView {
    public LoadingImageView(Context context) {
        super(context);
    }
}
