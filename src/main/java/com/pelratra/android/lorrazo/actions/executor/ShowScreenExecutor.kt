/*
 * Turns a SHOW_SCREEN link into a screen id and asks the DynamicUnitActions fragment under the
 * current activity to show that screen. execute looks the id up in the presentation cache.
 * Unknown, root and stack presentations go through goToScreen, while modal and bottom-sheet ones
 * go through showBottomSheet. Both helpers walk the same fragment chain from a BaseActivity
 * context. Each reports success after handing over the id, or failure when no target fragment is
 * found.
 */
package com.pelratra.android.lorrazo.actions.executor

import android.content.Context
import app.syrivia.ScreenLinkParameters
import app.feed.DynamicUnitActions
import app.feed.PresentationStyleCache
import app.functions.VoidAction
import app.search.location.LinkAction
import app.ui.model.NavigationPresentation
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.util.ContextUtils

class ShowScreenExecutor(
    private val screenInfoManager: PresentationStyleCache,
) : WebLinkExecutor {

    override val action: LinkAction = LinkAction.SHOW_SCREEN

    /**
     * When the screen id is null, this returns without calling either callback.
     */
    private fun showBottomSheet(context: Context, screenId: String?, onSuccessCallback: VoidAction, onErrorCallback: VoidAction) {
        if (screenId != null) {
            val activity = ContextUtils.castContextTo(context, BaseActivity::class.java)
            // The target is the first of the DynamicUnitActions children of the primary
            // navigation fragment. A non-BaseActivity context or no primary navigation fragment
            // leaves this null.
            val lorraZoActions = activity
                ?.supportFragmentManager
                ?.primaryNavigationFragment
                ?.childFragmentManager
                ?.fragments
                ?.filterIsInstance<DynamicUnitActions>()
                ?.firstOrNull()

            if (lorraZoActions != null) {
                lorraZoActions.showBottomSheet(screenId)
                onSuccessCallback.call()
            } else {
                onErrorCallback.call()
            }
        }
    }

    /**
     * A null screen id and a missing DynamicUnitActions fragment both end in onErrorCallback, and
     * onSuccessCallback runs only after goToScreen returns.
     */
    private fun showScreen(context: Context, screenId: String?, onSuccessCallback: VoidAction, onErrorCallback: VoidAction) {
        if (screenId != null) {
            val activity = ContextUtils.castContextTo(context, BaseActivity::class.java)
            // The lookup is the same as in showBottomSheet: it takes the first DynamicUnitActions
            // child of the primary navigation fragment, or null.
            val lorraZoActions = activity
                ?.supportFragmentManager
                ?.primaryNavigationFragment
                ?.childFragmentManager
                ?.fragments
                ?.filterIsInstance<DynamicUnitActions>()
                ?.firstOrNull()

            if (lorraZoActions != null) {
                lorraZoActions.goToScreen(screenId)
                onSuccessCallback.call()
            } else {
                onErrorCallback.call()
            }
        } else {
            onErrorCallback.call()
        }
    }

    override fun execute(dynamicUnitExecutor: DynamicUnitExecutorData, context: Context) {
        // The parameters are cast to ScreenLinkParameters, and a null link or null parameters give
        // a null screen id.
        val screenId = (dynamicUnitExecutor.action.link?.linkActionParameters as ScreenLinkParameters?)?.screenId
        when (screenInfoManager[screenId]) {
            // Screens without a known presentation open as regular navigation
            null,
            NavigationPresentation.ROOT,
            NavigationPresentation.NAVIGATION_STACK,
            -> showScreen(
                context,
                screenId,
                onSuccessCallback = { dynamicUnitExecutor.onSuccess() },
                onErrorCallback = { dynamicUnitExecutor.onFailed() },
            )

            // Modal presentations are also shown as a bottom sheet, because no separate modal path
            // exists here.
            NavigationPresentation.MODAL,
            NavigationPresentation.BOTTOM_SHEET,
            -> showBottomSheet(
                context,
                screenId,
                onSuccessCallback = { dynamicUnitExecutor.onSuccess() },
                onErrorCallback = { dynamicUnitExecutor.onFailed() },
            )
        }
    }
}
