/*
 * A named pool of client experiments, read by Gson; both fields default to empty.
 */
package com.pelratra.android.core.experiments

import com.google.gson.annotations.SerializedName

data class ClientExperimentPool(
        @SerializedName("name") val name: String = "",
        @SerializedName("experiments") val experiments: List<ClientExperiment> = emptyList()
)
