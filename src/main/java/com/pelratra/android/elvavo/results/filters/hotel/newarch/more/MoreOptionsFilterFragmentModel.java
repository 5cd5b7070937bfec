/*
 * Turns the shared hotel filter data into three separate option models for the no-photos,
 * deals-only and no-price toggles, and flips a toggle when the user acts on it. Each of the three
 * MediatorLiveData fields listens to the inherited filterData and rebuilds its own model whenever
 * that data changes. The overridden hooks of AbsFilterFragmentModel decide whether the section is
 * shown, whether its own reset is offered, and how it is reset.
 */
package com.pelratra.android.elvavo.results.filters.hotel.newarch.more;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;

import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.viewmodel.AbsFilterFragmentModel;
import com.pelratra.android.elvavo.results.filters.FilterOptionModel;

public class MoreOptionsFilterFragmentModel extends AbsFilterFragmentModel {

    /**
     * There is one mediator per toggle, and each emits a FilterOptionModel; the package-private
     * getters expose them only as read-only LiveData.
     */
    private final MediatorLiveData<FilterOptionModel> noPhotosModelLiveData = new MediatorLiveData<>();
    private final MediatorLiveData<FilterOptionModel> dealsOnlyModelLiveData = new MediatorLiveData<>();
    private final MediatorLiveData<FilterOptionModel> noPriceModelLiveData = new MediatorLiveData<>();

    public MoreOptionsFilterFragmentModel(Application application) {
        super(application);

        // All three are registered on the same source, so one filter-data change rebuilds all
        // three models. MediatorLiveData forwards source changes only while it has an active
        // observer.
        noPhotosModelLiveData.addSource(this.filterData, this::onNoPhotosModelChanged);
        dealsOnlyModelLiveData.addSource(this.filterData, this::onDealsOnlyModelChanged);
        noPriceModelLiveData.addSource(this.filterData, this::onNoPriceModelChanged);
    }

    @Override
    protected boolean isVisible(HotelFilterData hotelFilterData) {
        // Shows the section when at least one of the three filters exists and is enabled. For
        // example, noPrice null, noPhotos disabled and dealsOnly enabled gives true. The null
        // checks are needed because any of the three may be absent.
        return (hotelFilterData.getNoPrice() != null && hotelFilterData.getNoPrice().isEnabled()) ||
                (hotelFilterData.getNoPhotos() != null && hotelFilterData.getNoPhotos().isEnabled()) ||
                (hotelFilterData.getDealsOnly() != null && hotelFilterData.getDealsOnly().isEnabled());
    }

    @Override
    protected boolean isIndividualResetVisible(HotelFilterData hotelFilterData) {
        // Offers the section's own reset as soon as any one of the three filters counts as active
        // by CategoryFilter.isActive, checked in the order noPrice, dealsOnly, noPhotos with
        // short-circuiting.
        return CategoryFilter.isActive(hotelFilterData.getNoPrice()) ||
                CategoryFilter.isActive(hotelFilterData.getDealsOnly()) ||
                CategoryFilter.isActive(hotelFilterData.getNoPhotos());
    }

    @Override
    protected void resetIndividualFilter(HotelFilterData hotelFilterData) {
        hotelFilterData.resetMisc();
    }

    /**
     * Flips the no-photos selection on the filter data handed to the lambda. The lambda answers
     * false without toggling when that filter is missing, and true after toggling. The deals-only
     * and no-price toggles below follow the same pattern.
     */
    private void toggleNoPhotos() {
        updateFilterWithCheck(hotelFilterData -> {
            CategoryFilter noPhotos = hotelFilterData.getNoPhotos();
            if (noPhotos == null) {
                return false;
            }
            noPhotos.toggle();
            return true;
        });
    }

    private void toggleDealsOnly() {
        updateFilterWithCheck(hotelFilterData -> {
            CategoryFilter dealsOnly = hotelFilterData.getDealsOnly();
            if (dealsOnly == null) {
                return false;
            }
            dealsOnly.toggle();
            return true;
        });
    }

    private void toggleNoPrice() {
        updateFilterWithCheck(hotelFilterData -> {
            CategoryFilter noPrice = hotelFilterData.getNoPrice();
            if (noPrice == null) {
                return false;
            }
            noPrice.toggle();
            return true;
        });
    }

    LiveData<FilterOptionModel> getNoPhotosModel() {
        return noPhotosModelLiveData;
    }

    LiveData<FilterOptionModel> getDealsOnlyModel() {
        return dealsOnlyModelLiveData;
    }

    LiveData<FilterOptionModel> getNoPriceModel() {
        return noPriceModelLiveData;
    }

    private void onNoPhotosModelChanged(HotelFilterData hotelFilterData) {
        FilterOptionModel optionModel;
        // A null snapshot or a missing filter yields the no-arg FilterOptionModel instead of
        // failing, so observers receive a value on every change.
        if (hotelFilterData == null || hotelFilterData.getNoPhotos() == null) {
            optionModel = new FilterOptionModel();
        } else {
            CategoryFilter noPhotos = hotelFilterData.getNoPhotos();
            // The price is formatted only when present, otherwise null is passed. The click action
            // calls toggleNoPhotos, which works on the filter data it is given at click time, not
            // on the noPhotos object read here.
            optionModel = new FilterOptionModel(
                    noPhotos.isEnabled(),
                    noPhotos.getLabel(),
                    noPhotos.getPrice() != null ? getFormattedPrice(noPhotos.getPrice().intValue()) : null,
                    noPhotos.isSelected(),
                    () -> toggleNoPhotos()
            );
        }
        noPhotosModelLiveData.setValue(optionModel);
    }

    private void onDealsOnlyModelChanged(HotelFilterData hotelFilterData) {
        FilterOptionModel optionModel;
        // This uses the same fallback and construction as the no-photos model, keyed on the
        // deals-only filter, and its action calls toggleDealsOnly.
        if (hotelFilterData == null || hotelFilterData.getDealsOnly() == null) {
            optionModel = new FilterOptionModel();
        } else {
            CategoryFilter dealsOnly = hotelFilterData.getDealsOnly();
            optionModel = new FilterOptionModel(
                    dealsOnly.isEnabled(),
                    dealsOnly.getLabel(),
                    dealsOnly.getPrice() != null ? getFormattedPrice(dealsOnly.getPrice().intValue()) : null,
                    dealsOnly.isSelected(),
                    () -> toggleDealsOnly()
            );
        }
        dealsOnlyModelLiveData.setValue(optionModel);
    }

    private void onNoPriceModelChanged(HotelFilterData hotelFilterData) {
        FilterOptionModel optionModel;
        // This uses the same fallback and construction as the no-photos model, keyed on the
        // no-price filter, and its action calls toggleNoPrice.
        if (hotelFilterData == null || hotelFilterData.getNoPrice() == null) {
            optionModel = new FilterOptionModel();
        } else {
            CategoryFilter noPrice = hotelFilterData.getNoPrice();
            optionModel = new FilterOptionModel(
                    noPrice.isEnabled(),
                    noPrice.getLabel(),
                    noPrice.getPrice() != null ? getFormattedPrice(noPrice.getPrice().intValue()) : null,
                    noPrice.isSelected(),
                    () -> toggleNoPrice()
            );
        }
        noPriceModelLiveData.setValue(optionModel);
    }
}
