package com.pelratra.android.frontdoor.ui.header

import android.content.Context
import user.UserResourcesProvider
import com.pelratra.android.core.user.model.business.UserProfile
import com.pelratra.android.frontdoor.R
import frontdoor.FrontDoorInitialState
import frontdoor.FrontDoorStorage

internal class FrontDoorHeaderStateProvider(
    private val context: Context,
    private val kayakContext: UserResourcesProvider,
    private val frontDoorStorage: FrontDoorStorage,
    private val initialFdState: FrontDoorInitialState
) {

    /**
     * It provides the front door header state. If there is no user profile and the welcome message wasn't shown yet,
     * it will show the header subtitle for the first front door launch.
     * In that case, the welcome message was shown will be set to true.
     *
     * @param headerStyle   header style.
     * @return The front door header state.
     */
    fun provide(headerStyle: HeaderStyle): FdHeaderUiState.Greeting {
        val userProfile: UserProfile? = kayakContext.userResources.currentUserProfile
        // The regionalized style gets the static white foreground colour; every other style
        // uses the app content elevation colour.
        return FdHeaderUiState.Greeting(
            getTitle(userProfile),
            getSubtitle(userProfile),
            if (headerStyle is HeaderStyle.Regionalized) R.color.foreground_white_static else R.color.elevation_app_content
        )
    }

    /**
     * A null profile or a null first name falls back to the greeting without a name.
     */
    private fun getTitle(userProfile: UserProfile?): CharSequence = userProfile?.firstName?.let {
        context.getString(R.string.FRONT_DOOR_GREETING_WITH_NAME, it)
    } ?: context.getString(R.string.FRONT_DOOR_GREETING)

    private fun getSubtitle(userProfile: UserProfile?): CharSequence {
        val subtitle: CharSequence
        // The first-launch subtitle, which embeds the brand name, is shown only when there is no
        // profile and initialFdState says the welcome was not shown.
        if (userProfile == null && !initialFdState.wasWelcomeMessageShown) {
            // Building the subtitle writes to storage on this path, so provide has a side effect.
            frontDoorStorage.welcomeMessageWasShown = true
            subtitle = context.getString(
                R.string.FRONT_DOOR_HEADER_SUBTITLE_FIRST_LAUNCH,
                context.getString(R.string.BRAND_NAME)
            )
        } else {
            subtitle = context.getString(R.string.FRONT_DOOR_HEADER_SUBTITLE)
        }
        return subtitle
    }

}
