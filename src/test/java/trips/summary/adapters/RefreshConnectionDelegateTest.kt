/*
 * Drives the trips list's refresh-connection row and the inbox controller side by side under
 * Robolectric. Subscriptions with one active prompt each are bound into the delegate's view holder
 * and its buttons are clicked. Before and after, the controller is asked whether that prompt is
 * still unshown. The listener only counts clicks and never calls the controller.
 */
package trips.summary.adapters

import android.app.Application
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.core.toolkit.web.CustomTabsHelper
import com.pelratra.android.trips.controllers.ConnectYourInboxControllerImpl
import com.pelratra.android.trips.models.preferences.InboxSubscription
import com.pelratra.android.trips.models.preferences.InboxSubscriptionCTA
import com.pelratra.android.trips.models.preferences.PreferencesOverview
import com.pelratra.android.trips.summaries.adapters.items.RefreshConnectionItem
import com.pelratra.android.trips.views.TripsRefreshEmailConnectionView
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The trips list's card for an expiring mailbox connection: its row shows the prompt the server
 * has active, and once dismissed that prompt is not offered again; the next prompt for the same
 * mailbox is.
 */
@RunWith(RobolectricTestRunner::class)
class RefreshConnectionDelegateTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Both interface dependencies of the controller are proxies; only the application is real.
     */
    private val controller = ConnectYourInboxControllerImpl(proxy(), proxy(), app)

    /**
     * Every subscription shares one id and email and is marked expired; a null prompt name gives
     * no CTA for that phase, so expiring has only a pre-expiry prompt and lost only a post-expiry
     * one.
     */
    private fun subscription(preExpiry: String?, postExpiry: String?) = InboxSubscription(
        id = "inbox-1",
        email = "traveller@example.com",
        isExpired = true,
        activePreExpirationCTA = preExpiry?.let(::InboxSubscriptionCTA),
        activePostExpirationCTA = postExpiry?.let(::InboxSubscriptionCTA),
    )

    @Test
    fun aDismissedPromptIsNotOfferedAgainButTheNextOneIs() {
        val expiring = subscription(preExpiry = "EXPIRES_IN_7_DAYS", postExpiry = null)
        // Asked before any binding, the first prompt counts as not yet shown.
        assertTrue(controller.isRefreshEmailConnectionPopupNotShownYet(PreferencesOverview(inboxSubscriptions = listOf(expiring))))

        val delegate = RefreshConnectionDelegate()
        // The holder is created against a throwaway FrameLayout parent built on the application
        // context.
        val holder = delegate.onCreateViewHolder(FrameLayout(app))
        var dismissed = 0
        var refreshed = 0
        val listener = object : TripsRefreshEmailConnectionView.Listener {
            override fun onRefreshConnectionPressed() { refreshed++ }
            override fun onDismissPressed() { dismissed++ }
        }
        // Binding fills the row from the subscription and connects its buttons to the listener;
        // position 1 is passed.
        delegate.onBindViewHolderInternal(holder, RefreshConnectionItem(expiring, listener), 1)

        val title = holder.itemView.findViewById<TextView>(com.pelratra.android.R.id.tvRefreshEmailSyncTitle)!!
        // The EXPIRES_IN_7_DAYS prompt shows the refresh-connection title.
        assertEquals(app.getString(com.pelratra.android.R.string.TRIPS_EMAIL_SYNC_REFRESH_CONNECTION_TITLE), title.text.toString())

        holder.itemView.findViewById<View>(com.pelratra.android.R.id.btnRefreshEmailConnection)!!.performClick()
        holder.itemView.findViewById<View>(com.pelratra.android.R.id.dismissButtonLayout)!!.performClick()
        assertEquals(1, refreshed)
        // Each click reached the listener once: one refresh and one dismissal.
        assertEquals(1, dismissed)
        // The prompt of the same subscription is no longer reported as unshown.
        assertFalse(controller.isRefreshEmailConnectionPopupNotShownYet(PreferencesOverview(inboxSubscriptions = listOf(expiring))))

        // Once the connection is lost the server has another prompt active: that one is shown.
        val lost = subscription(preExpiry = null, postExpiry = "CONNECTION_LOST")
        // The id is unchanged, yet this reports true again because the active prompt is now
        // CONNECTION_LOST.
        assertTrue(controller.isRefreshEmailConnectionPopupNotShownYet(PreferencesOverview(inboxSubscriptions = listOf(lost))))
        // Rebinding the same holder rewrites the title view that was looked up earlier.
        delegate.onBindViewHolderInternal(holder, RefreshConnectionItem(lost, listener), 1)
        assertEquals(app.getString(com.pelratra.android.R.string.TRIPS_EMAIL_CONNECTION_LOST_TITLE), title.text.toString())
    }

    /**
     * Methods returning a primitive boolean get false and all others get null, so only boolean and
     * object-returning methods can be answered.
     */
    private inline fun <reified T> proxy(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.returnType == java.lang.Boolean.TYPE) false else null
        } as T
}
