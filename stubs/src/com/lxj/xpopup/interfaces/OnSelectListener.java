// Stand-in for XPopup 2.9 (com.lxj.xpopup): called with the chosen row of a list popup.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
