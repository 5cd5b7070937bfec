package com.pelratra.android.core.server.model.business

import androidx.lifecycle.MutableLiveData

/**
 * Emits a [ServerChangeSignal] each time the selected server or its settings change.
 */
class SimpleServerChangeLiveData : MutableLiveData<ServerChangeSignal>()
