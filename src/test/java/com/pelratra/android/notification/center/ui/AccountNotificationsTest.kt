package com.pelratra.android.notification.center.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.settings.ApplicationSettings
import com.pelratra.android.common.NotificationsPermissionsDelegate
import com.pelratra.android.core.lannenex.model.LannenexEvent
import com.pelratra.android.core.lannenex.model.LannenexEventContextClient
import com.pelratra.android.core.lannenex.model.LannenexEventContextUserInterfaceStyle
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.database.DatabaseModule
import com.pelratra.android.database.MainDatabase
import com.pelratra.android.notification.center.NotificationCenterModule
import com.pelratra.android.notification.center.R
import com.pelratra.android.notification.center.network.response.AccountNotification
import com.pelratra.android.notification.center.ui.accountnotificationsadapter.AccountNotificationItemModel
import com.pelratra.core.coroutines.CoroutineDispatchers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pushpermission.PushPermissionTracker
import schedulers.SchedulersProvider
import tracking.lannenex.LannenexTracker
import java.lang.reflect.Proxy
import com.pelratra.android.testing.TravelServiceStandIn

/** The notification centre's list, through its Koin module, the app database and the travel service stand-in (stubs/backend). */
@RunWith(RobolectricTestRunner::class)
class AccountNotificationsTest {

    private lateinit var standIn: TravelServiceStandIn
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val events = mutableListOf<LannenexEvent>()

    @Before
    fun setUp() {
        System.setProperty("isUnitTest", "true")
        standIn = TravelServiceStandIn()
        val client = standIn.deviceSessionClient("device-1")

        // The answers come back on the client's threads; "main" hands them to the main looper, as on a device.
        val mainThread = Schedulers.from { Handler(Looper.getMainLooper()).post(it) }
        // io, computation and newThread all run work inline on the calling thread, so only main
        // adds a hop. Each method returns the same scheduler instance every time.
        val trampoline = object : SchedulersProvider {
            override fun main(): Scheduler = mainThread
            override fun io(): Scheduler = Schedulers.trampoline()
            override fun computation(): Scheduler = Schedulers.trampoline()
            override fun newThread(): Scheduler = Schedulers.trampoline()
        }
        startKoin {
            androidContext(context)
            modules(DatabaseModule.module, NotificationCenterModule.module, module {
                // Every service the modules create goes through the one device-1 session client.
                single<ApiServicesFactory> { standIn.services(client) }
                single<SchedulersProvider> { trampoline }
                single { CoroutineDispatchers() }
                // Each tracked event is kept in events. By the end of the test, exactly two are
                // expected.
                single<LannenexTracker> {
                    object : LannenexTracker {
                        override fun createContextClient() = LannenexEventContextClient(LannenexEventContextUserInterfaceStyle.LIGHT, 1f)
                        override fun trackEvent(event: LannenexEvent) { events += event }
                    }
                }
                // The modules need these four interfaces, but this flow does not exercise them.
                // Each stub answers false to Boolean calls and null to all others.
                single<ApplicationSettings> { stub() }
                single<NotificationsPermissionsDelegate> { stub() }
                single<PushPermissionTracker> { stub() }
                single<splash.StartupStateStore> { stub() }
            })
        }
    }

    @After
    fun tearDown() {
        // The database is fetched and closed while Koin still runs, because after stopKoin this
        // global lookup would fail.
        GlobalContext.get().get<MainDatabase>().close()
        stopKoin()
        standIn.close()
    }

    @Test
    fun centreListsTheUsersNotificationsAndDeletesAndReadsThem() {
        val viewModel = GlobalContext.get().get<AccountNotificationsViewModel>()
        val shown = mutableListOf<List<AccountNotification>?>()
        // observeForever needs no lifecycle owner. Every emission is appended, including nulls and
        // intermediate lists, but awaitList only looks at the latest one.
        viewModel.notifications.observeForever { shown += it }

        viewModel.init()
        // Waits for the three-row list. Earlier emissions, such as null or shorter lists, are
        // passed over.
        val list = awaitList(shown) { it.size == 3 }
        assertEquals(listOf("PRICE_ALERT", "TRIP_UPDATED", "NEWS"), list.map { it.notificationType })

        // Builds the display model of the first notification, a price alert, to check its title,
        // caption, caption colour, relative time and unread marker.
        val priceAlert = AccountNotificationItemModel(context, list.first())
        assertEquals("Boston to Los Angeles is now \$329", priceAlert.title)
        assertEquals("Price alert", priceAlert.caption)
        assertEquals(R.color.foreground_positive_default, priceAlert.captionColor)
        assertEquals("15 minutes ago", priceAlert.time)
        assertTrue(priceAlert.unreadIconVisible)

        // A swipe deletes one; the list is fetched again from the service.
        viewModel.deleteNotifications(listOf(list.first()))
        // After the delete, the view model's refetch must show the two remaining rows in their
        // original order.
        assertEquals(listOf("TRIP_UPDATED", "NEWS"), awaitList(shown) { it.size == 2 }.map { it.notificationType })

        viewModel.markAllNotificationsAsRead()
        // Both rows must be read in the same emission. A list in which only one row is read keeps
        // the loop waiting.
        val read = awaitList(shown) { rows -> rows.size == 2 && rows.all { it.isRead == true } }
        assertFalse(AccountNotificationItemModel(context, read.first()).unreadIconVisible)
        // Only the count is checked here, not which of the actions produced the two events.
        assertEquals(2, events.size)
    }

    /**
     * Polls the latest emission and returns it once done accepts it. Otherwise it idles the main
     * looper so that posted results are delivered, sleeps 20 ms so the client threads can answer,
     * and tries again. After 20 seconds, check throws IllegalStateException with the last list in
     * its message. Earlier emissions are never looked at again, so a list that matched and was
     * then replaced is missed.
     */
    private fun awaitList(shown: List<List<AccountNotification>?>, done: (List<AccountNotification>) -> Boolean): List<AccountNotification> {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            // takeIf yields null when the last list is null or done rejects it, so only a match
            // leaves the loop.
            shown.lastOrNull()?.takeIf(done)?.let { return it }
            check(System.currentTimeMillis() < deadline) { "the list never showed as expected: ${shown.lastOrNull()}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** An app interface this job does not use: false or null for every call. */
    private inline fun <reified T : Any> stub(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.returnType == Boolean::class.javaPrimitiveType) false else null
        } as T
}
