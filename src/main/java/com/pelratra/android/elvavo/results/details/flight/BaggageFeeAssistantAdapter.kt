/*
 * Builds and places a list row that shows the primary provider's baggage allowance and fare family
 * name. The companion helper reads a FlightDetailsResponse, builds a
 * BaggageFeeAssistantDisplayModel and inserts it, followed by a DividerItem, into a mutable list
 * of adapter objects. The delegate then creates a BaggageFeeAssistantViewHolder for its layout and
 * passes each model to bindTo.
 */
package com.pelratra.android.elvavo.results.details.flight

import android.view.View
import com.pelratra.android.AppResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.BaseAdapterDelegate
import com.pelratra.android.elvavo.model.common.ProviderProviderDisplayDataItem
import com.pelratra.android.elvavo.model.flight.FlightDetailsResponse
import com.pelratra.android.elvavo.model.flight.createFakeFareFamilyFromLegs
import com.pelratra.android.elvavo.results.details.common.DividerItem

class BaggageFeeAssistantAdapter : BaseAdapterDelegate<BaggageFeeAssistantDisplayModel, BaggageFeeAssistantViewHolder>(
    AppResources.layout.elvavo_details_providers_v2_baggage_fee_assistant_bag_count_revamp,
    BaggageFeeAssistantDisplayModel::class.java,
) {

    override fun createViewHolder(itemView: View): BaggageFeeAssistantViewHolder {
        return BaggageFeeAssistantViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: BaggageFeeAssistantViewHolder, data: BaggageFeeAssistantDisplayModel) {
        holder.bindTo(data)
    }

    companion object {

        /**
         * Changes adapterObjects in place. It adds nothing when the response has branded fares,
         * when the primary provider is split, or when there is no primary provider.
         */
        @JvmStatic
        fun addBagsCount(adapterObjects: MutableList<Any?>, response: FlightDetailsResponse) {
            val hasBrandedFares = response.hasBrandedFares()
            if (hasBrandedFares) {
                return
            }
            val provider = response.primaryProvider
            val primaryProviderIsSplit = provider != null && provider.isSplit
            if (primaryProviderIsSplit) {
                return
            }
            provider ?: return
            val hasFareFamilies = provider.fareFamily != null
            // The provider's own fare family wins. Otherwise the first fake family built from the
            // legs is used, and that can be null.
            val fareFamily = if (hasFareFamilies) {
                provider.fareFamily
            } else {
                response.createFakeFareFamilyFromLegs()?.firstOrNull()
            }
            val indexOfProviderItem = adapterObjects.indexOfFirst {
                it is ProviderProviderDisplayDataItem
            }
            // indexOfFirst gives -1 when no provider item exists, so the row goes to the top. With
            // the provider item at 3, the model lands at 3, the divider at 4, and the provider
            // item moves to 5.
            val insertIndex = maxOf(0, indexOfProviderItem)
            adapterObjects.add(
                insertIndex, BaggageFeeAssistantDisplayModel(
                    provider, fareFamily
                )
            )
            adapterObjects.add(
                insertIndex + 1, DividerItem()
            )
        }
    }
}
