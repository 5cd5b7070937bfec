/*
 * Renders one row of a fare family's feature list: an icon, a text colour and an icon tint chosen
 * from the feature type, plus a description. `bind` ends in exactly one of three visual states:
 * currency symbol, unknown-amenity icon, or the regular type icon. `bindUnknownFeatures` is a
 * separate path that hides the feature content and shows the unknown group.
 */
package com.pelratra.android.elvavo.results.details.flight.dialogs.flightfarescarousel

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fullstory.FS
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.databinding.BrandedFareFeatureRowBinding
import com.pelratra.android.elvavo.model.flight.FareFamilyFeature
import com.pelratra.android.elvavo.model.flight.getIconTintV2
import com.pelratra.android.elvavo.model.flight.getIconV2
import com.pelratra.android.elvavo.model.flight.getTextColorV2

/**
 * A [RecyclerView.ViewHolder] for displaying Branded Fare Family Features item data.
 *
 * @param binding The [BrandedFareFeatureRowBinding] to use to bind data to.
 */
class FareFeatureViewHolder(private val binding: BrandedFareFeatureRowBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Bind the feature data to this view holder's view.
     *
     * @param feature The item to bind to the view.
     * @param currency the currency symbol.
     */
    fun bind(feature: FareFamilyFeature, currency: String?) {
        binding.apply {
            // Both unknown views are hidden first, because a recycled row may still show them from
            // an earlier bind.
            unknownFareGroup.visibility = View.GONE
            unknownFareAmenityIcon.visibility = View.GONE
            with(feature) {
                featureType?.getIconV2()?.let {
                    // Icon, text colour and tint are each applied only when the feature type and
                    // its mapped resource are non-null. Otherwise the view keeps whatever it
                    // showed before.
                    FS.Resources_setImageResource(fareTypeIcon, it)
                }

                description.text = if (isUnknown()) {
                    // For unknown features, the "check provider site" label is appended straight
                    // onto the display text.
                    displayText + itemView.context.getString(StringResources.FLIGHT_PROVIDER_CHECK_PROVIDER_SITE_LABEL)
                } else {
                    displayText
                }

                featureType?.getTextColorV2()?.let {
                    description.setTextColor(ContextCompat.getColor(root.context, it))
                }

                featureType?.getIconTintV2()?.let {
                    fareTypeIcon.imageTintList = AppCompatResources.getColorStateList(root.context, it)
                }

                // The checks run in order, so a supported paid feature shows the currency symbol
                // in place of the icon even when other flags are set. An unknown feature shows the
                // amenity icon and hides both the type icon and the symbol. Every other feature
                // shows only the type icon.
                if (isSupported() && isPaid()) {
                    currencySymbol.visibility = View.VISIBLE
                    currencySymbol.text = currency
                    fareTypeIcon.visibility = View.GONE
                } else if (isUnknown()) {
                    unknownFareAmenityIcon.visibility = View.VISIBLE
                    fareTypeIcon.visibility = View.GONE
                    currencySymbol.visibility = View.GONE
                } else {
                    currencySymbol.visibility = View.GONE
                    fareTypeIcon.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Helper function to set the [BrandedFareFeatureRowBinding] view visibility for
     * unknown flight features
     */
    fun bindUnknownFeatures() {
        binding.apply {
            with(this) {
                // This hides the whole feature group and the symbol, then reveals the unknown
                // group. `bind` never sets the feature group back to visible.
                featureGroup.visibility = View.GONE
                currencySymbol.visibility = View.GONE
                unknownFareGroup.visibility = View.VISIBLE
            }
        }
    }
}
