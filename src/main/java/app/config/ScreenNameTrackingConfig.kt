/*
 * Serializable screen-name tracking settings: a package-filtering flag and a set of packages; by
 * default filtering is off and the set is defaultOptOutNames.
 */
package app.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.config.ScreenNameTrackingConfig")
internal class ScreenNameTrackingConfig(
    val isPackageFilteringEnabled: Boolean,
    val whitelistedPackages: Set<String>
) {

    override fun toString(): String {
        // joinToString lists the names comma-separated; an empty set prints nothing after the
        // equals sign.
        return "(isPackageFilteringEnabled=$isPackageFilteringEnabled, " +
                "whitelistedPackages=${whitelistedPackages.joinToString()})"
    }

    companion object {
        fun defaultConfig(): ScreenNameTrackingConfig {
            return ScreenNameTrackingConfig(
                isPackageFilteringEnabled = false,
                whitelistedPackages = defaultOptOutNames
            )
        }
    }
}
