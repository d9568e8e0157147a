// Stand-in for XPopup 2.9 (com.lxj.xpopup): called with the text of an input-confirm popup.
package com.lxj.xpopup.interfaces;

public interface OnInputConfirmListener {
    void onConfirm(String text);
}
