/*
 * Builds display models for three optional hotel filter categories (deals only, no photos, no
 * price) from the search state, and turns taps on them into filter changes. All three
 * MediatorLiveData fields listen to the same `search` source, so each state change rebuilds all
 * three models independently. A model carries the category's enabled flag, label, formatted price,
 * selection and a toggle callback. The callback hands a lambda to updateFilterWithCheck that
 * returns true only when the category exists and was toggled. The overrides decide panel and reset
 * visibility and do reset and tracking, all under the OTHER event type.
 */
package com.pelratra.android.elvavo.results.filters.hotel.more;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.pelratra.android.search.filters.model.CategoryFilter;
import com.pelratra.android.search.hotels.CyviTixState;
import com.pelratra.android.search.hotels.filters.model.HotelFilterData;
import com.pelratra.android.search.hotels.viewmodel.BaseHotelFilterViewModel;
import com.pelratra.android.elvavo.results.filters.CategoryFilterModel;

import explore.search.FilterTracking.FilterEventType;

public class MoreOptionsFilterViewModel extends BaseHotelFilterViewModel {

    private final MediatorLiveData<CategoryFilterModel> noPhotosModelLiveData = new MediatorLiveData<>();
    private final MediatorLiveData<CategoryFilterModel> dealsOnlyModelLiveData = new MediatorLiveData<>();
    private final MediatorLiveData<CategoryFilterModel> noPriceModelLiveData = new MediatorLiveData<>();

    public MoreOptionsFilterViewModel(Application application) {
        super(application);

        // MediatorLiveData forwards its source only while it has active observers, so these models
        // are computed once the fragment observes them.
        noPhotosModelLiveData.addSource(search, this::onNoPhotosModelChanged);
        dealsOnlyModelLiveData.addSource(search, this::onDealsOnlyModelChanged);
        noPriceModelLiveData.addSource(search, this::onNoPriceModelChanged);
    }

    private void onDealsOnlyModelChanged(CyviTixState baseHotelSearchState) {
        // A null state or a missing deals-only category yields the no-arg CategoryFilterModel. The
        // row is still given a new value rather than keeping stale data.
        final HotelFilterData hotelFilterData = (baseHotelSearchState == null) ? null : baseHotelSearchState.getActiveFilter();
        if (hotelFilterData == null || hotelFilterData.getDealsOnly() == null) {
            dealsOnlyModelLiveData.setValue(new CategoryFilterModel());
            return;
        }

        final CategoryFilter dealsOnly = hotelFilterData.getDealsOnly();
        final boolean active = dealsOnly.isEnabled();
        final String label = dealsOnly.getLabel();
        final Integer price = dealsOnly.getPrice();
        // The price is optional. A category with no price passes null as the price text; otherwise
        // getFormattedPrice turns the integer into display text.
        final String assessedPrice = (price == null) ? null : getFormattedPrice(price);
        final boolean checked = dealsOnly.isSelected();

        // The toggle is a method reference that reads the category from the filter data passed in
        // at tap time, not the object read here.
        dealsOnlyModelLiveData.setValue(new CategoryFilterModel(
                active,
                label,
                assessedPrice,
                checked,
                this::toggleDealsOnly
        ));
    }

    private void onNoPhotosModelChanged(CyviTixState baseHotelSearchState) {
        // Same null handling as the deals-only handler, applied to the no-photos category.
        final HotelFilterData hotelFilterData = (baseHotelSearchState == null) ? null : baseHotelSearchState.getActiveFilter();
        if (hotelFilterData == null || hotelFilterData.getNoPhotos() == null) {
            noPhotosModelLiveData.setValue(new CategoryFilterModel());
            return;
        }

        final CategoryFilter noPhotos = hotelFilterData.getNoPhotos();
        final boolean active = noPhotos.isEnabled();
        final String label = noPhotos.getLabel();
        final Integer price = noPhotos.getPrice();
        final String assessedPrice = (price == null) ? null : getFormattedPrice(price);
        final boolean checked = noPhotos.isSelected();

        noPhotosModelLiveData.setValue(new CategoryFilterModel(
                active,
                label,
                assessedPrice,
                checked,
                this::toggleNoPhotos
        ));
    }

    private void onNoPriceModelChanged(CyviTixState baseHotelSearchState) {
        // Same null handling as the other two handlers, applied to the no-price category.
        final HotelFilterData hotelFilterData = (baseHotelSearchState == null) ? null : baseHotelSearchState.getActiveFilter();
        if (hotelFilterData == null || hotelFilterData.getNoPrice() == null) {
            noPriceModelLiveData.setValue(new CategoryFilterModel());
            return;
        }

        final CategoryFilter noPrice = hotelFilterData.getNoPrice();
        final boolean active = noPrice.isEnabled();
        final String label = noPrice.getLabel();
        final Integer price = noPrice.getPrice();
        final String assessedPrice = (price == null) ? null : getFormattedPrice(price);
        final boolean checked = noPrice.isSelected();

        noPriceModelLiveData.setValue(new CategoryFilterModel(
                active,
                label,
                assessedPrice,
                checked,
                this::toggleNoPrice
        ));
    }

    private void toggleDealsOnly() {
        // The lambda returns false and changes nothing when the category is absent from the filter
        // data it is given. It returns true after calling toggle.
        updateFilterWithCheck((hotelFilterData) -> {
            CategoryFilter dealsOnly = hotelFilterData.getDealsOnly();
            if (dealsOnly == null) {
                return false;
            }
            dealsOnly.toggle();
            return true;
        });
    }

    private void toggleNoPhotos() {
        // Same contract for no-photos: false if absent, true after toggling.
        updateFilterWithCheck((hotelFilterData) -> {
            CategoryFilter noPhotos = hotelFilterData.getNoPhotos();
            if (noPhotos == null) {
                return false;
            }
            noPhotos.toggle();
            return true;
        });
    }

    private void toggleNoPrice() {
        // Same contract for no-price: false if absent, true after toggling.
        updateFilterWithCheck((hotelFilterData) -> {
            CategoryFilter noPrice = hotelFilterData.getNoPrice();
            if (noPrice == null) {
                return false;
            }
            noPrice.toggle();
            return true;
        });
    }

    @Override
    protected boolean isIndividualResetVisible(HotelFilterData filterData) {
        // Reset is offered when any one of the three categories counts as active by
        // CategoryFilter.isActive.
        return CategoryFilter.isActive(filterData.getNoPrice())
                || CategoryFilter.isActive(filterData.getDealsOnly())
                || CategoryFilter.isActive(filterData.getNoPhotos());
    }

    @Override
    protected boolean isVisible(HotelFilterData filterData) {
        // The panel shows if at least one category exists and is enabled. For example, no-price
        // enabled while the other two are null still shows it. Each null check runs before
        // isEnabled is called.
        return (filterData.getNoPrice() != null && filterData.getNoPrice().isEnabled())
                || (filterData.getNoPhotos() != null && filterData.getNoPhotos().isEnabled())
                || (filterData.getDealsOnly() != null && filterData.getDealsOnly().isEnabled());
    }

    /**
     * These package-private getters expose the mediators to the fragment only as read-only
     * LiveData.
     */
    LiveData<CategoryFilterModel> getDealsOnlyModelLiveData() {
        return dealsOnlyModelLiveData;
    }

    LiveData<CategoryFilterModel> getNoPhotosModelLiveData() {
        return noPhotosModelLiveData;
    }

    LiveData<CategoryFilterModel> getNoPriceModelLiveData() {
        return noPriceModelLiveData;
    }

    @Override
    protected void onCleared() {
        // Records an OTHER collapse event when the view model is cleared, then lets the base class
        // clear.
        trackFilterCollapse(FilterEventType.OTHER);
        super.onCleared();
    }

    @Override
    protected void resetIndividualFilter(HotelFilterData hotelFilterData) {
        // Delegates the reset to HotelFilterData.resetOther, then records an OTHER reset event.
        hotelFilterData.resetOther();
        trackFilterReset(FilterEventType.OTHER);
    }

}
