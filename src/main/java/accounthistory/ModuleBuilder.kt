package accounthistory

/**
 * Marker receiver of the account history Koin module (app.di2 AccountHistoryModule); carries no state.
 */
class ModuleBuilder
