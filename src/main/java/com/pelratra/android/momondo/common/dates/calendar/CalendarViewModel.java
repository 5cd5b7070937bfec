/*
 * Backs a scrolling month calendar for picking a start date, an optional end date and, when
 * showTimeSelection is set, a time for each. Both constructors end in setupAdapter, which asks
 * CalendarManager for the dates between minSelectedDate and maxSelectedDate, expands them into
 * calendarItems with month headers and filler cells, and hands that list to a CalendarAdapter. The
 * adapter calls back through LogicCallback, so clicks and handle drags arrive in verifyItemClick
 * and verifySelectionRange, which update startDate and endDate and report them via
 * dateSelectionCallback. updateSelection pulls the dates back from parentViewModel whenever the
 * fragment is selected. On resume a buzz request marks cells, and writeToParcel mirrors the Parcel
 * constructor field by field.
 */
package com.pelratra.android.momondo.common.dates.calendar;

import android.os.Parcel;
import android.support.v7.widget.GridLayoutManager;
import android.util.Pair;

import com.pelratra.android.calendar.net.BuzzRequest;
import com.pelratra.android.calendar.net.BuzzResponse;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.momondo.common.dates.DateSelectorFragmentViewModel;
import com.pelratra.android.momondo.common.dates.DateMillisConverter;
import com.pelratra.android.momondo.common.dates.DateUtils2;
import com.pelratra.android.momondo.common.widgets.DateTimeViewModel;
import com.pelratra.android.momondo.common.widgets.DragSelectRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public abstract class CalendarViewModel extends DateSelectorFragmentViewModel implements CalendarAdapter.LogicCallback {

    private static final int BUZZ_DELAY_TIME_MILLIS = 1000;
    /**
     * Bounds handed to CalendarManager in setupAdapter; they fix which dates calendarItems holds,
     * so both constructors must assign them before setupAdapter runs.
     */
    private final org.b.a.f minSelectedDate;
    private final org.b.a.f maxSelectedDate;

    /**
     * Current selection, where null means unset; the click and drag paths only set endDate while a
     * start exists, and updateSelection rebuilds both from parentViewModel.
     */
    private org.b.a.f startDate;
    private org.b.a.f endDate;

    public CalendarManager calendarManager;
    private CalendarAdapter adapter;
    private boolean singleDateSelection;
    private boolean allowSameTravelDates;
    private int maximumDaysScope;
    private boolean disableDaysOutsideMaximumScope;
    private BuzzRequest buzzRequest;
    private boolean buzzShown;
    private boolean showTimeSelection;
    /**
     * One entry per grid cell in display order; adapter positions, getItemPosition and
     * verifySelectionRange all index this list.
     */
    private List<CalendarItem> calendarItems;
    /**
     * Set once fetchBuzz subscribes and never cleared here, so later onResume calls do not start a
     * second fetch.
     */
    private io.c.b.b_2 buzzDisposable;

    private CalendarTimeSelectionListener timeSelectionListener;
    private static final int MAXIMUM_SELECTABLE_HOUR = 23;
    private static final int MINIMUM_SELECTABLE_HOUR = 0;

    private org.b.a.h startTime = DEFAULT_TIME_SELECTION;
    private org.b.a.h endTime = DEFAULT_TIME_SELECTION.c(1);
    private static final org.b.a.h DEFAULT_TIME_SELECTION = org.b.a.h.a(12, 0);

    public static final int TWO_WEEKS_OFFSET_TOP = 14;
    private ViewCallbacks viewCallbacks;

    private GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            // View type 22 marks a month header, which takes 7 spans while every other cell takes
            // 1, so a header fills a whole row of seven day cells.
            return adapter.getItemViewType(position) == 22 ? 7 : 1;
        }
    };
    public static final int TIME_SELECTION_START = 0;
    public static final int TIME_SELECTION_END = 1;

    public interface ViewCallbacks {
        void scrollCalendar(int offset);
    }

    /**
     * The constants below are what getSelectionType returns to tell the adapter how to draw a
     * cell.
     */
    public @interface SelectionType {
    }

    public static final int NO_SELECTION = 54;
    public static final int MIDDLE_SELECTION = 52;
    public static final int SINGLE_SELECTION = 50;
    public static final int END_SELECTION = 53;
    public static final int START_SELECTION = 51;

    /**
     * Reads fields in exactly the order writeToParcel writes them after the superclass state;
     * changing one side without the other shifts every later value. The cell list is rebuilt from
     * the restored bounds rather than read back.
     */
    protected CalendarViewModel(final Parcel parcel) {
        super(parcel);
        singleDateSelection = ParcelUtils.readBoolean(parcel);
        allowSameTravelDates = ParcelUtils.readBoolean(parcel);
        maximumDaysScope = parcel.readInt();
        disableDaysOutsideMaximumScope = ParcelUtils.readBoolean(parcel);
        buzzRequest = readBuzzRequestFromParcel(parcel);
        buzzShown = ParcelUtils.readBoolean(parcel);
        showTimeSelection = ParcelUtils.readBoolean(parcel);
        minSelectedDate = ParcelUtils.readLocalDate(parcel);
        maxSelectedDate = ParcelUtils.readLocalDate(parcel);
        setupAdapter();
    }

    /**
     * Called at the slot where writeToParcel stores buzzRequest with writeParcelable, so an
     * implementation must consume exactly that entry.
     */
    protected abstract BuzzRequest readBuzzRequestFromParcel(Parcel parcel);

    /**
     * Only the bounds, buzz request and showTimeSelection come from the parameters; the other
     * selection flags keep their defaults until their setters run, and a maximumDaysScope of 0 is
     * later filled in by dateIsWithinScope.
     */
    public CalendarViewModel(CalendarViewModelParameters calendarViewModelParameters) {
        super(calendarViewModelParameters.getPosition(), calendarViewModelParameters.getIconResourceId(),
                calendarViewModelParameters.getTitleResourceId());
        minSelectedDate = calendarViewModelParameters.getMinSelectedDate();
        maxSelectedDate = calendarViewModelParameters.getMaxSelectedDate();
        buzzRequest = calendarViewModelParameters.getBuzzRequest();
        showTimeSelection = calendarViewModelParameters.getShowTimeSelection();
        setupAdapter();
    }

    /**
     * Triggers the buzz fetch; repeated resumes do nothing once a subscription exists.
     */
    @Override
    public void onResume() {
        fetchBuzz();
    }

    /**
     * CalendarManager is built first because setupCalendarItems reads its dates, and calendarItems
     * must be filled before it is passed to the adapter.
     */
    private void setupAdapter() {
        calendarManager = new CalendarManager(minSelectedDate, maxSelectedDate);
        adapter = new CalendarAdapter();
        adapter.setLogicCallback(this);
        setupCalendarItems();
        adapter.setCalendarItems(calendarItems);

    }

    public void setViewCallbacks(ViewCallbacks viewCallbacks) {
        this.viewCallbacks = viewCallbacks;
    }

    /**
     * Negative values also clear the date; only positive epoch millis are converted. Unlike
     * setEndDate this never touches the adapter selection.
     */
    public void setStartDate(long departureDate) {
        // if date has been cleared in calendar (date == 0) also clear date here
        if (departureDate == 0) {
            startDate = null;
        } else {
            startDate = departureDate > 0 ? DateUtils2.localDateFromEpochMillis(departureDate) : null;
        }
    }

    public void setEndDate(long returnDate) {
        // if date has been cleared in calendar (date == 0) also clear date here
        if (returnDate == 0) {
            endDate = null;
        } else {
            endDate = returnDate > 0 ? DateUtils2.localDateFromEpochMillis(returnDate) : null;
        }
        // The range reaches the adapter only once both ends exist, so calling setStartDate after
        // setEndDate leaves the adapter selection as it was.
        if (startDate != null && endDate != null) {
            adapter.selectRange(getStartDatePosition(), getEndDatePosition());
        }
    }

    public void setStartTime(final long startTime) {
        setStartTime(getSafeLocalTime(startTime));
    }

    /**
     * Reports the new start time first, then lets restrictEndTime adjust endTime against it; the
     * end listener fires only when that adjustment changed endTime, as checked against
     * previousEndTime.
     */
    public void setStartTime(final org.b.a.h startTime) {
        this.startTime = startTime;
        final org.b.a.h previousEndTime = endTime;
        if (timeSelectionListener != null) {
            timeSelectionListener.onStartTimeSelected(this, startTime.e());
        }
        restrictEndTime(startTime);
        if (timeSelectionListener != null && !endTime.equals(previousEndTime)) {
            timeSelectionListener.onEndTimeSelected(this, endTime.e());
        }
        notifyPropertyChanged(47);
        notifyPropertyChanged(153);
    }

    public void setEndTime(final long endTime) {
        setEndTime(getSafeLocalTime(endTime));
    }

    public void setEndTime(final org.b.a.h endTime) {
        this.endTime = endTime;
        // restrictEndTime runs after the assignment and may overwrite the endTime just set, so the
        // listener hears the field, not the parameter.
        restrictEndTime(startTime);
        if (timeSelectionListener != null) {
            timeSelectionListener.onEndTimeSelected(this, this.endTime.e());
        }
        notifyPropertyChanged(47);
        notifyPropertyChanged(153);
    }

    public void setTimeSelectionListener(CalendarTimeSelectionListener timeSelectionListener) {
        this.timeSelectionListener = timeSelectionListener;
    }

    /**
     * Both return -1 when the date is null or absent from calendarItems.
     */
    public int getStartDatePosition() {
        return getItemPosition(startDate);
    }

    public int getEndDatePosition() {
        return getItemPosition(endDate);
    }

    public org.b.a.f getStartDate() {
        return startDate;
    }

    public org.b.a.f getEndDate() {
        return endDate;
    }

    @Override
    public void onFragmentSelected(final boolean selected) {
        super.onFragmentSelected(selected);
        updateSelection();
    }

    /**
     * Passes this::setStartTime as the change handler, so a time picked through the returned view
     * model goes through listener notification and end-time restriction.
     */
    public DateTimeViewModel getStartDateTimeViewModel() {
        final List<org.b.a.h> selectableStartTimeItems = getStartTimeSelectableItems();
        return new DateTimeViewModel(startDate, startTime, selectableStartTimeItems, this::setStartTime);
    }

    public DateTimeViewModel getEndDateTimeViewModel() {
        final List<org.b.a.h> selectableEndTimeItems = getEndTimeSelectableItems();
        return new DateTimeViewModel(endDate, endTime, selectableEndTimeItems, this::setEndTime);
    }

    public boolean getTimeSelectionLayoutGone() {
        return !showTimeSelection;
    }

    /**
     * In single-date mode the end is forced to 0 and so cleared. If verifyDates rejects the
     * parent's pair, both dates are cleared and selectRange receives -1 for both positions.
     */
    private void updateSelection() {
        setStartDate(parentViewModel.getStartDate());
        setEndDate(singleDateSelection ? 0 : parentViewModel.getEndDate());
        if (!verifyDates()) {
            setStartDate(0);
            setEndDate(0);
        }
        adapter.selectRange(getItemPosition(getStartDate()), getItemPosition(getEndDate()));
        adapter.refreshHandles();
        adapter.notifyDataSetChanged();
    }

    /**
     * Accepts only a nonzero departure with a return that is 0 or not earlier. Example: departure
     * 5000 with return 3000 fails, so updateSelection clears both dates; return 0 passes.
     */
    private boolean verifyDates() {
        final long returnDate = parentViewModel.getEndDate();
        final long departureDate = parentViewModel.getStartDate();
        return departureDate != 0 && (returnDate == 0 || returnDate >= departureDate || returnDate != 0 && returnDate > departureDate);

    }

    /**
     * Example: if a month's first day lies two cells into its week (daysFromMonday 2), the items
     * are a header (22), a filler of type 20 opening the row, a filler of type 23, then the day
     * itself. Fillers carry the dates on either side of the month boundary; isMiddleSelection uses
     * them to shade padding inside a range.
     */
    private void setupCalendarItems() {
        final List<org.b.a.f> localDates = calendarManager.getCalendarDates();
        calendarItems = new ArrayList<>();
        // view types: 20 starts a week row, 21 ends it, 22 is a month header, 23 is any other cell
        for (int i = 0; i < localDates.size(); i++) {
            final org.b.a.f currentLocalDate = localDates.get(i);
            if (DateMillisConverter.isFirstDayInMonth(currentLocalDate)) {
                String monthString = DateUtils2.getMonthDisplayName(currentLocalDate);
                if (currentLocalDate.e() == 1) {
                    // For this case the label gets a number appended through a %s %d format in the
                    // default locale; otherwise the month name is used alone.
                    monthString = String.format(Locale.getDefault(), "%s %d", monthString, currentLocalDate.d());
                }
                org.b.a.f previousDate = i > 0 ? localDates.get(i - 1) : null;
                calendarItems.add(new CalendarItem(monthString, previousDate, currentLocalDate, 22));
                final int daysFromMonday = DateUtils2.getDaysCountFromFirstDayOfWeek(currentLocalDate);
                for (int j = 0; j < daysFromMonday; j++) {
                    calendarItems.add(new CalendarItem(previousDate, currentLocalDate, j == 0 ? 20 : 23));
                }
            }
            // A day opening the week starts a row (20) and one closing it ends a row (21); the
            // first check wins if both match.
            int dayViewType = 23;
            if (DateMillisConverter.isFirstDayInWeek(currentLocalDate)) {
                dayViewType = 20;
            } else if (DateMillisConverter.isLastDayInWeek(currentLocalDate)) {
                dayViewType = 21;
            }
            calendarItems.add(new CalendarItem(currentLocalDate, dayViewType));
            if (DateMillisConverter.isLastDayInMonth(currentLocalDate)) {
                // Pads the rest of the final week after the month's last day, with the last filler
                // closing the row. Example: daysTillSunday 3 gives types 23, 23, 21, each carrying
                // this date and the next one, or null after the final date.
                final int daysTillSunday = DateUtils2.getDaysCountFromLastDayOfWeek(currentLocalDate);
                final org.b.a.f nextDate = localDates.size() > i + 1 ? localDates.get(i + 1) : null;
                for (int j = 0; j < daysTillSunday; j++) {
                    final int viewType = j == daysTillSunday - 1 ? 21 : 23;
                    calendarItems.add(new CalendarItem(currentLocalDate, nextDate, viewType));
                }
            }
        }
    }

    public void setSingleDateSelection(boolean singleDateSelection) {
        this.singleDateSelection = singleDateSelection;
    }

    public void setAllowSameTravelDates(boolean allowSameTravelDates) {
        this.allowSameTravelDates = allowSameTravelDates;
    }

    public void setMaximumDaysScope(int maximumDaysScope) {
        this.maximumDaysScope = maximumDaysScope;
    }

    public void setDisableDaysOutsideMaximumScope(boolean disableDaysOutsideMaximumScope) {
        this.disableDaysOutsideMaximumScope = disableDaysOutsideMaximumScope;
    }

    public CalendarAdapter getAdapter() {
        return adapter;
    }

    /**
     * Linear scan returning the first cell whose date matches under e(); header and filler cells
     * without a date are skipped.
     */
    public int getItemPosition(org.b.a.f date) {
        if (date != null) {
            for (int i = 0; i < calendarItems.size(); i++) {
                final CalendarItem item = calendarItems.get(i);
                final org.b.a.f itemDate = item.getDate();
                if (itemDate != null && itemDate.e(date)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    @Override
    @SelectionType
    public int getSelectionType(final CalendarItem calendarItem) {
        final org.b.a.f calendarItemDate = calendarItem.getDate();
        if (calendarItemDate != null && isStartSelection(calendarItemDate)) {
            if (endDate != null && !singleDateSelection && (!endDate.e(startDate) || !allowSameTravelDates)) {
                return START_SELECTION;
            } else {
                return SINGLE_SELECTION;
            }
        } else if (calendarItemDate != null && isEndSelection(calendarItemDate)) {
            return END_SELECTION;
        } else if (isMiddleSelection(calendarItem)) {
            return MIDDLE_SELECTION;
        }
        return NO_SELECTION;
    }

    @Override
    public boolean verifySelectionRange(int start, int end, final DragSelectRecyclerView.PressedHandle type) {
        // With same dates disallowed the handles must stay at least one cell apart. Example: start
        // 10 and end 10 with diff 1 fail end >= start + diff, so a right drag there is refused.
        final int diff = !allowSameTravelDates ? 1 : 0;
        if (type == DragSelectRecyclerView.PressedHandle.RIGHT) {
            // A drag onto a cell without a date is refused outright.
            final CalendarItem item = calendarItems.get(end);
            if (item.getDate() == null) {
                return false;
            }
            // The left edge may not sit before the current start cell, and the new end is accepted
            // only when c() against calendarManager.getMaximumDate for the current start is false.
            if (end >= start + diff && start >= getItemPosition(startDate)) {
                final org.b.a.f endDate = item.getDate();
                if (!endDate.c(calendarManager.getMaximumDate(startDate, disableDaysOutsideMaximumScope))) {
                    this.endDate = endDate;
                    triggerEndDateSelected();
                    return true;
                }
            }
        } else if (type == DragSelectRecyclerView.PressedHandle.LEFT) {
            final CalendarItem item = calendarItems.get(start);
            if (item.getDate() == null) {
                return false;
            }
            // Mirror of the right handle: the right edge may not pass the current end cell, and
            // the new start is checked against calendarManager.getMinimumDate for the current end.
            if (start <= end - diff && end <= getItemPosition(endDate)) {
                final org.b.a.f startDate = calendarItems.get(start).getDate();
                if (!startDate.d(calendarManager.getMinimumDate(endDate, disableDaysOutsideMaximumScope))) {
                    this.startDate = startDate;
                    triggerStartDateSelected();
                    return true;
                }
            }
        } else {
            // Any other handle value is accepted without changing the dates.
            return true;
        }
        return false;
    }

    public boolean wasBuzzShown() {
        return buzzShown;
    }

    public void setBuzzShown(boolean buzzShown) {
        this.buzzShown = buzzShown;
    }

    private boolean isStartSelection(org.b.a.f current) {
        return startDate != null && current != null && current.e(startDate);
    }

    private boolean isMiddleSelection(CalendarItem selectedItem) {
        final org.b.a.f item = selectedItem.getDate();
        // Dated cells are tested against both ends with c() and d(); dateless fillers are tested
        // with the neighbouring dates they carry, also accepting a match on either end, so padding
        // inside a range is shaded.
        if (startDate == null || endDate == null) {
            return false;
        }
        if (item != null) {
            return item.c(startDate) && item.d(endDate);
        } else {
            final org.b.a.f startItem = selectedItem.getStartDate();
            final org.b.a.f endItem = selectedItem.getEndDate();
            if (startItem == null || endItem == null) {
                return false;
            }
            return (startItem.c(startDate) || startItem.e(startDate)) && (endItem.d(endDate) || endItem.e(endDate));

        }
    }

    private boolean isEndSelection(org.b.a.f current) {
        return endDate != null && current.e(endDate);
    }

    /**
     * Starts from the manager's selectable bounds, filling maximumDaysScope from them if still 0.
     * With only a start, the upper bound moves to the start shifted by maximumDaysScope; with both
     * dates and disableDaysOutsideMaximumScope, the window depends on the handle being dragged.
     * The upper bound is then clamped back to the manager's maximum.
     */
    @Override
    public boolean dateIsWithinScope(final org.b.a.f date) {
        final org.b.a.f currentMinDateAllowed = calendarManager.getMinSelectableDate();
        final org.b.a.f currentMaxDateAllowed = calendarManager.getMaxSelectableDate();
        initMaximumDayScopeIfNeeded(currentMinDateAllowed, currentMaxDateAllowed);
        org.b.a.f minDateAllowed = currentMinDateAllowed;
        org.b.a.f maxDateAllowed = currentMaxDateAllowed;
        if (startDate != null && endDate == null) {
            maxDateAllowed = startDate.e(maximumDaysScope);
        } else if (startDate != null && disableDaysOutsideMaximumScope) {
            if (adapter.getCurrentPressedHandle() == DragSelectRecyclerView.PressedHandle.LEFT) {
                // The shift back from endDate is the smaller of maximumDaysScope and daysToMin;
                // example: scope 30 and daysToMin 12 give 12.
                final int daysToMin = (int) org.b.a.d.b_2.DAYS.a(currentMinDateAllowed, endDate);
                minDateAllowed = endDate.h(Math.min(maximumDaysScope, daysToMin));
                maxDateAllowed = endDate;
            } else if (adapter.getCurrentPressedHandle() == DragSelectRecyclerView.PressedHandle.RIGHT) {
                // The right handle mirrors this, shifting forward from startDate toward the
                // manager's maximum.
                final int daysToMax = (int) org.b.a.d.b_2.DAYS.a(startDate, currentMaxDateAllowed);
                minDateAllowed = startDate;
                maxDateAllowed = startDate.e(Math.min(daysToMax, maximumDaysScope));
            }
        }
        if (maxDateAllowed.c(currentMaxDateAllowed)) {
            maxDateAllowed = currentMaxDateAllowed;
        }
        return date.d(maxDateAllowed.e(1)) && date.c(minDateAllowed.h(1));
    }

    /**
     * Returns the cell positions the adapter should select: (null, null) means ignore the click,
     * and -1 as second value means only a start is set.
     */
    @Override
    public Pair<Integer, Integer> verifyItemClick(final CalendarItem calendarItem) {
        if (calendarItem.getDate() == null) {
            return new Pair<>(null, null);
        }
        // A click completes the range only while a start waits for an end in range mode and d()
        // against startDate is false; clicking the start itself is refused unless same dates are
        // allowed.
        if (startDate != null && endDate == null &&
                !calendarItem.getDate().d(startDate) && !singleDateSelection) {
            if (allowSameTravelDates || !isStartSelection(calendarItem.getDate())) {
                endDate = calendarItem.getDate();
                triggerEndDateSelected();
                return new Pair<>(getItemPosition(startDate), getItemPosition(endDate));
            } else {
                return new Pair<>(null, null);
            }
        } else {
            // Any other click starts over: the clicked date becomes the start and the end is
            // cleared, with the cleared end reported before the new start.
            startDate = calendarItem.getDate();
            endDate = null;
            triggerEndDateSelected();
            triggerStartDateSelected();
            return new Pair<>(getItemPosition(startDate), -1);
        }
    }

    public void scrollToSelectedDate() {
        final org.b.a.f startDate = getStartDate();
        // Scrolls to fourteen cells, two rows of seven, before the start, clamped at 0; without a
        // start org.b.a.f.a() is used. Example: position 40 scrolls to 26, position 9 to 0, and a
        // missing date's -1 also clamps to 0.
        final int previousTwoWeekPosition = Math.max(getItemPosition(startDate == null ? org.b.a.f.a() : startDate) - TWO_WEEKS_OFFSET_TOP, 0);
        if (viewCallbacks != null) {
            viewCallbacks.scrollCalendar(previousTwoWeekPosition);
        }
    }

    @Override
    public void onDepartureUpdated(long date) {
        startDate = DateUtils2.localDateFromEpochMillis(date);
        adapter.notifyDataSetChanged();
        scrollToSelectedDate();
    }

    @Override
    public void onReturnUpdated(long date) {
        // An end update is ignored while no start is set.
        if (startDate != null) {
            endDate = DateUtils2.localDateFromEpochMillis(date);
            adapter.notifyDataSetChanged();
            scrollToSelectedDate();
        }
    }

    /**
     * A scope of 0 is treated as unset and replaced by the count between the manager's bounds.
     */
    private void initMaximumDayScopeIfNeeded(org.b.a.f min, org.b.a.f max) {
        if (maximumDaysScope == 0) {
            maximumDaysScope = (int) org.b.a.d.b_2.DAYS.a(min, max);
        }
    }

    /**
     * Subscribes once; each response passes through updateItemsWithBuzz to mark cells before the
     * success handler refreshes the adapter.
     */
    private void fetchBuzz() {
        if (buzzRequest != null && buzzDisposable == null) {
            buzzDisposable = buzzRequest.fetchBuzz()
                    .b(io.c.j.a_2.b())
                    .b(BUZZ_DELAY_TIME_MILLIS, TimeUnit.MILLISECONDS)
                    .e(this::updateItemsWithBuzz)
                    .b(io.c.j.a_2.a())
                    .a(io.c.a.b.a_2.a())
                    .a((response) -> {
                        adapter.notifyDataSetChanged();
                    }, err -> {
                        // without buzz data the calendar is simply shown unmarked
                    });
        }
    }

    private BuzzResponse updateItemsWithBuzz(final BuzzResponse buzzResponse) {
        for (CalendarItem calendarItem : calendarItems) {
            if (calendarItem.getDate() == null) {
                continue;
            }
            // Month headers and dateless cells are skipped; every other cell is set marked or
            // unmarked from isLow.
            if (calendarItem.getViewType() != 22) {
                calendarItem.setMarked(buzzResponse.isLow(calendarItem.getDate()));
            }
        }
        // Returns the response unchanged so the chain continues after marking.
        return buzzResponse;
    }

    /**
     * Reports the date to the inherited dateSelectionCallback, then notifies bound properties 47
     * and 153.
     */
    private void triggerStartDateSelected() {
        dateSelectionCallback.onStartDateSelected(this, startDate);
        notifyPropertyChanged(47);
        notifyPropertyChanged(153);
    }

    /**
     * Zero seconds is read as unset and maps to DEFAULT_TIME_SELECTION, so a stored value of 0
     * reads back as the default; other values go through DateUtils2.localTimeFromSecondOfDay.
     */
    private org.b.a.h getSafeLocalTime(final long secondOfDay) {
        final org.b.a.h time;
        if (secondOfDay == 0) {
            time = DEFAULT_TIME_SELECTION;
        } else {
            time = DateUtils2.localTimeFromSecondOfDay(secondOfDay);
        }
        return time;
    }

    private void triggerEndDateSelected() {
        dateSelectionCallback.onEndDateSelected(this, endDate);
        notifyPropertyChanged(47);
        notifyPropertyChanged(153);
    }

    /**
     * Acts only when the end date matches the start, tested through isStartSelection; then, if
     * startTime.b(endTime) holds, endTime becomes startTime. On different days the times stay
     * independent.
     */
    private void restrictEndTime(final org.b.a.h startTime) {
        if (endDate != null && isStartSelection(endDate)) {
            if (startTime.b(endTime)) {
                endTime = startTime;
            }
        }
    }

    private List<org.b.a.h> getStartTimeSelectableItems() {
        final org.b.a.h maximumTime = org.b.a.h.a(MAXIMUM_SELECTABLE_HOUR, 0);
        return DateUtils2.generateDayHours(org.b.a.h.a(MINIMUM_SELECTABLE_HOUR, 0), maximumTime);
    }

    /**
     * On a same-day selection the list starts at startTime.c(1) when that passes b() against
     * startTime, otherwise at maximumTime alone; on different days the whole range from MINIMUM to
     * MAXIMUM_SELECTABLE_HOUR is offered.
     */
    private List<org.b.a.h> getEndTimeSelectableItems() {
        final org.b.a.h minimumTime = org.b.a.h.a(MINIMUM_SELECTABLE_HOUR, 0);
        final org.b.a.h maximumTime = org.b.a.h.a(MAXIMUM_SELECTABLE_HOUR, 0);
        final org.b.a.h minHour = endDate != null && isStartSelection(endDate)
                ? (startTime.c(1).b(startTime) ? startTime.c(1) : maximumTime) : minimumTime;
        return DateUtils2.generateDayHours(minHour, maximumTime);
    }

    /**
     * Dates, times and calendarItems are not stored; updateSelection restores the dates from
     * parentViewModel and the items are rebuilt on read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeBoolean(dest, singleDateSelection);
        ParcelUtils.writeBoolean(dest, allowSameTravelDates);
        dest.writeInt(maximumDaysScope);
        ParcelUtils.writeBoolean(dest, disableDaysOutsideMaximumScope);
        dest.writeParcelable(buzzRequest, flags);
        ParcelUtils.writeBoolean(dest, buzzShown);
        ParcelUtils.writeBoolean(dest, showTimeSelection);
        ParcelUtils.writeLocalDate(dest, minSelectedDate);
        ParcelUtils.writeLocalDate(dest, maxSelectedDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
