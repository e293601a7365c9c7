/* Stand-in for the XPopupExt library (com.lxj.xpopupext), which no registry serves: written from the app's call sites. */
package com.lxj.xpopupext.listener;

import android.view.View;

/** The app's form of the city listener: confirm also hands over the region code of the chosen area. */
public interface CityPickerListener {
    void onCityConfirm(String province, String city, String area, String code, View view);

    void onCityChange(String province, String city, String area);

    void onCancel();
}
