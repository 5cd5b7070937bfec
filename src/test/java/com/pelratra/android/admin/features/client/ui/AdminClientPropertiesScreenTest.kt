package com.pelratra.android.admin.features.client.ui

import com.pelratra.android.admin.click
import com.pelratra.android.admin.composeTexts
import com.pelratra.android.admin.current
import com.pelratra.android.admin.openMain
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.navigation.MainActivity
import com.pelratra.android.preferences.ClientPropertiesLauncher
import com.pelratra.android.testing.AppScreens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The client properties screen as the admin overview opens it (its ClientPropertiesLauncher: the main screen at that
 * destination), with the app's Koin modules: it lists the app's feature flags, and an override set there is what the
 * app's feature config then gives, until the reset to the session's values.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class AdminClientPropertiesScreenTest {

    private val screens = AppScreens(session = "device-client-properties")

    @After
    fun stop() = screens.close()

    private fun open(property: String): MainActivity =
        screens.openMain { ClientPropertiesLauncher(getKoin().get()).execute(it, null) }
            .also { activity -> screens.idleUntil { property in activity.current?.composeTexts().orEmpty() } }

    @Test
    fun aTapOverridesAFlagWhereTheAppReadsItAndTheSessionResetDropsIt() {
        val property = "feature.activate-login-prompt-test-time"
        val activity = open(property)
        val config = getKoin().get<AppFeatureConfig>()
        assertFalse(config.Feature_Activate_Login_Prompt_Test_Time())

        activity.current!!.click(property)
        screens.idleUntil { config.Feature_Activate_Login_Prompt_Test_Time() }
        assertTrue(config.Feature_Activate_Login_Prompt_Test_Time())

        activity.getViewModel<AdminClientPropertiesViewModel>().submitEvent(ClientAction.ResetToSessionDefaults)
        screens.idleUntil { !config.Feature_Activate_Login_Prompt_Test_Time() }
        assertFalse(config.Feature_Activate_Login_Prompt_Test_Time())
    }

    /** The edit dialog confirms a number it cannot read as none: the update fails with the unexpected error dialog. */
    @Test
    fun aNumberTheDialogCannotReadIsRefusedWithTheErrorDialogAndTheValueStays() {
        val property = "feature.activation-request-login-frequency"
        val activity = open(property)
        val screen = activity.getViewModel<AdminClientPropertiesViewModel>()
        val item = (screen.uiState.value.itemsState as ClientPropertiesState.Loaded).items.first { it.name == property }

        screen.submitEvent(ClientAction.SubmitNewProperty(item, null))
        assertTrue(screens.idleUntil { activity.supportFragmentManager.findFragmentByTag("UnexpectedErrorDialog.TAG") != null })
        assertEquals(30, getKoin().get<AppFeatureConfig>().Feature_Activation_Request_Login_Frequency())
    }
}
