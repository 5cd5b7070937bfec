package explore.search

/**
 * Sends the search-form events: the form as first seen against the form as submitted, and the
 * form screen being shown. Implemented by appbase.tracking.impl.SearchFormTracker.
 */
interface LannenexSearchFormTracker {

    fun trackFlightSearchFormEvent(isFrontDoor: Boolean, original: LannenexRegularFormData, submitted: LannenexRegularFormData)

    fun trackFlightMultiCitySearchFormEvent(isFrontDoor: Boolean, original: LannenexMultiCityFormData, submitted: LannenexMultiCityFormData)

    fun trackHotelSearchFormEvent(isFrontDoor: Boolean, original: LannenexSearchFormData, submitted: LannenexSearchFormData)

    fun trackPackageSearchFormEvent(isFrontDoor: Boolean, original: LannenexFormData, submitted: LannenexFormData)

    fun trackCarSearchFormEvent(isFrontDoor: Boolean, original: LannenexCarSearchFormData, submitted: LannenexCarSearchFormData)

    fun trackExploreSearchFormEvent(isFrontDoor: Boolean, isFlightsSearch: Boolean, original: ExploreSearchFormData, submitted: ExploreSearchFormData)

    fun trackSearchFormView(activityClass: Class<Any>)
}
