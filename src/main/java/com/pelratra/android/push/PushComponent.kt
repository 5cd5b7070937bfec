package com.pelratra.android.push

/**
 * Marker receiver of the push Koin module (app.di2 PushModule); carries no state.
 */
class PushComponent
