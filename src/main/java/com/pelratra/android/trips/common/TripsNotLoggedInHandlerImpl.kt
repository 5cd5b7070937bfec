/*
 * Returns successful Trips responses unchanged and turns any failed one into a TripsException that
 * carries its message and code. For the NOT_LOGGED_IN code it first logs a session event, reads
 * whether the user is signed in, and runs the login controller's logout flow with that state. The
 * Rx method chains these steps lazily in a Single. The suspending method runs them in order and
 * awaits the logout Completable. Both must follow the same order.
 */
package com.pelratra.android.trips.common

import com.pelratra.android.core.session.SessionEvent
import com.pelratra.android.core.user.login.LoginController
import com.pelratra.android.trips.models.base.TripsResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await

/**
 * Handle responses with Error code. Success state is skipped.
 */
internal class TripsNotLoggedInHandlerImpl(
    private val loginController: LoginController,
) : TripsNotLoggedInHandler {

    override fun <T : TripsResponse> handleNotLoggedInError(response: T): Single<T> =
        if (response.isSuccess) {
            Single.just(response)
        } else {
            when (response.errorCode) {
                "NOT_LOGGED_IN" -> {
                    // fromAction defers logging until subscription, so nothing runs if the
                    // returned Single is never subscribed.
                    Completable.fromAction {
                        SessionEvent.NOT_LOGGED_IN
                            .logEvent()
                    }
                        .andThen(
                            Single.fromCallable {
                                // The sign-in state is read at subscription time, after the event
                                // is logged, not when the method is called.
                                loginController.isUserSignedIn
                            }
                        )
                        .flatMapCompletable {
                            // The TripsException is emitted only after logout completes. If logout
                            // fails, that failure is emitted instead.
                            loginController.logoutFlow(it)
                        }
                        .andThen(
                            Single.error(
                                TripsException(
                                    response.errorMessage,
                                    response.errorCode
                                )
                            )
                        )
                }

                else -> {
                    Single.error(TripsException(response.errorMessage, response.errorCode))
                }
            }
        }

    override suspend fun <T : TripsResponse> suspendHandleNotLoggedInError(response: T): T {
        return if (response.isSuccess) {
            response
        } else {
            when (response.errorCode) {
                "NOT_LOGGED_IN" -> {
                    SessionEvent.NOT_LOGGED_IN.logEvent()
                    val loginState = loginController.isUserSignedIn
                    loginController.logoutFlow(loginState).await()
                    // Reached only after the awaited logout finishes. An exception from logoutFlow
                    // or await propagates in place of this one.
                    throw TripsException(response.errorMessage, response.errorCode)
                }

                else -> {
                    throw TripsException(response.errorMessage, response.errorCode)
                }
            }
        }
    }
}
