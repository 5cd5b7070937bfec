/*
 * Renders a catalog item in a Compose-backed RecyclerView holder as a top-aligned column of three
 * text rows, each followed by a medium spacer: the item text, its bound position, and a position
 * copied into remembered state. Because the state is keyed on the item, and data-class items
 * compare by value, an equal item keeps the old state while a different one resets it.
 */
package com.pelratra.android.admin.catalog.ui.recyclerview

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioSpacer
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.BrivelioText
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.SpacerSize
import com.pelratra.android.core.ui.tooling.compose.widget.recyclerview.ItemComposeViewHolder

class CatalogComposeViewHolder<T : CatalogItem>(parent: ViewGroup) : ItemComposeViewHolder<T>(parent) {

    /**
     * The remembered state holds a nullable Int, so the value is boxed, and the suppression
     * silences the lint hint about that.
     */
    @SuppressLint("AutoboxingStateCreation")
    @Composable
    override fun Content(item: T) {
        // State reset whenever the bound item changes
        val position = remember(item) { mutableStateOf(item?.position) }

        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            BrivelioText(item?.text.orEmpty())
            BrivelioSpacer(size = SpacerSize.Medium)

            BrivelioText("Position: ${item?.position}")
            BrivelioSpacer(size = SpacerSize.Medium)

            BrivelioText("Position from internal state: ${position.value}")
            BrivelioSpacer(size = SpacerSize.Medium)
        }
    }
}
