/*
 * Holds the selected date range as epoch milliseconds and sits between the hosting activity and a
 * calendar fragment view model. A subclass supplies the fragment view model and the analytics
 * call. instantiateFragmentViewModel must run first: it links the fragment model back to this one,
 * registers it as a date listener and stores the activity that the observers use. Selections
 * arrive through DateSelectionListener, update the start or end, clear an end that falls before
 * the start, and are passed to the other registered listeners. Done builds a result intent from
 * the range and posts it to the activity through setResultAndFinish.
 */
package com.pelratra.android.dateselector;

import app.datetime.LocalDateUtilsKt;
import app.datetime.CalendarUtils;

import kotlin.Unit;

import android.content.Intent;

import androidx.databinding.BaseObservable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import action.Action;

import app.smarty.lannenex.ComponentIdUtil;
import app.tracking.calendar.CalendarEventTracker;

import com.pelratra.android.R;
import com.pelratra.android.common.calendar.legacy.model.DatePickerFlexibleDateOption;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.LoggerExtensionsKt;
import com.pelratra.android.core.viewmodel.SingleLiveEvent;
import com.pelratra.android.dateselector.calendar.CalendarFragment;
import com.pelratra.android.dateselector.calendar.CalendarViewModel;
import com.pelratra.android.dateselector.calendar.FlexCalendarOption;
import com.pelratra.android.details.flexdates.FlexibleDatesDelegate;
import com.pelratra.android.search.packages.model.DateRange;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import locator.ServiceLocator;

import schedulers.SchedulersProvider;

public abstract class DateSelectorViewModel extends BaseObservable implements DateSelectionListener {

    /**
     * Zero marks an unset date: getSelectedEndDate then falls back to the start, and the setters
     * treat an unset original as not yet recorded.
     */
    public static final long DATE_NOT_SET = 0L;
    private static final String TAG = "DateSelectorViewModel";

    protected long startDate;
    protected long endDate;
    /**
     * The setters fill these only while they still equal DATE_NOT_SET, so a recorded original is
     * never overwritten afterwards.
     */
    protected long originalStartDate;
    protected long originalEndDate;
    protected boolean singleDateSelection;
    /**
     * Starts empty, so get() yields null until instantiateFragmentViewModel stores the activity;
     * the weak reference does not keep the activity alive.
     */
    protected WeakReference<FragmentActivity> activityWeakReference = new WeakReference<>(null);
    protected DateSelectorBaseViewModel fragmentViewModel;
    /**
     * Filled only by instantiateFragmentViewModel, and each call appends one entry.
     */
    protected List<DateSelectorUpdateListener> dateUpdateListeners = new ArrayList<>();
    protected final CalendarEventTracker calendarLannenexTracker = ServiceLocator.get(CalendarEventTracker.class);
    protected final ComponentIdUtil componentIdUtil = ServiceLocator.get(ComponentIdUtil.class);
    /**
     * Observed by DateSelectorActivity, which sets the posted intent as its result and finishes.
     */
    protected MutableLiveData<Intent> setResultAndFinish = new MutableLiveData<>();
    private final SchedulersProvider schedulersProvider = ServiceLocator.get(SchedulersProvider.class);
    private final CompositeDisposable compositeDisposable = ServiceLocator.get(CompositeDisposable.class);
    final FlexibleDatesDelegate flexibleDatesDelegate = ServiceLocator.get(FlexibleDatesDelegate.class);
    public SingleLiveEvent<Unit> openFlexibleDateDepartureSpinnerEvent = new SingleLiveEvent<>();
    SingleLiveEvent<Action> actionEvents = new SingleLiveEvent<>();
    protected MediatorLiveData<Boolean> showColorCodedLegends = new MediatorLiveData<>();
    private final boolean isA11YColorEnabled;

    public DateSelectorViewModel(long startDate, long endDate, boolean isA11YColorEnabled) {
        this.originalStartDate = startDate;
        this.originalEndDate = endDate;
        // originalStartDate already equals startDate, so setStartDate leaves it unchanged. endDate
        // is assigned afterwards, so the truncation inside setStartDate sees endDate still 0 and
        // the given end date is kept as passed.
        setStartDate(startDate);
        this.endDate = endDate;
        this.isA11YColorEnabled = isA11YColorEnabled;
    }

    /**
     * Assigns every field directly without the setters, so no truncation or logging runs.
     */
    protected DateSelectorViewModel(long startDate, long endDate, long originalStartDate, long originalEndDate, boolean singleDateSelection, boolean isA11YColorEnabled) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.originalStartDate = originalStartDate;
        this.originalEndDate = originalEndDate;
        this.singleDateSelection = singleDateSelection;
        this.isA11YColorEnabled = isA11YColorEnabled;
    }

    protected abstract DateSelectorBaseViewModel createFragmentViewModel();

    protected abstract void trackCalendarApplied();

    // Clears the end date when it falls before the start date
    private void truncateEndDate() {
        // Example: start 2000 and end 1000 clears the end to 0, while equal values are kept, which
        // allows a same-day range.
        if (startDate > endDate) {
            endDate = 0L;
        }
    }

    private void updateDepartureDateListeners(DateSelectorBaseViewModel fragmentViewModel) {
        for (DateSelectorUpdateListener listener : dateUpdateListeners) {
            // Skips the listener that reported the change, compared by identity, so a fragment
            // model is not told about its own selection.
            if (fragmentViewModel != listener) {
                listener.onDepartureUpdated(startDate);
            }
        }
    }

    private void updateReturnDateListeners(DateSelectorBaseViewModel fragmentViewModel) {
        for (DateSelectorUpdateListener listener : dateUpdateListeners) {
            if (fragmentViewModel != listener) {
                listener.onReturnUpdated(endDate);
            }
        }
    }

    public void addDateSelectorFragment(FragmentManager fragmentManager) {
        // Casts the fragment view model to CalendarViewModel, so createFragmentViewModel must
        // return one; notifyChange then refreshes every bound property.
        fragmentManager.beginTransaction().replace(R.id.fragment, CalendarFragment.newInstance((CalendarViewModel) fragmentViewModel), "CalendarFragment.TAG").commit();
        notifyChange();
    }

    protected Intent createDoneIntent() {
        final DateRange dateRange = createSelectedDateRange();

        // Both flexibility options are EXACT, so the result carries only the fixed range.
        return DateSelectorResults.createFlexibleDateRangeResult(dateRange, DatePickerFlexibleDateOption.EXACT, DatePickerFlexibleDateOption.EXACT);
    }

    protected DateRange createSelectedDateRange() {
        final LocalDate startDate = CalendarUtils.localDateFromEpochMillis(this.startDate);
        final LocalDate endDate = this.getSelectedEndDate();
        return new DateRange(startDate, endDate);
    }

    public SingleLiveEvent<Action> getAction() {
        return actionEvents;
    }

    public long getEndDate() {
        return endDate;
    }

    public DateSelectorBaseViewModel getFragmentViewModel() {
        return fragmentViewModel;
    }

    protected LocalDate getSelectedEndDate() {
        // Example: with single selection, or with end 0 and start on some day, the end becomes
        // that start day, giving a one-day range.
        long endDate = this.singleDateSelection || this.endDate == DATE_NOT_SET ? this.startDate : this.endDate;
        return CalendarUtils.localDateFromEpochMillis(endDate);
    }

    public long getStartDate() {
        return startDate;
    }

    /**
     * Call this before addDateSelectorFragment and observeFlexibleDatesUseClicked, which need the
     * fragment model and the activity.
     */
    public void instantiateFragmentViewModel(FragmentActivity activity, DateSelectorBaseViewModel fragmentViewModel) {
        activityWeakReference = new WeakReference<>(activity);

        if (fragmentViewModel == null) {
            // No fragment view model was restored, so create a new one
            fragmentViewModel = createFragmentViewModel();
        }
        this.fragmentViewModel = fragmentViewModel;
        // These back links let the fragment model reach its parent and report selections through
        // onStartDateSelected and onEndDateSelected.
        this.fragmentViewModel.setParentViewModel(this);
        this.fragmentViewModel.setDateSelectionCallback(this);

        dateUpdateListeners.add(this.fragmentViewModel);
    }

    public boolean isA11YColorEnabled() {
        return this.isA11YColorEnabled;
    }

    public boolean isSingleDateSelection() {
        return singleDateSelection;
    }

    public void observeFlexibleDatesUseClicked() {
        // Uses the stored activity as lifecycle owner, so instantiateFragmentViewModel must have
        // run first; while the spinner-opened flag is set, further clicks raise no event.
        flexibleDatesDelegate.isFlexibleDatesUseClicked().observe(activityWeakReference.get(), isFlexibleDatesUseClicked -> {
            if (isFlexibleDatesUseClicked && !flexibleDatesDelegate.isFlexibleDatesSpinnerOpened()) openFlexibleDateDepartureSpinnerEvent.call();
        });
    }

    public void onDoneClicked() {
        trackCalendarApplied();
        // postValue delivers the intent on the main thread, after which the activity's observer
        // sets the result and finishes.
        setResultAndFinish.postValue(createDoneIntent());
    }

    @Override
    public void onEndDateSelected(DateSelectorBaseViewModel fragmentViewModel, LocalDate selectedDate) {
        if (selectedDate != null) {
            // A null date clears the end to DATE_NOT_SET; in either case the other listeners then
            // receive the resulting endDate.
            setEndDate(LocalDateUtilsKt.epochMillisFromLocalDate(selectedDate));
        } else {
            setEndDate(DATE_NOT_SET);
        }
        updateReturnDateListeners(fragmentViewModel);
    }

    @Override
    public void onStartDateSelected(DateSelectorBaseViewModel fragmentViewModel, LocalDate selectedDate) {
        if (selectedDate != null) {
            setStartDate(LocalDateUtilsKt.epochMillisFromLocalDate(selectedDate));
        } else {
            setStartDate(DATE_NOT_SET);
        }
        updateDepartureDateListeners(fragmentViewModel);
    }

    public void openFlexibleDatesSpinner(FlexCalendarOption flexCalendarOption) {
        // Open the departure spinner after a short delay on the main thread
        final Disposable subscribe = Observable.timer(400L, TimeUnit.MILLISECONDS)
                .observeOn(schedulersProvider.main())
                .subscribe(o -> {
                    // Clicks the spinner, then reports its selected option to the departure
                    // listener, both on the main scheduler once the 400 ms timer fires.
                    flexCalendarOption.performDepartureSpinnerClick();
                    flexCalendarOption.getDepartureFlexOptionListener().call(flexCalendarOption.selectedOption);
            });
        // Observable.timer emits once, and its disposable joins the CompositeDisposable obtained
        // from the ServiceLocator.
        compositeDisposable.add(subscribe);
    }

    public void setEndDate(long endDate) {
        // Records the previous end as the original only while no original is set. In single-date
        // mode the end is never changed here, but truncation still runs and may clear it if the
        // start has moved past it.
        if (originalEndDate == DATE_NOT_SET) {
            originalEndDate = this.endDate;
        }
        if (!singleDateSelection) {
            this.endDate = endDate;
        }
        truncateEndDate();
    }

    public void setStartDate(long startDate) {
        if (originalStartDate == DATE_NOT_SET) {
            originalStartDate = this.startDate;
        }
        this.startDate = startDate;
        // Zero or negative values, DATE_NOT_SET included, are still stored and are only logged.
        if (startDate <= 0) {
            LoggerExtensionsKt.errorWithExtras(Logger.INSTANCE, TAG, "Unexpected start date in date selector", null, logBuilder -> {
                logBuilder.addExtra("startDate", startDate);
                return Unit.INSTANCE;
            });
        }
        // Moving the start past the end clears the end, and the caller then tells the other
        // listeners only about the new start.
        truncateEndDate();
    }
}
