/*
 * Carries a car card's overlay visibility (default GONE) and optional agency text.
 */
package com.pelratra.android.elvavo.results.list.car.v2

import android.view.View

data class CarSpecialRateModel(
    val opaqueOverlayVisibility: Int = View.GONE,
    val surpriseAgencyText: String? = null,
)
