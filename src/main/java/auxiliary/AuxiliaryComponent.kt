package auxiliary

/**
 * Marker receiver of the empty auxiliary Koin module (app.di2 EmptyModuleKt); carries no state.
 */
class AuxiliaryComponent
