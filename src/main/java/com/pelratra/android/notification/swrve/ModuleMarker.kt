package com.pelratra.android.notification.swrve

/**
 * Marker receiver of the marketing messages Koin module (app.di2 swrveModuleOf); carries no state.
 */
class SwrveComponent
