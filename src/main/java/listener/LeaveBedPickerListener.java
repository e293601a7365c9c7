package listener;

import android.view.View;

/**
 * Choices of LeaveBedPickerPopup: the mode title (all day or custom), the start and the end hour.
 */
public interface LeaveBedPickerListener {

    void onConfirm(String title, String timeStart, String timeEnd, View view);

    void onTimeChanged(String title, String timeStart, String timeEnd);

    void onCancel();
}
