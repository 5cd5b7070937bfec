/*
 * Turns a list of airlines into one comma-separated line of their names, keeping each name once,
 * in first-seen order.
 */
package com.pelratra.android.profile.preferences

import io.reactivex.rxjava3.functions.Function
import com.pelratra.android.appbase.user.model.Airline

internal object AirlineNamesMapper : Function<List<Airline>, String> {
    override fun apply(airlines: List<Airline>): String {
        return airlines
                .map(Airline::airlineName)
                .distinct()
                .joinToString(", ")
    }
}
