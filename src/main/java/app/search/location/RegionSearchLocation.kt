/*
 * A Gson-serializable region location whose locationType is always "region". Equality and hashing
 * use that type together with regionCode and regionType.
 */
package app.search.location

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.util.HashUtils

open class RegionSearchLocation(
    @SerializedName("regionCode")
    val regionCode: String,

    @SerializedName("regionType")
    val regionType: String
) : SearchLocation {
    @SerializedName("locationType")
    override val locationType: String = "region"

    override fun equals(other: Any?): Boolean {
        // The is check also accepts subclasses, so FreeRegionSearchLocation("x") equals a plain
        // RegionSearchLocation("xfr", "freeRegion").
        return this === other || (
            other is RegionSearchLocation
            && locationType == other.locationType
            && regionCode == other.regionCode
            && regionType == other.regionType
            )
    }

    override fun hashCode(): Int {
        var result = HashUtils.hashCode(locationType)
        result = HashUtils.updateHash(result, regionCode)
        result = HashUtils.updateHash(result, regionType)
        return result
    }

    /**
     * Appends "fr" to the given code, so "x" is stored as regionCode "xfr" with regionType
     * "freeRegion"; RegionLocation appends "r" in the same way.
     */
    class FreeRegionSearchLocation(regionCode: String) :
        RegionSearchLocation(regionCode + "fr", "freeRegion")

    class RegionLocation(regionCode: String) : RegionSearchLocation(regionCode + "r", "region")
}
