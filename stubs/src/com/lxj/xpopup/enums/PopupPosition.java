// Stand-in for XPopup 2.9 (com.lxj.xpopup): side on which an attached popup opens.
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Top, Bottom
}
