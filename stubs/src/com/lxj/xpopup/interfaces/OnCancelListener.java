// Stand-in for XPopup 2.9 (com.lxj.xpopup): called when a confirm popup is cancelled.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
