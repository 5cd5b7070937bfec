package com.pelratra.android.notification.center.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.navigation.SearchNavigationAction
import com.pelratra.android.appstartup.initialisers.FrontDoorInitializer
import com.pelratra.android.frontdoor.FrontDoorMainFragment
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.texts
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The notification centre as the app opens it: the front door header's bell (its event, handed to the
 * front door's view model) shows the centre's sheet over the main screen, which lists the messages the
 * travel service stand-in keeps for this device's session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class NotificationCentreScreenTest {

    private val screens = AppScreens(session = "device-centre", workManager = true)

    @After
    fun stop() = screens.close()

    @Test
    fun theBellOpensTheCentreShowingTheStoredMessages() {
        runBlocking { getKoin().get<FrontDoorInitializer>().execute(null) }
        val activity = screens.open(MainActivity::class.java)
        var frontDoor: FrontDoorMainFragment? = null
        screens.idleUntil { frontDoor = find(activity.supportFragmentManager); frontDoor != null }

        frontDoor!!.viewModel.submitEvent(SearchNavigationAction.OpenNotificationCenter)

        fun shown(): List<String> =
            find<AccountNotificationsFragment>(activity.supportFragmentManager)?.view?.let { texts(it) }.orEmpty()
        screens.idleUntil { "Boston to Los Angeles is now \$329" in shown() }
        val shown = shown()
        assertTrue(shown.toString(), "Boston to Los Angeles is now \$329" in shown && "Price alert" in shown)
    }

    private inline fun <reified T : Fragment> find(manager: FragmentManager): T? = all(manager).filterIsInstance<T>().firstOrNull()

    private fun all(manager: FragmentManager): List<Fragment> = manager.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
}
