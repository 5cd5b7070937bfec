/*
 * Turns ERROR entries into metric counts when they are caused by network, DNS or session failures
 * or carry the Picasso listener tag. isLogAccepted screens entries, and log then sends each one to
 * a single handler chosen in a fixed order. That handler derives a state string and an optional
 * dimension and passes them to record. Exceptions are found by walking the cause chain, so a
 * wrapped failure counts like a bare one. Chains holding an SSLPeerUnverifiedException go to the
 * FullStory log instead of a count.
 */
package app.logging

import android.annotation.SuppressLint
import com.fullstory.FS
import com.pelratra.android.core.logging.metrics.Metric
import com.pelratra.android.core.logging.metrics.MetricName
import com.pelratra.android.core.logging.metrics.MetricRecorder
import com.pelratra.android.core.net.client.DNSOfflineException
import com.pelratra.android.core.net.client.DNSTimeoutException
import com.pelratra.android.core.session.SessionException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException

public class IrisMetricsChannel() : LogChannel, KoinComponent {

    companion object {
        private const val SUPPRESSED_TAG = "SUPPRESSED"
    }

    /**
     * Injected lazily by Koin and resolved on the first counted metric.
     */
    private val recorder: MetricRecorder by inject()

    /**
     * Returns the first match found walking from the throwable through its causes, including
     * subclasses via isInstance. The walk stops at a null cause or at a throwable that is its own
     * cause. Null input yields null.
     */
    private fun <T : Throwable> find(throwable: Throwable?, clazz: Class<T>): T? {
        if (clazz.isInstance(throwable)) {
            @Suppress("UNCHECKED_CAST")
            return throwable as T
        }
        val cause = throwable?.cause
        return if (cause === throwable || cause == null) {
            null
        } else find(cause, clazz)
    }

    /**
     * Exceptions associated with DNS resolution.
     */
    private fun handleDNSException(tr: Throwable?) {
        // Checks run in this order, so a throwable that passes the offline check is reported as
        // offline even if it would also pass the timeout check. A null state with no dimension
        // makes record count nothing.
        val state = when {
            tr != null && DNSOfflineException.isDNSOffline(tr) -> "offline"
            tr != null && DNSTimeoutException.isDNSTimeout(tr) -> "timeout"
            find(tr, UnknownHostException::class.java) != null -> "host_not_found"
            else -> null
        }

        record(MetricName.NET_DNS_ERROR_EXPECTED, state, null)
    }

    /**
     * Exceptions associated with general network problems.
     */
    private fun handleGeneralNetException(tr: Throwable?) {
        // The first matching type wins, so an HttpException wrapping a ConnectException reports
        // http_exception.
        val state = when {
            find(tr, HttpException::class.java) != null -> "http_exception"
            find(tr, ConnectException::class.java) != null -> "connect_exception"
            find(tr, SocketTimeoutException::class.java) != null -> "socket_timeout"
            find(tr, SSLHandshakeException::class.java) != null -> "ssl_handshake"
            else -> "other"
        }

        // For an HTTP 404 the dimension is "404". Otherwise the handshake message is used; it may
        // be null and is then omitted.
        var frameDimension: String? = null
        val httpException: HttpException? = find(tr, HttpException::class.java)
        val sslHandshakeException = find(tr, SSLHandshakeException::class.java)

        if (httpException != null) {
            frameDimension = "${httpException.code()}"
        } else if (sslHandshakeException != null) {
            frameDimension = sslHandshakeException.message
        }

        record(MetricName.NET_GENERAL_ERROR_EXPECTED, state, frameDimension)
    }

    /**
     * Exceptions associated with Picasso image loading.
     */
    private fun handlePicassoLoadingError(extras: Map<String, String>) {
        (extras["URI"]?.let { "failed_to_load_image" to it } ?: ("attempt_to_load_null_uri" to null)).let {
            // With an extras URI of u, this counts failed_to_load_image with u as the dimension.
            // Without a URI it counts attempt_to_load_null_uri alone.
            record(
                MetricName.NET_PICASSO_ERROR_EXPECTED,
                it.first,
                it.second
            )
        }
    }

    /**
     * Exceptions associated with a session expiring / being terminated.
     */
    private fun handleSessionInvalidException(tr: Throwable?) {
        val sessionException = find(tr, SessionException::class.java)
        // This is the enum name. It is null when no SessionException is in the chain, and then
        // nothing is counted.
        val state = sessionException?.invalidSessionIssue?.name

        record(MetricName.NET_SESSION_ERROR_EXPECTED, state, null)
    }

    /**
     * Exceptions associated with SSL certificates being invalid or un-pinnable.
     */
    @SuppressLint("AndroidLog")
    private fun handleSuppressedException(tr: Throwable?) {
        // Only writes to the FullStory log; no metric is counted for these entries.
        FS.log_i(SUPPRESSED_TAG, "Suppressed exception", tr)
    }

    private fun isFromDNSException(tr: Throwable?) = find(tr, UnknownHostException::class.java) != null

    /**
     * Determines whether the given [Throwable] is related to general network problems.
     */
    private fun isFromGenericNetException(tr: Throwable?): Boolean {
        // Runs the same chain walk as find, but for five types at once, including
        // SSLPeerUnverifiedException. That type is what lets suppressed entries pass
        // isLogAccepted.
        if (
            tr is ConnectException ||
            tr is HttpException ||
            tr is SocketTimeoutException ||
            tr is SSLHandshakeException ||
            tr is SSLPeerUnverifiedException
        ) return true

        val cause = tr?.cause
        return if (cause === tr || cause == null) false else isFromGenericNetException(cause)
    }

    /**
     * Determines whether the given tag is related to Picasso image loading.
     */
    private fun isFromPicassoLoadingError(tag: String?) = tag == "PicassoListener"

    /**
     * Determines whether the given [Throwable] is related to a user's session expiring / being terminated.
     */
    private fun isFromSessionInvalidException(tr: Throwable?) = find(tr, SessionException::class.java) != null

    /**
     * Determines whether the given [Throwable] is related to SSL certificates being invalid or un-pinnable.
     */
    private fun isSuppressed(tr: Throwable?) = find(tr, SSLPeerUnverifiedException::class.java) != null

    /**
     * Handlers pass their state string as errorCode, which becomes an ErrorCodeMetric, and their
     * dimension as state, which becomes a FrameDimension. Nothing is counted when both are null;
     * otherwise only the non-null ones are sent.
     */
    private fun record(metric: MetricName, errorCode: String?, state: String?) {
        if (errorCode != null || state != null) {
            recorder.count(
                metric,
                listOfNotNull(
                    errorCode?.let { Metric.ErrorCodeMetric(it) },
                    state?.let { Metric.FrameDimension(it) }
                )
            )
        }
    }

    /**
     * isSuppressed is not checked here, because an SSLPeerUnverifiedException already passes
     * through isFromGenericNetException. Any level other than ERROR is rejected, whatever the
     * throwable.
     */
    override fun isLogAccepted(level: LogLevel, tag: String, msg: String?, tr: Throwable?): Boolean {
        return level == LogLevel.ERROR &&
                (isFromDNSException(tr) ||
                isFromPicassoLoadingError(tag) ||
                isFromSessionInvalidException(tr) ||
                isFromGenericNetException(tr))
    }

    override fun log(
        level: LogLevel,
        tag: String,
        msg: String?,
        tr: Throwable?,
        flowCreationStack: Array<out StackTraceElement>?,
        isReportContextNeeded: Boolean,
        extras: Map<String, String>
    ) {
        // Only the first true branch runs. A SessionException caused by an UnknownHostException is
        // counted as a DNS error, and a PicassoListener entry with a ConnectException is counted
        // as an image error.
        when {
            isSuppressed(tr) -> handleSuppressedException(tr)
            isFromDNSException(tr) -> handleDNSException(tr)
            isFromSessionInvalidException(tr) -> handleSessionInvalidException(tr)
            isFromPicassoLoadingError(tag) -> handlePicassoLoadingError(extras)
            isFromGenericNetException(tr) -> handleGeneralNetException(tr)
        }
    }
}
