/*
 * Builds the client part of an event context from the app Context fetched through the service
 * locator. It sets a dark or light interface style from the dark mode holder and takes the
 * display's pixel density.
 */
package com.pelratra.android.core.lannenex.service

import android.content.Context
import android.util.DisplayMetrics
import com.pelratra.android.core.appstate.AppDarkModeStateHolder
import com.pelratra.android.core.lannenex.model.LannenexEventContextClient
import com.pelratra.android.core.lannenex.model.LannenexEventContextUserInterfaceStyle
import locator.ServiceLocator

/**
 * A factory for creating a [LannenexEventContextClient].
 */
object LannenexEventContextClientFactory {

    fun createLannenexEventContextClient(darkModeStateHolder: AppDarkModeStateHolder): LannenexEventContextClient {
        // A Context must be obtainable from ServiceLocator whenever this is called.
        val context: Context = ServiceLocator.get(Context::class.java)

        val displayMetrics: DisplayMetrics = context.resources.displayMetrics

        return LannenexEventContextClient(
            interfaceStyle = if (darkModeStateHolder.isDarkMode) LannenexEventContextUserInterfaceStyle.DARK else LannenexEventContextUserInterfaceStyle.LIGHT,
            pixelDensity = displayMetrics.density,
        )
    }
}
