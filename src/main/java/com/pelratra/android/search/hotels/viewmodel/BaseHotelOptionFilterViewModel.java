/*
 * Specialises the filter view model for filters made of a list of selectable options. It turns
 * those options into FilterOptionItem rows and provides "all" and "none" buttons. optionsLiveData
 * merges the search state and the visibility LiveData. Each emission rebuilds the whole row list,
 * or publishes an empty list when the section is hidden or has no filter data. Subclasses choose
 * which options to show, the FilterSummary that decides visibility and reset, and the string
 * resources. Row taps and the buttons edit the repository's filter data through
 * updateFilterWithCheck.
 */
package com.pelratra.android.search.hotels.viewmodel;

import android.app.Application;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.pelratra.android.search.filters.model.FilterSummary;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.hotels.CyviTixState;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseHotelOptionFilterViewModel extends BaseHotelFilterViewModel {

    private final MediatorLiveData<List<FilterOptionItem>> optionsLiveData = new MediatorLiveData<>();
    /**
     * Created lazily by getButtonsViewModel and reused afterwards.
     */
    private FilterButtonsViewModel buttonsViewModel = null;

    protected BaseHotelOptionFilterViewModel(Application application) {
        super(application);
        // The two sources reach different overloads: search updates supply the search state's
        // active filter, and visibility updates read the repository-derived filterData.
        optionsLiveData.addSource(search, this::onOptionsLiveDataUpdated);
        optionsLiveData.addSource(visibilityLiveData, this::onOptionsLiveDataUpdated);
    }

    /**
     * Uses the filter data carried by the search state itself, paired with whatever visibility
     * value is current. A null state yields null data and therefore an empty list.
     */
    private void onOptionsLiveDataUpdated(@Nullable CyviTixState cyviTixState) {
        HotelFilterData hotelFilterData = cyviTixState == null ? null : cyviTixState.getActiveFilter();
        onOptionsLiveDataUpdated(visibilityLiveData.getValue(), hotelFilterData);
    }

    private void onOptionsLiveDataUpdated(@Nullable Boolean isVisible) {
        onOptionsLiveDataUpdated(isVisible, filterData.getValue());
    }

    private void onOptionsLiveDataUpdated(@Nullable Boolean isVisible, @Nullable HotelFilterData filterData) {
        // A visibility that has not been computed yet (null) counts as hidden. Observers then get
        // an empty list, never null.
        if (filterData == null || isVisible == null || !isVisible) {
            optionsLiveData.setValue(Collections.emptyList());
        } else {
            final List<FilterOptionItem> optionList = new ArrayList<>();
            final List<? extends OptionFilter> options = extractOptionsFromFilterData(filterData);
            for (int i = 0; i < options.size(); i++) {
                final OptionFilter option = options.get(i);
                final Integer priceOrNull = option.getPrice();
                // A price is formatted in the search currency only when the option carries one.
                // Otherwise the row's price stays null.
                final String priceString = priceOrNull == null ? null : getFormattedPrice(priceOrNull);
                // The id is captured per iteration, so each row's select action toggles its own
                // option value.
                final String id = option.getValue();
                final FilterOptionItem optionItem = new FilterOptionItem(option.isEnabled(),
                        option.isSelected(),
                        option.getLabel(),
                        priceString,
                        id,
                        () -> toggleFilter(id));
                optionList.add(optionItem);
            }
            optionsLiveData.setValue(optionList);
        }

    }

    protected abstract List<? extends OptionFilter> extractOptionsFromFilterData(HotelFilterData filterData);

    protected abstract int getAllButtonResId();

    /**
     * Labels are resolved from the resource ids on the first call only, and later calls return the
     * same instance.
     */
    public final FilterButtonsViewModel getButtonsViewModel() {
        if (buttonsViewModel == null) {
            buttonsViewModel = new FilterButtonsViewModel(
                getApplication().getString(getAllButtonResId()),
                getApplication().getString(getNoneButtonResId()),
                this::selectAll,
                this::selectNone
            );
        }
        return buttonsViewModel;
    }

    protected abstract FilterSummary getFilterListHelper(HotelFilterData filterData);

    protected abstract int getNoneButtonResId();

    public final LiveData<List<FilterOptionItem>> getOptionsLiveData() {
        return optionsLiveData;
    }

    public abstract int getTitleResId();

    private void selectAll() {
        setAllTo(true);
    }

    private void selectNone() {
        setAllTo(false);
    }

    /**
     * Applies setAllNoneOverrideDisabled to every option. It reports a change only when at least
     * one option exists, so an empty list reports false.
     */
    private void setAllTo(boolean isSelected) {
        updateFilterWithCheck((HotelFilterData updatedFilterData) -> {
            boolean didUpdateModel = false;
            final List<? extends OptionFilter> filters = extractOptionsFromFilterData(updatedFilterData);

            for (OptionFilter filter : filters) {
                filter.setAllNoneOverrideDisabled(isSelected);
                didUpdateModel = true;
            }
            return didUpdateModel;
        });
    }

    /**
     * Toggles only the first option whose value matches, then stops with true. It returns false
     * when no option matches, so no change is reported.
     */
    private void toggleFilter(String value) {
        updateFilterWithCheck((HotelFilterData updatedFilterData) -> {
            final List<? extends OptionFilter> filters = extractOptionsFromFilterData(updatedFilterData);

            for (OptionFilter filter : filters) {
                if (value.equals(filter.getValue())) {
                    filter.toggle();
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Both checks delegate to the subclass's FilterSummary: isActive decides whether the reset
     * shows, and isVisible decides whether the section shows.
     */
    @Override
    protected final boolean isIndividualResetVisible(HotelFilterData filterData) {
        return getFilterListHelper(filterData).isActive();
    }

    @Override
    protected final boolean isVisible(HotelFilterData filterData) {
        return getFilterListHelper(filterData).isVisible();
    }

    @Override
    protected abstract void resetIndividualFilter(HotelFilterData filterData);

}
