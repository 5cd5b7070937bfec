/*
 * Shows a time-of-day range picker that spans today, from the start of the day to its end, beside
 * a title and cancel and save buttons. onCreateView builds the range bar and adds it to the
 * layout, and it sets the fields that every other method uses. So setTitle, setSelectedRange and
 * the two getters may only be called after the view exists. Callers set the title and the initial
 * selection, then read the chosen bounds back as formatted time strings.
 */
package com.cf.flightsearch.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.cf.flightsearch.utilites.DateFormatter;
import com.cf.flightsearch.utilites.DateUtils;
import com.cf.flightsearch.views.TimeRangeView;

import java.util.Calendar;
import java.util.Date;

/**
 * Fragment for choosing a range of times of day.
 */
public class MyAccountSelectTimesFragment extends Fragment {

    private TimeRangeView  rangeBar;
    private TextView       titleText;
    private Calendar       startCalendar;
    private Calendar       endCalendar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_myaccount_select_times, container, false);

        // Create time bar
        startCalendar = DateUtils.getStartOfToday();
        // Passes a clone so that any change the helper makes to its argument leaves startCalendar
        // at the start of today.
        endCalendar = DateUtils.getEndOfDay((Calendar) startCalendar.clone());

        // The bar's full scale is this single day, so any selection lies between its start and its
        // end.
        rangeBar = TimeRangeView.create(startCalendar.getTime(), endCalendar.getTime(), getContext());
        RelativeLayout.LayoutParams rangeBarParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fills the width and is centred vertically and horizontally in the host RelativeLayout.
        rangeBarParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.time_layout_rangebar);
        layout.addView(rangeBar, rangeBarParams);

        // Title
        titleText = (TextView) view.findViewById(R.id.time_text_title);

        // Cancel button
        View cancelButton = view.findViewById(R.id.time_button_cancel);
        cancelButton.setOnClickListener(new CancelTimesClickListener(this));

        // Save button
        View saveButton = view.findViewById(R.id.time_button_save);
        saveButton.setOnClickListener(new SaveTimesClickListener(this));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the bar each time the fragment returns to the foreground, not only when it is
        // first created.
        rangeBar.refresh();
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setSelectedRange(Calendar start, Calendar end) {
        // A null bound falls back to the matching edge of the day. For example,
        // setSelectedRange(null, null) selects the whole day, and setSelectedRange(start, null)
        // selects from start to the end of today.
        Date startDate = (start == null) ? startCalendar.getTime() : start.getTime();
        rangeBar.setSelectedMinValue(startDate);
        Date endDate = (end == null) ? endCalendar.getTime() : end.getTime();
        rangeBar.setSelectedMaxValue(endDate);
    }

    public String getSelectedMinTime() {
        // The bar reports the bound as minutes since midnight, which the formatter turns into a
        // display string. The two boolean flags are passed as they stand.
        return DateFormatter.formatMinutesOfDay(getContext(), rangeBar.getSelectedMinMinsOfDay(), true, false);
    }

    public String getSelectedMaxTime() {
        return DateFormatter.formatMinutesOfDay(getContext(), rangeBar.getSelectedMaxMinsOfDay(), true, false);
    }

}
