/*
 * Converts car ad items from the Iris response into DraleVik models, and DraleVik models into
 * impressions. toDraleVik is the entry point: it turns missing text into empty strings, groups
 * price data by rating, builds carousel items through toCarouselAds and builds price entries
 * through toPriceMapping. Logo and background URLs come from the caller already resolved.
 */
package dralevik.car

import app.extensions.falseIfNull
import app.dralevik.DraleVik
import app.dralevik.IrisDraleVikImpression as DraleVikImpression
import app.iris.car.IrisDraleVikItem
import app.iris.car.SmartPriceResult
import app.resources.IrisUrlBuilder

fun DraleVik.mapToDraleVikImpression(
    currencyCode: String,
    pageOriginPrefix: String,
): DraleVikImpression {
    // Missing rank, position or iar become -1, and the unnamed fifth argument is an empty list.
    return DraleVikImpression(
        rank = rank ?: -1,
        position = position?: -1,
        iar = iar ?: -1,
        ad = this,
        currencyCode = currencyCode,
        emptyList(),
        pageOriginPrefix = pageOriginPrefix,
    )
}

private fun List<app.iris.car.IrisCarDraleVikResult>.toCarouselAds(): List<CarDraleVikResult> {
    return map {
        // brand repeats carName, horizontalLogo is the agency image URL made absolute by
        // IrisUrlBuilder, and priceText and agency stay null.
        CarDraleVikResult(
            clickUrl = it.clickUrl,
            imageUrl = it.carImageUrl,
            price = it.price,
            agencyImageUrl = it.agencyImageUrl,
            bags = it.carBags,
            carClass = it.carClass,
            doors = it.carDoors,
            carName = it.carName,
            brand = it.carName,
            passengers = it.carPassengers,
            isExternalCarImage = it.isExternalCarImage.falseIfNull(),
            horizontalLogo = it.agencyImageUrl?.let { url -> with(IrisUrlBuilder) { url.buildAbsoluteUrl() } },
        )
    }
}

fun IrisDraleVikItem.toDraleVik(
    logoUrl: String,
    backgroundImageUrl: String,
): DraleVik = DraleVik(
    resultId = resultId,
    description = description.orEmpty(),
    site = site,
    displayableResultGroupsCount = maxPriceClassDisplayCount ?: 0,
    providerName = providerName,
    headline = title.orEmpty(),
    displayablePrice = price,
    missingPriceMessage = missingPriceText.orEmpty(),
    repeatable = repeatable ?: false,
    logoUrl = logoUrl,
    backgroundImageUrl = backgroundImageUrl,
    clickUrlTemplate = clickUrlTemplate.orEmpty(),
    priceData = priceData.mapNotNull { priceData ->
        val rating = priceData.rating ?: return@mapNotNull null
        // Entries without a rating are dropped, and if two entries share a rating, toMap keeps the
        // later one.
        rating to priceData.prices.map { it.toPriceMapping() }
    }.toMap(),
    isCarouselAd = isCarCarouselAd.falseIfNull(),
    carouselAds = results.toCarouselAds(),
    trackingUrlList =
        listOfNotNull(impressionUrlTemplate, trackUrl, trackUrl2),
    iar = iar,
    rank = rank,
    universalLink = universalLinkClickUrlTemplate,
)

private fun SmartPriceResult.toPriceMapping(): DraleVik.PriceMapping {
    // A missing index or price becomes 0.
    return DraleVik.PriceMapping(resultIndex ?: 0, price ?: 0)
}
