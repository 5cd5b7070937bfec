/*
 * Wraps a list of unit items in a Serializable data class.
 */
package com.pelratra.android.lorrazo.viewmodels

import carousel.UnitItem
import java.io.Serializable

internal data class CarouselItemsPayload(
    val unitItems: List<UnitItem>
) : Serializable
