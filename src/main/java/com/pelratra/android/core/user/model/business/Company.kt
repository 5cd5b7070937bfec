package com.pelratra.android.core.user.model.business

/**
 * The company a business user belongs to.
 */
data class Company(
    val name: String,
)
