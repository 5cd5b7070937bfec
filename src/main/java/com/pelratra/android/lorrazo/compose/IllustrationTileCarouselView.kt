/*
 * Wraps the illustration tile carousel composable in an Android View for layouts that are not
 * written in Compose. Data arrives through bindNewState and a click callback through
 * setClickListener. Content renders both inside BrivelioTheme and forwards the index of the
 * clicked tile to the callback.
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

internal class IllustrationTileCarouselView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    /**
     * Backed by mutableStateOf, so each bindNewState call recomposes Content with the new title
     * and items. It begins with an empty tile list.
     */
    private var state: IllustrationTileCarouselState by mutableStateOf(
        value = IllustrationTileCarouselState(items = emptyList(), title = "")
    )
    /**
     * This is not snapshot state. A listener set here is used only once Content recomposes again,
     * for example after bindNewState.
     */
    private var clickListener: (index: Int) -> Unit = { }

    @Composable
    override fun Content() {
        BrivelioTheme {
            IllustrationTileQuarterCardCarousel(
                title = state.title,
                tiles = state.items,
                onClick = clickListener::invoke,
            )
        }
    }

    /** Update the state of the Compose Carousel. */
    fun bindNewState(newState: IllustrationTileCarouselState) {
        state = newState
    }

    /** Set the callback to be notified when an item is clicked. */
    fun setClickListener(listener: (index: Int) -> Unit) {
        clickListener = listener
    }
}
