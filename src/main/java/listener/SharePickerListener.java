package listener;

import android.view.View;

/**
 * Choices of SharePickerPopup: the guard mode label, then the start and end of a custom guard
 * time (empty for the other modes); the codes are the positions of the three wheels.
 */
public interface SharePickerListener {

    void onSelected(String mode, String start, String end, View view);

    void onCodeSelected(String modeCode, String startCode, String endCode);

    void onCancel();
}
