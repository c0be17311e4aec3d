// Stands in for XPopup (com.lxj.xpopup): the builder that configures a popup before it shows.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.impl.LoadingPopupView;

public class XPopup {

    public static class Builder {
        private final Context context;
        private final PopupInfo info = new PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnTouchOutside(boolean value) {
            info.dismissOnTouchOutside = value;
            return this;
        }

        public Builder dismissOnBackPressed(boolean value) {
            info.dismissOnBackPressed = value;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean value) {
            info.isDestroyOnDismiss = value;
            return this;
        }

        public Builder hasShadowBg(boolean value) {
            info.hasShadowBg = value;
            return this;
        }

        public Builder shadowBgColor(int color) {
            info.shadowBgColor = color;
            return this;
        }

        public Builder maxWidth(int px) {
            info.maxWidth = px;
            return this;
        }

        /** Popups here have no drag gesture, so there is nothing to switch. */
        public Builder enableDrag(boolean value) {
            // Unlike XPopup, whose Builder stores this flag in PopupInfo for popups that can be
            // dragged, this stub ignores the value and returns the builder unchanged.
            return this;
        }

        public Builder isTouchThrough(boolean value) {
            info.isTouchThrough = value;
            return this;
        }

        public Builder autoOpenSoftInput(boolean value) {
            info.autoOpenSoftInput = value;
            return this;
        }

        /** Hides the keyboard when the popup dismisses. */
        public Builder autoCloseSoftInput(boolean value) {
            info.autoCloseSoftInput = value;
            return this;
        }

        /** Taps outside the content also reach the activity below. */
        public Builder isClickThrough(boolean value) {
            info.isClickThrough = value;
            return this;
        }

        /** Blurs what is behind the popup. */
        public Builder hasBlurBg(boolean value) {
            info.hasBlurBg = value;
            return this;
        }

        /** Moves the content down by this many px. */
        public Builder offsetY(int px) {
            info.offsetY = px;
            return this;
        }

        public Builder popupPosition(PopupPosition position) {
            info.popupPosition = position;
            return this;
        }

        public Builder popupAnimation(PopupAnimation animation) {
            info.popupAnimation = animation;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.popupInfo = info;
            return popup;
        }

        public LoadingPopupView asLoading(CharSequence title) {
            LoadingPopupView popup = new LoadingPopupView(context, title);
            asCustom(popup);
            return popup;
        }
    }
}
