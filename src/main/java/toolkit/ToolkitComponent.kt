package toolkit

/**
 * Marker receiver of the toolkit Koin module (app.di2 ToolkitModule); carries no state.
 */
class ToolkitComponent
