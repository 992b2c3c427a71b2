// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.OptionsPickerView (library not served):
// one wheel (a NumberPicker tagged "options1") over the items given to setPicker.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker wheel;
    private boolean filled;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel = new NumberPicker(context);
        wheel.setTag("options1");
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (OptionsPickerView.this.options.optionsSelectChangeListener != null) {
                    OptionsPickerView.this.options.optionsSelectChangeListener.onOptionsSelectChanged(newVal, 0, 0);
                }
            }
        });
        initViews("optionspicker", wheel);
    }

    /** Shows the items' getPickerViewText() (else toString()); the first call selects setSelectOptions. */
    public void setPicker(List<T> items) {
        int selected = filled ? wheel.getValue() : options.selectOption;
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = textOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, texts.length - 1));
        wheel.setDisplayedValues(texts.length > 0 ? texts : null);
        wheel.setValue(Math.max(0, Math.min(selected, texts.length - 1)));
        filled = true;
    }

    /** Hands the selected position to the OnOptionsSelectListener. */
    public void returnData() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, clickView);
        }
    }

    /**
     * Any item with a public getPickerViewText method is shown by its result, found by reflection,
     * whereas the library uses that text only for items that implement its IPickerViewData
     * interface and otherwise uses toString().
     */
    private static String textOf(Object item) {
        try {
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (Exception e) {
            return String.valueOf(item);
        }
    }
}
