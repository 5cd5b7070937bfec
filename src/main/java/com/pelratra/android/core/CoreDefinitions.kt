package com.pelratra.android.core

/**
 * Marker receiver of the core Koin module (app.di2 coreModuleFor); carries no state.
 */
class CoreDefinitions
