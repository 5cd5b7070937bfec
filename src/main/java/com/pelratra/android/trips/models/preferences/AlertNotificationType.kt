package com.pelratra.android.trips.models.preferences

/**
 * Whose flight status texts a phone gets: the traveller's own trips, or the trips the account
 * arranges for others. A phone that wants both is stored as TRAVELER.
 */
enum class AlertNotificationType(val isEnabled: Boolean = true) {
    TRAVELER,
    ARRANGER;

    companion object {
        @JvmStatic
        fun getEnabledTypes(): List<AlertNotificationType> = entries.filter { it.isEnabled }

        @JvmStatic
        fun getDefaultType(): AlertNotificationType = TRAVELER
    }
}
