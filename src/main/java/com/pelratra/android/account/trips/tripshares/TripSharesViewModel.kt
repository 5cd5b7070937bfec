/*
 * Fetches and deletes the email addresses that share trips with the user through PreferencesApi on
 * the IO scheduler, and publishes each outcome as a TripSharesState on one LiveData. A success
 * posts the returned email list with ErrorType.NONE. A failure posts null emails with DIALOG for
 * deletes or INLINE for fetches, plus the server's message when one can be parsed. Every
 * subscription goes into one CompositeDisposable, which is disposed in onCleared.
 */
package com.pelratra.android.account.trips.tripshares

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.core.error.ErrorResponse
import com.pelratra.android.core.net.client.ClientUtils as ResponseBodies
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.trips.common.jobs.TripRefreshSummariesJob
import com.pelratra.android.trips.models.preferences.SharesTripsWithMeResponse as TripSharesResponse
import com.pelratra.android.trips.preferences.PreferencesApi
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException
import schedulers.SchedulersProvider

/**
 * View model responsible for removing and fetching trips shares.
 */
class TripSharesViewModel(app: Application) : AndroidViewModel(app), KoinComponent {

    /**
     * Koin resolves these lazily, on their first use inside a call.
     */
    private val schedulersProvider: SchedulersProvider by inject()
    private val compositeDisposable: CompositeDisposable by inject()
    private val tripsPreferencesController: PreferencesApi by inject()

    /**
     * The subscription callbacks update this with postValue because they may run on the IO
     * scheduler's thread instead of the main thread.
     */
    private val liveData = MutableLiveData<TripSharesState>()

    enum class ErrorType {
        NONE,
        DIALOG,
        INLINE,
    }

    /**
     * emails is null on failure; error is null on success and whenever no server message could be
     * extracted.
     */
    class TripSharesState(val emails: List<String>?, val errorType: ErrorType, val error: String?)

    /**
     * Only an HttpException whose response body parses into an ErrorResponse yields a message; any
     * other throwable gives null.
     */
    private fun getErrorMessage(throwable: Throwable): String? {
        if (throwable is HttpException) {
            val errorResponse = throwable.response()?.let { ErrorResponse.fromRawBody(ResponseBodies.extractRawBody(it)) }
            if (errorResponse != null) {
                return errorResponse.errorMessage
            }
        }
        return null
    }

    /**
     * Each call site passes its ErrorType here so the UI can choose to show that operation's
     * failure as a dialog or inline.
     */
    private fun handleError(errorType: ErrorType): Consumer<Throwable> = RxErrorHandlers.rx3LogExceptions {
        liveData.postValue(TripSharesState(null, errorType, getErrorMessage(it)))
    }

    private fun handleSuccess(response: TripSharesResponse) {
        liveData.postValue(TripSharesState(response.emailAddresses, ErrorType.NONE, null))
    }

    /**
     * Calls the delete email API.
     *
     * @param refreshSummaries Whether to refresh the summaries after the trip share is deleted.
     */
    fun deleteEmailThatSharesTripsWithMe(email: String, refreshSummaries: Boolean) {
        compositeDisposable.add(
            tripsPreferencesController.deleteEmailThatSharesTripsWithMe(email, refreshSummaries)
                .subscribeOn(schedulersProvider.io())
                .subscribe(
                    {
                        handleSuccess(it)
                        // Summaries are refreshed only after a successful delete, and only when
                        // the caller asks for it.
                        if (refreshSummaries) {
                            TripRefreshSummariesJob.refreshSummaries()
                        }
                    },
                    handleError(ErrorType.DIALOG),
                )
        )
    }

    fun fetchShareTripsWithMe() {
        compositeDisposable.add(
            tripsPreferencesController.sharesTripsWithMe()
                .subscribeOn(schedulersProvider.io())
                .subscribe(
                    { handleSuccess(it) },
                    handleError(ErrorType.INLINE)
                )
        )
    }

    fun getLiveState(): LiveData<TripSharesState> {
        return liveData
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops pending requests from posting state after the view model is gone.
        compositeDisposable.dispose()
    }
}
