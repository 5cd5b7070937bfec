/*
 * Gson-mapped server reply; both fields stay null when the JSON omits them.
 */
package com.pelratra.android.core.experiments

import com.google.gson.annotations.SerializedName

data class ExperimentsResponse(
    @SerializedName("experiments") val experiments: List<Experiment>? = null,
    @SerializedName("configOverrides") val configOverrides: Map<String, Any>? = null
)
