/* Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: written from the app's call sites. */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;

/** A confirm popup with an EditText; confirm hands its text to the listener. */
public class InputConfirmPopupView extends ConfirmPopupView {
    public CharSequence inputContent;
    CharSequence hint;
    OnInputConfirmListener inputConfirmListener;
    EditText editText;

    public InputConfirmPopupView(@NonNull Context context) {
        super(context);
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
    }

    public void setInputListener(OnInputConfirmListener listener) {
        this.inputConfirmListener = listener;
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    void addMiddle(LinearLayout body) {
        editText = new EditText(getContext());
        editText.setHint(hint);
        editText.setText(inputContent);
        body.addView(editText);
    }

    @Override
    void onConfirmClick() {
        if (inputConfirmListener != null) {
            inputConfirmListener.onConfirm(editText.getText().toString());
        }
    }
}
