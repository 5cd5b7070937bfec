/*
 * Loads and edits the list of email addresses that share trips with the user, and publishes every
 * outcome as one ShareState through liveState. Both requests run on an io thread and report
 * through postValue. Success carries the emails with ErrorType.NONE. Failure carries null emails,
 * an error type that picks how the UI shows it, and a message parsed from an HTTP error body when
 * one exists. All subscriptions share one CompositeDisposable, which is cleared in onCleared, so
 * pending results are dropped after the ViewModel is cleared.
 */
package com.pelratra.android.account.trips.tripshares

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.pelratra.android.KAYAK
import com.pelratra.android.core.error.ErrorResponse
import com.pelratra.android.core.http.client.ResponseBodies
import com.pelratra.android.core.http.client.ServiceFactory
import com.pelratra.android.core.util.Logger
import com.pelratra.android.features.FeatureFlags
import com.pelratra.android.trips.common.jobs.TripRefreshSummariesJob
import com.pelratra.android.trips.common.service.TripsRefreshService
import com.pelratra.android.trips.models.preferences.TripSharesResponse
import com.pelratra.android.trips.network.api.TripsService
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class TripsSharesWithMeViewModel : ViewModel() {

    /**
     * Tells the observer how to show a failure: fetch failures are INLINE and delete failures are
     * DIALOG. NONE marks a successful result.
     */
    enum class ErrorType {
        NONE, DIALOG, INLINE
    }

    class ShareState(val emails: List<String>?, val errorType: ErrorType, val error: String?)

    private val service = ServiceFactory.newService(TripsService::class.java)

    private val disposables = CompositeDisposable()

    private val liveData = MutableLiveData<ShareState>()

    /**
     * A read-only view of liveData, so observers cannot post states themselves.
     */
    val liveState get() = liveData as LiveData<ShareState>

    fun fetchShareTripsWithMe() {
        disposables.add(service.sharesTripsWithMe()
                .subscribeOn(Schedulers.io())
                .subscribe({ handleSuccess(it) }, { handleError(ErrorType.INLINE, it) }))
    }

    fun deleteEmailThatSharesTripsWithMe(email: String, refreshSummaries: Boolean) {
        disposables.add(service.deleteEmailThatSharesTripsWithMe(email, refreshSummaries)
                .subscribeOn(Schedulers.io())
                .subscribe(
                        {
                            // The delete response carries the updated email list, so it is posted
                            // the same way as a fetch result.
                            handleSuccess(it)
                            // The summary refresh starts only after a successful delete, and only
                            // when the caller asked for it. A feature flag picks the job-based or
                            // the service-based refresh.
                            if (refreshSummaries) {
                                if (FeatureFlags.get().Feature_Trip_Refresh_Jobs()) {
                                    TripRefreshSummariesJob.refreshSummaries()
                                } else {
                                    TripsRefreshService.refreshSummaries(KAYAK.getApp(), true)
                                }
                            }
                        },
                        { handleError(ErrorType.DIALOG, it) }
                ))
    }

    override fun onCleared() {
        // clear disposes the current subscriptions but leaves the container usable.
        disposables.clear()
        super.onCleared()
    }

    private fun handleSuccess(response: TripSharesResponse) {
        liveData.postValue(ShareState(response.emailAddresses, ErrorType.NONE, null))
    }

    private fun handleError(errorType: ErrorType, throwable: Throwable) {
        // Every failure is logged before its state is posted.
        Logger.crashlytics(throwable)
        liveData.postValue(ShareState(null, errorType, getErrorMessage(throwable)))
    }

    private fun getErrorMessage(throwable: Throwable): String? {
        // Only an HTTP error that has a response yields a message. Network and other exceptions
        // give null, as does an error body with no message.
        if (throwable is HttpException) {
            val e = throwable as HttpException?
            if (e!!.response() != null) {
                val rawBody = ResponseBodies.extractRawBody(e.response())
                val errorResponse = ErrorResponse.fromRawBody(rawBody)
                return errorResponse.errorMessage
            }
        }
        return null
    }
}
