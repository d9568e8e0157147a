// Stand-in for Android-PickerView's wheel library (com.contrarywind.interfaces): an option item that gives its own text.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
