/*
 * One feature flag's snapshot: current and default values, type, session match and broken state.
 */
package com.pelratra.android.core.features

data class ClientFeatureDataItem(
    val name: String,
    val value: Any?,
    val defaultValue: Any?,
    val valueType: FeatureValueType,
    val description: String,
    val extra: String?,
    val isBroken: Boolean,
    val matchedSessionProperty: Any?,
)
