/*
 * Turns taps on a fixed admin menu into deliberately produced errors, sent through `Logger`,
 * RxJava error handling or a Picasso load. `onEvent` reads the clicked item's id as a
 * `SendExceptionType` and calls the matching private method. Each such method wraps its work in
 * `runInAdminMode`, which reads `applicationSettings` on every call. When admin mode is off, that
 * helper logs an `AdminModeException` and dispatches `NonAdminUserAction` instead of running the
 * block. Navigation calls are forwarded to the injected delegate.
 */
package com.pelratra.android.admin.exception

import actions.NonAdminUserAction
import android.app.Application
import exceptions.AdminModeException
import base.R
import com.pelratra.android.appbase.ComposeViewModel
import com.pelratra.android.appbase.NavigationViewModelDelegate
import com.pelratra.android.core.net.client.DNSOfflineException
import com.pelratra.android.core.net.client.DNSTimeoutException
import com.pelratra.android.core.session.SessionException
import com.pelratra.android.core.session.SessionFailureReason
import com.pelratra.android.core.ui.tooling.compose.widget.brivelio.listitem.ListItemModel
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.util.errorWithExtras
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import java.io.IOException
import java.net.UnknownHostException
import java.time.LocalDateTime
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import app.settings.ApplicationSettings

/**
 * `i18NUtils` is used only while `uiState` is built, so it is not kept as a field. All
 * `NavigationViewModelDelegate` members go to `navigationViewModelDelegate` through Kotlin
 * interface delegation.
 */
class ExceptionsToolViewModel(
    app: Application,
    i18NUtils: I18NUtils,
    private val applicationSettings: ApplicationSettings,
    private val navigationViewModelDelegate: NavigationViewModelDelegate
) : ComposeViewModel(app), NavigationViewModelDelegate by navigationViewModelDelegate {

    /**
     * Built once when the view model is created, so titles are resolved in the locale active at
     * that time. The list order is the on-screen order. Every id here must have a branch in
     * `onEvent`, or tapping the item does nothing. Only the last item sets `showDivider = false`.
     */
    val uiState: List<ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextPrimary> =
        listOf(
            ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextPrimary(
                title = i18NUtils.getString(R.string.ADMIN_MODE_ACTION_SEND_DNS_OFFLINE),
                id = SendExceptionType.OnSendDNSOfflineException
            ),
            ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextPrimary(
                title = i18NUtils.getString(R.string.ADMIN_MODE_ACTION_SEND_DNS_TIMEOUT),
                id = SendExceptionType.OnSendDNSTimeoutException
            ),
            ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextPrimary(
                title = i18NUtils.getString(R.string.ADMIN_MODE_ACTION_SEND_UNKNOWN_HOST),
                id = SendExceptionType.OnSendUnknownHostException
            ),
            ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextPrimary(
                title = i18NUtils.getString(R.string.ADMIN_MODE_ACTION_SEND_NULL_URI_PICASSO),
                id = SendExceptionType.OnSendNullUriPicassoException
            ),
            ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextPrimary(
                title = i18NUtils.getString(R.string.ADMIN_MODE_ACTION_SEND_IO_PICASSO),
                id = SendExceptionType.OnSendPicassoIOException
            ),
            ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextPrimary(
                title = i18NUtils.getString(R.string.ADMIN_MODE_ACTION_SEND_SESSION_EXCEPTION),
                id = SendExceptionType.OnSendSessionInvalidException
            ),
            ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextPrimary(
                title = i18NUtils.getString(R.string.ADMIN_MODE_ACTION_SEND_SSL_HANDSHAKE_EXCEPTION),
                id = SendExceptionType.OnSendSSLHandshakeException
            ),
            ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextPrimary(
                title = i18NUtils.getString(R.string.ADMIN_MODE_ACTION_NON_FATAL),
                id = SendExceptionType.OnSendNonFatal
            ),
            ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextPrimary(
                title = i18NUtils.getString(R.string.ADMIN_MODE_ACTION_RX_NON_FATAL),
                id = SendExceptionType.OnSendRxNonFatal
            ),
            ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextPrimary(
                title = i18NUtils.getString(R.string.ADMIN_MODE_ACTION_SEND_PICASSO_LOAD_EXCEPTION),
                id = SendExceptionType.OnSendPicassoLoadException
            ),
            ListItemModel.BrivelioListItemModelText.BrivelioListItemModelTextPrimary(
                title = i18NUtils.getString(R.string.ADMIN_MODE_ACTION_SEND_SSL_PEER_UNVERIFIED_EXCEPTION),
                showDivider = false,
                id = SendExceptionType.OnSendSSLPeerUnverifiedException
            )
        )

    /**
     * This is the success callback of the Rx single. It runs only if the supplier returns a value
     * instead of throwing, and then logs a warning with that value.
     */
    private object NonFatalLogConsumer : Consumer<Int> {
        override fun accept(t: Int) {
            Logger.warn(
                null,
                "We should have produced a non-fatal but we didn't: $t",
                null,
            )
        }
    }

    /**
     * Logs a message with no throwable attached.
     */
    private fun nonFatal(): Boolean =
        runInAdminMode {
            Logger.error(message = "Forced non-fatal")
        }

    /**
     * `Single.fromSupplier` runs the supplier at subscription time, so the error reaches the
     * handler from `rx3LogExceptionsConditionally` during this call. The disposable is passed to
     * `addSubscription`.
     */
    private fun nonFatalRx(): Boolean =
        runInAdminMode {
            Single.fromSupplier {
                // Deliberate division by zero so the error handler receives a non-fatal
                @Suppress("DivisionByZero")
                try {
                    1 / 0
                } catch (e: Exception) {
                    // Wrapping keeps the `ArithmeticException` as the cause while giving the error
                    // a fixed message.
                    throw RuntimeException(
                        "Forced non-fatal", e
                    )
                }
            }.subscribe(
                NonFatalLogConsumer,
                RxErrorHandlers.rx3LogExceptionsConditionally { t: Throwable ->
                    Logger.attachToNextMessage(
                        "non-fatal-generated-at", LocalDateTime.now().toString()
                    )
                    // The condition lambda returns true for every throwable, after attaching the
                    // current time to the next logged message.
                    true
                }).also(::addSubscription)
        }

    /**
     * Runs `block` synchronously and returns true only when admin mode is on. Otherwise it returns
     * false. An exception thrown by `block` propagates to the caller.
     */
    private fun runInAdminMode(block: () -> Unit): Boolean {
        if (applicationSettings.isAdminMode()) {
            block()
            return true
        } else {
            // The error is logged before the action is dispatched, so the log entry exists before
            // anything reacts to `NonAdminUserAction`.
            Logger.error(throwable = AdminModeException("admin mode option clicked by non-admin user"))
            dispatchAction(NonAdminUserAction)
            return false
        }
    }

    /**
     * The exception carries a host name, so the log shows which host "failed".
     */
    private fun sendDNSOfflineException() =
        runInAdminMode {
            Logger.error(
                message = "Test DNS offline exception",
                throwable = DNSOfflineException("www.travelsearch.example")
            )
        }

    private fun sendDNSTimeoutException() =
        runInAdminMode {
            Logger.error(
                message = "Test DNS timeout exception",
                throwable = DNSTimeoutException("www.flightsearch.example")
            )
        }

    /**
     * Only a tag and a message are logged, with no throwable. The tag matches the one used by the
     * Picasso IO test.
     */
    private fun sendNullUriPicassoException() =
        runInAdminMode {
            Logger.error("PicassoListener", "Test Picasso null URI exception")
        }

    /**
     * The builder lambda adds a `URI` extra to the logged error alongside the `IOException`.
     */
    private fun sendPicassoIOException() =
        runInAdminMode {
            Logger.errorWithExtras(
                "PicassoListener",
                "Test Picasso IO exception", IOException("Test")
            ) {
                addExtra(
                    "URI",
                    "https://www.travelsearch.example"
                )
            }
        }

    private fun sendSSLHandshakeException() =
        runInAdminMode {
            Logger.error(
                message = "Test SSL handshake exception",
                throwable = SSLHandshakeException("Test")
            )
        }

    /**
     * `SessionException` is built with a null message and a null response, so only
     * `SessionFailureReason.OTHER` describes the failure.
     */
    private fun sendSessionInvalidException() =
        runInAdminMode {
            Logger.error(
                message = "Test session invalid exception",
                throwable = SessionException(
                    message = null, invalidSessionIssue = SessionFailureReason.OTHER, response = null
                )
            )
        }

    private fun sendUnknownHostException() =
        runInAdminMode {
            Logger.error(
                message = "Test unknown host exception",
                throwable = UnknownHostException("www.hotelsearch.example")
            )
        }

    /**
     * The safe cast yields null for an id that is not a `SendExceptionType`, and that case falls
     * to the empty branch. The Boolean each method returns is discarded here.
     */
    fun onEvent(variant: ListItemModel) {
        when (variant.id as? SendExceptionType) {
            SendExceptionType.OnSendDNSOfflineException -> sendDNSOfflineException()
            SendExceptionType.OnSendDNSTimeoutException -> sendDNSTimeoutException()
            SendExceptionType.OnSendNullUriPicassoException -> sendNullUriPicassoException()
            SendExceptionType.OnSendPicassoIOException -> sendPicassoIOException()
            SendExceptionType.OnSendSSLHandshakeException -> sendSSLHandshakeException()
            SendExceptionType.OnSendSessionInvalidException -> sendSessionInvalidException()
            SendExceptionType.OnSendUnknownHostException -> sendUnknownHostException()
            SendExceptionType.OnSendNonFatal -> nonFatal()
            SendExceptionType.OnSendRxNonFatal -> nonFatalRx()
            SendExceptionType.OnSendPicassoLoadException -> sendPicassoLoadException()
            SendExceptionType.OnSendSSLPeerUnverifiedException -> sendSSLPeerUnverifiedException()
            null -> {}
        }
    }

    /**
     * `fetch()` starts an asynchronous load with no target. Any failure therefore surfaces after
     * this method has already returned true, and the result reflects only the admin check, not the
     * load outcome.
     */
    fun sendPicassoLoadException() =
        runInAdminMode {
            Picasso
                .get()
                .load("https://www.travelsearch.example/invalidImage.jpg")
                .fetch()
        }

    /**
     * Logs an `SSLPeerUnverifiedException` with a fixed message, following the same pattern as the
     * SSL handshake test.
     */
    fun sendSSLPeerUnverifiedException() =
        runInAdminMode {
            Logger.error(
                message = "Test SSL peer unverified exception",
                throwable = SSLPeerUnverifiedException("Test")
            )
        }
}
