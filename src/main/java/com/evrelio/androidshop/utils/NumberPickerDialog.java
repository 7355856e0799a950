/*
 * Builds an alert dialog around a number picker that offers 1 to 10 and starts at 1. Cancel just
 * closes the dialog without calling the listener.
 */
package com.evrelio.androidshop.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.NumberPicker;

/**
 * Quantity picker from 1 to 10. OK hands the picker to the listener's onValueChange.
 */
public class NumberPickerDialog extends DialogFragment {

    private NumberPicker.OnValueChangeListener valueChangeListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final NumberPicker numberPicker = new NumberPicker(getActivity());
        numberPicker.setMinValue(1);
        numberPicker.setMaxValue(10);

        return new AlertDialog.Builder(getActivity())
                .setTitle("Quantity")
                .setView(numberPicker)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chosen value is passed as both the old and the new value, so a
                        // listener should read newVal. For a pick of 3 the listener gets (picker,
                        // 3, 3).
                        valueChangeListener.onValueChange(numberPicker, numberPicker.getValue(), numberPicker.getValue());
                    }
                })
                .setNegativeButton("Cancel", null)
                .create();
    }

    /**
     * Must be called before the user presses OK, since OK calls the listener without a null check.
     */
    public void setValueChangeListener(NumberPicker.OnValueChangeListener valueChangeListener) {
        this.valueChangeListener = valueChangeListener;
    }
}
