/*
 * Holds the state of a screen that sends a trip approval request to one approver. init must run
 * before either click handler, because approverUid is lateinit and reading it earlier throws. A
 * click checks connectivity and shows loading. It then looks up a trip id by result id and sends
 * one of two request kinds on the io scheduler. The outcome comes back on the main scheduler,
 * where success fires requestCompetedEvent and failure switches to the error state. The LiveData
 * fields expose the approver's details for binding.
 */
package com.pelratra.android.businesstrip

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.ObservableViewModel
import com.pelratra.android.k4b.network.model.BookingOptionIdentifier
import com.pelratra.android.k4b.network.model.RequestApprovalParameters
import com.pelratra.android.k4b.network.model.RequestTripApprovalRequest
import com.pelratra.android.k4b.network.model.TripApprover
import business.BusinessRepository
import business.TripApprovalRepository
import com.pelratra.android.core.Optional2
import io.reactivex.rxjava3.core.Maybe
import schedulers.SchedulersProvider
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.trips.TripIdLookup
import approvalrequest.TripBookingIdentifier
import approvalrequest.TripEventApprovalData
import trip.approval.TripEventWithApprovalRequest
import app.image.transform.ProfilePictureTransformation

class TripApprovalViewModel(
    app: Application,
    private val schedulers: SchedulersProvider,
    private val tripApprovalRepository: TripApprovalRepository,
    private val tripBusinessRepository: BusinessRepository,
    private val tripsDetailsControllerFacade: TripIdLookup
) :
    ObservableViewModel(app) {
    /**
     * These request identifiers are copied from RequestApprovalParameters in init, and null values
     * go into the request models unchanged.
     */
    private var searchId: String? = null
    private var resultId: String? = null
    private var bookingId: String? = null
    private var additionalBookingId: String? = null
    private lateinit var approverUid: String
    private var activeTripId: String? = null
    /**
     * Chooses the request path: false sends a trip event with approval, true sends a plain
     * approval request.
     */
    private var isSearchResultSavedInCart: Boolean = false

    val name = MutableLiveData("")
    val email = MutableLiveData("")
    val initial = MutableLiveData("")
    val profilePictureUrl = MutableLiveData("")
    val nameVisible = MutableLiveData(false)
    val loadingVisible = MutableLiveData(false)
    val errorVisible = MutableLiveData(false)
    /**
     * Fired on each successful request so the screen can react.
     */
    val requestCompetedEvent: SingleLiveEvent<Unit> = SingleLiveEvent()

    val profilePictureTransformation = ProfilePictureTransformation()

    private fun requestApproval() {
        if (deviceIsOnline()) {
            showLoading()
            // A null lookup becomes an empty Maybe. map and defaultIfEmpty turn a missing id into
            // Optional2(null), so flatMapCompletable always runs exactly once. For example, if no
            // trip matches, tripId is null in the request.
            val disposable = (tripsDetailsControllerFacade.findTripIdBySearchResultId(resultId.orEmpty()) ?: Maybe.empty())
                .map { Optional2(it) }
                .defaultIfEmpty(Optional2(null))
                .flatMapCompletable { tripIdWrapper ->
                    // A result not yet saved in the cart is requested as a trip event with approval
                    if (!isSearchResultSavedInCart) {
                        // This path ignores the looked-up id and uses activeTripId. A null or
                        // empty activeTripId sets createTrip to true, so an empty string gives
                        // createTrip true with tripId "".
                        tripBusinessRepository.requestEventWithApproval(
                            TripEventWithApprovalRequest(
                                null,
                                approverUid,
                                TripEventApprovalData(
                                    createTrip = activeTripId.isNullOrEmpty(),
                                    tripId = activeTripId,
                                    bookingIds = listOf(
                                        TripBookingIdentifier(
                                            bookingId,
                                            additionalBookingId,
                                            resultId,
                                            searchId
                                        )
                                    )
                                )
                            )
                        )
                    } else {
                        // Here the trip id comes from the lookup, not from activeTripId.
                        tripApprovalRepository.requestApproval(
                            RequestTripApprovalRequest(
                                bookingOptionIdentifier = BookingOptionIdentifier(
                                    searchId = searchId,
                                    resultId = resultId,
                                    bookingId = bookingId
                                ),
                                uid = approverUid,
                                tripId = tripIdWrapper.orNull()
                            )
                        )
                    }
                }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.main())
                .subscribe({
                    requestCompetedEvent.call()
                }, RxErrorHandlers.rx3LogExceptions {
                    // On failure the error flag is set and the loading flag is cleared.
                    showError()
                })

            addSubscription(disposable)
        } else {
            // When offline, nothing is sent and only the dialog command fires.
            showNoInternetDialogCommand.call()
        }
    }

    /**
     * showError and showLoading always set the two flags to opposite values. setValue requires the
     * main thread, which observeOn(main) provides for the error path.
     */
    private fun showError() {
        errorVisible.setValue(true)
        loadingVisible.setValue(false)
    }

    private fun showLoading() {
        loadingVisible.setValue(true)
        errorVisible.setValue(false)
    }

    fun onRequestApprovalClick() {
        requestApproval()
    }

    /**
     * Must be called before onRequestApprovalClick or onRetryClick.
     */
    fun init(
        approver: TripApprover,
        requestApprovalParameters: RequestApprovalParameters
    ) {
        searchId = requestApprovalParameters.searchId
        resultId = requestApprovalParameters.resultId
        bookingId = requestApprovalParameters.bookingId
        additionalBookingId = requestApprovalParameters.additionalBookingId
        approverUid = approver.encodedUid
        activeTripId = requestApprovalParameters.activeTripId
        isSearchResultSavedInCart = requestApprovalParameters.isSearchResultInCart

        // The display name is shown only when the approver has one.
        nameVisible.setValue(approver.hasDisplayName())
        name.setValue(approver.getDisplayName(context))
        profilePictureUrl.setValue(approver.profilePictureUrl)
        email.setValue(approver.email)
        initial.setValue(approver.initials)
    }

    /**
     * A retry repeats the whole flow, including the connectivity check and the trip id lookup.
     */
    fun onRetryClick() {
        requestApproval()
    }
}
