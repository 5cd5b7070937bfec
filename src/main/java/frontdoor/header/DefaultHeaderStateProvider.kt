/*
 * Builds the default front door header state from dimension resources, a greeting for the Default
 * style and the account setting, with no toolbar, menu items or hero image.
 */
package frontdoor.header

import android.content.Context
import app.settings.ApplicationSettings
import com.pelratra.android.core.util.getDimensionPixelSize
import com.pelratra.android.frontdoor.R
import com.pelratra.android.frontdoor.ui.header.FdHeaderUiState
import com.pelratra.android.frontdoor.ui.header.FrontDoorHeaderStateProvider
import com.pelratra.android.frontdoor.ui.header.HeaderStyle

internal class DefaultHeaderStateProvider(
    private val context: Context,
    private val applicationSettings: ApplicationSettings,
    private val greetingMessageProvider: FrontDoorHeaderStateProvider,
) : HeaderStateProvider {
    override fun provide(): FdHeaderUiState {
        // The tabs max translation reuses the tabs bottom padding dimension, and the default style
        // adds no search bar offset.
        val layout = FdHeaderUiState.Layout(
            headerHeight = context.getDimensionPixelSize(R.dimen.front_door_toolbar_height),
            tabsGap = context.getDimensionPixelSize(R.dimen.front_door_gap),
            tabsMaxTranslation = context.getDimensionPixelSize(R.dimen.front_door_tabs_bottom_padding),
            searchbarExtraOffset = 0,
        )
        val style = HeaderStyle.Default
        // The greeting is requested for the same style that is set on the state, so the text and
        // the header style agree.
        val greeting = greetingMessageProvider.provide(style)
        return FdHeaderUiState(
            toolbar = null,
            menuItems = null,
            heroImage = null,
            greeting = greeting,
            hasKpIconTab = false,
            showAccountButton = applicationSettings.isAccountEnabled,
            layout = layout,
            headerStyle = style,
        )
    }
}
