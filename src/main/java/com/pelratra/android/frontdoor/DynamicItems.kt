/*
 * Groups UnitViewModel2 instances into five String-keyed maps, one each for flights, hotels, cars,
 * packages and ground transportation.
 */
package com.pelratra.android.frontdoor

import com.pelratra.android.lorrazo.viewmodels.UnitViewModel2

data class DynamicItems(
    val flights: Map<String, UnitViewModel2>,
    val hotels: Map<String, UnitViewModel2>,
    val cars: Map<String, UnitViewModel2>,
    val packages: Map<String, UnitViewModel2>,
    val groundTransportation: Map<String, UnitViewModel2>,
)
