/*
 * Flight version of the shared date-selector view model: it builds and configures the calendar
 * fragment's view model, keeps the departure and return flexibility options the user picks, and
 * when done either returns the chosen range with those options or opens a flexible-dates
 * onboarding sheet instead. Constructors take explicit epoch-millisecond dates for the restore
 * path, or a parameters object that supplies the dates, single-date mode and starting flex
 * options. createFragmentViewModel attaches flex listeners that write back into the two option
 * fields, and createDoneIntent and trackCalendarApplied later read those fields. Collaborators are
 * fetched from ServiceLocator when the fields are initialized.
 */
package com.pelratra.android.dateselector.flights;

import android.content.Intent;

import app.smarty.lannenex.ComponentType;
import com.pelratra.android.common.AppFeatureConfig;
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption;
import com.pelratra.android.common.models.RalviLorKey;
import com.pelratra.android.dateselector.DateSelectorBaseViewModel;
import com.pelratra.android.dateselector.DateSelectorResults;
import com.pelratra.android.dateselector.DateSelectorViewModel;
import com.pelratra.android.dateselector.calendar.CalendarViewModel;
import com.pelratra.android.dateselector.calendar.CalendarViewModelParameters;
import com.pelratra.android.dateselector.calendar.FlexCalendarOption;
import com.pelratra.android.details.flexdates.FlexibleDatesDelegate;
import com.pelratra.android.details.flexdates.FlexibleDatesOnboardingBottomSheetFactory;
import com.pelratra.android.search.packages.model.DateRange;
import com.pelratra.android.userprompts.UserPrompts;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import locator.ServiceLocator;
import onboarding.VestigoFlexibleOnboardingTracker;
import tracking.CalendarTrackingEvent;

import static app.datetime.CalendarUtils.localDateFromEpochMillis;

public class FlightDateSelectorViewModel extends DateSelectorViewModel {

    public static final int MAXIMUM_DAYS_SCOPE_ONE_YEAR = 365;

    public FlightDateSelectorParameters parameters;
    public DatePickerFlexibleDateOption startDatePickerFlexibleDateOption;
    public DatePickerFlexibleDateOption endDatePickerFlexibleDateOption;
    private FlexibleDatesDelegate flexibleDatesDelegate = ServiceLocator.get(FlexibleDatesDelegate.class);
    private final VestigoFlexibleOnboardingTracker lannenexFlexibleOnboardingTracker = ServiceLocator.get(VestigoFlexibleOnboardingTracker.class);
    private final AppFeatureConfig appConfig = ServiceLocator.get(AppFeatureConfig.class);
    public com.pelratra.android.tracking.lannenex.CalendarEvent calendarEvent;

    public String lannenexPageType;

    public FlightDateSelectorViewModel(long startDate, long endDate, long originalStartDate, long originalEndDate, boolean a11yColorEnabled,
                                       FlightDateSelectorParameters parameters, DatePickerFlexibleDateOption startDatePickerFlexibleDateOption,
                                       DatePickerFlexibleDateOption endDatePickerFlexibleDateOption,
                                       com.pelratra.android.tracking.lannenex.CalendarEvent calendarEvent, boolean restore, String lannenexPageType) {
        super(startDate, endDate, originalStartDate, originalEndDate, a11yColorEnabled, restore);
        this.parameters = parameters;
        this.startDatePickerFlexibleDateOption = startDatePickerFlexibleDateOption;
        this.endDatePickerFlexibleDateOption = endDatePickerFlexibleDateOption;
        this.calendarEvent = calendarEvent;
        this.lannenexPageType = lannenexPageType;
    }

    /**
     * Delegates to the parameters constructor, which sets calendarEvent to
     * FLIGHT_SEARCH_FRONT_DOOR, and then replaces it with the event passed in.
     */
    public FlightDateSelectorViewModel(FlightDateSelectorParameters parameters, boolean a11yColorEnabled, com.pelratra.android.tracking.lannenex.CalendarEvent calendarEvent, String lannenexPageType) {
        this(parameters, a11yColorEnabled, lannenexPageType);
        this.calendarEvent = calendarEvent;
        this.lannenexPageType = lannenexPageType;
    }

    /**
     * The single-date flag and both flex options start from the parameters; the tracking event
     * defaults to the front-door flight search.
     */
    public FlightDateSelectorViewModel(FlightDateSelectorParameters parameters, boolean a11yColorEnabled, String lannenexPageType) {
        super(parameters.getStartDate(), parameters.getEndDate(), a11yColorEnabled);
        this.parameters = parameters;

        singleDateSelection = parameters.getSingleDateSelection();
        startDatePickerFlexibleDateOption = parameters.getDepartureFlex();
        endDatePickerFlexibleDateOption = parameters.getReturnFlex();
        calendarEvent = com.pelratra.android.tracking.lannenex.CalendarEvent.FLIGHT_SEARCH_FRONT_DOOR;
        this.lannenexPageType = lannenexPageType;
    }

    /**
     * Returns null for any event other than front-door or inline flight search, so tracking then
     * gets no component id.
     */
    private String getComponentId(boolean inline) {
        boolean isSupportedEvent = calendarEvent == com.pelratra.android.tracking.lannenex.CalendarEvent.FLIGHT_SEARCH_FRONT_DOOR ||
                calendarEvent == com.pelratra.android.tracking.lannenex.CalendarEvent.FLIGHT_SEARCH_INLINE;
        return isSupportedEvent ? componentIdUtil.getComponentId(ComponentType.FLIGHTS, inline) : null;
    }

    /**
     * ChronoUnit.DAYS.between(a, b) is b minus a, so each value is negative when localDate is
     * earlier. Both bounds are inclusive: with the original start on day 10 and the end on day 20,
     * day 13 gives 3 and returns true, while day 14 gives 4 and -6 and returns false.
     */
    private boolean isWithinThreeDaysRange(LocalDate localOriginalStartDate, LocalDate localOriginalEndDate, LocalDate localDate) {
        final long originalStartDate = ChronoUnit.DAYS.between(localOriginalStartDate, localDate);
        final long originalEndDate = ChronoUnit.DAYS.between(localOriginalEndDate, localDate);

        return (originalStartDate >= -3 && originalStartDate <= 3) || (originalEndDate >= -3 && originalEndDate <= 3);
    }

    /**
     * In single-date mode the end is set equal to the start, so the calendar holds a one-day
     * range.
     */
    private void updateCalendarViewModel(CalendarViewModel calendarViewModel) {
        calendarViewModel.setStartDate(startDate);
        calendarViewModel.setEndDate(singleDateSelection ? startDate : endDate);
        calendarViewModel.setMaximumDaysScope(MAXIMUM_DAYS_SCOPE_ONE_YEAR);
        calendarViewModel.setAllowSameTravelDates(true);
        calendarViewModel.setDisableDaysOutsideMaximumScope(false);
        calendarViewModel.setSingleDateSelection(singleDateSelection);

        // The cast assumes that the options selector, when present, is a FlexCalendarOption.
        // createFragmentViewModel supplies one.
        FlexCalendarOption flexCalendarOption = (FlexCalendarOption) calendarViewModel.getCalendarOptionsSelector();
        if (flexCalendarOption != null) {
            // update the last selected start flex
            calendarViewModel.setFlexStartOption(startDatePickerFlexibleDateOption);

            // update the last selected end flex
            calendarViewModel.setFlexEndOption(endDatePickerFlexibleDateOption);

            // update only flight flex-related information on change
            flexCalendarOption.setDepartureFlexOptionListener(departureFlexOption -> {
                // A non-EXACT choice is tracked before it is stored. Storing it means
                // createDoneIntent and trackCalendarApplied see the latest option rather than the
                // one from the parameters.
                if (departureFlexOption.getRalviLorKey() != RalviLorKey.EXACT) {
                    lannenexFlexibleOnboardingTracker.trackFlexibleDateDepartInteraction(lannenexPageType);
                }
                startDatePickerFlexibleDateOption = departureFlexOption;
                calendarViewModel.flexStartOptionChanged(departureFlexOption);
            });
            flexCalendarOption.setReturnFlexOptionListener(returnFlexOption -> {
                if (returnFlexOption.getRalviLorKey() != RalviLorKey.EXACT) {
                    lannenexFlexibleOnboardingTracker.trackFlexibleDateReturnInteraction(lannenexPageType);
                }
                endDatePickerFlexibleDateOption = returnFlexOption;
                calendarViewModel.flexEndOptionChanged(returnFlexOption);
            });
        }
    }

    /**
     * Returns the result intent in most cases. It returns null, and shows onboarding instead, only
     * when a selected date is within three days of an original date, onboarding has not been
     * shown, the user has not used flexible dates, and the calendar was opened from the inline
     * search form.
     */
    @Override
    protected Intent createDoneIntent() {
        DateRange selectedDateRange = createSelectedDateRange();
        final LocalDate localOriginalStartDate = localDateFromEpochMillis(originalStartDate);
        final LocalDate localOriginalEndDate = localDateFromEpochMillis(originalEndDate);
        final LocalDate localStartDate = localDateFromEpochMillis(startDate);
        final LocalDate localEndDate = localDateFromEpochMillis(endDate);
        boolean startDateIsInRange = isWithinThreeDaysRange(localOriginalStartDate, localOriginalEndDate, localStartDate);
        boolean endDateIsInRange = isWithinThreeDaysRange(localOriginalStartDate, localOriginalEndDate, localEndDate);

        // True when either selected date lies within three days of the original start or end, as
        // computed by isWithinThreeDaysRange.
        final boolean changedDates = startDateIsInRange || endDateIsInRange;

        // determine if we should display the onboarding dialog; if not, return the new dates to the intent caller
        if (!changedDates || UserPrompts.isFlexibleDatesOnboardingShown() || UserPrompts.hasUserInteractedWithFlexibleDates() || !flexibleDatesDelegate.isCalendarLaunchedFromInlineSearchForm()) {
            return DateSelectorResults.createFlexibleDateRangeResult(selectedDateRange, startDatePickerFlexibleDateOption, endDatePickerFlexibleDateOption);
        }

        // This marks onboarding as shown, so the next call here skips this branch and returns the
        // range.
        openFlexibleDatesOnboardingUiModel();

        return null;
    }

    @Override
    protected DateSelectorBaseViewModel createFragmentViewModel() {
        // The minimum and maximum selectable dates come from the parameters, and the buzz request
        // is passed on for the calendar's use.
        CalendarViewModelParameters calendarViewModelParameters = new CalendarViewModelParameters(true, parameters.getBuzzRequest(),
                parameters.getMinSelectedDate(), parameters.getMaxSelectedDate(), isA11YColorEnabled());
        FlexCalendarOption flexCalendarOption = new FlexCalendarOption();
        flexCalendarOption.setInactiveOptionTitle(parameters.getInactiveOptionTitle());

        // Flex options are hidden when the feature flag turns them off or the parameters ask for
        // it.
        if (appConfig.Feature_Disable_Flex_Dates() || parameters.getDisableFlexOptions()) {
            flexCalendarOption.setFlexOptionsVisibility(false);
        }

        // With only a departure date, the return flex choice has no meaning, so it is hidden.
        if (singleDateSelection) {
            flexCalendarOption.setReturnFlexOptionsVisibility(false);
        }

        CalendarViewModel calendarViewModel = new FlightsDateSelectorViewModel(calendarViewModelParameters, flexCalendarOption);
        // This must run after construction because it attaches the flex listeners that update this
        // object's option fields.
        updateCalendarViewModel(calendarViewModel);
        // The legend LiveData follows the calendar's color-coded flag for every flight calendar,
        // without the parameter check used for hotels.
        showColorCodedLegends.addSource(calendarViewModel.isColorCodedCalendarEnabled(), enabled -> showColorCodedLegends.postValue(enabled));
        return calendarViewModel;
    }

    @Override
    protected void trackCalendarApplied() {
        // Prefilled precision comes from the parameters' original flex options; selected precision
        // comes from the fields the listeners updated. These fields are read without a null check.
        final boolean isSupportedInline = calendarEvent == com.pelratra.android.tracking.lannenex.CalendarEvent.FLIGHT_SEARCH_INLINE;
        CalendarTrackingEvent calendarTrackingEvent = new CalendarTrackingEvent.CalendarTrackingEventBuilder()
                .setExactPrefilledDate(originalStartDate, originalEndDate)
                .setExactPrefilledPrecision(parameters.getDepartureFlex().getApiKey(),
                        parameters.getReturnFlex().getApiKey())
                .setExactSelectedDate(startDate, endDate)
                .setExactSelectedPrecision(startDatePickerFlexibleDateOption.getApiKey(),
                        endDatePickerFlexibleDateOption.getApiKey())
                .setComponentId(getComponentId(isSupportedInline))
                .setSearchFormType(parameters.getSearchFormType())
                .build();

        calendarLannenexTracker.trackCalendarEvent(calendarTrackingEvent, calendarEvent);
    }

    /**
     * Marks onboarding as shown, then records the impression, then emits the bottom-sheet factory
     * singleton as the next action.
     */
    private void openFlexibleDatesOnboardingUiModel() {
        UserPrompts.setFlexibleDatesOnboardingShown();
        lannenexFlexibleOnboardingTracker.trackFlexibleDatesOnboardingImpression();
        getAction().setValue(FlexibleDatesOnboardingBottomSheetFactory.INSTANCE);
    }

}
