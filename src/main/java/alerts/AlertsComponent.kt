package alerts

/**
 * Marker receiver of the price alert view model Koin module (app.di2 PriceAlertsModule.2); carries no state.
 */
class AlertsComponent
