/*
 * Stand-in for ZBLibrary (zuo.biao.library) SelectPictureActivity, which no registry serves.
 * Only the members the app calls.
 */
package zuo.biao.library.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Window with a title, a hint and one button that lets the user pick an image; the picked image is
 * copied to a cache file whose path is returned as RESULT_PICTURE_PATH.
 */
public class SelectPictureActivity extends Activity {
    public static final String INTENT_TITLE = "INTENT_TITLE";
    public static final String INTENT_TEXT = "INTENT_TEXT";
    public static final String INTENT_BUTTON = "INTENT_BUTTON";
    public static final String RESULT_PICTURE_PATH = "RESULT_PICTURE_PATH";
    private static final int REQUEST_PICK = 1;

    public static Intent createIntent(Context context, String title, String text, String buttonText) {
        return new Intent(context, SelectPictureActivity.class)
                .putExtra(INTENT_TITLE, title)
                .putExtra(INTENT_TEXT, text)
                .putExtra(INTENT_BUTTON, buttonText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(intent.getStringExtra(INTENT_TITLE));
        TextView text = new TextView(this);
        text.setText(intent.getStringExtra(INTENT_TEXT));
        Button pick = new Button(this);
        pick.setText(intent.getStringExtra(INTENT_BUTTON));
        pick.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK));
        root.addView(title);
        root.addView(text);
        root.addView(pick);
        setContentView(root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String path = copyToCache(data.getData());
        if (path != null) {
            setResult(RESULT_OK, new Intent().putExtra(RESULT_PICTURE_PATH, path));
            finish();
        }
    }

    private String copyToCache(Uri uri) {
        File file = new File(getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
