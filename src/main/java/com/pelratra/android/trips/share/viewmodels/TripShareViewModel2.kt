/*
 * Backs a trip sharing dialog, keeping one TripDetails in a MutableLiveData from which every
 * displayed value is derived with map. Click listeners emit one-shot SingleLiveEvent commands for
 * the view to act on. Access changes, removals, email invites and public-access toggles call
 * TripShareController on the io scheduler and handle results on main. Their results reach the
 * screen through updateTripDetails, which also clears the loading flag. The non-owner traveller
 * list is observed forever from init until onCleared so the adapter is rebuilt on every trip
 * change.
 */
package com.pelratra.android.trips.share.viewmodels

import android.app.Application
import android.content.Context
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map

import app.settings.ApplicationSettings
import schedulers.SchedulersProvider

import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.uicomponents.AvatarViewModel
import com.pelratra.android.core.toolkit.text.SpannableTextUtils
import com.pelratra.android.core.ui.tooling.view.SnackbarMessage
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.DefaultMutableAnyAdapter
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.details.TripDetailsResponse
import com.pelratra.android.trips.models.details.TripShare
import com.pelratra.android.trips.models.share.TripShareResponse
import com.pelratra.android.trips.share.controllers.TripShareController

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class TripShareViewModel2(
    app: Application,
    tripDetails: TripDetails,
    private val applicationSettings: ApplicationSettings,
    private val tripShareController: TripShareController,
    private val schedulersProvider: SchedulersProvider,
    private val appConfig: AppFeatureConfig,
) : BaseViewModel(app) {
    companion object {
        /**
         * Number of travellers shown as individual avatars; anyone beyond this is summarised in
         * one count avatar, so 5 non-owners give two avatars plus a count of 3.
         */
        private const val FELLOW_TRAVELERS_AVATAR_COUNT = 2
    }

    /**
     * Besides driving the spinner, this flag blocks a second public-access request in
     * setPublicSharingVisibility while one is running.
     */
    val loadingVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    val autoShareTripCommand = SingleLiveEvent<Unit>()
    val closeDialogCommand = SingleLiveEvent<Unit>()
    val changeShareAccessCommand = SingleLiveEvent<Unit>()
    /**
     * Carries the trip name, empty when unknown, and the absolute link built from the relative
     * share URL.
     */
    val copyTripLinkCommand: SingleLiveEvent<Pair<String, String>> = SingleLiveEvent()
    val inviteByEmailCommand = SingleLiveEvent<Unit>()
    val onFellowTravelerRemoveSuccessCommand: SingleLiveEvent<TripShare> = SingleLiveEvent()
    val shareTripLinkCommand: SingleLiveEvent<ShareTripLinkData> = SingleLiveEvent()
    val showFellowTravelerAccessCommand: SingleLiveEvent<String> = SingleLiveEvent()
    val showFellowTravelersCommand = SingleLiveEvent<Unit>()

    /**
     * The single source for all derived LiveData below; the consumers further down also reassign
     * tripShares on the held object before posting it again.
     */
    val tripDetailsObservable = MutableLiveData(tripDetails)
    /**
     * Link sharing counts as on only when the view-only feature is off, the trip has public access
     * and a non-empty share URL exists.
     */
    val linkSharingEnabled: LiveData<Boolean> = tripDetailsObservable.map { details ->
        !appConfig.Feature_Trip_Sharing_View_Only() && details.publicAccess && !details.shareUrl.isNullOrEmpty()
    }
    val sharingAccessPublic: LiveData<Boolean> = tripDetailsObservable.map { details ->
        details.publicAccess
    }

    val sharingAccessDescription: LiveData<CharSequence> = sharingAccessPublic.map { isPublic ->
        if (isPublic) {
            SpannableTextUtils.makeSubstringBold(
                    getString(R.string.TRIPS_SHARE_PUBLIC_ACCESS_DESCRIPTION),
                    getString(R.string.TRIPS_SHARE_PUBLIC_ACCESS_DESCRIPTION_SPAN_VIEW))
        } else {
            getString(R.string.TRIPS_SHARE_LIMITED_ACCESS_DESCRIPTION)
        }
    }

    /**
     * The label switches to the auto-share text exactly when access is limited and the view-only
     * feature is on, matching the branch taken by onChangeShareAccessButtonClicked.
     */
    val tripChangeShareAccessLabel: LiveData<CharSequence> = sharingAccessPublic.map { isPublic ->
        SpannableTextUtils.makeDelimitedSubstringBoldWithColor(
                getString(
                        if (!isPublic && appConfig.Feature_Trip_Sharing_View_Only()) {
                            R.string.TRIPS_SHARE_AUTO_SHARE_PWC_BUTTON_TEXT
                        } else {
                            R.string.TRIPS_SHARE_CHANGE_ACCESS_BUTTON
                        }),
                context,
                R.color.foreground_action_default)
    }

    /**
     * Owners are left out, and a null trip gives an empty list rather than null.
     */
    private val fellowTravelers: LiveData<List<TripShare>> = tripDetailsObservable.map {
        it?.tripShares?.filter { fellowTraveler -> !fellowTraveler.isOwner } ?: listOf()
    }
    val fellowTravelersDialogTitle: LiveData<String> = fellowTravelers.map {
        getString(R.string.TRIPS_SHARE_FELLOW_TRAVELERS_COUNT_TEXT, it.size)
    }
    /**
     * Null when there are at most FELLOW_TRAVELERS_AVATAR_COUNT travellers, which also hides the
     * count avatar below.
     */
    val fellowTravelerAdditionalCountViewModel: LiveData<AvatarViewModel?> = fellowTravelers.map {
        getFellowTravelerAdditionalCountAvatarViewModel(it)
    }
    val fellowTravelerAdditionalCountVisible: LiveData<Boolean> = fellowTravelerAdditionalCountViewModel.map {
        it != null
    }

    val onAutoSharingButtonClicked = View.OnClickListener { autoShareTripCommand.call() }
    val onChangeShareAccessButtonClicked = View.OnClickListener {
        // A mapped LiveData only updates while it is observed, so an unset value here is treated
        // as limited access, the same as false.
        if (sharingAccessPublic.value != true && appConfig.Feature_Trip_Sharing_View_Only()) {
            autoShareTripCommand.call()
        } else {
            changeShareAccessCommand.call()
        }
    }
    val onCancelButtonClicked = View.OnClickListener { closeDialogCommand.call() }
    val onCopyLinkButtonClicked = View.OnClickListener {
        // The relative share URL is made absolute through the settings' server URL; nothing is
        // emitted when the trip has no share URL.
        val tripShareLink = getTripShareLinkRelative()?.let { applicationSettings.getServerUrl(it) }
        if (tripShareLink != null) {
            copyTripLinkCommand.value = Pair(tripDetailsObservable.value?.tripName ?: "", tripShareLink)
        }
    }
    val onInviteByEmailButtonClicked = View.OnClickListener {
        inviteByEmailCommand.call()
    }
    /**
     * Unlike the copy action, sharing passes the relative URL together with the trip's business
     * flag.
     */
    val onShareLinkButtonClicked = View.OnClickListener {
        val tripShareLinkRelative = getTripShareLinkRelative()
        if (tripShareLinkRelative != null) {
            shareTripLinkCommand.value = ShareTripLinkData(
                    tripDetailsObservable.value?.tripName ?: "",
                    tripShareLinkRelative,
                    tripDetailsObservable.value?.isBusiness ?: false)
        }
    }
    val onShowFellowTravelersButtonClicked = View.OnClickListener {
        showFellowTravelersCommand.call()
    }

    /**
     * Picks the first share marked as owner; the owner row routes clicks through
     * FellowTravelerClickHandler, not the adapter handler.
     */
    val ownerTravelerViewModel: LiveData<FellowTravelerItemViewModel?> = tripDetailsObservable.map { details ->
        val ownerTravelerShare = details.tripShares.firstOrNull { it.isOwner }
        if (ownerTravelerShare != null) {
            FellowTravelerItemViewModel(context, ownerTravelerShare, FellowTravelerClickHandler(this))
        } else {
            null
        }
    }

    /**
     * Starts empty and is refilled wholesale by updateFellowTravelersAdapter on each change of
     * fellowTravelers.
     */
    val fellowTravelersAdapter: DefaultMutableAnyAdapter<FellowTravelerItemViewModel> =
            DefaultMutableAnyAdapter(mutableListOf())

    private val fellowTravelerObserver = Observer<List<TripShare>> { travellers ->
        updateFellowTravelersAdapter(travellers)
    }

    /**
     * observeForever keeps the mapped list active with no lifecycle owner, so the adapter stays
     * current even before a view observes anything; the matching removal is in onCleared.
     */
    init {
        fellowTravelers.observeForever(fellowTravelerObserver)
    }

    /**
     * Each call builds a new mapped LiveData; index 0 is the first non-owner, and an index past
     * the list end yields null.
     */
    fun getFellowTravelerAvatarViewModel(index: Int): LiveData<AvatarViewModel?> {
        return fellowTravelers.map { travellers ->
            travellers.getOrNull(index)?.let {
                AvatarViewModel(
                        context = context,
                        avatarUrl = it.avatarUrl,
                        largeTextLabel = it.displayName ?: "")
            }
        }
    }

    fun isFellowTravelerAvatarVisible(index: Int): LiveData<Boolean> {
        return getFellowTravelerAvatarViewModel(index).map { it != null }
    }

    private fun getFellowTravelerAdditionalCountAvatarViewModel(travellers: List<TripShare>): AvatarViewModel? {
        // For example, 5 travellers give a label built from 5 - 2 = 3.
        return if (travellers.size <= FELLOW_TRAVELERS_AVATAR_COUNT) {
            null
        } else {
            AvatarViewModel(
                    context = context,
                    avatarUrl = null,
                    showLargeText = true,
                    largeTextLabel = getString(
                            R.string.TRIPS_SHARE_FELLOW_TRAVELERS_ADDITIONAL_COUNT,
                            travellers.size - FELLOW_TRAVELERS_AVATAR_COUNT),
                    largeTextSizeResId = R.dimen.font_size_x_small,
                    largeTextMaxLines = 1)
        }
    }

    private fun getTripShareLinkRelative(): String? {
        // Both a null and an empty share URL come back as null, so callers only need a null check.
        with(tripDetailsObservable.value?.shareUrl) {
            return this?.let { if (it.isNotEmpty()) it else null }
        }
    }

    override fun onCleared() {
        super.onCleared()
        fellowTravelers.removeObserver(fellowTravelerObserver)
    }

    fun onCopyLinkComplete() {
        snackbarMessageCommand.value = SnackbarMessage(getString(R.string.TRIPS_SHARE_VIEW_ONLY_LINK_COPIED_MESSAGE))
    }

    internal fun onTripShareItemClicked(encodedUid: String) {
        showFellowTravelerAccessCommand.value = encodedUid
    }

    fun onTripShareAccessChanged(encodedUid: String, editor: Boolean, activityContext: Context) {
        // Nothing happens when no trip is loaded; otherwise the loader stays visible until the
        // success consumer or the error handler clears it.
        val tripDetails = tripDetailsObservable.value ?: return
        loadingVisible.value = true
        // observeOn main is needed because the consumers set LiveData values, which must be done
        // on the main thread.
        autoDispose(tripShareController
                .updateTripEditPermission(tripDetails.encodedTripId, encodedUid, editor, activityContext)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(UpdateTripSharesConsumer(tripDetails, this), RxErrorHandlers.rx3LogExceptions {
                    loadingVisible.value = false
                    showUnexpectedErrorDialogCommand.call()
                }))
    }

    /**
     * Removal is applied locally as soon as subscribe is called, before the server answers, and
     * the loader is cleared at that point by updateTripDetails.
     */
    fun onTripShareRemoved(encodedUid: String) {
        val tripDetails = tripDetailsObservable.value ?: return
        // RemoveTripShareConsumer assigns a newly filtered list instead of editing this one, so
        // this reference still holds the shares from before the removal.
        val previousTripShares = tripDetails.tripShares
        loadingVisible.value = true
        autoDispose(tripShareController
                .deleteUserFromSharedList(tripDetails, encodedUid)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .doOnSubscribe(RemoveTripShareConsumer(tripDetails, this, encodedUid))
                .subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions {
                    // On failure the list captured before the local removal is put back and posted
                    // again.
                    tripDetails.tripShares = previousTripShares
                    updateTripDetails(tripDetails)
                    loadingVisible.value = false
                    showUnexpectedErrorDialogCommand.call()
                }))
    }

    /**
     * Each address becomes its own request through flatMap, so requests can run at the same time
     * on io; the success consumer runs once per response, while the first error ends the stream
     * and calls onInviteError once.
     */
    fun onTripSharedViaEmails(emails: List<String>, editor: Boolean, onInviteSuccess: () -> Unit, onInviteError: () -> Unit, activityContext: Context) {
        val tripDetails = tripDetailsObservable.value ?: return
        loadingVisible.value = true
        autoDispose(Observable.just(emails)
                .flatMap(EmailListFlattener)
                .flatMap { tripShareController.shareTripWithEditorPermission(tripDetails.encodedTripId, it, editor, activityContext).subscribeOn(schedulersProvider.io()).toObservable() }
                .observeOn(schedulersProvider.main())
                .subscribe(ShareViaEmailSuccessConsumer(tripDetails, this, onInviteSuccess, emails), RxErrorHandlers.rx3LogExceptions {
                    loadingVisible.value = false
                    showUnexpectedErrorDialogCommand.call()
                    onInviteError()
                }))
    }

    fun setPublicSharingVisibility(id: Int) {
        // The id is the selected option's view id; any id other than the limited option means
        // public.
        val isPublicAccess = id != R.id.tripShareAccessLimited
        val tripDetails = tripDetailsObservable.value
        // Skips the request when no trip is loaded, a request is already running, or the trip
        // already has the requested access.
        if (tripDetails != null && loadingVisible.value != true && tripDetails.publicAccess != isPublicAccess) {
            loadingVisible.value = true
            autoDispose(tripShareController
                    .setPublicSharingAccess(tripDetails, isPublicAccess)
                    .subscribeOn(schedulersProvider.io())
                    .observeOn(schedulersProvider.main())
                    .subscribe(Consumer<TripDetailsResponse> {
                        // The server's returned trip replaces the whole held object instead of
                        // copying fields into it.
                        updateTripDetails(it.trip)
                        loadingVisible.value = false
                    }, RxErrorHandlers.rx3LogExceptions {
                        loadingVisible.value = false
                        showUnexpectedErrorDialogCommand.call()
                    }))
        }
    }

    /**
     * Every success path and the removal rollback go through here, which is why clearing the
     * loader lives here too.
     */
    internal fun updateTripDetails(tripDetails: TripDetails) {
        tripDetailsObservable.value = tripDetails
        loadingVisible.value = false
    }

    private fun updateFellowTravelersAdapter(travellers: List<TripShare>) {
        // Builds fresh item view models each time; rows in the list report clicks through
        // FellowTravelerAdapterClickHandler.
        fellowTravelersAdapter.updateItems(travellers.map { FellowTravelerItemViewModel(context, it, FellowTravelerAdapterClickHandler(this)) })
    }

    /**
     * Writes the server's share list into the details captured when the request started, not into
     * whatever value is current when the response arrives.
     */
    private class UpdateTripSharesConsumer(
        private val details: TripDetails,
        private val viewModel: TripShareViewModel2
    ) : Consumer<TripShareResponse> {
        override fun accept(response: TripShareResponse) {
            details.tripShares = response.updatedTrip.tripShares
            viewModel.updateTripDetails(details)
        }
    }

    // Drops the share from the local trip once the removal request is subscribed
    private class RemoveTripShareConsumer(
        private val details: TripDetails,
        private val viewModel: TripShareViewModel2,
        private val encodedUid: String
    ) : Consumer<Disposable> {
        override fun accept(disposable: Disposable) {
            // Only the first share with a matching uid is removed; when none matches, the trip is
            // still posted again and the command receives null.
            val removedTripShare = details.tripShares.firstOrNull { it.encodedUid == encodedUid }
            if (removedTripShare != null) {
                details.tripShares = details.tripShares.filter { it != removedTripShare }
            }
            viewModel.updateTripDetails(details)
            viewModel.onFellowTravelerRemoveSuccessCommand.value = removedTripShare
        }
    }

    private class ShareViaEmailSuccessConsumer(
        private val details: TripDetails,
        private val viewModel: TripShareViewModel2,
        private val onInviteSuccess: () -> Unit,
        private val emails: List<String>
    ) : Consumer<TripShareResponse> {
        override fun accept(response: TripShareResponse) {
            details.tripShares = response.updatedTrip.tripShares
            viewModel.updateTripDetails(details)
            onInviteSuccess()
            viewModel.snackbarMessageCommand.value = SnackbarMessage(
                    if (emails.size > 1) {
                        viewModel.getString(R.string.TRIPS_SHARE_VIA_EMAIL_MULTIPLE_SUCCESS, emails.size)
                    } else {
                        viewModel.getString(R.string.TRIPS_SHARE_VIA_EMAIL_SINGLE_SUCCESS, emails.firstOrNull() ?: "")
                    }
            )
        }
    }

    /**
     * Turns the one-item stream holding the whole list into one item per address for the flatMap
     * that sends the invites.
     */
    private object EmailListFlattener : Function<List<String>, ObservableSource<out String>> {
        override fun apply(emails: List<String>): ObservableSource<out String> {
            return Observable.fromIterable(emails)
        }
    }

    /**
     * Used for the owner row; it does the same as the adapter handler below and forwards the uid
     * to onTripShareItemClicked.
     */
    private class FellowTravelerClickHandler(private val viewModel: TripShareViewModel2) : (String) -> Unit {
        override fun invoke(encodedUid: String) {
            viewModel.onTripShareItemClicked(encodedUid)
        }
    }

    private class FellowTravelerAdapterClickHandler(private val viewModel: TripShareViewModel2) : (String) -> Unit {
        override fun invoke(encodedUid: String) {
            viewModel.onTripShareItemClicked(encodedUid)
        }
    }
}
