/*
 * Builds the Intent that opens the Smarty screen in hotel-location-filter mode, implementing
 * StaysIntentFactory. Context and the bundle helper are injected once, and each buildIntent call
 * runs one fresh builder chain.
 */
package com.pelratra.android.elvavo.results.filters.hotel.location

import android.content.Context
import android.content.Intent
import app.smarty.lannenex.LannenexSmartyBundle
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.smarty.SmartyIntentBuilder
import com.pelratra.android.smarty.SmartyKind
import search.stays.intent.StaysIntentFactory

/**
 * A factory that creates Smarty intent for the stays location filter screen input.
 */
class LocationFilterIntentFactory(
    private val context: Context,
    private val lannenexSmartyBundle: LannenexSmartyBundle
) : StaysIntentFactory {

    override fun buildIntent(
        ctids: List<String>,
        locationRequest: StaysSearchRequestLocation?
    ): Intent {
        // Recent locations are switched off for this screen. The current location request, which
        // may be null, is passed through fromFilterStaysLocation before it is attached as the data
        // bundle.
        return SmartyIntentBuilder(context)
            .setSmartyKind(SmartyKind.HOTEL_LOCATION_FILTER)
            .setSmartyHint(StringResources.SMARTY_HINT_TEXT_HOTEL_LOCATION_FILTER)
            .setCityIds(ctids)
            .setRecentLocationsEnabled(false)
            .setLannenexDataBundle(lannenexSmartyBundle.fromFilterStaysLocation(locationRequest))
            .build()
    }
}
