package com.pelratra.android.common.uicomponents.spinnerdatepicker;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog holding a {@link SpinnerDatePicker}; its OK button hands the picked date (month
 * zero-based, as the picker gives it) to the listener, cancel closes it.
 */
public class SpinnerDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    public interface OnDateSetListener {
        void onDateSet(SpinnerDatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final SpinnerDatePicker datePicker;
    private final OnDateSetListener listener;

    /**
     * @param spinnerStyleResId the picker's style, or -1 for the platform's spinner style
     * @param themeResId the dialog's theme
     */
    public SpinnerDatePickerDialog(Context context, int spinnerStyleResId, int themeResId, OnDateSetListener listener,
                                   int year, int monthOfYear, int dayOfMonth) {
        super(context, themeResId);
        this.listener = listener;
        datePicker = new SpinnerDatePicker(getContext(), spinnerStyleResId);
        datePicker.updateDate(year, monthOfYear, dayOfMonth);
        setView(datePicker);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), this);
    }

    public SpinnerDatePicker getDatePicker() {
        return datePicker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == BUTTON_POSITIVE && listener != null) {
            // Takes a value still being typed into a spinner.
            datePicker.clearFocus();
            listener.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
    }
}
