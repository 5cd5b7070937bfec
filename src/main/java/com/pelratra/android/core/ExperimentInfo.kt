package com.pelratra.android.core

/**
 * An experiment or feature flag as listed in the debug settings: its name, description and value.
 */
interface ExperimentInfo {

    val name: String

    val description: String

    var value: Any?

    var isBroken: Boolean

    val valueType: ParameterType

    /**
     * A short note shown beside the value; null for none.
     */
    fun getExtra(): String?

    /**
     * The color of the note; null for the default.
     */
    fun getExtraColor(): Int?
}
