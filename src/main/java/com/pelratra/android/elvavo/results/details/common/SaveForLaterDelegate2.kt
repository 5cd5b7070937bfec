/*
 * Extends SaveForLaterDelegate to drive a toolbar "save for later" menu item on a result detail
 * screen. It keeps the item's title, icon, content description and visibility in step with the
 * saved state. It also routes clicks to direct save or unsave, a save-to-trips flow announced
 * through SingleLiveEvent fields, or a login challenge. Every save-state response or error handled
 * by the base class ends in updateMenuItemState, which resyncs the marked flag from isSaved and
 * enables clicks. setMenu must run before prepareMenuItem has an item to change, and both flags
 * survive through the instance-state bundle.
 */
package com.pelratra.android.elvavo.results.details.common

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.MenuItemCompat
import app.settings.ApplicationSettings
import com.pelratra.android.R
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.ui.tooling.widget.image.replaceArgumentWithCenteredDrawable
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.core.util.ObjectUtils
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.pricealerts.PriceAlertIcon
import com.pelratra.android.elvavo.results.details.hotel.MenuIconChangeListener
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse
import locator.ServiceLocator

class SaveForLaterDelegate2(activity: BaseActivity?, private val applicationSettings: ApplicationSettings, private val loginChallengeLauncher: LoginChallengeLauncher, private val appConfig: AppFeatureConfig) : SaveForLaterDelegate(activity) {

    /**
     * These two events are fired by the save-to-trips click paths; on those paths this delegate
     * does not call saveResult or removeSavedResult itself.
     */
    val onUnsaveWithSaveToTrips = SingleLiveEvent<Unit>()
    val onSaveWithSaveToTrips = SingleLiveEvent<Unit>()
    val onSaveForLaterStateChange = SingleLiveEvent<Unit>()

    /**
     * Starts false, so clicks are ignored until the first updateMenuItemState, which follows any
     * saved-state, save or unsave response or error.
     */
    private var isMenuItemEnabled = false
    /**
     * Chooses the saved or not-saved look in prepareMenuItem. It can lead isSaved briefly, because
     * saveResult and unsaveResult set it before any response arrives.
     */
    private var isMenuItemMarkedAsSaved = false
    private var menuItem: MenuItem? = null
    private var menuColor = R.color.menuItemColor

    /**
     * Throws naming the first missing value, checked in the order searchId, resultId, isSaved. A
     * click is therefore valid only after the saved check has set isSaved.
     */
    private fun checkPreconditions() {
        val missingProperty = when {
            searchId == null -> "searchId"
            resultId == null -> "resultId"
            isSaved == null -> "isSaved"
            else -> null
        }
        if (missingProperty != null) {
            throw NullPointerException("$missingProperty must not be null")
        }
    }

    override fun handleIsResultSavedError() {
        super.handleIsResultSavedError()
        updateMenuItemState()
    }

    override fun handleIsResultSavedResponse(response: SavedResultResponse) {
        super.handleIsResultSavedResponse(response)
        updateMenuItemState()
    }

    fun handleMenuItemClick(isSaveToTripsEnabled: Boolean) {
        // Cleared on entry so a repeated click is ignored while this one is handled;
        // updateMenuItemState at the end sets it again.
        if (isMenuItemEnabled) {

            isMenuItemEnabled = false
            checkPreconditions()

            val loginController = ServiceLocator.get(LoginController::class.java) as LoginController
            val currentUser = loginController.getCurrentUser()
            // Order matters. Freemium saving with save-to-trips wins regardless of login, then a
            // signed-in user is handled, and anyone else gets the login challenge. For example,
            // with freemium off, a signed-out user is sent to login even when isSaveToTripsEnabled
            // is true.
            when{
                appConfig.Feature_Freemium_Saving() && isSaved != true && isSaveToTripsEnabled -> {
                    onSaveWithSaveToTrips.call()
                    trackEvent("save-item")
                }
                appConfig.Feature_Freemium_Saving() && isSaved == true && isSaveToTripsEnabled -> {
                    onUnsaveWithSaveToTrips.call()
                    trackEvent("delete-item")
                }
                // Save-to-trips still wins for signed-in users; otherwise the result is saved or
                // removed directly. Removal casts activity to StreamingResultDetailsActivity, so
                // that path throws on any other activity type.
                currentUser != null && currentUser.isSignedIn() -> {
                    when {
                        isSaved == true && isSaveToTripsEnabled -> {
                            trackEvent("delete-item")
                            onUnsaveWithSaveToTrips.call()
                        }
                        isSaved != true && isSaveToTripsEnabled -> {
                            trackEvent("save-item")
                            onSaveWithSaveToTrips.call()
                        }
                        isSaved == true -> {
                            (activity as StreamingResultDetailsActivity).removeSavedResult()
                            trackEvent("delete-item")
                        }
                        isSaved != true ->{
                            saveResult()
                            trackEvent("save-item")
                        }
                    }
                }
                else -> activity?.apply {
                    // Records through the base class that a login for saving is in progress, so
                    // onActivityResult refreshes the menu afterwards. The click is tracked as a
                    // save attempt.
                    setLoggingInToSaveResult()

                    loginChallengeLauncher.launchLoginChallenge(this, LoginChallengeType.WATCH_LIST, LannenexLoginPayloadEventInvoker.SAVING)

                    trackEvent("save-item")
                }
            }

            // Runs after every branch: it re-enables the item and resets the marked flag from
            // isSaved.
            updateMenuItemState()
        }
    }

    override fun handleSaveResultError(resultPosition: Int?) {
        super.handleSaveResultError(resultPosition)
        updateMenuItemState()
    }

    override fun handleSaveResultResponse(response: TripSummariesAndDetailsResponse, resultId: String, resultPosition: Int?) {
        super.handleSaveResultResponse(response, resultId, resultPosition)
        updateMenuItemState()
    }

    override fun handleUnsaveResultError(resultPosition: Int?) {
        super.handleUnsaveResultError(resultPosition)
        updateMenuItemState()
    }

    override fun handleUnsaveResultResponse(response: TripSummariesAndDetailsResponse, resultId: String, resultPosition: Int?) {
        super.handleUnsaveResultResponse(response, resultId, resultPosition)
        updateMenuItemState()
    }

    /**
     * Sets both flags directly, so the menu shows the new state at once, then notifies observers
     * through onSaveForLaterStateChange.
     */
    fun markedSaved() {
        isMenuItemMarkedAsSaved = true
        isSaved = true
        prepareMenuItem()
        onSaveForLaterStateChanged()
    }

    fun markedUnsave() {
        isMenuItemMarkedAsSaved = false
        isSaved = false
        prepareMenuItem()
        onSaveForLaterStateChanged()
    }

    /**
     * Only a change of either id resets state. isSaved becomes null, which hides the item, and a
     * fresh saved check runs if a network fragment exists. Passing the same ids does nothing.
     */
    fun notifySflIdsChanged(searchId: String?, resultId: String?) {
        if (!ObjectUtils.eq(searchId, this.searchId) || !ObjectUtils.eq(resultId, this.resultId)) {
            this.searchId = searchId
            this.resultId = resultId
            isSaved = null

            prepareMenuItem()

            if (networkFragment != null) {
                checkIsResultSaved()
            }
        }
    }

    override fun onActivityResult() {
        // The refresh happens only when the login challenge was started for saving.
        if (isLoggingInToSaveResult) updateMenuItemState()
        super.onActivityResult()
    }

    override fun onSaveForLaterStateChanged() {
        onSaveForLaterStateChange.call()
    }

    fun prepareMenuItem() {
        menuItem?.let { menuItem ->
            if (isSaved != null && applicationSettings.isPriceAlertsAllowed()) {
                if (isMenuItemMarkedAsSaved) {
                    menuItem.title = activity.replaceArgumentWithCenteredDrawable(
                            R.string.RESULT_DETAIL_SAVED_MENU_TEXT,
                             PriceAlertIcon.SAVED_SEARCH_DETAIL.icon,
                            menuColor, true)
                    MenuItemCompat.setContentDescription(menuItem, activity?.getString(R.string.REMOVE_FROM_WATCH_LIST_BUTTON_MESSAGE) ?: "")

                    menuItem.isVisible = true
                } else {
                    menuItem.title = activity.replaceArgumentWithCenteredDrawable(
                            R.string.RESULT_DETAIL_SAVE_MENU_TEXT,
                             PriceAlertIcon.NOT_SAVED_SEARCH_DETAIL.icon,
                            menuColor, true)
                    MenuItemCompat.setContentDescription(menuItem, activity?.getString(R.string.ADD_TO_WATCH_LIST_BUTTON_MESSAGE) ?: "")

                    menuItem.isVisible = true
                }
            } else {
                menuItem.isVisible = false
            }

            // The screen's toolbar tint is refreshed after each title and visibility change.
            if (activity is MenuIconChangeListener) {
                (activity as MenuIconChangeListener).updateToolbarIconsTint()
            }

            // Checked last, so it overrides every branch above: with this feature on, the item is
            // always hidden.
            if(appConfig.Feature_Server_NoPersonalData()){
                menuItem.isVisible = false
            }
        }
    }

    override fun restoreInstanceState(savedInstanceState: Bundle?) {
        super.restoreInstanceState(savedInstanceState)
        // A null bundle or missing keys restore both flags as false, which leaves clicks disabled
        // until the next updateMenuItemState.
        isMenuItemMarkedAsSaved = savedInstanceState?.getBoolean(KEY_IS_MENU_ITEM_MARKED_AS_SAVED) ?: false
        isMenuItemEnabled = savedInstanceState?.getBoolean(KEY_IS_MENU_ITEM_ENABLED) ?: false
    }

    override fun saveInstanceState(outState: Bundle?) {
        super.saveInstanceState(outState)
        outState?.putBoolean(KEY_IS_MENU_ITEM_MARKED_AS_SAVED, isMenuItemMarkedAsSaved)
        outState?.putBoolean(KEY_IS_MENU_ITEM_ENABLED, isMenuItemEnabled)
    }

    override fun saveResult() {
        // The marked flag is set right after the request starts, so the title changes before any
        // response. The response handlers later resync it from isSaved.
        super.saveResult()
        isMenuItemMarkedAsSaved = true
        prepareMenuItem()
    }

    fun setMenu(menu: Menu?) {
        if (menu == null) {
            throw NullPointerException("menu must not be null")
        }
        // Assigns menuItem as a side effect of the null check. A menu without R.id.saveForLater
        // throws, leaving menuItem null.
        if (menu.findItem(R.id.saveForLater).also { menuItem = it } == null) {
            throw NullPointerException("menu doesn't include a saveForLater item")
        }

        prepareMenuItem()
    }

    /**
     * The new colour applies only from the next prepareMenuItem call.
     */
    fun setMenuColor(menuColor: Int) {
        this.menuColor = menuColor
    }

    override fun unsaveResult() {
        super.unsaveResult()
        isMenuItemMarkedAsSaved = false
        prepareMenuItem()
    }

    /**
     * Shared by every response and error override. A null isSaved marks the item as not saved,
     * although prepareMenuItem still hides it while isSaved stays null.
     */
    fun updateMenuItemState() {
        isMenuItemMarkedAsSaved = isSaved ?: false
        isMenuItemEnabled = true
        prepareMenuItem()
    }

    companion object {
        private const val KEY_IS_MENU_ITEM_ENABLED = "SaveForLaterDelegate.KEY_IS_MENU_ITEM_ENABLED"
        private const val KEY_IS_MENU_ITEM_MARKED_AS_SAVED = "SaveForLaterDelegate.KEY_IS_MENU_ITEM_MARKED_AS_SAVED"
    }

}
