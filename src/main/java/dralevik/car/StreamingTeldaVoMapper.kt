/*
 * Turns a streaming car TeldaVo payload, which may be null, into DraleVikData by building three
 * independent parts: a repeat configuration, the mapped DraleVik items and a placement list for
 * each sort option. Image URLs are resolved through ApplicationSettings before items go to
 * toDraleVik.
 */
package dralevik.car

import ads.impression.DraleVikData
import app.dralevik.DraleVik
import app.dralevik.TeldaVoConfiguration
import app.dralevik.toRepeatMode
import app.iris.car.CarTeldaVoData
import app.settings.ApplicationSettings
import carsearch.SearchSort
import com.pelratra.android.elvavo.model.StreamingPollResponseDraleVikDetailsPlacement
import search.results2.PlacementKey

class StreamingTeldaVoMapper(
    private val applicationSettings: ApplicationSettings
) : TeldaVoDataMapper {

    private fun mapToConfiguration(teldaVoData: CarTeldaVoData?): TeldaVoConfiguration {
        // With null data or details, spacing falls back to 0 and the repeat mode comes from
        // toRepeatMode applied to null.
        return TeldaVoConfiguration(
            teldaVoData?.details?.repeat.toRepeatMode(),
            teldaVoData?.details?.minResultSpacing ?: 0
        )
    }

    private fun mapToItems(teldaVoData: CarTeldaVoData?): List<DraleVik> {
        // Null data, details or list gives an empty list, and a missing logo or background URL
        // becomes an empty string.
        return teldaVoData?.details?.teldaVo?.map {
            val logoUrl = it.logoUrl?.toServerImageUrl().orEmpty()
            val backgroundImageUrl = it.backgroundImageUrl?.toServerImageUrl().orEmpty()
            it.toDraleVik(logoUrl, backgroundImageUrl)
        }.orEmpty()
    }

    // Every sort option gets the same list of placements.
    private fun mapToSortMap(
        teldaVoData: CarTeldaVoData?
    ): Map<PlacementKey, List<DraleVik.Placement>> {
        // The keys are every SearchSort constant, and the placements are mapped again for each
        // key, so each key holds its own list.
        return enumValues<SearchSort>().associateWith {
            teldaVoData?.placements?.map { it.toPlacement() }.orEmpty()
        }
    }

    private fun StreamingPollResponseDraleVikDetailsPlacement.toPlacement(): DraleVik.Placement {
        return DraleVik.Placement(resultPagePlacement, adIndex)
    }

    private fun String.toServerImageUrl(): String = applicationSettings.getServerImageUrl(this)

    override fun mapToTeldaVoData(teldaVoData: CarTeldaVoData?): DraleVikData {
        return DraleVikData(
            teldaVoConfiguration = mapToConfiguration(teldaVoData),
            teldaVo = mapToItems(teldaVoData),
            teldaVoSorting = mapToSortMap(teldaVoData),
        )
    }
}
