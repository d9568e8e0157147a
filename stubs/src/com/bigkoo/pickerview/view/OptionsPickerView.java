// Stand-in for Android-PickerView (com.bigkoo.pickerview.view): a picker of one option, or of an option and a sub-option.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> options1;
    private List<? extends List<? extends T>> options2;
    private NumberPicker wheel1;
    private NumberPicker wheel2;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null);
    }

    public void setPicker(List<T> options1Items, List<? extends List<? extends T>> options2Items) {
        options1 = options1Items;
        options2 = options2Items;
        wheelRow.removeAllViews();
        wheel1 = addWheel();
        setValues(wheel1, texts(options1), 0);
        wheel2 = null;
        if (options2 != null) {
            wheel2 = addWheel();
            setValues(wheel2, texts(subOptions(0)), 0);
            wheel1.setOnValueChangedListener((picker, oldVal, newVal) ->
                    setValues(wheel2, texts(subOptions(newVal)), mPickerOptions.restoreItem ? 0 : wheel2.getValue()));
        }
    }

    private List<? extends T> subOptions(int index) {
        return options2 != null && index < options2.size() ? options2.get(index) : null;
    }

    private static String[] texts(List<?> items) {
        if (items == null) return new String[0];
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }

    @Override
    protected void returnData(View submit) {
        if (mPickerOptions.optionsSelectListener == null || wheel1 == null) return;
        // The third index is always 0 here. The library's picker can show a third wheel and
        // reports its position, but this stub builds at most two.
        mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getValue(), wheel2 != null ? wheel2.getValue() : 0, 0, submit);
    }
}
