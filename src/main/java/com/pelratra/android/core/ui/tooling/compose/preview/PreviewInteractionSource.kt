/*
 * Stands in for a MutableInteractionSource in previews: interactions gives each collector the one
 * interaction passed at construction.
 */
package com.pelratra.android.core.ui.tooling.compose.preview

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class PreviewInteractionSource(interaction: Interaction) : MutableInteractionSource {
    override val interactions: Flow<Interaction> = flowOf(interaction)

    /**
     * Emitted interactions are discarded, so the reported state never changes.
     */
    override suspend fun emit(interaction: Interaction) {
    }

    /**
     * Always reports success, although nothing is recorded.
     */
    override fun tryEmit(interaction: Interaction): Boolean = true
}
