/*
 * Converts location inputs into one Gson-serializable value made of a LocationType, a query string
 * and an optional IrisNamedPoint. The inputs come from car, flight, package origin and
 * destination, stays requests and smarty autocomplete results. Each secondary constructor either
 * builds a POINT from coordinates, or sets point to null and chooses a type plus an identifier,
 * code or name as the query. Inputs with no matching kind fall back to CITY, with a display name
 * as the query. The three fields are read-only once set, and equals and hashCode both use all of
 * them, so values built from different sources are equal when they resolve to the same triple.
 */
package app.search.location

import app.packagesearch.PackageDestinationType
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.util.HashUtils
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDAirport
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDLatLon
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocationIDSimple
import com.pelratra.android.search.hotels.model.LocationType as StaysSearchRequestLocationType
import com.pelratra.android.smarty.model.SmartyLatLonResultBase
import com.pelratra.android.smarty.model.SmartyResultAddress
import com.pelratra.android.smarty.model.SmartyResultAirport
import com.pelratra.android.smarty.model.SmartyResultBase
import com.pelratra.android.smarty.model.SmartyResultCity
import com.pelratra.android.smarty.model.SmartyResultCountry
import com.pelratra.android.smarty.model.SmartyResultFreeRegion
import com.pelratra.android.smarty.model.SmartyResultGooglePlace
import com.pelratra.android.smarty.model.SmartyResultHotel
import com.pelratra.android.smarty.model.SmartyResultLandmark
import com.pelratra.android.smarty.model.SmartyResultNeighborhood
import com.pelratra.android.smarty.model.SmartyResultRegion
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import com.pelratra.android.elvavo.model.flight.FlightSearchAirportParams
import com.pelratra.android.elvavo.model.packages.PackageSearchDestinationParams
import com.pelratra.android.elvavo.model.packages.PackageSearchOriginParams

/**
 * There is no primary constructor, so every branch of every secondary constructor must assign
 * locationType, locationQuery and point exactly once. A new branch that leaves one of them
 * unassigned will not compile.
 */
class SearchLocation2 {

    /**
     * Only POINT values ever carry a non-null point; every other type comes with point set to
     * null.
     */
    @SerializedName("locationType")
    val locationType: LocationType

    /**
     * Holds an id, airport code, address or display name, depending on the source. For POINT it is
     * null when built from stays or smarty, and the fixed "Around-me" when built from car params.
     */
    @SerializedName("locationQuery")
    val locationQuery: String?

    @SerializedName("point")
    val point: IrisNamedPoint?

    override fun equals(other: Any?): Boolean {
        // Compares all three fields with ==, so a null point or query matches only another null.
        if (other is SearchLocation2) {
            return locationType == other.locationType &&
                locationQuery == other.locationQuery &&
                point == other.point
        }
        return false
    }

    override fun hashCode(): Int {
        // Seeds the hash with locationType and then folds in query and point, the same fields
        // equals compares, so equal values hash alike.
        var result = HashUtils.hashCode(locationType)
        result = HashUtils.updateHash(result, locationQuery)
        result = HashUtils.updateHash(result, point)

        return result
    }

    /**
     * A car location becomes POINT only when both latitude and longitude are present; if only one
     * coordinate is set, it falls through to the code checks.
     */
    constructor(params: CarSearchLocationParams) {
        if (params.targetLocation?.latitude != null && params.targetLocation?.longitude != null) {
            // Around me search location
            locationType = LocationType.POINT
            // The query is the constant "Around-me" rather than null, so two around-me car
            // searches differ only by their point.
            locationQuery = "Around-me"
            // The !! reads rely on the null checks just above. The point takes the car's display
            // name as its name.
            point = IrisNamedPoint(
                params.displayName,
                params.targetLocation!!.latitude,
                params.targetLocation!!.longitude
            )
        } else {
            point = null

            // Checks run in the order address, airport code, city id. For params with both an
            // address and an airport code, the address wins and the type is ADDRESS.
            if (params.address != null) {
                locationType = LocationType.ADDRESS
                locationQuery = params.address
            } else if (params.airportCode != null) {
                locationType = LocationType.AIRPORT
                locationQuery = params.airportCode
            } else if (params.cityId != null) {
                locationType = LocationType.CITY
                locationQuery = params.cityId
            } else {
                // When none of the three is set, the display name is sent as a CITY query.
                locationType = LocationType.CITY
                locationQuery = params.displayName
            }
        }
    }

    /**
     * Flight locations never carry a point. The first non-null of airport code, city id, region id
     * and free region id decides the type; for example, params with only cityId and regionId set
     * become CITY with the city id.
     */
    constructor(params: FlightSearchAirportParams) {
        point = null

        if (params.airportCode != null) {
            locationType = LocationType.AIRPORT
            locationQuery = params.airportCode
        } else if (params.cityId != null) {
            locationType = LocationType.CITY
            locationQuery = params.cityId
        } else if (params.regionId != null) {
            locationType = LocationType.REGION
            locationQuery = params.regionId
        } else if (params.freeRegionId != null) {
            locationType = LocationType.FREE_REGION
            locationQuery = params.freeRegionId
        } else {
            // If none of those ids is present, the display name is used as a CITY query.
            locationType = LocationType.CITY
            locationQuery = params.displayName
        }
    }

    /**
     * Package origins are always AIRPORT with airportCode as the query, whatever else the params
     * hold.
     */
    constructor(params: PackageSearchOriginParams) {
        point = null
        locationType = LocationType.AIRPORT
        locationQuery = params.airportCode
    }

    /**
     * Maps each PackageDestinationType to the LocationType of the same kind, with STAY becoming
     * HOTEL, and passes locationID as the query.
     */
    constructor(params: PackageSearchDestinationParams) {
        point = null
        when (params.locationType) {
            PackageDestinationType.AIRPORT -> {
                locationType = LocationType.AIRPORT
                locationQuery = params.locationID
            }
            PackageDestinationType.STAY -> {
                locationType = LocationType.HOTEL
                locationQuery = params.locationID
            }
            PackageDestinationType.CITY -> {
                locationType = LocationType.CITY
                locationQuery = params.locationID
            }
            PackageDestinationType.LANDMARK -> {
                locationType = LocationType.LANDMARK
                locationQuery = params.locationID
            }
            PackageDestinationType.REGION -> {
                locationType = LocationType.REGION
                locationQuery = params.locationID
            }
            PackageDestinationType.FREE_REGION -> {
                locationType = LocationType.FREE_REGION
                locationQuery = params.locationID
            }
            PackageDestinationType.NEIGHBORHOOD -> {
                locationType = LocationType.NEIGHBORHOOD
                locationQuery = params.locationID
            }
            PackageDestinationType.COUNTRY -> {
                locationType = LocationType.COUNTRY
                locationQuery = params.locationID
            }
            // CONTINENT, DESCRIPTIVE and OFFICE have no matching LocationType. Like the other
            // fallbacks, they use the display name as a CITY query instead of locationID.
            PackageDestinationType.CONTINENT -> {
                locationType = LocationType.CITY
                locationQuery = params.displayName
            }
            PackageDestinationType.DESCRIPTIVE -> {
                locationType = LocationType.CITY
                locationQuery = params.displayName
            }
            PackageDestinationType.OFFICE -> {
                locationType = LocationType.CITY
                locationQuery = params.displayName
            }
            PackageDestinationType.ADDRESS -> {
                locationType = LocationType.ADDRESS
                locationQuery = params.locationID
            }
        }
    }

    /**
     * In a stays request, COORDINATES becomes POINT; every other kind casts locationID to the
     * subtype that kind is expected to hold.
     */
    constructor(params: StaysSearchRequestLocation) {
        if (params.locationType == StaysSearchRequestLocationType.COORDINATES) {
            // The as cast throws ClassCastException if a COORDINATES location carries any other
            // locationID type.
            val latLon = params.locationID as StaysSearchRequestLocationIDLatLon
            val latLng = latLon.coordinates
            locationType = LocationType.POINT
            // The query stays null here, unlike the car path, and the point keeps the request's
            // display name.
            locationQuery = null
            point = IrisNamedPoint(
                params.displayName,
                latLng.latitude,
                latLng.longitude
            )
        } else {
            point = null

            when (params.locationType) {
                StaysSearchRequestLocationType.STAY -> {
                    locationType = LocationType.HOTEL
                    locationQuery = (params.locationID as StaysSearchRequestLocationIDSimple).id
                }
                StaysSearchRequestLocationType.ADDRESS -> {
                    locationType = LocationType.ADDRESS
                    locationQuery = (params.locationID as StaysSearchRequestLocationIDSimple).id
                }
                StaysSearchRequestLocationType.NEIGHBORHOOD -> {
                    locationType = LocationType.NEIGHBORHOOD
                    locationQuery = (params.locationID as StaysSearchRequestLocationIDSimple).id
                }
                StaysSearchRequestLocationType.LANDMARK -> {
                    locationType = LocationType.LANDMARK
                    locationQuery = (params.locationID as StaysSearchRequestLocationIDSimple).id
                }
                // AIRPORT is the only kind here whose locationID is cast to
                // StaysSearchRequestLocationIDAirport; its query is the airportCode rather than an
                // id.
                StaysSearchRequestLocationType.AIRPORT -> {
                    locationType = LocationType.AIRPORT
                    locationQuery = (params.locationID as StaysSearchRequestLocationIDAirport)
                        .airportCode
                }
                StaysSearchRequestLocationType.CITY -> {
                    locationType = LocationType.CITY
                    locationQuery = (params.locationID as StaysSearchRequestLocationIDSimple).id
                }
                StaysSearchRequestLocationType.REGION -> {
                    locationType = LocationType.REGION
                    locationQuery = (params.locationID as StaysSearchRequestLocationIDSimple).id
                }
                StaysSearchRequestLocationType.FREE_REGION -> {
                    locationType = LocationType.FREE_REGION
                    locationQuery = (params.locationID as StaysSearchRequestLocationIDSimple).id
                }
                StaysSearchRequestLocationType.SUB_REGION -> {
                    locationType = LocationType.SUB_REGION
                    locationQuery = (params.locationID as StaysSearchRequestLocationIDSimple).id
                }
                StaysSearchRequestLocationType.COUNTRY -> {
                    locationType = LocationType.COUNTRY
                    locationQuery = (params.locationID as StaysSearchRequestLocationIDSimple).id
                }
                // PLACE_ID maps to PLACE, not GOOGLE_PLACE, which only the smarty constructor
                // produces.
                StaysSearchRequestLocationType.PLACE_ID -> {
                    locationType = LocationType.PLACE
                    locationQuery = (params.locationID as StaysSearchRequestLocationIDSimple).id
                }
                else -> {
                    // Any stays kind not listed above falls back to CITY, with the display name as
                    // the query.
                    locationType = LocationType.CITY
                    locationQuery = params.displayName
                }
            }
        }
    }

    /**
     * Builds a point location from the result's coordinates when [shouldUseLocationPoint] is set and the
     * result carries coordinates; otherwise the location type and query are taken from the result's kind.
     */
    constructor(smartyResult: SmartyResultBase, shouldUseLocationPoint: Boolean) {
        // Coordinates are used only when the caller asks for them and the result is a
        // SmartyLatLonResultBase; otherwise latLng is null.
        val latLng = if (shouldUseLocationPoint && smartyResult is SmartyLatLonResultBase) {
            smartyResult.coordinates
        } else {
            null
        }
        if (latLng != null) {
            locationType = LocationType.POINT
            locationQuery = null
            // Unlike the car and stays paths, the point here has no name, and the query is null.
            point = IrisNamedPoint(lat = latLng.latitude, lng = latLng.longitude)
        } else {
            point = null
            // The is checks run top to bottom and the first match wins, so a result type that
            // extends two listed classes takes the earlier branch.
            when (smartyResult) {
                is SmartyResultHotel -> {
                    locationType = LocationType.HOTEL
                    locationQuery = smartyResult.hotelId
                }
                is SmartyResultAirport -> {
                    locationType = LocationType.AIRPORT
                    locationQuery = smartyResult.airportCode
                }
                is SmartyResultLandmark -> {
                    locationType = LocationType.LANDMARK
                    locationQuery = smartyResult.landmarkId
                }
                is SmartyResultAddress -> {
                    // Addresses are the one listed kind whose query is a display name rather than
                    // an id or code.
                    locationType = LocationType.ADDRESS
                    locationQuery = smartyResult.displayName
                }
                is SmartyResultNeighborhood -> {
                    locationType = LocationType.NEIGHBORHOOD
                    locationQuery = smartyResult.neighborhoodId
                }
                is SmartyResultCity -> {
                    locationType = LocationType.CITY
                    locationQuery = smartyResult.cityId
                }
                is SmartyResultRegion -> {
                    locationType = LocationType.REGION
                    locationQuery = smartyResult.regionId
                }
                is SmartyResultFreeRegion -> {
                    locationType = LocationType.FREE_REGION
                    locationQuery = smartyResult.freeRegionId
                }
                is SmartyResultCountry -> {
                    locationType = LocationType.COUNTRY
                    locationQuery = smartyResult.countryId
                }
                is SmartyResultGooglePlace -> {
                    locationType = LocationType.GOOGLE_PLACE
                    locationQuery = smartyResult.id
                }
                else -> {
                    // Unlisted result types become CITY, queried by localizedDisplayName.
                    locationType = LocationType.CITY
                    locationQuery = smartyResult.localizedDisplayName
                }
            }
        }
    }

    /**
     * Gson writes each constant as its lowercase SerializedName string; for example, FREE_REGION
     * becomes "freeregion" and GOOGLE_PLACE becomes "google_place".
     */
    enum class LocationType {
        @SerializedName("hotel")
        HOTEL,

        @SerializedName("airport")
        AIRPORT,

        @SerializedName("landmark")
        LANDMARK,

        @SerializedName("address")
        ADDRESS,

        @SerializedName("neighborhood")
        NEIGHBORHOOD,

        @SerializedName("city")
        CITY,

        @SerializedName("freeregion")
        FREE_REGION,

        @SerializedName("subregion")
        SUB_REGION,

        @SerializedName("region")
        REGION,

        @SerializedName("country")
        COUNTRY,

        @SerializedName("google_place")
        GOOGLE_PLACE,

        @SerializedName("point")
        POINT,

        @SerializedName("place")
        PLACE,
    }
}
