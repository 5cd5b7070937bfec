package com.pelratra.android.appbase

/**
 * Marker receiver of the app base Koin module (app.di2 AppBaseEmptyModule); carries no state.
 */
class AppBaseComponent
