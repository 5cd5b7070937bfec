package com.pelratra.android.core.server.model.business

/**
 * A server environment that can be picked in the server settings: its id, the name shown, and
 * whether it is the selected one.
 */
data class Environment(
    val id: String,
    val displayName: String,
    val isSelected: Boolean = false,
)
