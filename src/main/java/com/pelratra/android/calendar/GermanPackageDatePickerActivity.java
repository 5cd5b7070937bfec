/*
 * Keeps a GermanFlexDaysStrategy and a checkbox flag, read from the Intent or the saved Bundle,
 * and renders both through updateTextViews. Choosing a duration from the popup builds a new
 * strategy for the current dateRange. Later multi-day range changes re-anchor it with
 * updateReferenceDates. The result Intent carries that strategy only while the box is checked and
 * an ExactDatesStrategy otherwise, so a chosen duration survives unchecking and rechecking.
 */
package com.pelratra.android.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.pelratra.android.calendar.decoration.ExactDatesItemDecoration;
import com.pelratra.android.calendar.decoration.GermanFlexItemDecoration;
import com.pelratra.android.calendar.model.GermanFlexDuration;
import com.pelratra.android.core.functions.ChoiceCallback;
import com.pelratra.android.elvavo.model.packages.calendar.ExactDatesStrategy;
import com.pelratra.android.elvavo.model.packages.calendar.FlexUnit;
import com.pelratra.android.elvavo.model.packages.calendar.GermanFlexDaysStrategy;
import com.pelratra.android.elvavo.model.packages.calendar.PackageRalviLorStrategy;

/**
 * Extends DatePickerActivity rather than RalviLorPickerActivity, so there are no dragging ranges.
 * Flex here is a duration strategy.
 */
public class GermanPackageDatePickerActivity extends DatePickerActivity {

    private static final String KEY_FLEX_STRATEGY = "GermanPackageDatePickerActivity.KEY_FLEX_STRATEGY";
    private static final String KEY_FLEX_CHECKED = "GermanPackageDatePickerActivity.KEY_FLEX_CHECKED";

    private boolean flexChecked;
    /**
     * Kept non-null even while flex is unchecked, so a default is ready as soon as the box is
     * ticked.
     */
    private GermanFlexDaysStrategy strategy;

    private CheckBox checkbox;
    private View flexContainer;
    private View durationContainer;

    private TextView duration;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // updateTextViews needs the views and the strategy, so it runs after super.onCreate.
        updateTextViews();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_FLEX_CHECKED, flexChecked);
        // Saved even when unchecked, keeping the chosen duration across recreation.
        outState.putParcelable(KEY_FLEX_STRATEGY, strategy);
    }

    @Override
    protected void initializeStateFromIntent(final Intent intent) {
        super.initializeStateFromIntent(intent);

        final PackageRalviLorStrategy ralviLorStrategy = RalviLorStrategyExtras.getRalviLorStrategy(intent);

        // An incoming German strategy is reused, and flex starts checked.
        if (ralviLorStrategy instanceof GermanFlexDaysStrategy) {
            strategy = (GermanFlexDaysStrategy) ralviLorStrategy;
            flexChecked = true;
        } else {

            // dateRange must already be set by the superclass. A default duration is built from it
            // with flex unchecked: a 4-day range gives 4 NIGHTS, while 7 days or more give 1
            // WEEKS.
            if (dateRange.daysBetween() < 7) {
                strategy = new GermanFlexDaysStrategy(dateRange.daysBetween(), FlexUnit.NIGHTS, dateRange);
            } else {
                strategy = new GermanFlexDaysStrategy(1, FlexUnit.WEEKS, dateRange);
            }
            flexChecked = false;
        }
    }

    @Override
    protected void initializeStateFromBundle(final Bundle savedInstanceState) {
        super.initializeStateFromBundle(savedInstanceState);

        strategy = savedInstanceState.getParcelable(KEY_FLEX_STRATEGY);
        // Falls back to unchecked when the key is absent.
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

        duration = (TextView) findViewById(R.id.duration);
    }

    @Override
    protected void assignListeners() {
        super.assignListeners();

        flexContainer.setOnClickListener(view -> checkbox.toggle());
        // Toggling only flips the flag and re-renders; the strategy is kept as it was.
        checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            flexChecked = isChecked;
            updateTextViews();
        });

        durationContainer.setOnClickListener(view -> showPopupMenu(durationContainer, this::onFlexChoice));
        // Single-day ranges leave the strategy alone. Any longer range re-anchors it to dateRange,
        // and the returned strategy replaces the old one.
        setDateRangeChangeListener(range -> {
            if (!range.isSingleDay()) {
                strategy = strategy.updateReferenceDates(dateRange);
                updateTextViews();
            }
        });

    }

    /**
     * Built from the duration's amount and unit against the current dateRange; returns true so the
     * menu item click counts as handled.
     */
    private Boolean onFlexChoice(final GermanFlexDuration flexDuration) {
        strategy = new GermanFlexDaysStrategy(flexDuration.getAmount(), flexDuration.getUnit(), dateRange);
        updateTextViews();
        refreshCalendar();
        return true;
    }

    private void updateTextViews() {
        // When called from the checkbox listener the state already matches, so setChecked triggers
        // no further callback.
        checkbox.setChecked(flexChecked);

        if (flexChecked) {
            // Gives the same GermanFlexItemDecoration that createItemDecoration returns for a
            // checked box; the label wraps the strategy's display string in the
            // PACKAGE_FLEX_DATES_DURATION text.
            setItemDecoration(createItemDecoration());
            final String string = getString(R.string.PACKAGE_FLEX_DATES_DURATION, strategy.getSearchFormDisplayString(this));
            duration.setText(string);
            durationContainer.setVisibility(View.VISIBLE);
        } else {
            setItemDecoration(new ExactDatesItemDecoration<>(this));
            durationContainer.setVisibility(View.GONE);
        }
    }

    private void showPopupMenu(final View view, final ChoiceCallback<GermanFlexDuration, Boolean> callback) {
        final PopupMenu popupMenu = new PopupMenu(this, view);

        // For example, with a 5-night range, durations whose getNights exceeds 5 are skipped; each
        // remaining item captures its own duration for the callback.
        for (final GermanFlexDuration flexDuration : GermanFlexDuration.values()) {

            // Hide options that are greater than the number of nights between the dates
            // NB. This may still include durations that are -before- the currently selected one.
            if (flexDuration.getNights() > dateRange.daysBetween()) {
                continue;
            }

            final String string = flexDuration.getMenuString(this);
            popupMenu.getMenu().add(string).setOnMenuItemClickListener(item -> callback.call(flexDuration));
        }

        popupMenu.show();
    }

    @Override
    protected Intent buildResultIntent() {
        // The local name shadows the field; an unchecked box yields exact dates for dateRange.
        final PackageRalviLorStrategy strategy = flexChecked ? this.strategy : new ExactDatesStrategy(dateRange);
        return CalendarResults.createFlexibleDateRangeResult(dateRange, strategy);
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        if (flexChecked) {
            return new GermanFlexItemDecoration(this);
        } else {
            return new ExactDatesItemDecoration<>(this);
        }
    }

}
