package com.pelratra.android.common

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.pelratra.android.core.map.AppMap

/**
 * Performs dark-or-light style for google maps.
 */
interface MapStyleApplier {
    /**
     * Applies the dark-or-light style for the map
     *
     * @param activityContext  Activity Context required for dark mode evaluation
     * @param map          The map
     */
    fun applyDarkOrLightStyle(activityContext: Context, map: GoogleMap)

    /**
     * Applies the Flight dark-or-light style for the map
     *
     * @param activityContext  Activity Context required for dark mode evaluation
     * @param map          The map
     */
    fun applyFlightDarkOrLightStyle(activityContext: Context, map: GoogleMap)

    /**
     * Applies the dark-or-light style for the map
     *
     * @param activityContext  Activity Context required for dark mode evaluation
     * @param map          The map
     */
    fun applyDarkOrLightStyle(activityContext: Context, map: AppMap)

    /**
     * Applies the Flight dark-or-light style for the map
     *
     * @param activityContext  Activity Context required for dark mode evaluation
     * @param map          The map
     */
    fun applyFlightDarkOrLightStyle(activityContext: Context, map: AppMap)
}
