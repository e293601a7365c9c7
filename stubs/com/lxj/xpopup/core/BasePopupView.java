/* Stand-in for the XPopup library (com.lxj.xpopup), which no registry serves: written from the app's call sites.
 * A popup is a full-window layer added to the activity's decor view: the shadow behind, and the
 * implementation view (getImplLayoutId(), or views built in code) placed by the popup type. */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.util.KeyboardUtils;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private final FrameLayout implContainer;
    private boolean created;
    private boolean showing;
    private boolean destroyed;
    private Runnable afterDismiss;
    private OnBackPressedCallback backCallback;

    public BasePopupView(@NonNull Context context) {
        super(context);
        implContainer = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                int maxW = getMaxWidth();
                int maxH = getMaxHeight();
                if (maxW > 0 && MeasureSpec.getSize(widthSpec) > maxW) {
                    widthSpec = MeasureSpec.makeMeasureSpec(maxW, MeasureSpec.getMode(widthSpec));
                }
                if (maxH > 0 && MeasureSpec.getSize(heightSpec) > maxH) {
                    heightSpec = MeasureSpec.makeMeasureSpec(maxH, MeasureSpec.getMode(heightSpec));
                }
                super.onMeasure(widthSpec, heightSpec);
            }
        };
        implContainer.setClickable(true);
        addView(implContainer);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return 0;
    }

    protected int getPopupWidth() {
        return popupInfo.popupWidth;
    }

    protected int getPopupHeight() {
        return 0;
    }

    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    /** Called once, after the implementation view is in place. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void beforeDismiss() {
    }

    protected void onDismiss() {
    }

    /** Called when the host activity is destroyed, or after dismiss with isDestroyOnDismiss. */
    public void onDestroy() {
    }

    /** The container that holds the implementation view. */
    public ViewGroup getPopupContentView() {
        return implContainer;
    }

    /** Where the implementation view sits in the window; each popup type places it its own way. */
    LayoutParams implLayoutParams(int width, int height) {
        return new LayoutParams(width, height, android.view.Gravity.CENTER);
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        if (!created && getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), implContainer, true);
        }
        int width = getPopupWidth() > 0 ? getPopupWidth() : LayoutParams.WRAP_CONTENT;
        int height = getPopupHeight() > 0 ? getPopupHeight() : LayoutParams.WRAP_CONTENT;
        implContainer.setLayoutParams(implLayoutParams(width, height));
        setBackgroundColor(popupInfo.hasShadowBg ? popupInfo.shadowBgColor : 0);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        if (!created && activity instanceof ComponentActivity) {
            ((ComponentActivity) activity).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    dismiss();
                    destroy();
                }
            });
        }
        if (activity instanceof ComponentActivity) {
            backCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    if (popupInfo.dismissOnBackPressed) {
                        dismiss();
                    }
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
        }
        if (!created) {
            created = true;
            onCreate();
        }
        // Runs straight away in this stub; XPopup calls onShow only after its show animation ends.
        onShow();
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        beforeDismiss();
        showing = false;
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // Runs at once here, as does the dismissWith work below; in XPopup both wait until the
        // dismiss animation has finished.
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) {
            destroy();
        }
        Runnable r = afterDismiss;
        afterDismiss = null;
        if (r != null) {
            r.run();
        }
    }

    /** Dismisses, then runs the given work. */
    public void dismissWith(Runnable runnable) {
        afterDismiss = runnable;
        dismiss();
    }

    public void delayDismiss(long delay) {
        postDelayed(this::dismiss, delay);
    }

    /** Hides the soft keyboard and dismisses. */
    public void smartDismiss() {
        KeyboardUtils.hideSoftInput(this);
        dismiss();
    }

    public boolean isShow() {
        return showing;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch on the shadow, outside the implementation view.
        if (popupInfo.isClickThrough) {
            if (event.getAction() == MotionEvent.ACTION_DOWN && popupInfo.dismissOnTouchOutside) {
                dismiss();
            }
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) {
            dismiss();
        }
        return true;
    }

    private void destroy() {
        if (!destroyed) {
            destroyed = true;
            onDestroy();
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
