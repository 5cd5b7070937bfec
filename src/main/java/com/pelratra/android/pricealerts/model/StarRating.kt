/*
 * Serializable star levels with numeric values; ANY holds zero.
 */
package com.pelratra.android.pricealerts.model

import kotlinx.serialization.Serializable

@Serializable
enum class StarRating(val value: Int) {
    ANY(0),
    ONE(1),
    TWO(2),
    THREE(3),
    FOUR(4),
    FIVE(5)
}
