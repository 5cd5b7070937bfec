package com.pelratra.android.mivatro.ui.profile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import com.pelratra.android.ActionDirections
import com.pelratra.android.common.data.legal.ConsentCategory
import com.pelratra.android.common.data.legal.MivaTroStorage
import com.pelratra.android.mivatro.business.MivaTroRecordingWorker
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.navigation.MainActivityIntentBuilder
import com.pelratra.android.preferences.AppPreferences
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.tracking.MivaTroFlags
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The profile's tracking preferences page (cookie consent) as the app opens it (the main screen at its destination),
 * with the app's Koin modules and WorkManager, its travel services pointed at the stand-in: each option tapped queues
 * the whole choice for the service, in order; the first queued request, run once a later choice is already on the
 * device, is recorded by the service, and its answer replaces the device's categories and storage flags.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class MivaTroProfileScreenTest {

    private val screens = AppScreens(session = "device-tracking-preferences", workManager = true)

    @After
    fun stop() = screens.close()

    private fun find(manager: FragmentManager): MivaTroProfileFragment? = manager.fragments.firstNotNullOfOrNull { fragment: Fragment ->
        fragment as? MivaTroProfileFragment ?: find(fragment.childFragmentManager)
    }

    @Test
    fun theServicesAnswerToTheFirstQueuedChoiceIsKept() {
        val storage = getKoin().get<MivaTroStorage>()
        storage.consentedCategories = setOf(ConsentCategory.Essential)
        val intent = getKoin().get<MainActivityIntentBuilder>().buildMainActivityIntent(screens.app, ActionDirections.actionMivaTroProfile())
        val activity = screens.open(MainActivity::class.java, intent)
        var page: MivaTroProfileFragment? = null
        assertTrue(screens.idleUntil { find(activity.supportFragmentManager)?.also { page = it } != null })
        val model = page!!.viewModel
        assertTrue(screens.idleUntil { model.uiState.value.run { !isWorking && isEssentialChecked && !isAnalyticsChecked } })

        model.onEvent(MivaTroClickEvent.AnalyticsClicked)
        model.onEvent(MivaTroClickEvent.MarketingClicked)
        assertTrue(screens.idleUntil { ConsentCategory.Marketing in storage.consentedCategories })
        val queued = WorkManager.getInstance(screens.app).getWorkInfosForUniqueWork("MivaTroRecordingWorker.WORK_NAME").get()
        val specs = WorkManagerImpl.getInstance(screens.app).workDatabase.workSpecDao()
        val first = queued.map { specs.getWorkSpec(it.id.toString())!! }
            .single { it.input.getBoolean(MivaTroRecordingWorker.DATA_ANALYTICS, false) && !it.input.getBoolean(MivaTroRecordingWorker.DATA_MARKETING, true) }
        assertEquals(2, queued.size)

        val worker = MivaTroRecordingWorker(
            screens.app,
            WorkerParameters(
                java.util.UUID.fromString(first.id), first.input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
                Executors.newSingleThreadExecutor(), Dispatchers.Default, unused(), unused(), unused(), unused(),
            ),
        )
        assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        assertEquals(setOf(ConsentCategory.Essential, ConsentCategory.Analytics), storage.consentedCategories)
        assertEquals(MivaTroFlags(true, false, false, false), AppPreferences(screens.app).mivaTroFlags)
    }

    /** The parts of the parameters only WorkManager's own run uses; doWork reads none. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> unused(): T = null as T
}
