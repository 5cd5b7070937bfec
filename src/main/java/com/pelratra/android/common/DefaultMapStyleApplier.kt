/*
 * Picks a night or default Google Maps style from the dark-mode setting and applies it to a map.
 * The GoogleMap overloads load a raw style resource and apply it through a shared private helper.
 * The AppMap overloads hand a GoogleMapImpl's inner map to that same path, give a
 * DarkModeMapFacade only the dark-mode flag, and throw UnsupportedOperationException for any other
 * map type. A style that fails to apply or cannot be found is logged rather than thrown.
 */
package com.pelratra.android.common

import android.content.Context
import android.content.res.Resources
import androidx.annotation.RawRes
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions
import com.pelratra.android.AppResources
import app.settings.ApplicationSettings
import com.pelratra.android.core.map.AppMap
import com.pelratra.android.core.map.impl.DarkModeMapFacade
import com.pelratra.android.core.map.impl.GoogleMapImpl
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras

/**
 * Default implementation of performing dark-or-light style for google map.
 */
class DefaultMapStyleApplier(
    private val applicationSettings: ApplicationSettings
) : MapStyleApplier {

    override fun applyDarkOrLightStyle(activityContext: Context, map: GoogleMap) {
        if (isDarkMode(activityContext)) {
            setMapStyle(activityContext, map, AppResources.raw.night_map_style, "dark")
        } else {
            setMapStyle(activityContext, map, AppResources.raw.default_map_style, "light")
        }
    }

    /**
     * The flight variant differs from the plain one only in its two raw style resources and the
     * label used in the error log.
     */
    override fun applyFlightDarkOrLightStyle(activityContext: Context, map: GoogleMap) {
        if (isDarkMode(activityContext)) {
            setMapStyle(
                activityContext,
                map,
                AppResources.raw.flight_night_map_style,
                "dark-flight"
            )
        } else {
            setMapStyle(
                activityContext,
                map,
                AppResources.raw.flight_default_map_style,
                "light-flight"
            )
        }
    }

    override fun applyDarkOrLightStyle(activityContext: Context, map: AppMap) {
        when (map) {
            is GoogleMapImpl -> this.applyDarkOrLightStyle(activityContext, map.map)
            is DarkModeMapFacade -> map.setDarkMode(isDarkMode(activityContext))
            else -> throw UnsupportedOperationException("Not supported map facade")
        }
    }

    /**
     * A DarkModeMapFacade gets the same boolean here as in the plain overload, so flight and plain
     * styling are identical for it.
     */
    override fun applyFlightDarkOrLightStyle(activityContext: Context, map: AppMap) {
        when (map) {
            is GoogleMapImpl -> this.applyFlightDarkOrLightStyle(activityContext, map.map)
            is DarkModeMapFacade -> map.setDarkMode(isDarkMode(activityContext))
            else -> throw UnsupportedOperationException("Not supported map facade")
        }
    }

    private fun isDarkMode(context: Context) = applicationSettings.isDarkMode(context)

    private fun setMapStyle(
        context: Context,
        map: GoogleMap,
        @RawRes styleId: Int,
        styleType: String
    ) {
        try {
            // setMapStyle returns false when the style could not be applied, which is logged with
            // the style label as an extra; a missing raw resource instead throws
            // Resources.NotFoundException from loadRawResourceStyle and is caught below.
            if (!map.setMapStyle(MapStyleOptions.loadRawResourceStyle(context, styleId))) {
                Logger.errorWithExtras(null, "Loading of map style was unsuccessful") {
                    addExtra("style", styleType)
                }
            }
        } catch (e: Resources.NotFoundException) {
            Logger.error(null, null, e)
        }
    }
}
