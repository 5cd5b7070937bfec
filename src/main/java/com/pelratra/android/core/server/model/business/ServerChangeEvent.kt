/*
 * Pairs a server with a flag that requires a session info update unless set false.
 */
package com.pelratra.android.core.server.model.business

data class ServerChangeEvent(val server: Server, val isSessionInfoUpdateRequired: Boolean = true)
