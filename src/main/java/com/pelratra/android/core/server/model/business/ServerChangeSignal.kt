package com.pelratra.android.core.server.model.business

/**
 * Tells observers of [SimpleServerChangeLiveData] that the selected server or its settings
 * changed; each change is a new signal.
 */
class ServerChangeSignal
