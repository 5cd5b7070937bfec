/*
 * Bundles module switches; only the in-app and cards flags are readable outside, since the rest
 * are private.
 */
package app.config3

import coreconfig.CarEmergencyWarning

class ModuleConfig(
    val isInAppEnabled: Boolean,
    private val isGeofenceEnabled: Boolean,
    private val isPushAmpEnabled: Boolean,
    private val isRttEnabled: Boolean,
    val isCardsEnabled: Boolean,
    private val kmmModuleStatus: CarEmergencyWarning
)
