/*
 * Positioned popup that shows one message string, passed in at construction, in its layout's
 * subtitle view when the popup is created.
 */
package nordatix.zendator.app.view;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.PositionPopupView;

import com.nordatix.zendator.R;

public class PermissDesPopup extends PositionPopupView {
    private final Context context;
    private final String message;

    public PermissDesPopup(@NonNull Context context, String message) {
        super(context);
        this.context = context;
        // message is read only once, in onCreate, so later changes would never reach the view.
        this.message = message;
    }

    @Override
    protected int getImplLayoutId() {
        return 2131558877;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView)findViewById(R.id.subtitle)).setText(message);

    }
}
