/*
 * Holds the opted-out activity classes and a show-in-app-in-new-activity flag, encoded by a custom
 * serializer; construction also fills a set of activity names.
 */
package app.config

import app.serializer.OptOutActivitiesConfigSerializer
import kotlinx.serialization.Serializable

@Serializable(with = OptOutActivitiesConfigSerializer::class)
internal class OptOutActivitiesConfig(
    val optOutActivities: Set<Class<*>>?,
    val isShowInAppInNewActivityEnabled: Boolean
) {

    // Names of the opted-out activities together with the SDK's own activities.
    private val activityNames: MutableSet<String> = mutableSetOf()

    /**
     * A null optOutActivities adds nothing, but the fixed optOutActivityNames are always added, so
     * the name set is never empty.
     */
    init {
        optOutActivities?.forEach { activityNames.add(it.name) }
        activityNames.addAll(optOutActivityNames)
    }

    override fun toString(): String = "(optOutActivities=$optOutActivities, activityNames=$activityNames)"

    companion object {
        internal fun createDefault(): OptOutActivitiesConfig = OptOutActivitiesConfig(
            optOutActivities = defaultOptOutActivities,
            isShowInAppInNewActivityEnabled = false
        )
    }
}
