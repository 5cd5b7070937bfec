package monitoring

/**
 * Marker receiver of the empty monitoring Koin module (app.di2 EmptyModule); carries no state.
 */
class MonitoringComponent
