/*
 * Hosts the half-image tile carousel composable inside a classic Android View, so View-based
 * layouts can show it. The caller pushes data through bindNewState and a click callback through
 * setClickListener. Content reads both inside BrivelioTheme and reports the clicked tile's index
 * back to the callback.
 */
package com.pelratra.android.lorrazo.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme

internal class HalfImageTileCarouselView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Snapshot state, so assigning it in bindNewState makes Content recompose with the new title
     * and tiles. It starts with no tiles.
     */
    private var state: HalfImageTileCarouselState by mutableStateOf(
        value = HalfImageTileCarouselState(items = emptyList(), title = "")
    )
    /**
     * This is a plain field, not state. Content therefore picks up a new listener only on its next
     * recomposition.
     */
    private var clickListener: (index: Int) -> Unit = { }

    @Composable
    override fun Content() {
        BrivelioTheme {
            HalfImageTileQuarterCardCarousel(
                title = state.title,
                tiles = state.items,
                onClick = clickListener::invoke,
            )
        }
    }

    /** Update the state of the Compose Carousel. */
    fun bindNewState(newState: HalfImageTileCarouselState) {
        state = newState
    }

    /** Set the callback to be notified when an item is clicked. */
    fun setClickListener(listener: (index: Int) -> Unit) {
        clickListener = listener
    }
}
