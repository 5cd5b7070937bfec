package com.pelratra.android.core.ui.tooling.compose

/**
 * Marker receiver of the compose message Koin module (app.di2.module); carries no state.
 */
class ComposeStability
