/*
 * Declares a fluent builder for an Intent: each setter records one option and returns the builder
 * so calls can be chained, and build() produces the Intent from what was set. The exploreRequest,
 * airport code, city name and Lannenex bundle setters accept null. The hint, recent-locations
 * title and clear message are given as Int string resource ids rather than text.
 */
package app.smarty.builder

import android.content.Intent
import android.os.Bundle
import com.pelratra.android.common.data.explore.ExploreRequest
import com.pelratra.android.smarty.CurrentLocationConfig
import com.pelratra.android.smarty.NearbyAirportsConfig
import com.pelratra.android.smarty.SmartyKind

interface SmartyIntentBuilder {

    fun build(): Intent

    fun setSmartyKind(smartyKind: SmartyKind): SmartyIntentBuilder

    fun setCityIds(cityIds: List<String>): SmartyIntentBuilder

    fun setHideMulticityHistory(isMulticityHistoryHidden: Boolean): SmartyIntentBuilder

    fun setExploreRequest(exploreRequest: ExploreRequest?): SmartyIntentBuilder

    fun setOriginAirportCodeForPopularResults(airportCode: String?): SmartyIntentBuilder

    fun setOriginCityNameForPopularResults(popularFromCityName: String?): SmartyIntentBuilder

    fun setCurrentLocationConfig(currentLocationConfig: CurrentLocationConfig): SmartyIntentBuilder

    fun setRecentLocationsEnabled(isRecentLocationsEnabled: Boolean): SmartyIntentBuilder

    fun setShowPopularDestinations(isPopularDestinationsShown: Boolean): SmartyIntentBuilder

    fun setCustomTextEnabled(isCustomTextEnabled: Boolean): SmartyIntentBuilder

    fun setLannenexDataBundle(bundle: Bundle?): SmartyIntentBuilder

    fun setClearRecentLocationsMessage(clearRecentLocationsMessageResId: Int): SmartyIntentBuilder

    fun setRecentLocationsTitle(recentLocationsTitleResId: Int): SmartyIntentBuilder

    fun setSearchHistoryEnabled(isSearchHistoryEnabled: Boolean): SmartyIntentBuilder

    fun setSmartyHint(hintResId: Int): SmartyIntentBuilder

    /**
     * Takes no argument and only switches the scene transition on; the interface offers no call to
     * turn it off again.
     */
    fun withSceneTransition(): SmartyIntentBuilder

    fun setReturnUserSearchRequest(isReturnUserSearchRequest: Boolean): SmartyIntentBuilder

    fun setExploreOptionEnabled(isExploreOptionEnabled: Boolean): SmartyIntentBuilder

    /**
     * Takes a NearbyAirportsConfig object rather than a flag, like setCurrentLocationConfig.
     */
    fun setNearbyAirportsConfig(nearbyAirportsConfig: NearbyAirportsConfig): SmartyIntentBuilder
}
