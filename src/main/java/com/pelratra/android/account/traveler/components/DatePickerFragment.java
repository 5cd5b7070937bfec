/*
 * Shows a spinner-style date dialog whose limits depend on a DateUsage, then reports the picked
 * date. Starting day and usage travel in the fragment arguments set by newInstance and are read
 * back in onCreate, before onCreateDialog uses them. A target fragment gets the date as a bundle
 * in onActivityResult, with year, zero-based month, day and usage name. A TravelerEditActivity
 * host gets a direct call instead.
 */
package com.pelratra.android.account.traveler.components;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.pelratra.android.AppResources;
import com.pelratra.android.account.traveler.TravelerEditActivity;
import com.pelratra.android.common.uicomponents.spinnerdatepicker.SpinnerDatePicker;
import com.pelratra.android.common.uicomponents.spinnerdatepicker.SpinnerDatePickerDialog;

import java.time.LocalDate;
import java.time.ZonedDateTime;

/**
 * A fragment allowing selection of a date. The selected date is delivered to the target fragment, or to a
 * {@link TravelerEditActivity} host when there is no target fragment.
 */
public class DatePickerFragment extends DialogFragment {

    /**
     * Each constant limits both picker types in its own direction: the standard DatePicker by
     * exact instant, and the SpinnerDatePicker by year only.
     */
    public enum DateUsage {
        PASSPORTID_EXPIRATION {
            @Override
            public void configureDatePicker(DatePicker datePicker) {
                // The minimum is set one second before now so that today itself stays selectable,
                // rather than being cut off by the current time of day.
                datePicker.setMinDate(ZonedDateTime.now().toInstant().toEpochMilli() - 1000);
            }

            @Override
            public void configureDatePicker(SpinnerDatePicker spinnerDatePicker) {
                spinnerDatePicker.setMinYear(DateUsage.currentYear());
            }
        },
        DATE_OF_BIRTH {
            @Override
            public void configureDatePicker(DatePicker datePicker) {
                // The maximum is the current moment, so no future birth date can be chosen.
                datePicker.setMaxDate(ZonedDateTime.now().toInstant().toEpochMilli());
            }

            @Override
            public void configureDatePicker(SpinnerDatePicker spinnerDatePicker) {
                spinnerDatePicker.setMaxYear(DateUsage.currentYear());
            }
        };

        private static int getThisYear() {
            return ZonedDateTime.now().getYear();
        }

        static int currentYear() {
            return getThisYear();
        }

        public abstract void configureDatePicker(DatePicker datePicker);

        public abstract void configureDatePicker(SpinnerDatePicker spinnerDatePicker);
    }

    public static final String KEY_DATE_YEAR = "DatePickerFragment.KEY_DATE_YEAR";
    public static final String KEY_DATE_MONTH = "DatePickerFragment.KEY_DATE_MONTH";
    public static final String KEY_DATE_DAY = "DatePickerFragment.KEY_DATE_DAY";
    public static final String KEY_DATE_USAGE = "DatePickerFragment.KEY_DATE_USAGE";
    private static final String EXTRA_STARTING_DAY = "DatePickerFragment.EXTRA_STARTING_DAY";
    private static final String EXTRA_USAGE = "DatePickerFragment.EXTRA_USAGE";

    private LocalDate startingDay;
    private DateUsage usage;

    /**
     * The month is passed through as the picker reports it, zero-based, so March is stored as 2.
     * When there is neither a target fragment nor a TravelerEditActivity host, nothing is
     * delivered, but the dialog is still dismissed.
     */
    private void handleDateSelection(int year, int month, int day) {
        Bundle b = new Bundle();
        b.putInt(KEY_DATE_YEAR, year);
        b.putInt(KEY_DATE_MONTH, month);
        b.putInt(KEY_DATE_DAY, day);
        b.putString(KEY_DATE_USAGE, usage.name());

        Intent i = new Intent().putExtras(b);

        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, i);
        } else if (getActivity() instanceof TravelerEditActivity) {
            ((TravelerEditActivity) getActivity()).onDateOfBirthSelected(year, month, day);
        }
        getDialog().dismiss();
    }

    /**
     * Both values go into the arguments bundle so they survive fragment recreation. Both must be
     * non-null, since startingDay and usage are dereferenced without checks later.
     */
    public static DatePickerFragment newInstance(LocalDate startingDay, DateUsage usage) {
        Bundle b = new Bundle();
        b.putSerializable(EXTRA_STARTING_DAY, startingDay);
        b.putSerializable(EXTRA_USAGE, usage);

        DatePickerFragment result = new DatePickerFragment();
        result.setArguments(b);
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startingDay = (LocalDate) getArguments().getSerializable(EXTRA_STARTING_DAY);
        usage = (DateUsage) getArguments().getSerializable(EXTRA_USAGE);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // LocalDate months run from 1 to 12 while the picker expects 0 to 11, so a starting day in
        // March opens the picker on month 2.
        SpinnerDatePickerDialog result = new SpinnerDatePickerDialog(getActivity(), -1, AppResources.StyleResources.DatePickerSpinner,
                (view1, year, monthOfYear, dayOfMonth) -> handleDateSelection(year, monthOfYear, dayOfMonth),
                startingDay.getYear(), startingDay.getMonthValue() - 1, startingDay.getDayOfMonth());

        result.setTitle(getResources().getString(AppResources.StringResources.FLIGHT_WHISKY_DOB_HINT));
        usage.configureDatePicker(result.getDatePicker());
        return result;
    }

}
