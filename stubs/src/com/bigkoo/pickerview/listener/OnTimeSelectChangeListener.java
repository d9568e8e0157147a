// Stand-in for Android-PickerView (com.bigkoo.pickerview.listener): the date after every wheel change.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
