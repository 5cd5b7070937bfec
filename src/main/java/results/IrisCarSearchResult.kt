package results

import app.dralevik.DraleVik
import app.iris.car.CarFeature
import app.iris.car.PriceBasis
import com.pelratra.android.search.cars.db.CarSearchResultAdCrossRefEntity
import search.results.CarSearchPollResult

/**
 * One stored row of the paged car results, as the results pager hands it on: a car result with
 * what its mapping needs (the poll's features, messages, search id and price mode) and its
 * position, or an inline ad.
 */
data class IrisCarSearchResult(
    val carSearchPollResult: CarSearchPollResult?,
    val carFeatureMap: Map<String, CarFeature>?,
    val localizedMessageMap: Map<String, String>?,
    val searchId: String?,
    val priceMode: PriceBasis?,
    val position: Int,
    val carDraleVik: DraleVik?,
)

fun CarSearchResultAdCrossRefEntity.toDomain() = IrisCarSearchResult(
    carSearchPollResult = carSearchResult?.carSearchPollResult,
    carFeatureMap = carSearchResult?.carFeatureMap,
    localizedMessageMap = carSearchResult?.localizedMessageMap,
    searchId = carSearchResult?.searchId,
    priceMode = carSearchResult?.priceMode,
    position = carSearchResult?.position ?: -1,
    carDraleVik = carDraleVik,
)
