/*
 * Turns the option filters that a subclass extracts from the active hotel filter into row items
 * and into select-all and select-none buttons. optionsLiveData rebuilds whenever filterData or
 * visibilityLiveData changes. The two single-argument handlers read the other source's current
 * value, so both inputs meet in one builder. Each row's click action toggles its option by value,
 * and the buttons set every option at once. Both go through updateFilterWithCheck, so changes are
 * made on a deep copy that is published to the controller. Visibility and the per-section reset
 * come from the subclass's FilterListHelper.
 */
package com.pelratra.android.search.hotels.viewmodel;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import com.pelratra.android.search.filters.model.FilterListHelper;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AbsOptionFilterSetFragmentModel extends AbsFilterFragmentModel {

    /**
     * Set to an empty list rather than null whenever the section is hidden or no filter is loaded.
     */
    private final MediatorLiveData<List<OptionItem>> optionsLiveData;
    /**
     * Created lazily on the first request and then reused, so its labels are resolved from
     * resources only once.
     */
    private ButtonsViewModel buttonsViewModel;

    protected AbsOptionFilterSetFragmentModel(Application application) {
        super(application);

        this.optionsLiveData = new MediatorLiveData<>();
        this.buttonsViewModel = null;

        this.optionsLiveData.addSource(filterData, this::onOptionsLiveDataUpdated);
        // Both sources route to overloads of the same builder; Java picks the overload from each
        // source's value type.
        this.optionsLiveData.addSource(visibilityLiveData, this::onOptionsLiveDataUpdated);
    }

    protected abstract List<? extends OptionFilter> extractOptionsFromFilterData(HotelFilterData hotelFilterData);

    public abstract int getTitleResId();

    protected abstract int getAllButtonResId();

    protected abstract int getNoneButtonResId();

    protected abstract FilterListHelper getFilterListHelper(HotelFilterData hotelFilterData);

    private void onOptionsLiveDataUpdated(HotelFilterData hotelFilterData, Boolean isFilterVisible) {
        // A visibility value that is still null counts as hidden, the same as false.
        if (hotelFilterData == null || isFilterVisible == null || !isFilterVisible) {
            optionsLiveData.setValue(Collections.emptyList());

        } else {
            final List<OptionItem> tempOptions = new ArrayList<>();
            final List<? extends OptionFilter> hotelOptionFilters = extractOptionsFromFilterData(hotelFilterData);
            for (OptionFilter optionFilter : hotelOptionFilters) {
                final Integer price = optionFilter.getPrice();
                // Options without a price get null price text; getFormattedPrice can also return
                // null when the currency is unknown.
                final String formattedPrice = price == null ? null : getFormattedPrice(price);
                // Only the value is captured. At click time the action finds the option by value
                // in a fresh copy of the filter, not through this OptionFilter object.
                final String value = optionFilter.getValue();
                final OptionItem tempOptionItem = new OptionItem(
                        optionFilter.isEnabled(),
                        optionFilter.isSelected(),
                        optionFilter.getLabel(),
                        formattedPrice,
                        () -> toggleFilter(value)
                );
                tempOptions.add(tempOptionItem);
            }
            optionsLiveData.setValue(tempOptions);
        }
    }

    private void onOptionsLiveDataUpdated(HotelFilterData hotelFilterData) {
        onOptionsLiveDataUpdated(hotelFilterData, visibilityLiveData.getValue());
    }

    private void onOptionsLiveDataUpdated(Boolean isFilterVisible) {
        onOptionsLiveDataUpdated(filterData.getValue(), isFilterVisible);
    }

    public final LiveData<List<OptionItem>> getOptionsLiveData() {
        return optionsLiveData;
    }

    public final ButtonsViewModel getButtonsViewModel() {
        if (buttonsViewModel == null) {
            buttonsViewModel = new ButtonsViewModel(
                    getApplication().getString(getAllButtonResId()),
                    getApplication().getString(getNoneButtonResId()),
                    this::selectAll,
                    this::selectNone
            );
        }
        return buttonsViewModel;
    }

    private void selectAll() {
        setAllTo(true);
    }

    private void selectNone() {
        setAllTo(false);
    }

    /**
     * Returns true whenever at least one option exists, even if every option already had the
     * requested state, so the filter is republished. An empty option list leaves the filter
     * unpublished.
     */
    private void setAllTo(boolean selected) {
        updateFilterWithCheck(hotelFilterData -> {
            boolean shouldRefresh = false;
            final List<? extends OptionFilter> hotelOptionFilters = extractOptionsFromFilterData(hotelFilterData);
            for (OptionFilter optionFilter : hotelOptionFilters) {
                optionFilter.setSelected(selected);
                shouldRefresh = true;
            }
            return shouldRefresh;
        });
    }

    /**
     * The first option whose value equals the captured one is toggled and the copy is published;
     * if none matches, the copy is discarded.
     */
    private void toggleFilter(String value) {
        updateFilterWithCheck(hotelFilterData -> {
            final List<? extends OptionFilter> hotelOptionFilters = extractOptionsFromFilterData(hotelFilterData);
            for (OptionFilter optionFilter : hotelOptionFilters) {
                if (value.equals(optionFilter.getValue())) {
                    optionFilter.toggle();
                    return true;
                }
            }
            return false;
        });
    }

    @Override
    protected final boolean isVisible(HotelFilterData filterData) {
        return getFilterListHelper(filterData).isVisible();
    }

    @Override
    protected final boolean isIndividualResetVisible(HotelFilterData filterData) {
        return getFilterListHelper(filterData).isActive();
    }
}
