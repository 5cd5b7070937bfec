/*
 * Gson-mapped client experiments payload holding its pools and versionId, both defaulting to
 * empty.
 */
package com.pelratra.android.core.experiments

import com.google.gson.annotations.SerializedName

data class ClientExperimentsResponse(
    @SerializedName("pools")
    val pools: List<ClientExperimentPool> = emptyList(),
    @SerializedName("versionId")
    val versionId: String = ""
)
