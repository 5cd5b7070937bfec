package sharing

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.settings.ApplicationSettings
import com.pelratra.android.R
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import org.koin.java.KoinJavaComponent
import tracking.LannenexShareMenuTracker

/**
 * Shares a page of the site through the system share sheet: the page's link (the server's address
 * and the shareable's path) with a subject, tracked when the sheet opens and when an app is picked.
 */
object ShareHelper {

    /** Where on the screen the share started; it is the tracked component when no result is named. */
    enum class ShareSource(val componentId: String) {
        TOP_NAV_BAR("topNavBar"),
        RESULT_CARD("resultCard"),
    }

    /** The subject of a shared stay search: the searched place. */
    @JvmStatic
    fun getStayResultsListSubject(context: Context, request: StaysSearchRequest): String =
        context.getString(R.string.HOTEL_SEARCH_SHARE_SUBJECT, request.location.displayName)

    @JvmStatic
    fun share(
        activity: FragmentActivity,
        shareable: Shareable,
        subject: String,
        lannenexActivityInfo: LannenexActivityInfo,
        shareSource: ShareSource,
    ): ShareReceiver = share(activity, shareable, subject, null, null, lannenexActivityInfo, null, null, shareSource)

    /**
     * [message] goes before the link when given; [onShared] gets the package of the app picked.
     * [resultId] and [resultPosition] name the shared result for tracking.
     */
    @JvmStatic
    fun share(
        activity: FragmentActivity,
        shareable: Shareable,
        subject: String,
        message: String?,
        onShared: ((String) -> Unit)?,
        lannenexActivityInfo: LannenexActivityInfo,
        resultId: String?,
        resultPosition: Int?,
        shareSource: ShareSource,
    ): ShareReceiver {
        val path = shareable.sharingPath
        val url = path?.let { KoinJavaComponent.get<ApplicationSettings>(ApplicationSettings::class.java).getServerUrl(it) }
        val tracker = KoinJavaComponent.get<LannenexShareMenuTracker>(LannenexShareMenuTracker::class.java)
        val componentId = resultId ?: shareSource.componentId
        tracker.trackShareOpened(lannenexActivityInfo, componentId, resultPosition)

        val receiver = ShareReceiver(tracker, lannenexActivityInfo, componentId, resultPosition, url, onShared)
        receiver.register(activity)
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, listOfNotNull(message, url).joinToString("\n"))
        val picked = PendingIntent.getBroadcast(
            activity,
            0,
            Intent(ShareReceiver.ACTION_SHARED).setPackage(activity.packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
        )
        activity.startActivity(Intent.createChooser(send, subject, picked.intentSender))
        return receiver
    }
}
