/*
 * Hosts a Compose carousel inside a classic Android view hierarchy. Callers push UI state through
 * updateState into a MutableStateFlow, and Content collects it and renders either nothing or a
 * themed CarouselClickCompose. The continue-search and scroll callbacks are fields that are read
 * only when Content composes, so setting them after the first render takes effect only on the next
 * recomposition. Item clicks go through a fixed forwarding lambda, so that handler can be swapped
 * at any time.
 */
package com.pelratra.android.lorrazo.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.lorrazo.actions.VerticalType
import app.lorrazo.state.ClicksState as CarouselUnitUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class CarouselComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {
    /**
     * Null means item clicks are dropped by onItemClick.
     */
    private var onItemClickAction: ((context: Context, index: Int) -> Unit)? = null
    /**
     * Passed as is into CarouselClickCallbacks, so the composable receives null when no listener
     * has been set.
     */
    private var onScrollListener: ((dy: Int) -> Unit)? = null
    /**
     * Starts in EmptyClicksState, which renders nothing, so the view stays empty until updateState
     * is first called.
     */
    private val state = MutableStateFlow<CarouselUnitUiState>(CarouselUnitUiState.EmptyClicksState)
    /**
     * Defaults to a no-op, so this callback is never null.
     */
    private var onContinueSearchClick: (verticalType: VerticalType) -> Unit = {}

    // Forwards item clicks to the currently registered action, if any
    private val onItemClick: (context: Context, index: Int) -> Unit = { context, index ->
        onItemClickAction?.invoke(context, index)
    }

    @Composable
    override fun Content() {
        // With the default settings, collection runs only while the lifecycle is at least STARTED.
        val uiState by state.collectAsStateWithLifecycle()
        // Remembered outside the when branch, so the carousel keeps its scroll position when a new
        // ClicksUiState arrives.
        val carouselScrollState = rememberLazyListState()
        when (val currentState = uiState) {
            is CarouselUnitUiState.EmptyClicksState -> {
                // no-op
            }

            is CarouselUnitUiState.ClicksUiState -> {
                BrivelioTheme {
                    CarouselClickCompose(
                        currentState,
                        CarouselClickCallbacks(
                            onItemClick = onItemClick,
                            onContinueSearchClick = onContinueSearchClick,
                            onScrollListener = onScrollListener
                        ),
                        carouselScrollState,
                        context
                    )
                }
            }
        }
    }

    fun setOnContinueSearchClickAction(onContinueSearchClick: ((verticalType: VerticalType) -> Unit)) {
        this.onContinueSearchClick = onContinueSearchClick
    }

    fun setOnItemClickAction(onItemClickAction: (context: Context, index: Int) -> Unit) {
        this.onItemClickAction = onItemClickAction
    }

    fun setOnScrollListener(onScroll: (dy: Int) -> Unit) {
        this.onScrollListener = onScroll
    }

    /**
     * Replaces the whole state. MutableStateFlow ignores a value equal to the current one, so
     * pushing an equal state causes no recomposition.
     */
    fun updateState(newState: CarouselUnitUiState) {
        state.update { newState }
    }
}
