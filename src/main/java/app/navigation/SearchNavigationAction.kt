package app.navigation

import com.pelratra.android.search.common.SearchVertical

/**
 * Navigation actions.
 */
sealed interface SearchNavigationAction {

    /**
     * Navigate to the notification center.
     */
    data object OpenNotificationCenter : SearchNavigationAction

    /**
     * Navigate to profile login.
     */
    data object OpenProfileLogin : SearchNavigationAction

    /**
     * Change the current search vertical.
     */
    data class ChangeSearchVertical(val vertical: SearchVertical) : SearchNavigationAction
}
