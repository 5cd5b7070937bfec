/*
 * Keeps pending UiMessages in a list and exposes the newest as the message to show; sending
 * replaces or appends, and clearing an id once shown reveals the one before it.
 */
package com.pelratra.android.core.ui.tooling.compose.message

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class UiMessageManager {

    /**
     * Guards each read-modify-write of the list so concurrent calls don't lose updates.
     */
    private val mutex = Mutex()
    private val messages = MutableStateFlow(listOf<UiMessage>())
    /**
     * Emits null when the list is empty.
     */
    val message: Flow<UiMessage?> = messages.map { it.lastOrNull() }.distinctUntilChanged()

    suspend fun clearMessage(id: Long) {
        mutex.withLock {
            messages.value = messages.value.filter { it.id != id }
        }
    }

    suspend fun clearMessages() {
        mutex.withLock {
            messages.value = emptyList()
        }
    }

    suspend fun sendMessage(message: UiMessage, queued: Boolean = false) {
        mutex.withLock {
            messages.value = if (queued) messages.value + message else listOf(message)
        }
    }
}
