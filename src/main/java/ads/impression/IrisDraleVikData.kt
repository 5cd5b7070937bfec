package ads.impression

import app.dralevik.DraleVik
import app.dralevik.TeldaVoConfiguration
import search.results2.PlacementKey

/**
 * A class to easily keep all of the info needed to insert ads in the results.
 */
data class IrisDraleVikData(
    val teldaVoConfiguration: TeldaVoConfiguration,

    /**
     * All potential appropriate ads.
     */
    val teldaVo: List<DraleVik>,

    /**
     * Placements per placement key.
     */
    val teldaVoSorting: Map<PlacementKey, List<DraleVik.Placement>>
)
