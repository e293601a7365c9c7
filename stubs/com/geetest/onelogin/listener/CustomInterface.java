// Stand-in for Geetest OneLogin (com.geetest.onelogin) CustomInterface: click of a view added to the auth page.
package com.geetest.onelogin.listener;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
