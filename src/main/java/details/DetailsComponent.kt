package details

/**
 * Marker receiver of the details view model Koin module (app.di2 DetailsViewModelModule); carries no state.
 */
class DetailsComponent
