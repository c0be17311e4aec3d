// Stands in for XPopup's PopupInfo (com.lxj.xpopup.core): the options a Builder hands to its popup.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;

public class PopupInfo {
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean isDestroyOnDismiss = false;
    public boolean hasShadowBg = true;
    public int shadowBgColor = 0x80000000;
    public int maxWidth = 0;
    public boolean isTouchThrough = false;
    public boolean autoOpenSoftInput = false;
    public boolean autoCloseSoftInput = false;
    public boolean isClickThrough = false;
    public boolean hasBlurBg = false;
    public int offsetY = 0;
    public PopupPosition popupPosition;
    public PopupAnimation popupAnimation;
}
