package com.pelratra.android.admin.cookies.ui

import com.pelratra.android.admin.composeTexts
import com.pelratra.android.admin.current
import com.pelratra.android.admin.openMain
import com.pelratra.android.preferences.StartAdminCookies
import com.pelratra.android.testing.AppScreens
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The cookies screen as the admin overview opens it (its StartAdminCookies action: the main screen at that
 * destination), with the app's Koin modules: it lists the session's meta cookies that the stand-in keeps with a value.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class AdminCookiesScreenTest {

    private val screens = AppScreens(session = "device-cookies")

    @After
    fun stop() = screens.close()

    @Test
    fun theSessionsMetaCookiesAreListed() {
        val activity = screens.openMain { StartAdminCookies(getKoin().get()).execute(it, null) }
        screens.idleUntil { "server-region" in activity.current?.composeTexts().orEmpty() }
        val shown = activity.current?.composeTexts().orEmpty()
        assertTrue(shown.toString(), shown.containsAll(listOf("server-region", "local")))
    }
}
