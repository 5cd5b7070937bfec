package irismodel

import app.iris.dralevik.PlaceLocationType
import com.pelratra.android.search.hotels.model.HotelSearchLocationType
import com.pelratra.android.search.hotels.model.LocationType

/**
 * The kind of place a stays search covers: the response's place type when it reports one, else
 * the kind of the requested location (a place or address counts as a landmark, anything not
 * listed as a city).
 */
fun toSearchLocationType(placeType: PlaceLocationType?, requestLocationType: LocationType?): HotelSearchLocationType =
    when (placeType) {
        PlaceLocationType.LANDMARK -> HotelSearchLocationType.LANDMARK
        PlaceLocationType.CITY -> HotelSearchLocationType.CITY
        PlaceLocationType.AIRPORT -> HotelSearchLocationType.AIRPORT
        PlaceLocationType.REGION, PlaceLocationType.FREE_REGION, PlaceLocationType.SUBREGION -> HotelSearchLocationType.REGION
        PlaceLocationType.COUNTRY -> HotelSearchLocationType.COUNTRY
        PlaceLocationType.NEIGHBORHOOD -> HotelSearchLocationType.NEIGHBORHOOD
        null -> when (requestLocationType) {
            LocationType.GOOGLE_PLACE, LocationType.LANDMARK -> HotelSearchLocationType.LANDMARK
            LocationType.AIRPORT -> HotelSearchLocationType.AIRPORT
            LocationType.REGION, LocationType.FREE_REGION, LocationType.SUB_REGION -> HotelSearchLocationType.REGION
            LocationType.COUNTRY -> HotelSearchLocationType.COUNTRY
            LocationType.NEIGHBORHOOD -> HotelSearchLocationType.NEIGHBORHOOD
            else -> HotelSearchLocationType.CITY
        }
    }
