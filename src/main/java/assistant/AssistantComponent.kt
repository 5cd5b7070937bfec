package assistant

/**
 * Marker receiver of the assistant deep link Koin module (app.di2 DeeplinkModule); carries no state.
 */
class AssistantComponent
