/*
 * Hosts the upcoming-trips Compose UI inside a classic Android View so a data-bound layout can
 * hold it. The state sits in a Compose mutableStateOf, so each bindNewState call replaces it and
 * recomposes Content, which renders UpcomingTrips inside BrivelioTheme.
 */
package com.pelratra.android.lorrazo.viewmodels

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import com.pelratra.android.core.ui.styling.compose.BrivelioTheme
import com.pelratra.android.lorrazo.compose.MediaPlayerState
import com.pelratra.android.lorrazo.compose.MediaPlayerSummaryState

class UpComingTripsMediaPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    ) : AbstractComposeView(context, attrs, defStyleAttr) {
    /**
     * Empty strings and empty lists let Content compose before the first bindNewState; because
     * this is snapshot state, assigning it triggers recomposition.
     */
    private var state by mutableStateOf(
        UpcomingTripsState(
            title = "",
            linkText = "",
            mediaPlayerState = MediaPlayerState(
                summaryState = MediaPlayerSummaryState("", "", "", "", emptyList(), null),
                pages = emptyList()
            )
        )
    )
    /**
     * Defaults to a no-op so setClickListener need not be called.
     */
    private var clickListener: (Int) -> Unit = {}
    
    @Composable
    override fun Content() {
        BrivelioTheme {
            UpcomingTrips(state = state)
        }
    }
    
    fun bindNewState(newState: UpcomingTripsState) {
        this.state = newState
    }
    
    fun setClickListener(listener: (Int) -> Unit) {
        this.clickListener = listener
    }
}
