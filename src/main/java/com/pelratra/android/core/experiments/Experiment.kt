/*
 * Holds one experiment as parsed from JSON by Gson field names and exposes it through
 * ExperimentInfo as a boolean parameter. Its value comes from the isExperimentOn field, and the
 * extra text and colour are always null.
 */
package com.pelratra.android.core.experiments

import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.ExperimentInfo
import com.pelratra.android.core.ParameterType

/**
 * Mutable POJO holding the metadata for a specific experiment.
 */
data class Experiment(

    @SerializedName("name")
    override val name: String = "",

    @SerializedName("description")
    override val description: String = "",

    @SerializedName("experimentId")
    val experimentId: String = "",

    @SerializedName("groupName")
    val groupName: String? = "",

    @SerializedName("control")
    val control: String? = "",

    @SerializedName("propertyNames")
    val propertyNames: List<String>? = null,

    @SerializedName("isExperimentOn")
    override var value: Any? = false,

    @SerializedName("isBroken")
    override var isBroken: Boolean = false

) : ExperimentInfo {

    /**
     * Always BOOL, although value is typed Any? and can be reassigned to a value of any type.
     */
    override val valueType: ParameterType
        get() = ParameterType.BOOL

    override fun getExtra(): String? = null

    override fun getExtraColor(): Int? = null
}
