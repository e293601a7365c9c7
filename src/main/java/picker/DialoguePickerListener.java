package picker;

import android.view.View;

/**
 * Choices of DialoguePickerPopup: the period as shown ("22:00-07:00"), its start and its end.
 */
public interface DialoguePickerListener {

    void onPeriodChanged(String period, String start, String end);

    void onPeriodConfirm(String period, String start, String end, View view);

    void onCancel();
}
