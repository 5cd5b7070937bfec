/*
 * Reports a visitor ID to a tracking service from background work, but only while the app's
 * process is in the foreground; otherwise the work returns retry. When it runs, it loads the user
 * context, then trackVisitor reads the WebView cookies for the configured server URL. It calls the
 * service only if a visitor ID exists and the cookies lack a visitor marked as tracked.
 */
package com.pelratra.android.hotelscombined

import android.app.ActivityManager
import android.content.Context
import android.webkit.CookieManager
import androidx.work.WorkerParameters
import com.pelratra.android.core.rx.Rx3WorkerWrapper
import com.pelratra.android.core.t.ApplicationSettings
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import org.koin.java.KoinJavaComponent.get

class HCTrackingWorker(val context: Context, params: WorkerParameters) : Rx3WorkerWrapper(context, params) {

    companion object {
        /**
         * Matches anywhere in the cookie string, e.g. "visitor=abc; tracked=true", and at least
         * one character must sit between the two parts.
         */
        private val VISITOR_REGEX = Regex("visitor=(.+)tracked=true")
    }

    private fun appInForeground(): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null process list counts as background, so the work is retried.
        val processes = activityManager.runningAppProcesses ?: return false
        return processes.any { it.processName == context.packageName && it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND }
    }

    private fun getHcCookies() = CookieManager.getInstance().getCookie(serverURL)

    private val hotelsCombinedTrackingService: HotelsCombinedTrackingService
        get() = get(HotelsCombinedTrackingService::class.java)

    private val serverURL: String
        get() = get<ApplicationSettings>(ApplicationSettings::class.java).serverUrl

    private fun trackVisitor(hcContextResponse: HcContextResponse): Completable {
        val cookies = getHcCookies()
        val visitorId = hcContextResponse.state?.userContext?.visitorID

        // Only track when the cookies don't already mark the visitor as tracked
        return if (cookies != null && VISITOR_REGEX.find(cookies) == null && visitorId != null) {
            // A failed call is swallowed as a success, so the work still completes.
            hotelsCombinedTrackingService.trackVisitor(visitorId)
                .onErrorResumeNext { Single.just(true) }.ignoreElement()
        } else Completable.complete()
    }

    override fun createRx3Work(): Single<Result> = if (appInForeground()) {
        hotelsCombinedTrackingService.userContext
            .flatMapCompletable { trackVisitor(it) }
            .toSingle { Result.success() }
    } else {
        Single.just(Result.retry())
    }
}
