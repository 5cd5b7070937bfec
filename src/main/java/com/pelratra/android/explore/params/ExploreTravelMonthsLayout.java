/*
 * Shows a vertical picker with an any-time option, an exact-dates button and twelve month cells,
 * all redrawn from the values passed to updateUi. The constructor inflates the layout and keeps a
 * reference to each child, and updateUi must run afterwards to set selection states, texts and
 * click listeners. Each call pushes the same date range, availability bounds, mode and callback
 * into every cell. The cells differ only in their month value and in two flags computed here, so
 * the layout holds nothing but view references between calls.
 */
package com.pelratra.android.explore.params;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.common.dates.FlexOption;
import com.pelratra.android.core.functions.Action;
import com.pelratra.android.core.functions.ValueCallback;
import com.pelratra.android.explore.net.ExploreDatesMode;
import com.pelratra.android.explore.ExploreDateFormatter;

import org.b.a.b.b_2;
import org.b.a.f;

public class ExploreTravelMonthsLayout extends LinearLayout {

    /**
     * Inflating into this must come before the lookups, because each findViewById searches the
     * children just added and would return null otherwise. The casts assume the layout ids map to
     * these view types; a mismatch fails with ClassCastException during construction.
     */
    public ExploreTravelMonthsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.explore_months_picker_layout, this);
        anyTime = findViewById(R.id.anyTime);
        exactDates = (TextView) findViewById(R.id.exactDates);
        firstMonth = (ExploreMonthCellLayout) findViewById(R.id.firstMonth);
        secondMonth = (ExploreMonthCellLayout) findViewById(R.id.secondMonth);
        thirdMonth = (ExploreMonthCellLayout) findViewById(R.id.thirdMonth);
        fourthMonth = (ExploreMonthCellLayout) findViewById(R.id.fourthMonth);
        fifthMonth = (ExploreMonthCellLayout) findViewById(R.id.fifthMonth);
        sixthMonth = (ExploreMonthCellLayout) findViewById(R.id.sixthMonth);
        seventhMonth = (ExploreMonthCellLayout) findViewById(R.id.seventhMonth);
        eighthMonth = (ExploreMonthCellLayout) findViewById(R.id.eighthMonth);
        ninthMonth = (ExploreMonthCellLayout) findViewById(R.id.ninthMonth);
        tenthMonth = (ExploreMonthCellLayout) findViewById(R.id.tenthMonth);
        eleventhMonth = (ExploreMonthCellLayout) findViewById(R.id.eleventhMonth);
        twelfthMonth = (ExploreMonthCellLayout) findViewById(R.id.twelfthMonth);
        setOrientation(VERTICAL);
    }

    /**
     * Rebuilds every part of the picker from the arguments alone. Calling it again replaces the
     * earlier any-time and exact-dates listeners rather than adding to them, since
     * setOnClickListener keeps one listener per view.
     */
    public void updateUi(f firstMonthOfYear,
                         f startDate,
                         f endDate,
                         FlexOption startFlexOption,
                         FlexOption endFlexOption,
                         b_2 firstAvailableMonth,
                         b_2 lastAvailableMonth,
                         ValueCallback<f> onMonthSelectedCallback,
                         Action onAnyTimeActionCallback,
                         boolean isAnyTimeSelected,
                         Action onExactDatesActionCallback,
                         ExploreDatesMode selectedMode) {

        updateAnyTimeUi(isAnyTimeSelected, onAnyTimeActionCallback);
        updateExactDatesUi(selectedMode, startDate, startFlexOption, endDate, endFlexOption, onExactDatesActionCallback);

        // The first cell takes firstMonthOfYear unchanged, and the following eleven pass 1L
        // through 11L to c, so each cell's value is fixed by its place in this sequence.
        updateMonthCell(firstMonth, firstMonthOfYear, startDate, endDate, firstAvailableMonth, lastAvailableMonth, selectedMode, isAnyTimeSelected, onMonthSelectedCallback);
        updateMonthCell(secondMonth, firstMonthOfYear.c(1L), startDate, endDate, firstAvailableMonth, lastAvailableMonth, selectedMode, isAnyTimeSelected, onMonthSelectedCallback);
        updateMonthCell(thirdMonth, firstMonthOfYear.c(2L), startDate, endDate, firstAvailableMonth, lastAvailableMonth, selectedMode, isAnyTimeSelected, onMonthSelectedCallback);
        updateMonthCell(fourthMonth, firstMonthOfYear.c(3L), startDate, endDate, firstAvailableMonth, lastAvailableMonth, selectedMode, isAnyTimeSelected, onMonthSelectedCallback);
        updateMonthCell(fifthMonth, firstMonthOfYear.c(4L), startDate, endDate, firstAvailableMonth, lastAvailableMonth, selectedMode, isAnyTimeSelected, onMonthSelectedCallback);
        updateMonthCell(sixthMonth, firstMonthOfYear.c(5L), startDate, endDate, firstAvailableMonth, lastAvailableMonth, selectedMode, isAnyTimeSelected, onMonthSelectedCallback);
        updateMonthCell(seventhMonth, firstMonthOfYear.c(6L), startDate, endDate, firstAvailableMonth, lastAvailableMonth, selectedMode, isAnyTimeSelected, onMonthSelectedCallback);
        updateMonthCell(eighthMonth, firstMonthOfYear.c(7L), startDate, endDate, firstAvailableMonth, lastAvailableMonth, selectedMode, isAnyTimeSelected, onMonthSelectedCallback);
        updateMonthCell(ninthMonth, firstMonthOfYear.c(8L), startDate, endDate, firstAvailableMonth, lastAvailableMonth, selectedMode, isAnyTimeSelected, onMonthSelectedCallback);
        updateMonthCell(tenthMonth, firstMonthOfYear.c(9L), startDate, endDate, firstAvailableMonth, lastAvailableMonth, selectedMode, isAnyTimeSelected, onMonthSelectedCallback);
        updateMonthCell(eleventhMonth, firstMonthOfYear.c(10L), startDate, endDate, firstAvailableMonth, lastAvailableMonth, selectedMode, isAnyTimeSelected, onMonthSelectedCallback);
        updateMonthCell(twelfthMonth, firstMonthOfYear.c(11L), startDate, endDate, firstAvailableMonth, lastAvailableMonth, selectedMode, isAnyTimeSelected, onMonthSelectedCallback);
    }

    /**
     * Computes the two per-cell flags here and leaves all drawing to the cell; the availability
     * bounds and the callback are forwarded untouched.
     */
    private void updateMonthCell(ExploreMonthCellLayout monthCell,
                                 f month,
                                 f startDate,
                                 f endDate,
                                 b_2 firstAvailableMonth,
                                 b_2 lastAvailableMonth,
                                 ExploreDatesMode selectedMode,
                                 boolean isAnyTimeSelected,
                                 ValueCallback<f> onMonthSelectedCallback) {
        monthCell.updateUi(month, firstAvailableMonth, lastAvailableMonth, isFirstMonthOfYear(month), isMonthSelected(month, selectedMode, isAnyTimeSelected, startDate, endDate), onMonthSelectedCallback);
    }

    /**
     * A month counts as selected only when the mode is MONTHS, any-time is off, and
     * month.d(startDate) and month.c(endDate) both return false. In EXACT_DATES mode, or with
     * any-time on, no cell is marked whatever the dates are.
     */
    private boolean isMonthSelected(f month, ExploreDatesMode selectedMode, boolean isAnyTimeSelected, f startDate, f endDate) {
        return selectedMode == ExploreDatesMode.MONTHS && !isAnyTimeSelected && !month.d(startDate) && !month.c(endDate);
    }

    /**
     * The flag comes purely from e() returning 1 on the cell's own value, not from the cell's
     * position, so it can land on any of the twelve cells.
     */
    private boolean isFirstMonthOfYear(f month) {
        return month.e() == 1;
    }

    /**
     * The selected state mirrors the flag passed in. The lambda invokes the callback only on
     * click, so a null onAnyTimeActionCallback fails when the view is tapped, not here.
     */
    private void updateAnyTimeUi(boolean isAnyTimeSelected, Action onAnyTimeActionCallback) {
        anyTime.setSelected(isAnyTimeSelected);
        anyTime.setOnClickListener(view -> onAnyTimeActionCallback.call());
    }

    /**
     * Selection and text both hinge on EXACT_DATES. Only in that mode is the range formatted by
     * ExploreDateFormatter and inserted into the selected title's format argument; any other mode
     * shows the fixed unselected title and ignores the dates and flex options.
     */
    private void updateExactDatesUi(ExploreDatesMode selectedMode, f startDate, FlexOption startFlexOption, f endDate, FlexOption endFlexOption, Action onExactDatesActionCallback) {
        exactDates.setSelected(selectedMode == ExploreDatesMode.EXACT_DATES);
        if (selectedMode == ExploreDatesMode.EXACT_DATES) {
            String formattedDateString = ExploreDateFormatter.getFormattedDateString(getContext(), selectedMode, startDate, startFlexOption, endDate, endFlexOption);
            exactDates.setText(getContext().getString(R.string.EXPLORE_EXACT_DATES_BUTTON_TITLE_SELECTED, formattedDateString));
        } else {
            exactDates.setText(R.string.EXPLORE_EXACT_DATES_BUTTON_TITLE_UNSELECTED);
        }
        // The listener is set in both branches, so the button stays clickable whether or not exact
        // dates are the current mode.
        exactDates.setOnClickListener(view -> onExactDatesActionCallback.call());
    }

    private static final int FIRST_MONTH_INDEX = 1;

    /**
     * Twelve cells in display order, each paired in updateUi with a fixed offset from
     * firstMonthOfYear.
     */
    private final ExploreMonthCellLayout firstMonth;
    private final ExploreMonthCellLayout secondMonth;
    private final ExploreMonthCellLayout thirdMonth;
    private final ExploreMonthCellLayout fourthMonth;
    private final ExploreMonthCellLayout fifthMonth;
    private final ExploreMonthCellLayout sixthMonth;
    private final ExploreMonthCellLayout seventhMonth;
    private final ExploreMonthCellLayout eighthMonth;
    private final ExploreMonthCellLayout ninthMonth;
    private final ExploreMonthCellLayout tenthMonth;
    private final ExploreMonthCellLayout eleventhMonth;
    private final ExploreMonthCellLayout twelfthMonth;
    private final View anyTime;
    private final TextView exactDates;

}
