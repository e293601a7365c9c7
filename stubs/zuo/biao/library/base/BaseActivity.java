/*
 * Stand-in for ZBLibrary (zuo.biao.library) BaseActivity, which no registry serves.
 * The app only names the type (an activity it can start others from).
 */
package zuo.biao.library.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Base type of the app's activities as ZBLibrary names it; context is the activity itself. */
public abstract class BaseActivity extends AppCompatActivity {
    public BaseActivity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
    }
}
