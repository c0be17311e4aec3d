// Stands in for XPopup's BasePopupView (com.lxj.xpopup.core): a popup shown in its own full-screen
// Dialog over the activity. The first show inflates getImplLayoutId() into the content container and
// runs initPopupContent() and onCreate(); dismiss() closes the Dialog and runs onDismiss(), and
// onDestroy() when the popup is destroyed on dismiss or its activity ends.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    public Dialog dialog;
    private View implView;
    private boolean created;
    private boolean showing;
    private final LifecycleEventObserver activityEnd = (owner, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            dismiss();
            destroy();
        }
    };

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    /** Caps the content width; 0 leaves it as the layout wants. */
    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    /** A fixed content size; 0 leaves it to the layout. */
    protected int getPopupWidth() {
        return 0;
    }

    protected int getPopupHeight() {
        return 0;
    }

    int contentGravity() {
        return Gravity.CENTER;
    }

    int contentWidth() {
        return LayoutParams.WRAP_CONTENT;
    }

    protected View createImplView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), parent, false);
    }

    /** The container that holds the popup's own layout. */
    public View getPopupContentView() {
        return getChildAt(0);
    }

    public View getPopupImplView() {
        return implView;
    }

    public boolean isShow() {
        return showing;
    }

    public BasePopupView show() {
        if (showing) return this;
        if (!created) create();
        showing = true;
        dialog.show();
        View content = getPopupContentView();
        // Only ScaleAlphaFromCenter animates in this stub, and a popup with no animation set
        // appears at once, whereas XPopup picks a default animation for each popup type and
        // supports others.
        if (popupInfo.popupAnimation == PopupAnimation.ScaleAlphaFromCenter) {
            content.setScaleX(0.85f);
            content.setScaleY(0.85f);
            content.setAlpha(0f);
            content.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(200);
        }
        post(() -> {
            if (showing) doAfterShow();
        });
        return this;
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (popupInfo.autoCloseSoftInput) {
            InputMethodManager ime = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            ime.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        // The Dialog closes at once and onDismiss() runs straight after, unlike XPopup, which
        // first plays the popup's dismiss animation and calls onDismiss() once it ends.
        dialog.dismiss();
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) destroy();
    }

    private void create() {
        created = true;
        setBackgroundColor(popupInfo.hasShadowBg ? popupInfo.shadowBgColor : Color.TRANSPARENT);
        FrameLayout container = new FrameLayout(getContext()) {
            @Override
            protected void onMeasure(int widthSpec, int heightSpec) {
                int max = BasePopupView.this.getMaxWidth();
                if (max > 0 && MeasureSpec.getSize(widthSpec) > max) {
                    widthSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.getMode(widthSpec));
                }
                super.onMeasure(widthSpec, heightSpec);
            }
        };
        int width = getPopupWidth() > 0 ? getPopupWidth() : contentWidth();
        int height = getPopupHeight() > 0 ? getPopupHeight() : LayoutParams.WRAP_CONTENT;
        addView(container, new LayoutParams(width, height, contentGravity()));
        container.setTranslationY(popupInfo.offsetY);
        implView = createImplView(container);
        container.addView(implView);
        dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(this);
        // In this stub the blur works only on Android 12 and later, through the window's
        // blur-behind flag, and below that the option does nothing; XPopup instead blurs a
        // snapshot of the activity.
        if (popupInfo.hasBlurBg && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
            attributes.setBlurBehindRadius((int) (20 * getResources().getDisplayMetrics().density));
            dialog.getWindow().setAttributes(attributes);
        }
        dialog.setOnKeyListener((d, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false;
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.dismissOnBackPressed) dismiss();
            return true;
        });
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().addObserver(activityEnd);
        }
        initPopupContent();
        onCreate();
    }

    private void destroy() {
        if (!created) return;
        created = false;
        if (getContext() instanceof LifecycleOwner) {
            ((LifecycleOwner) getContext()).getLifecycle().removeObserver(activityEnd);
        }
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        removeAllViews();
        dialog = null;
        onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getPopupContentView();
        boolean outside = event.getX() < content.getLeft() || event.getX() > content.getRight()
                || event.getY() < content.getY() || event.getY() > content.getY() + content.getHeight();
        if (outside) {
            boolean tap = event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP;
            if ((popupInfo.isTouchThrough || popupInfo.isClickThrough && tap) && getContext() instanceof Activity) {
                ((Activity) getContext()).dispatchTouchEvent(event);
            }
            if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) dismiss();
        }
        return true;
    }

    /** Runs once the content is in place, before onCreate(). */
    protected void initPopupContent() {
    }

    protected void onCreate() {
    }

    /** Runs after the popup has appeared; opens the keyboard on its first input when asked. */
    protected void doAfterShow() {
        if (popupInfo.autoOpenSoftInput && getPopupContentView().requestFocus()) {
            InputMethodManager ime = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            ime.showSoftInput(findFocus(), 0);
        }
        onShow();
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }
}
