package com.pelratra.android.serverselection.ui

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.admin.current
import com.pelratra.android.admin.openMain
import com.pelratra.android.appstartup.initialisers.FrontDoorInitializer
import com.pelratra.android.core.net.client.ApiServicesFactory
import com.pelratra.android.core.net.client.ApiServicesFactoryImpl
import com.pelratra.android.core.server.data.database.ServerDao
import com.pelratra.android.core.server.model.database.DatabaseServer
import com.pelratra.android.serverselection.R
import com.pelratra.android.serverselection.ServerSelectionLauncher
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.TravelServiceStandIn
import com.pelratra.android.testing.texts
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner

/**
 * Server selection as the profile opens it (its ServerSelectionLauncher: the main screen at that destination), with the
 * app's own service factory: the server list comes over https from the host of the app's server setting (the stand-in,
 * with its throwaway key trusted, as tools/start.sh runs it), and choosing a server keeps it as the app's server.
 */
@RunWith(RobolectricTestRunner::class)
class ServerSelectionScreenTest {

    private val service = TravelServiceStandIn(https = true)
    private val settings = mapOf(
        "serverinfo.environmentsHost" to "localhost:${service.port}",
        "javax.net.ssl.trustStore" to service.keyStore!!.path,
        "javax.net.ssl.trustStorePassword" to TravelServiceStandIn.KEY_PASSWORD,
    ).onEach { (name, value) -> System.setProperty(name, value) }
    private val screens = AppScreens(null, false, module { single<ApiServicesFactory> { ApiServicesFactoryImpl(get(), get()) } })

    @After
    fun stop() {
        screens.close()
        service.close()
        settings.keys.forEach(System::clearProperty)
    }

    private fun storedServer(): DatabaseServer? {
        var server: DatabaseServer? = null
        thread { server = getKoin().get<ServerDao>().getServer() }.join()
        return server
    }

    @Test
    fun theServersOfTheServerSettingAreListedAndChoosingOneKeepsIt() {
        // The front door, which the choice returns to, reads the state that the app's start gives it.
        runBlocking { getKoin().get<FrontDoorInitializer>().execute(null) }
        val activity = screens.openMain(getKoin().get<ServerSelectionLauncher>()::launchServerSelection)
        val list = activity.current!!.requireView().findViewById<RecyclerView>(R.id.options)!!
        screens.idleUntil { list.childCount > 0 }
        // One option a country of the stand-in's countries.csv (14).
        assertEquals(14, list.adapter?.itemCount)

        list.getChildAt(0).performClick()
        screens.idleUntil { storedServer() != null }
        val server = storedServer()!!
        assertEquals("localhost:${service.port}", server.personalHost)
        assertTrue(server.countryCode, server.countryCode.isNotBlank() && texts(list).isNotEmpty())
    }

    @Test
    fun closingTheErrorOfAServerListThatFailsLeavesTheScreen() {
        runBlocking { getKoin().get<FrontDoorInitializer>().execute(null) }
        // Nothing listens on port 1, so the server list can't load.
        System.setProperty("serverinfo.environmentsHost", "localhost:1")
        val activity = screens.openMain(getKoin().get<ServerSelectionLauncher>()::launchServerSelection)
        val selection = activity.current!!
        var error: DialogFragment? = null
        assertTrue(screens.idleUntil { error = selection.childFragmentManager.findFragmentByTag("ErrorDialog") as DialogFragment?; error?.dialog != null })

        (error!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(screens.idleUntil { activity.isFinishing || activity.current !== selection })
    }
}
