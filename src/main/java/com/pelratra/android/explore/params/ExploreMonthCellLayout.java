/*
 * Renders one month cell in a month picker. The month label is always set, and the year label is
 * shown only on the first cell of a year. The cell's selected state is set, and a click passes the
 * cell's date to a callback.
 */
package com.pelratra.android.explore.params;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.core.functions.ValueCallback;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class ExploreMonthCellLayout extends FrameLayout {
    private final TextView month;
    private final TextView year;

    public ExploreMonthCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated with this view as its parent, which must happen before the
        // findViewById calls below.
        inflate(getContext(), R.layout.explore_month_cell_layout, this);

        this.month = (TextView) findViewById(R.id.month);
        this.year = (TextView) findViewById(R.id.year);
    }

    public void updateUi(LocalDate date, DateTimeFormatter monthFormatter, DateTimeFormatter yearFormatter, boolean isFirstCellInYear, boolean isSelected, final ValueCallback<LocalDate> onMonthSelected) {
        month.setText(date.format(monthFormatter));

        if (isFirstCellInYear) {
            year.setText(date.format(yearFormatter));
            year.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the year label's space, so cells with and without a
            // year keep the same height.
            year.setVisibility(View.INVISIBLE);
        }

        setSelected(isSelected);

        // The listener is replaced on every call, so a reused cell reports only the date from its
        // latest update.
        setOnClickListener((view) -> onMonthSelected.call(date));
    }
}
