package com.pelratra.android.appstartup.initialisers

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import com.pelratra.android.core.user.login.LoginMethod
import com.pelratra.android.core.user.login.LoginState
import com.pelratra.android.core.user.login.LoginStateLiveData
import com.pelratra.android.database.DatabaseModule
import com.pelratra.android.database.MainDatabase
import com.pelratra.android.notification.center.network.database.AccountNotificationDao
import com.pelratra.android.notification.center.network.response.AccountNotification
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.util.concurrent.Executors

/**
 * The login state listener the app starts at launch: a completed logout runs the notification
 * centre's clear work, which empties the signed-out account's stored notifications; other login
 * states leave them.
 */
@RunWith(RobolectricTestRunner::class)
class LoginStateListenerInitializerTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val loginState = LoginStateLiveData()

    /** Room refuses the main thread; the work and the checks run here, as on a device. */
    private val background = Executors.newSingleThreadExecutor()

    private fun <T> onDatabaseThread(block: () -> T): T = background.submit(block).get()

    @Before
    fun start() {
        // The default process is named: once the manifest carries Play services' version meta-data, the
        // host's application info no longer matches, and WorkManager would skip work as if it ran in a
        // secondary process.
        WorkManager.initialize(context, Configuration.Builder().setDefaultProcessName(context.packageName).setExecutor(background).setTaskExecutor(background).build())
        startKoin {
            androidContext(context)
            modules(DatabaseModule.module, module { single { loginState } })
        }
        onDatabaseThread {
            GlobalContext.get().get<AccountNotificationDao>().insertAccountNotifications(
                listOf(AccountNotification(id = "n1", createdOn = "2026-12-01"), AccountNotification(id = "n2", createdOn = "2026-12-02"))
            )
        }
        runBlocking { LoginStateListenerInitializer(context).execute(null) }
    }

    @After
    fun stop() {
        GlobalContext.get().get<MainDatabase>().close()
        stopKoin()
        background.shutdown()
    }

    /** Read after the work queued before it, on the same thread. */
    private fun storedNotifications(): Int = onDatabaseThread {
        GlobalContext.get().get<MainDatabase>().openHelper.readableDatabase
            .query("SELECT COUNT(*) FROM AccountNotification").use { it.moveToFirst(); it.getInt(0) }
    }

    /** WorkManager hands the run between its thread and the main looper; waits up to five seconds. */
    private fun storedNotificationsOnceWorkIsDone(): Int {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (storedNotifications() == 0) return 0
            Thread.sleep(50)
        }
        return storedNotifications()
    }

    @Test
    fun logoutClearsStoredNotificationsAndLoginKeepsThem() {
        loginState.value = LoginState(LoginMethod.STORED, LoginState.State.LOGIN_SUCCESS, null)
        assertEquals(2, storedNotifications())

        loginState.value = LoginState(LoginMethod.STORED, LoginState.State.LOGOUT_SUCCESS, null)
        assertEquals(0, storedNotificationsOnceWorkIsDone())
    }
}
