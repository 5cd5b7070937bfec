package com.pelratra.android.search.hotels.model

/**
 * What the locked (private) price area of a stay row shows: the price with its treatment, unit,
 * sites and secondary price texts, the teaser badge, and which of them are visible. Colors of the
 * price and treatment texts are color resource ids; the teaser badge color is a color value.
 */
data class PvLockedPriceModel(
    val isPVPriceVisible: Boolean = false,
    val priceText: CharSequence? = null,
    val isPriceTextVisible: Boolean = false,
    val priceTextColor: Int = 0,
    val isStrikeLineVisible: Boolean = false,
    val priceTreatmentText: CharSequence? = null,
    val isPriceTreatmentVisible: Boolean = false,
    val priceTreatmentTextColor: Int = 0,
    val isPriceTreatmentStrikeThroughVisible: Boolean = false,
    val priceUnitText: CharSequence? = null,
    val isPriceUnitTextVisible: Boolean = false,
    val sitesText: CharSequence? = null,
    val isSitesVisible: Boolean = false,
    val secondaryPrice: CharSequence? = null,
    val isSecondaryPriceVisible: Boolean = false,
    val teaserBadgePVText: CharSequence? = null,
    val teaserBadgePVTextColor: Int = 0,
    val isTeaserPromptSigninTextVisible: Boolean = false,
)
