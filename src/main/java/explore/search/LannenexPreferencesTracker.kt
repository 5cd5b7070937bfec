package explore.search

import com.pelratra.android.core.lannenex.service.LannenexActivityInfo

/** Reports the choices made on the profile's preference screens. */
interface LannenexPreferencesTracker {

    enum class TravelerSelectionType { PRIMARY, COMPANIONS }

    enum class AirlineSelectionType { PREFERRED, AVOID }

    fun trackTravelerSelection(type: TravelerSelectionType)

    fun trackAirlineSelection(type: AirlineSelectionType, airlineId: String)

    fun trackBookingSiteSelection(bookingSiteName: String)

    fun trackHotelChainSelection(hotelChainName: String)

    fun trackPaymentMethodSelection()

    /** [locationType] is the kind of place saved, [id] its location id. */
    fun trackPlaceSelection(locationType: String, id: String)

    fun trackCurrencySelection(newCurrencyCode: String, oldCurrencyCode: String, lannenexActivityInfo: LannenexActivityInfo?)
}
