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
    // As the stay rows' price models build it: the locked deal's label with its icon and colours,
    // whether the user sees private prices, and the strike-through price.
    val isPVUser: Boolean = false,
    val isDealPriceVisible: Boolean = false,
    val isPriceVisible: Boolean = false,
    val previewLabelText: CharSequence? = null,
    val previewLabelTextColor: Int = 0,
    val pvLabelText: CharSequence? = null,
    val pvIcon: Int = 0,
    val iconTintColor: Int = 0,
    val isTextCenteredHorizontally: Boolean = false,
    val strikeThroughPriceText: CharSequence? = null,
    val isStrikeThroughPriceVisible: Boolean = false,
    val isStrikeThroughPriceTextVisible: Boolean = false,
)
