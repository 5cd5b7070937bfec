/*
 * Wraps one ad placed in search results as an impression, filling the ad's click, tracking and
 * universal link templates with its page origin, position, rank, iar and number of smart prices.
 * These values are computed on each access from the constructor properties. The two comparison
 * methods support list diffing: items match by the ad's resultId, and content matches on a fixed
 * set of displayed ad fields plus currency.
 */
package app.dralevik

import ads.impression.AdImpression
import app.ui.diff.DiffableItem
import search.api.UrlTemplates

data class IrisDraleVikImpression(
    override val rank: Int,
    override val position: Int,
    override val iar: Int,
    val ad: DraleVik,
    val currencyCode: String,
    val smartPrices: List<SmartPrice>,
    val pageOriginPrefix: String,
) : AdImpression, DiffableItem {

    /**
     * pageOrigin joins the prefix and position, so prefix "p_" with position 4 gives "p_4".
     */
    private val pageOrigin: String
        get() = "$pageOriginPrefix$position"

    private val priceGroupsCount: Int
        get() = smartPrices.size

    override val clickPath: String
        get() = UrlTemplates.replaceTemplateVariables(
            pathTemplate = ad.clickUrlTemplate,
            pageOrigin = pageOrigin,
            position = position,
            rankInt = rank,
            iarInt = iar,
            priceGroupsCount = priceGroupsCount,
        )

    override val phoneNumber: String?
        get() = ad.phoneNumber

    /**
     * Falls back to the provider name, and to an empty string when both are null.
     */
    override val site: String
        get() = ad.site ?: ad.providerName.orEmpty()

    override val trackingUrlList: List<String>
        get() = ad.trackingUrlList.map {
            UrlTemplates.replaceTemplateVariables(
                pathTemplate = it,
                pageOrigin = pageOrigin,
                position = position,
                rankInt = rank,
                iarInt = iar,
                priceGroupsCount = priceGroupsCount,
            )
        }

    override val universalLink: String?
        get() = ad.universalLink?.let {
            UrlTemplates.replaceTemplateVariables(
                pathTemplate = it,
                pageOrigin = pageOrigin,
                position = position,
                rankInt = rank,
                iarInt = iar,
                priceGroupsCount = priceGroupsCount,
            )
        }

    /**
     * Arguments that are not impressions return false. Rank, position, iar and smartPrices are not
     * compared, so an unchanged ad that has moved counts as the same content.
     */
    override fun isContentTheSame(other: Any): Boolean {
        return (other as? IrisDraleVikImpression)?.let {
            (it.ad.site == ad.site) &&
                (it.ad.displayablePrice == ad.displayablePrice) &&
                (it.ad.headline == ad.headline) &&
                (it.ad.description == ad.description) &&
                (it.ad.logoUrl == ad.logoUrl) &&
                (it.ad.backgroundImageUrl == ad.backgroundImageUrl) &&
                (it.ad.isCarouselAd == ad.isCarouselAd) &&
                (it.ad.position == ad.position) &&
                (it.currencyCode == currencyCode) &&
                (it.ad.phoneNumber == ad.phoneNumber) &&
                (it.ad.missingPriceMessage == ad.missingPriceMessage) &&
                (it.ad.providerName == ad.providerName)
        } ?: false
    }

    override fun isItemTheSame(other: Any): Boolean {
        return other is IrisDraleVikImpression && other.ad.resultId == ad.resultId
    }
}
