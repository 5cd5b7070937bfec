package com.pelratra.android.explore.ui

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.network2.NetworkInfoProvider
import com.pelratra.android.R
import com.pelratra.android.common.data.explore.ExploreRequest
import com.pelratra.android.explore.ExploreIntentBuilder
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.proxy
import com.pelratra.android.testing.texts
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner

/**
 * The explore screen as the app opens it, with the device offline (the app's network monitor telling so) and the
 * travel service out of reach: the destinations can't be fetched, and the screen tells the user that there is no
 * internet connection in its dialog, which its close button dismisses.
 */
@RunWith(RobolectricTestRunner::class)
class ExploreNoInternetScreenTest {

    private val screens = AppScreens(null, false, module { single<NetworkInfoProvider> { proxy { name, _ -> name == "isDeviceOffline" } } })

    @After
    fun stop() = screens.close()

    private fun explore(fragments: FragmentManager): Fragment? =
        fragments.fragments.firstNotNullOfOrNull { it.takeIf { it is ExploreFragment } ?: explore(it.childFragmentManager) }

    @Test
    fun offlineTheExploreScreenShowsTheNoInternetDialog() {
        screens.standIn.close()
        val intent = getKoin().get<ExploreIntentBuilder>().buildIntent(screens.app, ExploreRequest(airportCode = "BOS"))
        val activity = screens.open(MainActivity::class.java, intent)

        fun dialog() = explore(activity.supportFragmentManager)?.childFragmentManager?.findFragmentByTag("NoInternetDialog.TAG") as DialogFragment?
        assertTrue(screens.idleUntil { dialog()?.dialog?.isShowing == true })
        val shown = dialog()!!.dialog!!
        assertTrue(texts(shown.window!!.decorView).toString(), "No internet connectivity" in texts(shown.window!!.decorView))

        shown.findViewById<android.view.View>(R.id.close)!!.performClick()
        assertTrue(screens.idleUntil { dialog() == null })
    }
}
