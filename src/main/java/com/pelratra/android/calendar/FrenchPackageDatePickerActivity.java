/*
 * Package date picker with one flex checkbox. When it is checked, the search flexes a fixed
 * FLEX_DAYS on each side of the chosen range; otherwise it uses the exact dates. The flag starts
 * from the Intent's strategy, set to flex whenever that strategy is not exact, or from the saved
 * Bundle. Each change swaps the calendar's item decoration. buildResultIntent turns the flag and
 * dateRange into a FrenchFlexDaysStrategy or an ExactDatesStrategy.
 */
package com.pelratra.android.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;

import com.cf.flightsearch.R;
import com.pelratra.android.calendar.decoration.ExactDatesItemDecoration;
import com.pelratra.android.calendar.decoration.FlexDaysItemDecoration;
import com.pelratra.android.calendar.model.DateRange;
import com.pelratra.android.elvavo.model.packages.calendar.ExactDatesStrategy;
import com.pelratra.android.elvavo.model.packages.calendar.FrenchFlexDaysStrategy;
import com.pelratra.android.elvavo.model.packages.calendar.PackageRalviLorStrategy;

public class FrenchPackageDatePickerActivity extends RalviLorPickerActivity {

    private static final String KEY_FLEX_CHECKED = "FrenchPackageDatePickerActivity.KEY_FLEX_CHECKED";

    /**
     * Used both for the result strategy and for the width of each dragging range.
     */
    private static final int FLEX_DAYS = 3;

    private boolean flexChecked;

    private CheckBox checkbox;

    private View flexContainer;
    private View durationContainer;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the restored flag is pushed into the checkbox and the
        // matching decoration is installed.
        onFlexCheckChanged();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_FLEX_CHECKED, flexChecked);
    }

    @Override
    protected void initializeStateFromIntent(final Intent intent) {
        super.initializeStateFromIntent(intent);

        final PackageRalviLorStrategy ralviLorStrategy = RalviLorStrategyExtras.getRalviLorStrategy(intent);
        flexChecked = !ralviLorStrategy.isExact();
    }

    @Override
    protected void initializeStateFromBundle(final Bundle savedInstanceState) {
        super.initializeStateFromBundle(savedInstanceState);
        // Falls back to exact dates if the key is absent.
        flexChecked = savedInstanceState.getBoolean(KEY_FLEX_CHECKED, false);
    }

    @Override
    protected void inflateFooterStub() {
        final ViewStub footerStub = (ViewStub) findViewById(R.id.footerStub);
        footerStub.setLayoutResource(R.layout.date_picker_footer_package_flex);
        footerStub.inflate();
    }

    @Override
    protected void findViews() {
        super.findViews();

        checkbox = (CheckBox) findViewById(R.id.checkbox);

        flexContainer = findViewById(R.id.flexContainer);
        durationContainer = findViewById(R.id.durationContainer);
    }

    @Override
    protected void assignListeners() {
        super.assignListeners();

        // Tapping the row toggles the checkbox, which reaches the flag through the change listener
        // below.
        flexContainer.setOnClickListener(view -> checkbox.toggle());
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            flexChecked = isChecked;
            onFlexCheckChanged();
        });

        // The shared footer layout's duration row has no use in this picker and stays hidden.
        durationContainer.setVisibility(View.GONE);
    }

    private void onFlexCheckChanged() {
        // When reached from the change listener, flexChecked already equals the box's state, so
        // setChecked changes nothing and the listener does not fire again.
        checkbox.setChecked(flexChecked);
        setItemDecoration(createItemDecoration());
    }

    @Override
    protected Intent buildResultIntent() {
        // When checked, this builds a strategy flexing FLEX_DAYS (3) around dateRange; when
        // unchecked, it uses exact dates for the same range.
        final PackageRalviLorStrategy strategy = flexChecked ? new FrenchFlexDaysStrategy(FLEX_DAYS, dateRange) : new ExactDatesStrategy(dateRange);
        return CalendarResults.createFlexibleDateRangeResult(dateRange, strategy);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        if (flexChecked) {
            return new FlexDaysItemDecoration(this);
        } else {
            return new ExactDatesItemDecoration<>(this);
        }
    }

    @Override
    public DateRange getLeftFlexDraggingRange() {
        // Always returns a range, from startDate.h(FLEX_DAYS) to startDate, with no check against
        // validRange.
        final org.b.a.f startDate = draggingDateRange.getStart();
        final org.b.a.f minStart = startDate.h(FLEX_DAYS);

        return DateRange.create(minStart, startDate);
    }

    @Override
    public DateRange getRightFlexDraggingRange() {
        // Mirrors the left side: the range runs from endDate to endDate.e(FLEX_DAYS) and is never
        // null.
        final org.b.a.f endDate = draggingDateRange.getEnd();
        final org.b.a.f maxEnd = endDate.e(FLEX_DAYS);

        return DateRange.create(endDate, maxEnd);
    }

}
