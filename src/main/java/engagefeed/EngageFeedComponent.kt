package engagefeed

/**
 * Marker receiver of the engage feed Koin module (app.di2 EngageFeedModuleKt); carries no state.
 */
class EngageFeedComponent
