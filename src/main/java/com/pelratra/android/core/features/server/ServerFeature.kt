/*
 * UI row state for one server feature, with loading and checked flags.
 */
package com.pelratra.android.core.features.server

data class ServerFeature(
    val name: String,
    val description: String,
    val isLoading: Boolean = false,
    val isChecked: Boolean = false,
)
