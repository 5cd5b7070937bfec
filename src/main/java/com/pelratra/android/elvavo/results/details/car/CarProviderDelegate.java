/*
 * Renders provider rows of a provider list when the row's provider is a car result, and hands all
 * display work to a CarProviderLayout. The delegate accepts an item only if the base type check
 * passes and the shared ProviderListDisplayAdapter resolves the item to a CarResultProvider. On
 * bind it takes the trip length, car policies, policy score rankings and trip approval details
 * from the adapter, adds the item's logo flag and lannenex index, and passes them through the view
 * holder's static bindProvider into the layout's configure call.
 */
package com.pelratra.android.elvavo.results.details.car;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.k4b.network.model.TripApprovalDetails;
import com.pelratra.android.common.car.search.model.business.CarResultProvider;
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BaseAdapterDelegate;
import com.pelratra.android.AppResources;
import com.pelratra.android.elvavo.model.car.CarDetailsResult;
import com.pelratra.android.elvavo.model.car.CarPolicy;
import com.pelratra.android.elvavo.model.car.CarPolicyScoreRanking;
import com.pelratra.android.elvavo.model.car.CarProviderProviderDisplayDataItem;
import com.pelratra.android.elvavo.model.common.ProviderProviderDisplayDataItem;
import com.pelratra.android.elvavo.results.details.common.ProviderListDisplayAdapter;

import java.util.List;

public class CarProviderDelegate extends BaseAdapterDelegate<ProviderProviderDisplayDataItem, CarProviderDelegate.CarProviderViewHolder> {

    /**
     * Shared with the list. It resolves items to providers and holds the current response and trip
     * approval details, which are read again on every bind.
     */
    private final ProviderListDisplayAdapter adapter;

    public CarProviderDelegate(@NonNull ProviderListDisplayAdapter adapter) {
        super(AppResources.layout.elvavo_details_providers_v2_car_provider, ProviderProviderDisplayDataItem.class);
        this.adapter = adapter;
    }

    @Override
    public boolean handlesDataObject(@NonNull Object dataObject) {
        // Both checks must pass, so an item of the right class whose provider is not a
        // CarResultProvider is rejected. This check is what makes the provider cast in
        // onBindViewHolder hold.
        return super.handlesDataObject(dataObject) && adapter.findProvider(cast(dataObject)) instanceof CarResultProvider;
    }

    @Override
    public CarProviderViewHolder createViewHolder(@NonNull View itemView) {
        return new CarProviderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CarProviderViewHolder viewHolder, @NonNull ProviderProviderDisplayDataItem dataItem) {
        CarResultProvider carProvider = (CarResultProvider) adapter.findProvider(dataItem);
        // The item's logo flag is passed on as the deal argument.
        boolean deal = dataItem.isLogoDisplayed();
        // Assumes the adapter's response is a CarDetailsResult; any other response type fails this
        // cast.
        CarDetailsResult response = (CarDetailsResult) adapter.getResponse();
        int tripDays = response.getDaysCount();

        // Only the car-specific item subclass carries a lannenex index. Plain items bind with index
        // 0.
        if (dataItem instanceof CarProviderProviderDisplayDataItem) {
            CarProviderProviderDisplayDataItem carDataItem = (CarProviderProviderDisplayDataItem) dataItem;
            CarProviderViewHolder.bindProvider(viewHolder, carProvider, deal, tripDays, response.getCarPolicies(),
                    response.getCarPolicyScoreRankings(), adapter.getTripApprovalDetails(), carDataItem.getLannenexIndex());
        } else {
            CarProviderViewHolder.bindProvider(viewHolder, carProvider, deal, tripDays, response.getCarPolicies(),
                    response.getCarPolicyScoreRankings(), adapter.getTripApprovalDetails(), 0);
        }
    }

    /**
     * Keeps no child views. Binding goes through the root item view, which must be a
     * CarProviderLayout.
     */
    static class CarProviderViewHolder extends RecyclerView.ViewHolder {
        private CarProviderViewHolder(View itemView) {
            super(itemView);
        }

        static void bindProvider(@NonNull CarProviderViewHolder viewHolder,
                                 @NonNull CarResultProvider carProvider, boolean deal, int tripDays, List<CarPolicy> carPolicies,
                                 List<CarPolicyScoreRanking> carPolicyScoreRankings, TripApprovalDetails tripApprovalDetails, int lannenexIndex) {
            viewHolder.bindTo(carProvider, deal, tripDays, carPolicies, carPolicyScoreRankings, tripApprovalDetails, lannenexIndex);
        }

        /**
         * configure takes tripDays before deal, the reverse of this method's parameter order, so
         * keep the two arguments apart when editing.
         */
        private void bindTo(CarResultProvider carProvider, boolean deal, int tripDays, List<CarPolicy> carPolicies, List<CarPolicyScoreRanking> carPolicyScoreRankings, TripApprovalDetails tripApprovalDetails,
                            int lannenexIndex) {
            ((CarProviderLayout) itemView).configure(carProvider, tripDays, deal, carPolicies, carPolicyScoreRankings, tripApprovalDetails, lannenexIndex);
        }
    }
}
