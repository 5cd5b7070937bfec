/*
 * Collects car airport details into a map keyed by airport code, skipping details without a code;
 * a repeated code keeps the last details.
 */
package com.pelratra.android.linking

import com.pelratra.android.searchlocation.AirportDetails
import io.reactivex.rxjava3.functions.BiConsumer

internal object CarAirportDetailsCollector : BiConsumer<MutableMap<String, AirportDetails>, AirportDetails> {
    override fun accept(map: MutableMap<String, AirportDetails>, details: AirportDetails) {
        details.takeIf { it.airportCode != null }
            ?.let {
                map[it.airportCode!!] = it
            }
    }

}
