/*
 * Flight date picker that adds a departure flex option and a return flex option to the range
 * calendar of RalviLorPickerActivity. Both FlexOption values come from the launching Intent, or
 * from the saved Bundle after recreation, and onSaveInstanceState writes them back. Tapping a flex
 * row opens a popup listing every FlexOption. A choice stores the option, rewrites the labels and
 * redraws the calendar. The options also bound how far the selection can be flexed to the left and
 * right, and both go into the result Intent.
 */
package com.pelratra.android.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.calendar.decoration.FlexDaysItemDecoration;
import com.pelratra.android.calendar.model.DateRange;
import com.pelratra.android.common.flex.FlexOption;
import com.pelratra.android.core.functions.ChoiceCallback;

public class FlightRalviLorPickerActivity extends RalviLorPickerActivity {

    private static final String KEY_DEPART_FLEX_OPTION = "FlightRalviLorPickerActivity.KEY_DEPART_FLEX_OPTION";
    private static final String KEY_RETURN_FLEX_OPTION = "FlightRalviLorPickerActivity.KEY_RETURN_FLEX_OPTION";

    private FlexOption departFlexOption;
    private FlexOption returnFlexOption;

    private TextView departFlexValue;
    private TextView returnFlexValue;

    private View departFlexContainer;
    private View returnFlexContainer;

    /**
     * True only when the calendar picks a date range; otherwise the return row is hidden.
     */
    private boolean returnFlexVisible;

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(KEY_DEPART_FLEX_OPTION, departFlexOption);
        outState.putSerializable(KEY_RETURN_FLEX_OPTION, returnFlexOption);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set after super.onCreate, which must already have set rangeBehavior; updateTextViews
        // then needs the views found and departFlexOption non-null.
        returnFlexVisible = rangeBehavior == RangeBehavior.DATE_RANGE;
        updateTextViews();
    }

    @Override
    protected void initializeStateFromBundle(final Bundle savedInstanceState) {
        super.initializeStateFromBundle(savedInstanceState);

        departFlexOption = (FlexOption) savedInstanceState.getSerializable(KEY_DEPART_FLEX_OPTION);
        returnFlexOption = (FlexOption) savedInstanceState.getSerializable(KEY_RETURN_FLEX_OPTION);
    }

    @Override
    protected void initializeStateFromIntent(final Intent intent) {
        super.initializeStateFromIntent(intent);

        departFlexOption = CalendarBuilder.getDepartFlexOption(intent);
        returnFlexOption = CalendarBuilder.getReturnFlexOption(intent);
    }

    @Override
    protected void inflateFooterStub() {
        final ViewStub footerStub = (ViewStub) findViewById(R.id.footerStub);
        footerStub.setLayoutResource(R.layout.date_picker_footer_flight_flex);
        footerStub.inflate();
    }

    @Override
    protected void findViews() {
        super.findViews();

        departFlexContainer = findViewById(R.id.departFlexContainer);
        departFlexValue = (TextView) findViewById(R.id.departFlexValue);

        returnFlexContainer = findViewById(R.id.returnFlexContainer);
        returnFlexValue = (TextView) findViewById(R.id.returnFlexValue);
    }

    @Override
    protected void assignListeners() {
        super.assignListeners();

        // Any change of the selected range re-runs updateTextViews, keeping the labels and the
        // return row's visibility in step.
        setDateRangeChangeListener(range -> updateTextViews());

        departFlexContainer.setOnClickListener(view -> showPopupMenu(departFlexValue, this::onDepartureFlexChoice));
        returnFlexContainer.setOnClickListener(view -> showPopupMenu(returnFlexValue, this::onReturnFlexChoice));
    }

    private void showPopupMenu(final View view, final ChoiceCallback<FlexOption, Boolean> callback) {
        final PopupMenu popupMenu = new PopupMenu(this, view);

        for (final FlexOption option : FlexOption.values()) {
            final String string = getString(option.getDisplayStringId());
            
            // Each item's listener captures its own option, and the callback's Boolean becomes the
            // listener's return value; true marks the click as handled.
            popupMenu.getMenu().add(string).setOnMenuItemClickListener(item -> callback.call(option));
        }

        popupMenu.show();
    }

    /**
     * Passed as a ChoiceCallback; returns true so the menu click counts as consumed, after
     * refreshCalendar has redrawn the calendar with the new option.
     */
    private boolean onDepartureFlexChoice(final FlexOption departFlexOption) {
        this.departFlexOption = departFlexOption;
        updateTextViews();
        refreshCalendar();
        return true;
    }

    private boolean onReturnFlexChoice(final FlexOption returnFlexOption) {
        this.returnFlexOption = returnFlexOption;
        updateTextViews();
        refreshCalendar();
        return true;
    }

    private void updateTextViews() {
        // departFlexOption must be non-null here; the return label is only set while its row is
        // visible.
        departFlexValue.setText(departFlexOption.getDisplayStringId());

        if (returnFlexVisible) {
            returnFlexValue.setText(returnFlexOption.getDisplayStringId());
            returnFlexContainer.setVisibility(View.VISIBLE);
        } else {
            returnFlexContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected Intent buildResultIntent() {
        // Both options are passed even when the return row is hidden, so returnFlexOption keeps
        // whatever value it came in with.
        return CalendarResults.createFlexibleDateRangeResult(dateRange, departFlexOption, returnFlexOption);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new FlexDaysItemDecoration(this);
    }

    @Override
    public DateRange getLeftFlexDraggingRange() {
        // A daysBefore under 1 means no left flex and yields null. Otherwise the range runs from
        // draggingDateRange's start h(daysBefore) up to that start, but its first day becomes
        // validRange's start whenever minStart.d(validMinStart) holds.
        final int daysBefore = departFlexOption.getDaysBefore();
        if (daysBefore < 1) {
            return null;
        }

        final org.b.a.f minStart = this.draggingDateRange.getStart().h(daysBefore);
        final org.b.a.f validMinStart = this.validRange.getStart();
        return DateRange.create((minStart.d(validMinStart)) ? validMinStart : minStart, this.draggingDateRange.getStart());
    }

    @Override
    public DateRange getRightFlexDraggingRange() {
        // In single-date mode there is no return option to consult, so the departure option's
        // daysAfter bounds the right side too.
        final int daysAfter;
        if (returnFlexVisible) {
            daysAfter = returnFlexOption.getDaysAfter();
        } else {
            daysAfter = departFlexOption.getDaysAfter();
        }

        // Below 1 gives null; otherwise the range runs from draggingDateRange's end to
        // end.e(daysAfter), replaced by validRange's end whenever maxEnd.c(validMaxEnd) holds.
        if (daysAfter < 1) {
            return null;
        }

        final org.b.a.f maxEnd = this.draggingDateRange.getEnd().e(daysAfter);
        final org.b.a.f validMaxEnd = this.validRange.getEnd();
        return DateRange.create(this.draggingDateRange.getEnd(), (maxEnd.c(validMaxEnd)) ? validMaxEnd : maxEnd);
    }

}
