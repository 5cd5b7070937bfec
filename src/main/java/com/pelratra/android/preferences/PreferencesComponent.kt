package com.pelratra.android.preferences

/**
 * Marker receiver of the preferences Koin module (app.di2 PreferencesModules); carries no state.
 */
class PreferencesComponent
