package com.pelratra.android.core.ui.tooling

/**
 * Marker receiver of the tooling Koin module (app.di2 ToolingModule); carries no state.
 */
class ToolingScope
