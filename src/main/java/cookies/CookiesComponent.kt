package cookies

/**
 * Marker receiver of the cookie Koin module (app.di2 CookieModules); carries no state.
 */
class CookiesComponent
