package com.pelratra.android.lorrazo.actions

/**
 * Marks the unit actions that the service sends as Gson models.
 */
interface ApiClientConfig
