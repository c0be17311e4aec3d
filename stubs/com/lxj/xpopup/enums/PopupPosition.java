// Stands in for XPopup's PopupPosition (com.lxj.xpopup.enums): where a PositionPopupView sits.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Top
}
