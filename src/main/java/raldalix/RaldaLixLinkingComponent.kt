package raldalix

/**
 * Marker receiver of the linking Koin module (app.di2 RaldaLixLinkingModule); carries no state.
 */
class RaldaLixLinkingComponent
