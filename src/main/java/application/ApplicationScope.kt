package application

/**
 * Marker receiver of the admin cookies Koin module (app.di2 CookiesModule); carries no state.
 */
class ApplicationScope
