package app.tracking.snapshot

import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.data.tracking.Vertical

/** The results lists that send snapshots, each with its tracking vertical and its feature flag. */
enum class SnapshotVerticalType(val vertical: Vertical, val isEnabled: (AppFeatureConfig) -> Boolean) {
    FLIGHTS(Vertical.FLIGHTS, { it.Feature_Lannenex_Snapshots_Flights() }),
    STAYS(Vertical.HOTELS, { it.Feature_Lannenex_Snapshots_Stays() }),
    CARS(Vertical.CARS, { it.Feature_Lannenex_Snapshots_Cars() }),
}
