// Stand-in for XPopup 2.9 (com.lxj.xpopup): show animation option; the stand-in shows popups without animation.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    NoAnimation
}
