package com.pelratra.android.linking

/**
 * Marker receiver of the deep link Koin module (app.di2 LinkingScopeModule.kt); carries no state.
 */
class LinkingScope
