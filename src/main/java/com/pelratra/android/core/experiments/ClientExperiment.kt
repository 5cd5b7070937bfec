/*
 * Gson-mapped client experiment whose weight and control are percentages the assigner reads;
 * missing fields default to empty or zero.
 */
package com.pelratra.android.core.experiments

import com.google.gson.annotations.SerializedName

data class ClientExperiment(
    @SerializedName("name") val name: String = "",
    @SerializedName("targeting") val targetingString: String = "",
    @SerializedName("weight") val weight: Double = 0.0,
    @SerializedName("control") val control: Double = 0.0
)
