/*
 * Ties one StaysDraleVik ad to its rank, position and iar, and fills the ad's URL templates each
 * time a property is read instead of storing the filled URLs.
 */
package com.pelratra.android.search.iris.v1.hotels.service.impl

import ads.impression.AdImpression
import search.results2.SearchResultItem

data class StaysDraleVikImpression(
        override val rank: Int,
        override val position: Int,
        override val iar: Int,
        val ad: StaysDraleVik) : AdImpression, SearchResultItem {

    override val clickPath: String
        get() = ad.generateClickURL(position, rank, iar)

    override val phoneNumber: String?
        get() = ad.phoneNumber

    override val site: String
        get() = ad.siteURL

    /**
     * Each tracking template is filled separately, keeping the ad's list order.
     */
    override val trackingUrlList: List<String>
        get() = ad.trackingUrlList.map { ad.generateImpressionURL(it, position, rank, iar) }

    override val universalLink: String?
        get() = ad.generateUniversalURL(position, rank, iar)
}
