package com.pelratra.android.core.user.model.business

/**
 * The user's home airport: its [code], display [name] and, when known, the path of its image.
 */
data class HomeAirport(
    val code: String,
    val name: String,
    val imagePath: String?,
)
