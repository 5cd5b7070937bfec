package hotels.result

import kotlinx.serialization.Serializable

/**
 * Unit of a stay's distance from the search centre in the poll response.
 */
@Serializable
enum class DistanceUnits {
    MILES,
    KILOMETERS,
}
