/*
 * Renders one fare-family amenity row. bind reads the item's FareFamilyFeature and picks an icon,
 * tint, text color and accessibility description from its feature type. It then builds the label
 * and shows exactly one of three indicators: a currency symbol for supported paid features, a
 * dedicated icon for unknown ones, or the tinted feature-type icon otherwise.
 */
package com.pelratra.android.elvavo.results.details.flight

import android.content.res.ColorStateList
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.fullstory.FS
import com.pelratra.android.AppResources
import com.pelratra.android.databinding.FlightAmenitiesSectionItemBinding
import com.pelratra.android.elvavo.model.flight.FareFamilyFeature
import com.pelratra.android.elvavo.model.flight.getIconTintV2
import com.pelratra.android.elvavo.model.flight.getIconV2
import com.pelratra.android.elvavo.model.flight.getTextColorV2

class AmenitySectionViewHolder(private val binding: FlightAmenitiesSectionItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Maps every feature type to a content-description string id. The when has no else branch, so
     * adding a FeatureType constant fails to compile until it is mapped here.
     */
    private fun FareFamilyFeature.FeatureType.getIconV2ContentDescription(): Int {
        return when (this) {
            FareFamilyFeature.FeatureType.EXCLUDED -> AppResources.StringIds.FARE_ATTRIBUTE_EXCLUDED_AMENITY_CONTENT_DESCRIPTION
            FareFamilyFeature.FeatureType.INCLUDED -> AppResources.StringIds.FARE_ATTRIBUTE_INCLUDED_AMENITY_CONTENT_DESCRIPTION
            FareFamilyFeature.FeatureType.UNKNOWN -> AppResources.StringIds.FARE_ATTRIBUTE_UNKNOWN_AMENITY_CONTENT_DESCRIPTION
            FareFamilyFeature.FeatureType.FLEXIBLE -> AppResources.StringIds.FARE_ATTRIBUTE_FLEXIBLE_AMENITY_CONTENT_DESCRIPTION
            FareFamilyFeature.FeatureType.EXTRA_CHARGE -> AppResources.StringIds.FARE_ATTRIBUTE_EXTRA_CHARGE_AMENITY_CONTENT_DESCRIPTION
            FareFamilyFeature.FeatureType.FEE -> AppResources.StringIds.FARE_ATTRIBUTE_FEE_AMENITY_CONTENT_DESCRIPTION
            FareFamilyFeature.FeatureType.UNAVAILABLE -> AppResources.StringIds.FARE_ATTRIBUTE_UNAVAILABLE_AMENITY_CONTENT_DESCRIPTION
        }
    }

    fun bind(item: FlightAmenityItem.AmenitiesItem) {
        // Each lookup goes through featureType?, so a null featureType leaves the icon,
        // description, text color and tint as they already were on this view.
        with(item.feature) {
            val iconV2 = featureType?.getIconV2()
            @StringRes val imageContentV2 = featureType?.getIconV2ContentDescription()
            @ColorRes val textColorV2 = featureType?.getTextColorV2()
            val isSupportedAndPaid = isSupported() && isPaid()
            @ColorRes val iconTintV2 = featureType?.getIconTintV2()
            iconV2?.let {
                FS.Resources_setImageResource(binding.fareTypeIcon, it)
                // The description is only set when an icon was set, so both come from the same
                // feature type.
                imageContentV2?.let {
                    binding.fareTypeIcon.contentDescription = binding.root.context.getString(it)
                }
            }
            // For unknown features, the check-provider-site label is appended right after
            // displayText, with no separator added here.
            binding.description.text = if (item.feature.isUnknown()) {
                item.feature.displayText + itemView.context.getString(
                    AppResources.StringIds.FLIGHT_PROVIDER_CHECK_PROVIDER_SITE_LABEL
                )
            } else {
                item.feature.displayText
            }

            textColorV2?.let {
                val textColor: Int = ContextCompat.getColor(binding.root.context, it)
                binding.description.setTextColor(textColor)
            }

            iconTintV2?.let {
                val colorStateList: ColorStateList = binding.root.context.getColorStateList(it)
                binding.fareTypeIcon.imageTintList = colorStateList
            }
            // Exactly one indicator view ends up visible. The paid check runs first, so a feature
            // that is supported, paid and unknown shows the currency symbol while still getting
            // the unknown suffix from above.
            if (isSupportedAndPaid) {
                binding.currencySymbol.isVisible = true
                binding.fareTypeIcon.isVisible = false
                binding.unknownFareAmenityIcon.isVisible = false
                binding.currencySymbol.text = item.currencySymbol
                // The symbol reuses the feature type's description for accessibility, which is
                // null when featureType is null.
                binding.currencySymbol.contentDescription = imageContentV2?.let { binding.root.context.getString(it) }
            } else if (item.feature.isUnknown()) {
                binding.unknownFareAmenityIcon.isVisible = true
                binding.fareTypeIcon.isVisible = false
                binding.currencySymbol.isVisible = false
            } else {
                binding.currencySymbol.isVisible = false
                binding.fareTypeIcon.isVisible = true
                binding.unknownFareAmenityIcon.isVisible = false
            }
        }
    }
}
