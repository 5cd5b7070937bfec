package com.pelratra.android.profile

import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.fragment.app.Fragment
import app.settings.ApplicationSettings
import com.google.gson.JsonParser
import com.pelratra.android.R
import com.pelratra.android.admin.current
import com.pelratra.android.common.data.legal.ConsentCategory
import com.pelratra.android.common.data.legal.MivaTroStorage
import com.pelratra.android.common.data.legal.MivaTroSettings
import com.pelratra.android.mivatro.ui.profile.MivaTroProfileFragment
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.navigation.MainActivityIntentBuilder
import com.pelratra.android.profile.ccpa.DoNotSellMyInformationActivity
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.tracking.MivaTroFlags
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The profile's privacy pages as the profile opens them, with the app's Koin modules and its travel services pointed at
 * the stand-in: the tracking preferences page (the main screen's graph at its destination) keeps a changed option on
 * the device and in its tracking flags; the do-not-sell page (DoNotSellMyInformationActivity) keeps the
 * opt-out on the device and on the account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class ProfilePrivacyScreenTest {

    private val screens = AppScreens(session = "device-privacy", workManager = true)

    @After
    fun stop() = screens.close()

    /** The switches of a compose screen, top to bottom. */
    private fun Fragment.switches(): List<SemanticsNode> {
        val root = ((view as ComposeView).getChildAt(0) as ViewRootForTest).apply { measureAndLayoutForTest() }
            .semanticsOwner.unmergedRootSemanticsNode
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        return all(root).filter { SemanticsProperties.ToggleableState in it.config }
    }

    @Test
    fun aTrackingOptionChangedOnTheProfileIsKept() {
        val profile = screens.open(MainActivity::class.java, ProfileIntentFactory(getKoin().get<MainActivityIntentBuilder>()).buildIntent(screens.app))
        // The row shows only where the server's consent region is Europe, which the stand-in's config names for none.
        val row = profile.findViewById<View>(R.id.mivaTro)!!
        assertTrue(screens.idleUntil { profile.current is ProfileFragment })
        row.performClick()
        assertTrue(screens.idleUntil { profile.current is MivaTroProfileFragment })
        val page = profile.current!!
        // Essential, functional, analytics and marketing, none given yet on this device.
        assertTrue(screens.idleUntil { page.switches().map { it.config[SemanticsProperties.ToggleableState] } == List(4) { ToggleableState.Off } })

        page.switches()[2].config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(screens.idleUntil { page.switches()[2].config[SemanticsProperties.ToggleableState] == ToggleableState.On })
        assertTrue(screens.idleUntil { getKoin().get<MivaTroStorage>().consentedCategories == setOf(ConsentCategory.Analytics) })
        assertEquals(MivaTroFlags(true, false, false, false), getKoin().get<MivaTroSettings>().mivaTroFlags)
    }

    @Test
    fun optingOutOnTheDoNotSellPageIsKept() {
        assertTrue(screens.signIn("ada@example.com", "analytical-engine"))
        val page = screens.open(DoNotSellMyInformationActivity::class.java, Intent(screens.app, DoNotSellMyInformationActivity::class.java))
        val optOut = page.findViewById<CompoundButton>(R.id.doNotShareMyPersonalInfoSwitch)!!
        assertTrue(screens.idleUntil { optOut.isShown && !optOut.isChecked })

        optOut.performClick()
        val call = Request.Builder().url(screens.standIn.url + "i/api/account/dataSharing/v1/optOut").build()
        assertTrue(screens.idleUntil {
            screens.client.newCall(call).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }["allowDataSharing"].asBoolean.not()
        })
        assertTrue(optOut.isChecked)
        assertTrue(getKoin().get<ApplicationSettings>().isDataSharingOptOut())
    }
}
