/*
 * Holds the SDK's data-tracking settings: the carrier and device-attribute flags, the activities
 * opted out of tracking, and the screen-name settings. When an instance is built, the opted-out
 * classes are turned into class names. Those names are merged with the fixed excluded names into
 * one ordered set that has no repeats.
 */
package app.config

import kotlinx.serialization.Serializable
import sdk.serializer.DataTrackingConfigSerializer

@Serializable(with = DataTrackingConfigSerializer::class)
class DataTrackingConfig internal constructor(
    val isCarrierTrackingEnabled: Boolean,
    val isDeviceAttributeTrackingEnabled: Boolean,
    val optOutActivities: Set<Class<*>>?,
    internal val screenNameTrackingConfig: ScreenNameTrackingConfig
) {
    /**
     * The public constructor cannot pass screen-name settings, so it always uses the default ones.
     */
    constructor(
        isCarrierTrackingEnabled: Boolean,
        isDeviceAttributeTrackingEnabled: Boolean,
        optOutActivities: Set<Class<*>>?
    ) : this(
        isCarrierTrackingEnabled, isDeviceAttributeTrackingEnabled, optOutActivities,
        ScreenNameTrackingConfig.createDefault()
    )

    /**
     * This is declared above the init block so that it is already built when init fills it; Kotlin
     * runs initializers in source order, so moving it below init would leave it null there.
     * LinkedHashSet keeps insertion order and drops repeated names.
     */
    internal val optedOutActivityNames: MutableSet<String> = LinkedHashSet()

    init {
        optOutActivities?.forEach {
            optedOutActivityNames.add(it.name)
        }
        // The excluded names are added every time. With optOutActivities null, the set still holds
        // the one excluded name, and passing a class with that same name adds no second entry.
        optedOutActivityNames.addAll(excludedActivityNames)
    }

    /**
     * This prints the merged name set, excluded name included, rather than the classes passed in.
     */
    override fun toString(): String {
        return "(isCarrierTrackingEnabled=$isCarrierTrackingEnabled, " +
            "isDeviceAttributeTrackingEnabled=$isDeviceAttributeTrackingEnabled, optedOutActivityNames=$optedOutActivityNames" +
            ",screenNameTrackingConfig=$screenNameTrackingConfig)"
    }

    internal companion object {
        fun createDefault() = DataTrackingConfig(
            isCarrierTrackingEnabled = true,
            isDeviceAttributeTrackingEnabled = true,
            optOutActivities = DefaultOptOutSets.defaultOptOutClasses,
            ScreenNameTrackingConfig.createDefault()
        )
    }
}
