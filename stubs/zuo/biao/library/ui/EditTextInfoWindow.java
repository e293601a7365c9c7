/*
 * Stand-in for ZBLibrary (zuo.biao.library) EditTextInfoWindow, which no registry serves.
 * Only the members the app calls.
 */
package zuo.biao.library.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Window that edits one text value: it shows the key as title and the value in an edit box, and
 * returns the edited text as RESULT_VALUE when saved.
 */
public class EditTextInfoWindow extends Activity {
    public static final String INTENT_TYPE = "INTENT_TYPE";
    public static final String INTENT_KEY = "INTENT_KEY";
    public static final String INTENT_VALUE = "INTENT_VALUE";
    public static final String RESULT_VALUE = "RESULT_VALUE";
    public static final int TYPE_WEBSITE = 204;

    public static Intent createIntent(Context context, int type, String key, String value) {
        return new Intent(context, EditTextInfoWindow.class)
                .putExtra(INTENT_TYPE, type)
                .putExtra(INTENT_KEY, key)
                .putExtra(INTENT_VALUE, value);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(intent.getStringExtra(INTENT_KEY));
        EditText edit = new EditText(this);
        edit.setText(intent.getStringExtra(INTENT_VALUE));
        if (intent.getIntExtra(INTENT_TYPE, 0) == TYPE_WEBSITE) {
            edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        }
        Button save = new Button(this);
        save.setText(android.R.string.ok);
        save.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra(RESULT_VALUE, edit.getText().toString()));
            finish();
        });
        root.addView(title);
        root.addView(edit);
        root.addView(save);
        setContentView(root);
    }
}
