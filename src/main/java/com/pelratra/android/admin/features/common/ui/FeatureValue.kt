/*
 * Typed feature values; the string and integer variants default to null, and the boolean one
 * always holds a value.
 */
package com.pelratra.android.admin.features.common.ui

sealed interface FeatureValue {
    val value: Any?

    data class BoolValue(override val value: Boolean) : FeatureValue
    data class StringValue(override val value: String? = null) : FeatureValue
    data class IntValue(override val value: Int? = null) : FeatureValue
}
