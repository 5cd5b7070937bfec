/*
 * Collects recipient emails for sharing a trip from typed text, keyboard events and tapped
 * recent-recipient suggestions, then passes them with an access choice to the injected
 * shareTripViaEmail function. Each addition to the list goes through
 * validateAndAddRecipientByEmail, which updates travellerEmails and fires addTravellerEmailCommand
 * for the view. Backspace on empty input first highlights the last email, and a second backspace
 * removes it. inviteButtonEnabled is recomputed whenever the progress flag, the email list or the
 * typed text changes. Suggestions are loaded by fetchRecentTravelersSuggestions and copied into
 * the adapter by the visibility mapping.
 */
package com.pelratra.android.trips.share.viewmodels

import android.app.Application
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.extensions.falseIfNull
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter
import com.pelratra.android.core.util.InputValidator
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.trips.models.share.TripSharingRecipient
import com.pelratra.android.trips.share.controllers.TripShareController
import schedulers.SchedulersProvider

class TripShareViewModel(
    app: Application,
    private val inputValidator: InputValidator,
    private val tripShareController: TripShareController,
    private val schedulersProvider: SchedulersProvider,
    private val appConfig: AppFeatureConfig,
    private val shareTripViaEmail: (
        travellerEmails: List<String>,
        tripEditAccess: Boolean,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    ) -> Unit,
) : BaseViewModel(app) {
    val navigateUpCommand = SingleLiveEvent<Unit>()
    /**
     * Replaced with a new list on each change rather than mutated, so observers get a fresh value;
     * the contains check keeps entries unique.
     */
    val travellerEmails = MutableLiveData(emptyList<String>())
    val addTravellerEmailCommand = SingleLiveEvent<String>()
    /**
     * Also read back as state by the key listener, so it doubles as "last email is highlighted".
     */
    val highlightLastTravellerEmailCommand = SingleLiveEvent<Boolean>()
    val removeLastTravellerEmailCommand = SingleLiveEvent<String>()

    val recentTravelersSuggestions = MutableLiveData<List<TripSharingRecipient>?>()
    /**
     * Index into tripShareAccessOptions; 0 means edit access only while the view-only feature is
     * off.
     */
    val tripShareAccessSelectedPosition = MutableLiveData(0)
    /**
     * LiveData map runs only while observed, so the adapter is refreshed only while this
     * visibility value has an observer; null and empty both give false.
     */
    val recentTravelersSuggestionsVisible = recentTravelersSuggestions.map {
        updateRecentTravelersSuggestions(it.orEmpty())
        !it.isNullOrEmpty()
    }
    /**
     * With view-only on, the list holds just the view-only option at index 0.
     */
    val tripShareAccessOptions = buildList {
        if (!appConfig.Feature_Trip_Sharing_View_Only()) {
            add(getString(StringResources.TRIPS_SHARE_COLLABORATOR_CAN_EDIT))
        }
        add(getString(StringResources.TRIPS_SHARE_COLLABORATOR_VIEW_ONLY))
    }
    val invitationEmailText = MutableLiveData("")

    // These MediatorLiveData determine whether the invite (travellers) button
    // should be enabled or not. In here, MediatorLiveData "listens"
    // and "reacts" to the change of the value in the following 3 LiveData
    val invitationInProgress = MutableLiveData(false)
    /**
     * Has no value until it is observed, because sources are only listened to while this mediator
     * is active.
     */
    val inviteButtonEnabled = MediatorLiveData<Boolean>().apply {
        addSource(invitationInProgress) { isInProgress ->
            updateInviteButtonEnabled(isInProgress, travellerEmails.value, invitationEmailText.value)
        }
        addSource(invitationEmailText) { text ->
            updateInviteButtonEnabled(invitationInProgress.value, travellerEmails.value, text)
        }
        addSource(travellerEmails) { emails ->
            updateInviteButtonEnabled(invitationInProgress.value, emails, invitationEmailText.value)
        }
    }

    val onNavigateUpButtonClicked: View.OnClickListener = View.OnClickListener { navigateUpCommand.call() }
    val onClearRecentTravelersButtonClicked: View.OnClickListener = View.OnClickListener { clearRecentTravelersSuggestions() }

    val onInviteButtonClicked: View.OnClickListener = View.OnClickListener {
        validateAndAddRecipientByEmail()
        inviteFellowTravelers()
    }

    val recentTravelersSuggestionAdapter = DefaultMutableAnyAdapter<TravelerSuggestionViewModel>(ArrayList())

    /**
     * Returns true only for handled space and backspace presses, so those keys do not reach the
     * text field.
     */
    val onEmailTextKeyListener: View.OnKeyListener = View.OnKeyListener { _, keyCode, event ->
        val currentText = invitationEmailText.value?.trim().orEmpty()
        // Captured before handling so the reset at the end only clears a highlight that existed
        // when this key arrived.
        val isHighlightingEmail = highlightLastTravellerEmailCommand.value ?: false
        var isConsumed = false
        if (event?.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_SPACE -> {
                    // Space is consumed even when the text is invalid, so a space is never typed
                    // into the field.
                    validateAndAddRecipientByEmail(currentText)
                    isConsumed = true
                }
                KeyEvent.KEYCODE_DEL -> {
                    if (currentText.isEmpty()) {
                        val currentEmails = travellerEmails.value?.toMutableList() ?: mutableListOf()
                        if (currentEmails.isNotEmpty()) {
                            // Two-step delete: first backspace highlights, the second removes the
                            // chip and reports the removed email.
                            if (isHighlightingEmail) {
                                val lastEmail = currentEmails.removeAt(currentEmails.lastIndex)
                                travellerEmails.value = currentEmails
                                removeLastTravellerEmailCommand.value = lastEmail
                            } else highlightLastTravellerEmailCommand.value = true
                            isConsumed = true
                        }
                    }
                }
            }
        }
        // Any key event after a highlight clears it; a highlight set in this same call survives
        // because the captured flag was false.
        if (isHighlightingEmail) highlightLastTravellerEmailCommand.value = false
        isConsumed
    }

    val onEmailTextEditorActionListener: TextView.OnEditorActionListener =
        TextView.OnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> validateAndAddRecipientByEmail()
            }
            // Returning false leaves the editor action unconsumed for default handling.
            false
        }

    private fun clearRecentTravelersSuggestions() {
        recentTravelersSuggestions.value = emptyList()
    }

    private fun updateInviteButtonEnabled(isInProgress: Boolean?, travellerEmails: List<String>?, inputEmail: String?) {
        inviteButtonEnabled.value = !isInProgress.falseIfNull()
            && (travellerEmails?.isNotEmpty() == true || inputValidator.isValidEmailAddress(inputEmail))
    }

    private fun inviteFellowTravelers() {
        // Disables the button; only the error callback clears it, while success navigates up
        // instead.
        invitationInProgress.value = true
        val emails = travellerEmails.value ?: emptyList()
        // View-only mode forces read access whatever position is selected.
        val isEditAccessEnabled = !appConfig.Feature_Trip_Sharing_View_Only() &&
            tripShareAccessSelectedPosition.value == 0
        shareTripViaEmail(
            emails,
            isEditAccessEnabled,
            { navigateUpCommand.call() },
            { invitationInProgress.value = false },
        )
    }

    internal fun onSharingRecipientItemClicked(sharingRecipient: TripSharingRecipient) {
        validateAndAddRecipientByEmail(sharingRecipient.emailAddress)
    }

    private fun updateRecentTravelersSuggestions(suggestions: List<TripSharingRecipient>) {
        val suggestionEntries = suggestions.map {
            TravelerSuggestionViewModel(it, ::onSharingRecipientItemClicked)
        }
        recentTravelersSuggestionAdapter.updateItems(suggestionEntries)
    }

    private fun validateAndAddRecipientByEmail(input: String? = null) {
        // A null input means use the trimmed typed text; an explicit input, such as a suggestion's
        // address, is used untrimmed, and the typed text is left unchanged here.
        val email = (input ?: invitationEmailText.value?.trim()).orEmpty()
        // Invalid or duplicate addresses are ignored without any feedback.
        if (inputValidator.isValidEmailAddress(email)) {
            val currentEmails = travellerEmails.value ?: emptyList()
            if (currentEmails.contains(email).not()) {
                val updatedEmails = currentEmails.toMutableList().also { it.add(email) }
                travellerEmails.value = updatedEmails
                addTravellerEmailCommand.value = email
            }
        }
    }

    fun fetchRecentTravelersSuggestions() {
        // Loads on the io scheduler and delivers on main; errors are only logged, so suggestions
        // stay unset on failure.
        val disposable = tripShareController.getSharingRecipients().subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(
                { recentTravelersSuggestions.value = it },
                RxErrorHandlers.rx3LogExceptions(),
            )
        // Handed to the base class's autoDispose.
        disposable.autoDispose()
    }
}
