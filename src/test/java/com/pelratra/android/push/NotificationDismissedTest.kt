package com.pelratra.android.push

import android.app.NotificationManager
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import com.google.gson.Gson
import com.pelratra.android.database.MainDatabase
import com.pelratra.android.notification.center.network.job.NotificationsReadWorker
import com.pelratra.android.notification.center.network.job.NotificationsRefetchWorker
import com.pelratra.android.push.payload.SimpleNotificationPayload
import com.pelratra.android.testing.AppScreens
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A push notification the user dismisses: its delete intent reaches the app's dismissal receiver, which queues
 * marking the user's notifications read and, after that, fetching them again for the notification centre. Run as
 * WorkManager runs them once online, the travel service (stubs/backend) keeps them read and the centre's store holds
 * them so.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationDismissedTest {

    private val screens = AppScreens(session = "device-1")

    /** Room refuses the main thread; the work and the checks run here, as on a device. */
    private val background = Executors.newSingleThreadExecutor()
    private val workTasks = Executors.newSingleThreadExecutor()

    /**
     * WorkManager as a phone's start sets it up, running no work itself. A new one: initialising WorkManager again
     * in the same JVM would hand back the first test's instance, whose task thread that test has ended.
     */
    private val workManagerImpl = WorkManagerImpl(screens.app, Configuration.Builder().setExecutor { }.setTaskExecutor(workTasks).build())
        .also { WorkManagerImpl.setDelegate(it) }

    @After
    fun end() {
        workManagerImpl.workDatabase.close()
        WorkManagerImpl.setDelegate(null)
        workTasks.shutdown()
        background.shutdown()
        screens.close()
    }

    private fun <T> onBackground(block: () -> T): T = background.submit(block).get()

    @Test
    fun aDismissedPushMarksTheNotificationsReadAndFetchesThemAgain() {
        val app = screens.app
        Gson().fromJson("""{"type":"simple","pushId":"n-1","url":"/flights","title":"Fares dropped","body":"Paris from 49"}""", SimpleNotificationPayload::class.java)
            .generateNotification(app)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java))
            .getNotification("Fares dropped", PushConstants.SIMPLE_NOTIFICATION_NOTIFICATION_ID)
        val dismissed = shadowOf(notification.deleteIntent).savedIntent
        assertEquals(NotificationDismissedReceiver::class.java.name, dismissed.component?.className)

        NotificationDismissedReceiver().onReceive(app, dismissed)

        val workManager = WorkManager.getInstance(app)
        val read = workManager.getWorkInfosByTag(NotificationsReadWorker::class.java.name).get().single()
        val refetch = workManager.getWorkInfosByTag(NotificationsRefetchWorker::class.java.name).get().single()
        assertEquals(WorkInfo.State.ENQUEUED to WorkInfo.State.BLOCKED, read.state to refetch.state)
        val input = onBackground { workManagerImpl.workDatabase.workSpecDao().getWorkSpec(read.id.toString())!!.input }
        assertEquals("n-1", input.getString(NotificationsReadWorker.KEY_NOTIFICATION_ID))

        val success = ListenableWorker.Result.success()
        assertEquals(success, onBackground { NotificationsReadWorker(app, parameters(read.id, input)).createWork().blockingGet() })
        assertEquals(success, onBackground { NotificationsRefetchWorker(app, parameters(refetch.id, Data.EMPTY)).createWork().blockingGet() })

        val stored = onBackground {
            getKoin().get<MainDatabase>().openHelper.readableDatabase.query("SELECT isRead FROM AccountNotification").use { rows ->
                generateSequence { if (rows.moveToNext()) rows.getInt(0) else null }.toList()
            }
        }
        assertEquals(listOf(1, 1, 1), stored)
    }

    private fun parameters(id: UUID, input: Data) = WorkerParameters(
        id, input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
        background, Dispatchers.Default, unused(), unused(), unused(), unused(),
    )

    /** The parts of the parameters only WorkManager's own run uses; createWork reads none. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> unused(): T = null as T
}
