// Stands in for XPopup's CenterPopupView (com.lxj.xpopup.core): a popup centred on the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class CenterPopupView extends BasePopupView {
    /** The inflated getImplLayoutId() layout. */
    protected View contentView;

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected View createImplView(ViewGroup parent) {
        contentView = super.createImplView(parent);
        return contentView;
    }
}
