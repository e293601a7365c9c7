package listener;

import android.view.View;

/**
 * Choices of VaccinePickerPopup: the day label ("前一天"), the hour ("08时") and the minute ("30分"),
 * and on confirm whether the reminder is switched on.
 */
public interface VaccinePickerListener {

    void onTimeChanged(String dayStr, String hourStr, String minuteStr);

    void onTimeConfirm(String dayStr, String hourStr, String minuteStr, boolean openRemindState, View view);

    void onCancel();
}
