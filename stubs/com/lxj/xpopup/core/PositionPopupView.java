// Stands in for XPopup's PositionPopupView (com.lxj.xpopup.core): a popup placed by the Builder's
// popupPosition (at the top, centred across), else centred.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import com.lxj.xpopup.enums.PopupPosition;

public class PositionPopupView extends BasePopupView {

    public PositionPopupView(Context context) {
        super(context);
    }

    @Override
    int contentGravity() {
        return popupInfo.popupPosition == PopupPosition.Top ? Gravity.TOP | Gravity.CENTER_HORIZONTAL : Gravity.CENTER;
    }
}
