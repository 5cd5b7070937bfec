package com.pelratra.android.core.map.impl

import com.pelratra.android.core.map.AppMap

/**
 * A map that draws its own dark or light look, switched on and off rather than styled with a
 * JSON map style.
 */
interface DarkModeMapFacade : AppMap {
    fun setDarkMode(enabled: Boolean)
}
