package com.pelratra.android.linking

/**
 * Marker receiver of the deep link Koin module (app.di2 DeepLinkModule.2); carries no state.
 */
class LinkingScope
