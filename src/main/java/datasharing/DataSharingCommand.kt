package datasharing

/**
 * Marker receiver of the empty data sharing Koin module (app.di2 DataSharingEmptyModule); carries
 * no state.
 */
class DataSharingCommand
