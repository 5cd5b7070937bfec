/*
 * Hotel version of the shared date-selector view model: it builds the calendar fragment's view
 * model with flex options hidden and the same start and end date not allowed. The color-coded
 * legend is linked to the calendar only when the parameters request it. When no separate end date
 * exists, the selected end defaults to the day after the start. Tracking reports prefilled against
 * selected dates without any precision values.
 */
package com.pelratra.android.dateselector.hotels;

import app.smarty.lannenex.ComponentType;
import com.pelratra.android.dateselector.DateSelectorBaseViewModel;
import com.pelratra.android.dateselector.DateSelectorViewModel;
import com.pelratra.android.dateselector.calendar.CalendarViewModel;
import com.pelratra.android.dateselector.calendar.CalendarViewModelParameters;
import com.pelratra.android.dateselector.calendar.FlexCalendarOption;

import java.time.LocalDate;

import tracking.CalendarTrackingEvent;

import static app.datetime.CalendarUtils.localDateFromEpochMillis;

public class HotelDateSelectorViewModel extends DateSelectorViewModel {

    public HotelDateSelectorParameters parameters;
    public com.pelratra.android.tracking.lannenex.CalendarEvent calendarEvent;

    public HotelDateSelectorViewModel(long startDate, long endDate, long originalStartDate, long originalEndDate, boolean a11yColorEnabled, boolean restore,
                                      HotelDateSelectorParameters parameters, com.pelratra.android.tracking.lannenex.CalendarEvent calendarEvent) {
        super(startDate, endDate, originalStartDate, originalEndDate, a11yColorEnabled, restore);
        this.parameters = parameters;
        this.calendarEvent = calendarEvent;
    }

    public HotelDateSelectorViewModel(HotelDateSelectorParameters parameters, boolean a11yColorEnabled,
                                      com.pelratra.android.tracking.lannenex.CalendarEvent calendarEvent) {
        super(parameters.getStartDate(), parameters.getEndDate(), a11yColorEnabled);
        this.parameters = parameters;
        this.calendarEvent = calendarEvent;
    }

    /**
     * Returns null unless the event is the front-door or inline hotel search, so other events are
     * tracked without a component id.
     */
    private String getComponentId(boolean inline) {
        boolean isSupportedEvent = calendarEvent == com.pelratra.android.tracking.lannenex.CalendarEvent.HOTEL_SEARCH_FRONT_DOOR ||
                calendarEvent == com.pelratra.android.tracking.lannenex.CalendarEvent.HOTEL_SEARCH_INLINE;
        return isSupportedEvent ? componentIdUtil.getComponentId(ComponentType.HOTELS, inline) : null;
    }

    /**
     * Check-in and check-out cannot fall on the same day, and flex options are always hidden; the
     * inactive title is set only when an options selector exists.
     */
    private void updateCalendarViewModel(CalendarViewModel calendarViewModel) {
        calendarViewModel.setStartDate(startDate);
        calendarViewModel.setEndDate(endDate);
        calendarViewModel.setAllowSameTravelDates(false);
        calendarViewModel.setDisableDaysOutsideMaximumScope(false);
        calendarViewModel.setSingleDateSelection(singleDateSelection);

        FlexCalendarOption calendarOptions = (FlexCalendarOption) calendarViewModel.getCalendarOptionsSelector();
        if (calendarOptions != null) {
            calendarOptions.setInactiveOptionTitle(parameters.getInactiveOptionTitle());
            calendarOptions.setFlexOptionsVisibility(false);
        }
    }

    @Override
    protected DateSelectorBaseViewModel createFragmentViewModel() {
        CalendarViewModelParameters calendarViewModelParameters = new CalendarViewModelParameters(true, parameters.getBuzzRequest(),
                parameters.getEarliestDate(), parameters.getLatestDate(), isA11YColorEnabled());
        FlexCalendarOption flexCalendarOption = new FlexCalendarOption();
        CalendarViewModel calendarViewModel = new HotelDateSelectorViewModel2(calendarViewModelParameters, flexCalendarOption);
        // The legend follows the calendar's color-coded state only when parameters ask for it.
        if (Boolean.TRUE.equals(parameters.getShowColorCodedLegend())) {
            showColorCodedLegends.addSource(calendarViewModel.isColorCodedCalendarEnabled(), enabled -> showColorCodedLegends.postValue(enabled));
        }
        // Runs after the legend source is attached and before the view model is returned.
        updateCalendarViewModel(calendarViewModel);

        return calendarViewModel;
    }

    /**
     * An endDate of 0 counts as unset. With single-date selection or no end, a start on day 10
     * gives an end on day 11, so the range always spans at least one day.
     */
    @Override
    protected LocalDate getSelectedEndDate() {
        if (!singleDateSelection && endDate != 0L) {
            return localDateFromEpochMillis(endDate);
        } else {
            return localDateFromEpochMillis(startDate).plusDays(1);
        }
    }

    /**
     * Unlike the flight version, no precision or search-form type is sent, only dates and the
     * component id.
     */
    @Override
    protected void trackCalendarApplied() {
        final boolean isSupportedInline = calendarEvent == com.pelratra.android.tracking.lannenex.CalendarEvent.HOTEL_SEARCH_INLINE;
        CalendarTrackingEvent calendarTrackingEvent = new CalendarTrackingEvent.CalendarTrackingEventBuilder()
                .setExactPrefilledDate(originalStartDate, originalEndDate)
                .setExactSelectedDate(startDate, endDate)
                .setComponentId(getComponentId(isSupportedInline))
                .build();

        calendarLannenexTracker.trackCalendarEvent(calendarTrackingEvent, calendarEvent);
    }
}
