package com.pelratra.android.elvavo.results.list.common

import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.errorWithExtras
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.elvavo.results.details.common.SaveForLaterDelegate
import com.pelratra.android.trips.model.SavedResult
import com.pelratra.android.trips.model.responses.GetSavedResponse

/**
 * The [SaveForLaterPresenter] handles saving results for later
 * (i.e. SFL) from the results page.
 *
 * @param activity The activity that is currently presenting
 *                 the results.
 * @param loginChallengeLauncher The login challenge launcher
 *                               that is used to log in the user
 *                               when needed to save a result.
 *
 * @see [SaveForLaterDelegate].
 */
class SaveForLaterPresenter(
    activity: BaseActivity?,
    private val loginChallengeLauncher: LoginChallengeLauncher,
) : SaveForLaterDelegate(activity) {
    /**
     * Keyed by resultId and rebuilt on every getSaved response; only membership is checked.
     */
    private val savedResultIds = HashMap<String, SavedResult>()

    override fun handleGetSavedResultsResponse(response: GetSavedResponse) {
        // The map is cleared before the success check, so after a failed response hasSaved()
        // returns false for every result until a later response succeeds.
        savedResultIds.clear()
        if (!response.isSuccess) {
            val errorMessage = response.getErrorMessage()
            Logger.errorWithExtras(message = "SFL getSaved failed") { addExtra("errorMessage", errorMessage) }
            return
        }

        for (result in response.saved) {
            // If the response holds the same resultId twice, the later entry wins.
            savedResultIds[result.resultId] = result
        }
    }

    /** Saves the result with the given [resultId], or unsaves it if it is already saved. */
    fun handleSaveForLaterClick(searchId: String, resultId: String, itemPosition: Int?) {
        resultPosition = itemPosition

        // Saved state comes only from the last getSaved response, because nothing here changes the
        // map. Repeated clicks before a refresh therefore send the same save or unsave request.
        if (savedResultIds.containsKey(resultId)) {
            networkFragment?.unsaveResult(searchId, resultId, itemPosition)
            trackEvent(DELETE_FROM_RP_TRACKING_LABEL)
        } else {
            networkFragment?.saveResult(searchId, resultId, itemPosition)
            trackEvent(SAVE_FROM_RP_TRACKING_LABEL)
        }
    }

    /** Unsave the trip event [tripEventId] from the trip [tripId]. */
    fun handleUnsaveClick(tripId: String, tripEventId: Int, itemPosition: Int?) {
        this.resultPosition = itemPosition
        networkFragment?.unsaveResult(tripId, tripEventId, itemPosition)
        trackEvent(DELETE_FROM_RP_TRACKING_LABEL)
    }

    /** Save the given [searchId] and [resultId] to the trip [tripId] named [tripName]. */
    fun handleSaveForLaterClick(searchId: String, resultId: String, tripId: String?, tripName: String, itemPosition: Int?) {
        this.resultPosition = itemPosition
        networkFragment?.saveResult(searchId, resultId, tripId, tripName, itemPosition)
        trackEvent(SAVE_FROM_RP_TRACKING_LABEL)
    }

    /** Unsave the given [searchId] and [resultId]. */
    fun handleUnsaveClick(searchId: String, resultId: String, itemPosition: Int?) {
        resultPosition = itemPosition
        // Unlike the toggle, this always unsaves, whatever the map holds.
        networkFragment?.unsaveResult(searchId,resultId, itemPosition)
        trackEvent(DELETE_FROM_RP_TRACKING_LABEL)
    }

    /** Return whether the given [resultId] has been saved for later. */
    fun hasSaved(resultId: String): Boolean {
        return savedResultIds.containsKey(resultId)
    }

    /**
     * The pending ids, the position and the flag are stored before the login challenge starts, so
     * they hold the pending save when login returns.
     */
    fun startLoginToSaveResult(activity: BaseActivity, searchId: String, resultId: String, resultPosition: Int?) {
        this.searchId = searchId
        this.resultId = resultId
        this.resultPosition = resultPosition

        isLoggingInToSaveResult = true
        loginChallengeLauncher.launchLoginChallenge(activity, LoginChallengeType.WATCH_LIST, LannenexLoginPayloadEventInvoker.SAVING)
    }

    companion object {
        /**
         * These labels are sent as tracking events, so renaming them changes the reported events.
         */
        private const val SAVE_FROM_RP_TRACKING_LABEL = "save-item-from-rp"
        private const val DELETE_FROM_RP_TRACKING_LABEL = "delete-item-from-rp"
    }
}
