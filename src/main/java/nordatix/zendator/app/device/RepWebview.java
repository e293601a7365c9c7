package nordatix.zendator.app.device;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the report cards (sleep chart and trend pages); RepHomeAdapter sets it up and
 * loads each card's page into it.
 */
public class RepWebview extends WebView {

    public RepWebview(Context context) {
        super(context);
    }

    public RepWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
