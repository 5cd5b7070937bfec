package com.pelratra.android.common

/**
 * Marker receiver of the common Koin module (app.di2 CommonModule); carries no state.
 */
class CommonComponent
