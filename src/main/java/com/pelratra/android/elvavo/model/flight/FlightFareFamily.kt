/*
 * Maps fare data to display resources. It builds one placeholder fare family from the legs' cabin
 * classes and a default feature list with "not included" descriptions. It also gives icon, tint
 * and text-color resource ids per FareAttribute and FeatureType. Primary icons prefer the
 * attribute mapping and fall back to the feature type, while secondary icons and tints depend on
 * the feature type alone. A null result means no resource is mapped for that case.
 */
package com.pelratra.android.elvavo.model.flight

import android.content.Context
import com.pelratra.android.R

/**
 * Returns null for null or empty legs. Otherwise it returns one FareFamily whose first two
 * arguments are both the distinct segment cabin classes, comma-joined in first-seen order, and
 * whose two lists are empty. For example, segments with cabin classes A, A, B yield "A, B".
 */
fun FlightDetailsResponse.createFakeFareFamilyFromLegs(): List<FareFamily>? {
    if (legs.isNullOrEmpty()) return null
    val cabinClasses = legs.flatMap { it.segments }
        .map { it.cabinClass }
        .distinct()
        .joinToString(", ")
    return listOf(
        FareFamily(
            cabinClasses,
            cabinClasses,
            emptyList(),
            emptyList()
        )
    )
}

/**
 * Builds one feature per FareAttribute entry in enum order, with carry-on and checked bag marked
 * UNKNOWN and every other attribute EXCLUDED.
 */
fun Context.defaultAttributes(): List<FareFamilyFeature> {
    return FareFamilyFeature.FareAttribute.entries.mapNotNull {
        FareFamilyFeature(
            when (it) {
                FareFamilyFeature.FareAttribute.CARRYON_BAG -> FareFamilyFeature.FeatureType.UNKNOWN
                FareFamilyFeature.FareAttribute.CHECKED_BAG -> FareFamilyFeature.FeatureType.UNKNOWN
                FareFamilyFeature.FareAttribute.SEAT_SELECTION -> FareFamilyFeature.FeatureType.EXCLUDED
                FareFamilyFeature.FareAttribute.LEGROOM -> FareFamilyFeature.FeatureType.EXCLUDED
                FareFamilyFeature.FareAttribute.CHANGE -> FareFamilyFeature.FeatureType.EXCLUDED
                FareFamilyFeature.FareAttribute.REFUNDABLE -> FareFamilyFeature.FeatureType.EXCLUDED
                FareFamilyFeature.FareAttribute.OTHER -> FareFamilyFeature.FeatureType.EXCLUDED
            },
            resources.getString(it.getNoFareAttributeDescription() ?: return@mapNotNull null),
            it
        )
    }
}

/**
 * Gives the string resource for the "not included" label; OTHER returns null, which is what
 * defaultAttributes uses to skip it.
 */
fun FareFamilyFeature.FareAttribute.getNoFareAttributeDescription(): Int? {
    return when (this) {
        FareFamilyFeature.FareAttribute.CARRYON_BAG -> R.string.FARE_ATTRIBUTE_NO_CARRY_ON_BAG_NAME
        FareFamilyFeature.FareAttribute.CHECKED_BAG -> R.string.FARE_ATTRIBUTE_NO_CHECKED_BAG_NAME
        FareFamilyFeature.FareAttribute.SEAT_SELECTION -> R.string.FARE_ATTRIBUTE_NO_SEAT_SELECTION_NAME
        FareFamilyFeature.FareAttribute.LEGROOM -> R.string.FARE_ATTRIBUTE_NO_LEGROOM_NAME
        FareFamilyFeature.FareAttribute.CHANGE -> R.string.FARE_ATTRIBUTE_NO_CHANGE_FLIGHT_NAME
        FareFamilyFeature.FareAttribute.REFUNDABLE -> R.string.FARE_ATTRIBUTE_NO_REFUND_NAME
        FareFamilyFeature.FareAttribute.OTHER -> null
    }
}

/**
 * The attribute icon wins when mapped. For LEGROOM, CHANGE, REFUNDABLE, OTHER or a null attribute
 * the feature type decides, so CHANGE with INCLUDED gives the check icon, and the result is null
 * when both are null or unmapped.
 */
fun FareFamilyFeature.getPrimaryIconId(): Int? {
    return fareAttribute?.primaryIconId() ?: featureType?.primaryIconId()
}

fun FareFamilyFeature.FareAttribute.primaryIconId(): Int? {
    return when (this) {
        FareFamilyFeature.FareAttribute.CARRYON_BAG -> R.drawable.ic_brivelio_bag_carryon
        FareFamilyFeature.FareAttribute.CHECKED_BAG -> R.drawable.ic_brivelio_bag_checked
        FareFamilyFeature.FareAttribute.SEAT_SELECTION -> R.drawable.ic_brivelio_seat_selection
        FareFamilyFeature.FareAttribute.LEGROOM -> null
        FareFamilyFeature.FareAttribute.CHANGE -> null
        FareFamilyFeature.FareAttribute.REFUNDABLE -> null
        FareFamilyFeature.FareAttribute.OTHER -> null
    }
}

/**
 * EXCLUDED, UNAVAILABLE and UNKNOWN share one close icon; FLEXIBLE, EXTRA_CHARGE and FEE have
 * none.
 */
private fun FareFamilyFeature.FeatureType.primaryIconId(): Int? {
    return when (this) {
        FareFamilyFeature.FeatureType.EXCLUDED -> R.drawable.ic_close_fdp
        FareFamilyFeature.FeatureType.UNAVAILABLE -> R.drawable.ic_close_fdp
        FareFamilyFeature.FeatureType.UNKNOWN -> R.drawable.ic_close_fdp
        FareFamilyFeature.FeatureType.FLEXIBLE -> null
        FareFamilyFeature.FeatureType.INCLUDED -> R.drawable.ic_brivelio_check
        FareFamilyFeature.FeatureType.EXTRA_CHARGE -> null
        FareFamilyFeature.FeatureType.FEE -> null
    }
}

/**
 * Only UNAVAILABLE uses brand red. EXCLUDED and UNKNOWN use the neutral foreground, the rest the
 * elevation-one content color, and every branch returns a color.
 */
fun FareFamilyFeature.FeatureType.getTextColorV2(): Int? {
    return when (this) {
        FareFamilyFeature.FeatureType.EXCLUDED -> R.color.foreground_neutral_default
        FareFamilyFeature.FeatureType.UNAVAILABLE -> R.color.brand_red
        FareFamilyFeature.FeatureType.UNKNOWN -> R.color.foreground_neutral_default
        FareFamilyFeature.FeatureType.INCLUDED -> R.color.elevation_one_content
        FareFamilyFeature.FeatureType.EXTRA_CHARGE -> R.color.elevation_one_content
        FareFamilyFeature.FeatureType.FEE -> R.color.elevation_one_content
        FareFamilyFeature.FeatureType.FLEXIBLE -> R.color.elevation_one_content
    }
}

/**
 * Set against getIconV2, UNKNOWN is the only type with a tint but no icon.
 */
fun FareFamilyFeature.FeatureType.getIconTintV2(): Int? {
    return when (this) {
        FareFamilyFeature.FeatureType.EXCLUDED -> R.color.foreground_neutral_default
        FareFamilyFeature.FeatureType.UNAVAILABLE -> null
        FareFamilyFeature.FeatureType.UNKNOWN -> R.color.foreground_neutral_default
        FareFamilyFeature.FeatureType.INCLUDED -> R.color.foreground_positive_default
        FareFamilyFeature.FeatureType.EXTRA_CHARGE -> null
        FareFamilyFeature.FeatureType.FEE -> null
        FareFamilyFeature.FeatureType.FLEXIBLE -> R.color.foreground_positive_default
    }
}

/**
 * Only EXCLUDED, INCLUDED and FLEXIBLE map to an icon, so callers must handle null for the other
 * four types.
 */
fun FareFamilyFeature.FeatureType.getIconV2(): Int? {
    return when (this) {
        FareFamilyFeature.FeatureType.EXCLUDED -> R.drawable.ic_brivelio_cancel
        FareFamilyFeature.FeatureType.UNAVAILABLE -> null
        FareFamilyFeature.FeatureType.UNKNOWN -> null
        FareFamilyFeature.FeatureType.INCLUDED -> R.drawable.ic_brivelio_check_alt2
        FareFamilyFeature.FeatureType.EXTRA_CHARGE -> null
        FareFamilyFeature.FeatureType.FEE -> null
        FareFamilyFeature.FeatureType.FLEXIBLE -> R.drawable.ic_brivelio_sync_alt2
    }
}

/**
 * Looks only at featureType, so a null featureType gives null whatever the attribute is.
 */
fun FareFamilyFeature.getSecondaryIconId(): Int? {
    return featureType?.secondaryIconId()
}

/**
 * EXCLUDED and UNAVAILABLE share a close icon and EXTRA_CHARGE and FEE a currency icon; UNKNOWN
 * and FLEXIBLE have none.
 */
private fun FareFamilyFeature.FeatureType.secondaryIconId(): Int? {
    return when (this) {
        FareFamilyFeature.FeatureType.EXCLUDED -> R.drawable.ic_brivelio_close_alt
        FareFamilyFeature.FeatureType.UNAVAILABLE -> R.drawable.ic_brivelio_close_alt
        FareFamilyFeature.FeatureType.UNKNOWN -> null
        FareFamilyFeature.FeatureType.INCLUDED -> R.drawable.ic_brivelio_check_alt2
        FareFamilyFeature.FeatureType.EXTRA_CHARGE -> R.drawable.ic_currency_background_alt
        FareFamilyFeature.FeatureType.FEE -> R.drawable.ic_currency_background_alt
        FareFamilyFeature.FeatureType.FLEXIBLE -> null
    }
}

fun FareFamilyFeature.getSecondaryIconTintColor(): Int? {
    return featureType?.secondaryTintColor()
}

/**
 * Follows secondaryIconId: red for the close icon, green for the check, gray for currency, and
 * null for exactly the types with no secondary icon.
 */
private fun FareFamilyFeature.FeatureType.secondaryTintColor(): Int? {
    return when (this) {
        FareFamilyFeature.FeatureType.EXCLUDED -> R.color.brand_red
        FareFamilyFeature.FeatureType.UNAVAILABLE -> R.color.brand_red
        FareFamilyFeature.FeatureType.UNKNOWN -> null
        FareFamilyFeature.FeatureType.INCLUDED -> R.color.brand_green
        FareFamilyFeature.FeatureType.EXTRA_CHARGE -> R.color.brand_gray
        FareFamilyFeature.FeatureType.FEE -> R.color.brand_gray
        FareFamilyFeature.FeatureType.FLEXIBLE -> null
    }
}
