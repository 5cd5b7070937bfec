package com.pelratra.android.web

/**
 * Starts an external login flow and records what the callback needs.
 */
interface LoginLauncher {
    /**
     * Launches the external login flow at the given URL
     */
    fun launch(
        email: String,
        eventInvoker: String?,
        loginUrl: String,
        codeVerifier: String
    )
}
