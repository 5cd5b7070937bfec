/*
 * Counts how many car result filters are active by building a new summary or state object for each
 * of twelve filter kinds from the same provider, and adding one for each that reports itself
 * active. Each call builds fresh objects, so the count reflects the provider's state at that
 * moment. Only the price filter also needs the formatter and the currency passed in.
 */
package com.pelratra.android.elvavo.results.filters.car;

import android.content.res.Resources;

import carcapacity.CarCapacityFilter;
import carcapacity.CarProviderFilter;
import app.carfilter.sharing.CarSharingFilterState;

import com.pelratra.android.preferences.currency.PriceFormatter;
import com.pelratra.android.elvavo.results.filters.car.agencies.AgencyFilterStatus;
import com.pelratra.android.elvavo.results.filters.car.carclass.CarClassFilterStatus;
import com.pelratra.android.elvavo.results.filters.car.eco.CarEcoFriendlyFilterState;
import com.pelratra.android.elvavo.results.filters.car.features.FeaturesFilterSummary;
import com.pelratra.android.elvavo.results.filters.car.fees.FeesFilterSummary;
import com.pelratra.android.elvavo.results.filters.car.location.LocationFilterResetState;
import com.pelratra.android.elvavo.results.filters.car.policies.CarPoliciesFilterSummary;
import com.pelratra.android.elvavo.results.filters.car.price.CarPriceFilter;
import com.pelratra.android.elvavo.results.filters.car.sites.SitesFilterSummary;

public class CarActiveFiltersCounter {

    /**
     * Used only by the price filter check, which needs a formatter along with the currency.
     */
    private final PriceFormatter priceFormatter;

    public CarActiveFiltersCounter(PriceFormatter priceFormatter) {
        this.priceFormatter = priceFormatter;
    }

    /**
     * The result ranges from 0 to 12, and each filter adds at most one however many options inside
     * it are chosen. For example, an active class filter plus an active price filter, with nothing
     * else set, gives 2.
     */
    public int getActiveFiltersCount(CarFilterStateProvider provider, Resources resources, String currency) {
        int result = 0;
        if (new CarClassFilterStatus(provider, resources).isActive()) {
            result++;
        }
        if (new CarEcoFriendlyFilterState(provider, resources).isActive()) {
            result++;
        }
        if(new FeesFilterSummary(provider, resources).isActive()){
            result++;
        }
        if(new LocationFilterResetState(provider, resources).isActive()){
            result++;
        }
        if(new AgencyFilterStatus(provider, resources).isActive()){
            result++;
        }
        if(new FeaturesFilterSummary(provider, resources).isActive()){
            result++;
        }
        if(new SitesFilterSummary(provider, resources).isActive()){
            result++;
        }
        if(new CarPriceFilter(provider, resources, priceFormatter, currency).isActive()){
            result++;
        }
        // The capacity and provider filters are built from the provider alone, without resources.
        if(new CarCapacityFilter(provider).isActive()){
            result++;
        }
        if(new CarProviderFilter(provider).isActive()){
            result++;
        }
        if(new CarPoliciesFilterSummary(provider, resources).isActive()){
            result++;
        }
        if(new CarSharingFilterState(provider, resources).isActive()){
            result++;
        }
        return result;
    }
}
