package com.pelratra.android.core.map

/**
 * Marker receiver of the map Koin module (app.di2 MapModule); carries no state.
 */
class MapModuleScope
