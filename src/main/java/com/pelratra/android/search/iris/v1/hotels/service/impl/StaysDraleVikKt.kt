/*
 * Converts a DraleVik into a StaysDraleVik and fills its click, impression and universal-link
 * templates for one placement. Every filler passes the same five values to UrlTemplates: a page
 * origin built from the position, then the position, rank, iar and the price-group count fixed at
 * conversion.
 */
@file:JvmName("StaysDraleVikKt")

package com.pelratra.android.search.iris.v1.hotels.service.impl

import app.iris.dralevik.HotelSpecificInfo
import app.iris.dralevik.DraleVik
import teldavo.model.DraleVikSmartPricePriceable
import teldavo.model.LicenseInfo
import search.api.UrlTemplates

fun DraleVik.toStaysDraleVik(smartPrices: List<DraleVikSmartPricePriceable>, clickUrlTemplateOverride: String): StaysDraleVik {
    // Null templates are dropped, so the list holds zero to three entries in this order.
    val trackingUrlList = listOfNotNull(impressionURLTemplate, trackUrl, trackUrl2)
    val priceGroupsCount = smartPrices.size

    val licenseInfo = parseLicenseInfo(smartPrices, hsi)

    return StaysDraleVik(backgroundPath,
            description, headline, logoPath, telephone, price, missingPriceText, site, providerDisplayName,
            smartPrices, hsi, trackingUrlList, universalLinkClickUrlTemplate, clickUrlTemplateOverride,
            priceGroupsCount, licenseInfo)
}

fun StaysDraleVik.generateClickURL(position: Int, rank: Int, iar: Int): String {
    return UrlTemplates.replaceTemplateVariables(clickUrlTemplate, toPageOrigin(position), position, rank, iar, priceGroupsCount)
}

fun StaysDraleVik.generateImpressionURL(path: String, position: Int, rank: Int, iar: Int): String {
    return UrlTemplates.replaceTemplateVariables(path, toPageOrigin(position), position, rank, iar, priceGroupsCount)
}

/**
 * A null or blank link gives null instead of a filled template.
 */
fun StaysDraleVik.generateUniversalURL(position: Int, rank: Int, iar: Int): String? {
    if (!universalLink.isNullOrBlank()) {
        return UrlTemplates.replaceTemplateVariables(universalLink, toPageOrigin(position), position, rank, iar, priceGroupsCount)
    }
    return null
}

/**
 * True only when there is no hotel info and both headline and description are null or blank.
 */
fun StaysDraleVik.isInvalid(): Boolean {
    return hsi == null && headline.isNullOrBlank() && description.isNullOrBlank()
}

// The hotel's own license wins; otherwise collect the licenses of the smart prices
private fun parseLicenseInfo(smartPrices: List<DraleVikSmartPricePriceable>, hsi: HotelSpecificInfo?): List<LicenseInfo> {
    // Hotel info without a license number falls through to the smart prices.
    hsi?.licenseInfo?.licenseNumber?.let { listOf(LicenseInfo(hsi.hotelName, it)) }?.let { return it }
    return smartPrices.mapNotNull { it.licenseInfo }
}

/**
 * For example, position 3 gives H..RP..L3.
 */
private fun toPageOrigin(position: Int): String {
    return "H..RP..L$position"
}
