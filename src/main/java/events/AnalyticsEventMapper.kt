package events

import android.os.Bundle

/**
 * Turns an [AnalyticsEvent]'s parameters into the bundle the analytics service logs.
 */
object AnalyticsEventMapper {

    fun toBundle(event: AnalyticsEvent): Bundle = Bundle().apply {
        event.parameters.forEach { parameter ->
            when (parameter) {
                is AnalyticsEventParameter.StringParameter -> putString(parameter.name, parameter.value)
            }
        }
    }
}
