/*
 * Carries one placed ad and its surviving smart prices as a Parcelable AdImpression. Its ranking
 * numbers come from its index in the combined list and the count of ads placed before it. The
 * click, universal-link and impression URLs each fill their template with origin, position, rank,
 * iar and the number of price groups.
 */
package com.pelratra.android.elvavo.results.list

import ads.impression.AdImpression
import android.os.Parcelable
import com.pelratra.android.elvavo.model.StreamingPollResponseDraleVikDetailsAd
import kotlinx.parcelize.Parcelize
import search.api.UrlTemplates

/**
 * This class is supposed to encapsulate all the required logic to create [AdImpression]
 */
@Parcelize
data class V8DraleVikImpression(
    val ad: StreamingPollResponseDraleVikDetailsAd,
    val smartPrices: List<V8DraleVikImpressionSmartPrice>,
    val index: Int,
    val collatedAdCount: Int,
    val missingPriceMessage: String,
    val clickURLTemplate: String,
    val verticalDesignation: String
) : Parcelable, AdImpression {
    /**
     * For example, designation V at position 6 gives V..RP..L6.
     */
    val origin: String get() = "$verticalDesignation..RP..L$position"

    /**
     * Counts only results: an ad at index 6 with one ad before it gets rank 6, so it sits before
     * the sixth result.
     */
    override val rank: Int get() = index - collatedAdCount + 1

    /**
     * This is the one-based ordinal of this ad among the placed ads.
     */
    override val iar: Int get() = collatedAdCount + 1

    /**
     * Entries the ad lacks (a URL or the impression template) are left out.
     */
    override val trackingUrlList: List<String>
        get() = listOfNotNull(
            impressionPath,
            ad.trackUrl,
            ad.trackUrl2
        )

    override val clickPath: String
        get() = UrlTemplates.replaceTemplateVariables(
            clickURLTemplate,
            origin, position, rank, iar, priceGroupsCount = smartPrices.size
        )

    override val position: Int get() = index
    override val phoneNumber: String? get() = ad.phoneNumber
    /**
     * Falls back to providerName, then to an empty string.
     */
    override val site: String get() = ad.site ?: ad.providerName.orEmpty()
    override val universalLink: String?
        get() = ad.universalLinkClickUrlTemplate?.let {
            UrlTemplates.replaceTemplateVariables(
                it,
                origin, position, rank, iar, priceGroupsCount = smartPrices.size
            )
        }

    private val impressionPath: String?
        get() = ad.impressionURLTemplate?.let {
            UrlTemplates.replaceTemplateVariables(
                it,
                origin, position, rank, iar, priceGroupsCount = smartPrices.size
            )
        }
}
