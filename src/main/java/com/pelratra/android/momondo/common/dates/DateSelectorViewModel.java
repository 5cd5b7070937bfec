package com.pelratra.android.momondo.common.dates;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.k;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pelratra.android.calendar.CalendarResults;
import com.pelratra.android.calendar.model.DateRange;
import com.pelratra.android.common.flex.FlexOption;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.momondo.common.ui.TabViewModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.b.a.f;

public abstract class DateSelectorViewModel extends BaseObservable implements Parcelable, DateSelectionCallback {

    /**
     * Zero doubles as "unset", so an epoch-millis value of 0 cannot be told apart from no date.
     */
    public static final long DATE_NOT_SET = 0;

    /**
     * Starts with an empty reference so get() returns null before setup instead of failing on a
     * null field.
     */
    protected WeakReference<FragmentActivity> activityWeakReference = new WeakReference<>(null);
    private k fragmentAdapter;

    protected LinkedHashMap<Integer, DateSelectorFragmentViewModel> fragmentViewModels;
    protected int selectedPage;
    protected long startDate;
    protected long endDate;
    protected boolean singleDateSelection;

    protected List<DateUpdateListener> dateUpdateListeners = new ArrayList<>();

    protected long originalStartDate = DATE_NOT_SET;
    protected long originalEndDate = DATE_NOT_SET;

    /**
     * Create a new ViewModel to handle date selection
     *
     * @param startDate Initial start date
     * @param endDate Initial end date
     */
    public DateSelectorViewModel(long startDate, long endDate) {
        this.originalStartDate = startDate;
        this.originalEndDate = endDate;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them. View models, listeners,
     * adapter and activity are not parcelled, so setup has to run again after restoring.
     */
    protected DateSelectorViewModel(Parcel in) {
        selectedPage = in.readInt();
        startDate = in.readLong();
        endDate = in.readLong();
        originalStartDate = in.readLong();
        originalEndDate = in.readLong();
        singleDateSelection = ParcelUtils.readBoolean(in);
    }

    /**
     * Setup creates or maps the fragment view models, connects them to this view model,
     * then creates the fragment adapter.
     */
    public void setup(FragmentActivity activity, FragmentManager fragmentManager, List<DateSelectorFragmentViewModel> fragmentViewModels) {
        this.activityWeakReference = new WeakReference<>(activity);

        // An empty list means nothing was restored, so fresh view models are built. Otherwise
        // restored ones are keyed by list position and the subclass refreshes them.
        if (fragmentViewModels.size() == 0) {
            // If no viewmodels exist, create new ones
            this.fragmentViewModels = createFragmentViewModels();
        } else {
            this.fragmentViewModels = mapExistingFragmentViewModels(fragmentViewModels);
            updateExistingFragmentViewModels();
        }

        setupFragmentViewModels();

        this.fragmentAdapter = createFragmentAdapter(fragmentManager);

        // Fires last so bound views read the adapter and view models that are now in place.
        notifyChange();
    }

    /**
     * Sets up the date selector fragment viewmodels so the viewmodels can update the models listener so when a date is updated the
     * parent view model is updated.
     */
    protected void setupFragmentViewModels() {
        // Each call appends to dateUpdateListeners; existing entries are not removed.
        for (DateSelectorFragmentViewModel fragmentViewModel : fragmentViewModels.values()) {
            fragmentViewModel.setParentViewModel(this);
            fragmentViewModel.setDateSelectionCallback(this);
            dateUpdateListeners.add(fragmentViewModel);
        }
    }

    protected abstract void updateExistingFragmentViewModels();

    private LinkedHashMap<Integer, DateSelectorFragmentViewModel> mapExistingFragmentViewModels(List<DateSelectorFragmentViewModel> fragmentViewModels) {
        LinkedHashMap<Integer, DateSelectorFragmentViewModel> viewModelMap = new LinkedHashMap<>();

        for (int index = 0; index < fragmentViewModels.size(); index++) {
            viewModelMap.put(index, fragmentViewModels.get(index));
        }

        return viewModelMap;
    }

    /**
     * Return all the tab view models or an empty list if the activity is gone
     */
    public List<TabViewModel> getTabViewModels() {
        // The empty list returned when the activity is gone cannot be modified.
        List<TabViewModel> tabViewModels = Collections.emptyList();

        Context context = activityWeakReference.get();
        if (context != null) {
            tabViewModels = new ArrayList<>();
            for (DateSelectorFragmentViewModel fragmentViewModel : fragmentViewModels.values()) {
                tabViewModels.add(new TabViewModel(context, fragmentViewModel.getIconResourceId(), fragmentViewModel.getTitleResourceId(), false, true));
            }
        }

        return tabViewModels;
    }

    /**
     * Gets the fragment adapter
     */
    public k getFragmentAdapter() {
        return fragmentAdapter;
    }

    /**
     * Gets the selected page index
     */
    public int getSelectedPage() {
        return selectedPage;
    }

    /**
     * Gets the currently selected fragment view model
     */
    public DateSelectorFragmentViewModel getCurrentFragmentViewModel() {
        return getFragmentViewModel(selectedPage);
    }

    /**
     * Gets all the fragment view models
     */
    public List<DateSelectorFragmentViewModel> getFragmentViewModels() {
        // Returns a copy in map insertion order, so callers cannot change the map.
        return new ArrayList<>(fragmentViewModels.values());
    }

    /**
     * Gets a fragment view model for a given position
     *
     * @param position Selected page position (zero based)
     */
    public DateSelectorFragmentViewModel getFragmentViewModel(int position) {
        if (fragmentViewModels == null) {
            throw new RuntimeException("resultsFragmentViewModels is null, no viewmodels present");
        }

        // Negative positions pass this check and then fail the map lookup below. Lookup is by
        // Integer key, not iteration order.
        if (position >= fragmentViewModels.size()) {
            throw new IndexOutOfBoundsException(String.format("Position (%d) must be smaller than the number of fragments (%d)", position, fragmentViewModels.size()));
        }

        DateSelectorFragmentViewModel viewModel = fragmentViewModels.get(position);
        if (viewModel == null) {
            throw new RuntimeException(String.format("View model position (%d) cannot be found in the map", position));
        }

        return viewModel;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        // Keeps the first known start as the baseline for haveDatesChanged; later calls leave it
        // alone once it is set.
        if (originalStartDate == DATE_NOT_SET) {
            originalStartDate = this.startDate;
        }

        this.startDate = startDate;

        truncateEndDate();
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        // Captures the baseline even in single-date mode, where the end itself is not updated
        // below.
        if (originalEndDate == DATE_NOT_SET) {
            originalEndDate = this.endDate;
        }

        // In single-date mode the end value is ignored, but truncation still runs.
        if (!singleDateSelection) {
            this.endDate = endDate;
        }

        truncateEndDate();
    }

    public boolean isDateSet(long date) {
        return date != DATE_NOT_SET;
    }

    public boolean hasDatesSet() {
        return isDateSet(startDate) && (singleDateSelection || isDateSet(endDate));
    }

    public void setSingleDateSelection(boolean singleDateSelection) {
        this.singleDateSelection = singleDateSelection;
    }

    public boolean isSingleDateSelection() {
        return singleDateSelection;
    }

    public String getTitle() {
        Context context = activityWeakReference.get();
        // Uses the view model under key 0, not the first one in iteration order.
        return context == null || fragmentViewModels.size() <= 0 ? null : context.getString(fragmentViewModels.get(0).getTitleResourceId());
    }

    public boolean canShowTabs() {
        return fragmentViewModels.size() > 1;
    }

    public int getTabsVisibility() {
        return canShowTabs() ? View.VISIBLE : View.GONE;
    }

    /**
     * Determines if the users has updated the time date selection since it was first opened
     */
    public boolean haveDatesChanged() {
        // Reports a change only when at least one original date is set and a set original differs
        // from its current value. Originals (0, 0) never report a change. Original start 0 with
        // original end E reports only when the end moves off E. Originals (S, E) report when
        // either side moves.
        return (originalStartDate != DATE_NOT_SET || originalEndDate != DATE_NOT_SET) &&
                (originalStartDate != DATE_NOT_SET || originalEndDate != endDate) &&
                (originalStartDate != startDate || originalEndDate != DATE_NOT_SET) &&
                (originalStartDate != startDate || originalEndDate != endDate);
    }

    /**
     * Creates a new page change listener that forwards page selection to onPageSelected
     */
    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                DateSelectorViewModel.this.onPageSelected(position);
            }
        };
    }

    /**
     * This handles the selection of a departure date. It updates the models departure date,
     * and sends a callback to all the fragments that were not the source of the event
     *
     * @param sourceDataSelector Source of the event
     * @param departureDate Date that was picked in local date form.
     */
    @Override
    public void onStartDateSelected(DateSelectorFragmentViewModel sourceDataSelector, f departureDate) {
        // A null date clears the start. Listeners then get the value after truncation.
        if (departureDate != null) {
            setStartDate(DateMillisConverter.epochMillisFromLocalDate(departureDate));
        } else {
            setStartDate(DATE_NOT_SET);
        }

        updateDepartureDateListeners(sourceDataSelector);
    }

    /**
     * This handles the selection of a return date. It updates the models return date,
     * and sends a callback to all the fragments that were not the source of the event
     *
     * @param sourceDataSelector ViewModel that was the source of the event
     * @param returnDate Date that was picked in local date form.
     */
    @Override
    public void onEndDateSelected(DateSelectorFragmentViewModel sourceDataSelector, f returnDate) {
        if (returnDate != null) {
            setEndDate(DateMillisConverter.epochMillisFromLocalDate(returnDate));
        } else {
            setEndDate(DATE_NOT_SET);
        }

        updateReturnDateListeners(sourceDataSelector);
    }

    public void onBackPressed() {}

    public void onCloseClicked() {}

    /**
     * If a "done clicked" event happens here we want to set the activity result as the dates that were set. Then finish the activity.
     * The result is a date range object built from the dates stored in milliseconds from epoch.
     *
     * @param v Clicked view, not used.
     */
    public void onDoneClicked(View v) {
        Context context = this.activityWeakReference.get();
        // Does nothing once the activity has been collected, so no result is set.
        if (context != null && context instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) context;
            activity.setResult(Activity.RESULT_OK, createDoneIntent());
            activity.supportFinishAfterTransition();
        }
    }

    /**
     * Abstract fragment adapter. Extending classes should extend this and add logic on how the fragments are added to the adapter.
     *
     * @param fragmentManager FragmentManager initially passed in the setup
     * @return Fragment adapter which is bound to the view pager
     */
    protected abstract k createFragmentAdapter(FragmentManager fragmentManager);

    /**
     * Returns a full list of fragment viewmodels. Should be implemented by sub-classes.
     *
     * @return Fragment viewmodels
     */
    protected abstract LinkedHashMap<Integer, DateSelectorFragmentViewModel> createFragmentViewModels();

    /**
     * Creates the intent that is then set as the activity result.
     */
    protected Intent createDoneIntent() {
        // Both sides are always reported as exact, with no flexible days.
        return CalendarResults.createFlexibleDateRangeResult(createSelectedDateRange(), FlexOption.EXACT, FlexOption.EXACT);
    }

    /**
     * Handle when page is selected by notifying callback to the fragment view models making the correct one the visible one
     *
     * @param position Selected page
     */
    protected void onPageSelected(int position) {
        selectedPage = position;

        // Every view model is notified; only the one at the selected position gets true.
        for (int index = 0; index < fragmentViewModels.size(); index++) {
            final DateSelectorFragmentViewModel viewModel = getFragmentViewModel(index);
            viewModel.onFragmentSelected(index == position);
        }
    }

    /**
     * Creates a selected date range object from the start and end dates
     */
    protected DateRange createSelectedDateRange() {
        return DateRange.create(DateUtils2.localDateFromEpochMillis(startDate), DateUtils2.localDateFromEpochMillis(getSelectedEndDate()));
    }

    /**
     * Returns the start date if it is single selection or no end date is selected, otherwise the end date
     */
    private long getSelectedEndDate() {
        // Example: start S with end 0 gives the range S..S, a one-day range.
        return (singleDateSelection || endDate == DATE_NOT_SET) ? startDate : endDate;
    }

    /**
     * If a departure date change means a return date is no longer valid, remove the return date
     */
    private void truncateEndDate() {
        // Clears the end when the start moves past it: start 200, end 100 gives end 0. An end
        // already at DATE_NOT_SET stays 0.
        if (startDate > endDate) {
            this.endDate = DATE_NOT_SET;
        }
    }

    /**
     * Reports departure date changes to all fragment view models not signalling the change
     *
     * @param sourceDataSelector Source of the starting date selection change
     */
    private void updateDepartureDateListeners(DateSelectorFragmentViewModel sourceDataSelector) {
        for (DateUpdateListener dateUpdateListener : dateUpdateListeners) {
            // Skips the source by identity so it is not told about its own change.
            if (sourceDataSelector != dateUpdateListener) {
                dateUpdateListener.onDepartureUpdated(startDate);
            }
        }
    }

    /**
     * Reports return date changes to all fragment view models not signalling the change
     *
     * @param sourceDataSelector Source of the return date selection change
     */
    private void updateReturnDateListeners(DateSelectorFragmentViewModel sourceDataSelector) {
        for (DateUpdateListener dateUpdateListener : dateUpdateListeners) {
            if (sourceDataSelector != dateUpdateListener) {
                dateUpdateListener.onReturnUpdated(endDate);
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must stay in step with the Parcel constructor.
        dest.writeInt(selectedPage);
        dest.writeLong(startDate);
        dest.writeLong(endDate);
        dest.writeLong(originalStartDate);
        dest.writeLong(originalEndDate);
        ParcelUtils.writeBoolean(dest, singleDateSelection);
    }
}
