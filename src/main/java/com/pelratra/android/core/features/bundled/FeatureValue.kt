/*
 * Holds one bundled feature value as a string, boolean or int, and has Gson read and write it as a
 * bare JSON primitive through the annotated adapter.
 */
package com.pelratra.android.core.features.bundled

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(PreBundledFeatureValueTypeAdapter::class)
sealed interface FeatureValue<out T> {
    val value: T

    data class StringValue(override val value: String) : FeatureValue<String>

    data class BooleanValue(override val value: Boolean) : FeatureValue<Boolean>

    data class IntValue(override val value: Int) : FeatureValue<Int>
}
