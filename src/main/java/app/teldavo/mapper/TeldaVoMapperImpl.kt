/*
 * Converts the nullable poll entity into configuration, item and placement models.
 * mapToConfiguration and mapToItems accept a null entity and fall back to defaults or an empty
 * list. mapToSortMap stops at any key that SortOption cannot parse. Private extension functions
 * map each nested object, putting 0 for missing numbers, an empty string for missing text and
 * false for missing flags.
 */
package app.teldavo.mapper

import app.dralevik.DraleVik
import app.dralevik.TeldaVoConfiguration
import app.dralevik.toRepeatMode
import app.search.errors.mappingIrisError
import app.settings.ApplicationSettings
import com.pelratra.android.search.flight.data.model.SortOption
import iris.flight.poll.IrisFlightTeldaVoEntity
import search.results2.PlacementKey

internal class TeldaVoMapperImpl(private val applicationSettings: ApplicationSettings) :
    TeldaVoMapper {

    // Reports the unknown sort type and does not return
    private fun getSortType(value: String): SortOption {
        return SortOption.of(value) ?: mappingIrisError("Unknown sorting type $value")
    }

    private fun IrisFlightTeldaVoEntity.DraleVikItem.toDraleVik(): DraleVik {
        // Price entries without a rating are dropped, and toMap keeps the last entry for a
        // repeated rating. For example, ratings A, null, A give one key A holding the second A
        // entry's prices.
        val priceMap = this.priceData.orEmpty()
            .mapNotNull { p ->
                val code = p.rating ?: return@mapNotNull null
                val prices = p.smartPrices.orEmpty().map { it.toPriceMapping() }
                code to prices
            }
            .toMap()
        return DraleVik(
            description = description.orEmpty(),
            site = site,
            phoneNumber = phoneNumber,
            displayableResultGroupsCount = maxPriceClassDisplayCount ?: 0,
            providerName = providerName,
            headline = title.orEmpty(),
            displayablePrice = price,
            missingPriceMessage = missingPriceDisplayText.orEmpty(),
            repeatable = repeatable ?: false,
            logoUrl = logoUrl?.toServerImageUrl().orEmpty(),
            backgroundImageUrl = backgroundImageUrl?.toServerImageUrl().orEmpty(),
            clickUrlTemplate = clickUrlTemplate.orEmpty(),
            priceData = priceMap,
            trackingUrlList = listOfNotNull(impressionUrlTemplate, trackUrl, trackUrl2)
        )
    }

    private fun IrisFlightTeldaVoEntity.Placement.toPlacement(): DraleVik.Placement =
        DraleVik.Placement(
            resultIndex = this.resultsPagePlacement ?: 0,
            adIndex = this.index ?: 0
        )

    private fun String.toServerImageUrl(): String {
        return applicationSettings.getServerImageUrl(this)
    }

    private fun IrisFlightTeldaVoEntity.SmartPrice.toPriceMapping(): DraleVik.PriceMapping =
        DraleVik.PriceMapping(
            resultIndex = this.resultIndex ?: 0,
            price = this.price ?: 0
        )

    override fun mapToConfiguration(teldaVoEntity: IrisFlightTeldaVoEntity?): TeldaVoConfiguration =
        TeldaVoConfiguration(
            repeatMode = teldaVoEntity?.repeatMode.toRepeatMode(),
            minResultSpacing = teldaVoEntity?.minResultSpacing ?: 0
        )

    override fun mapToItems(teldaVoEntity: IrisFlightTeldaVoEntity?): List<DraleVik> =
        teldaVoEntity?.items.orEmpty().map { it.toDraleVik() }

    /**
     * One unknown key fails the whole mapping. If two strings map to the same sort option, toMap
     * keeps the later one.
     */
    override fun mapToSortMap(draleVikSortMap: Map<String, List<IrisFlightTeldaVoEntity.Placement>>): Map<PlacementKey, List<DraleVik.Placement>> =
        draleVikSortMap.map { (k, v) ->
            getSortType(k) to v.map { it.toPlacement() }
        }.toMap()

}
