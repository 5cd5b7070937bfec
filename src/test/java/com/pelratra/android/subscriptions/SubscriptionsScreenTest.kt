package com.pelratra.android.subscriptions

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.pelratra.android.R
import app.user3.UserRepository
import com.pelratra.android.pricealerts.strongoptin.StrongOptinViewModel
import com.pelratra.android.testing.AppScreens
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
 * The mail subscriptions screen as the notification settings open it (SubscriptionsActivity), signed in, with the app's
 * Koin modules and its travel services pointed at the stand-in: the account's subscriptions are listed and a row's
 * switch changes the subscription on the service; in a group, unchecking one child leaves the group on and unchecking
 * its last checked child switches the group off. The strong opt-in check (the app's view model) shows its content until
 * the account's address is confirmed with a mailed code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class SubscriptionsScreenTest {

    private val screens = AppScreens(session = "device-subscriptions")

    @After
    fun stop() = screens.close()

    private fun openSubscriptions(): Activity {
        assertTrue(screens.signIn("rosalind@example.com", "double-helix"))
        return screens.open(SubscriptionsActivity::class.java, Intent(screens.app, SubscriptionsActivity::class.java))
    }

    /** The row of [activity]'s list titled [title], once it shows. */
    private fun row(activity: Activity, title: String): View {
        val list = activity.findViewById<RecyclerView>(R.id.subscriptionsList)!!
        var row: View? = null
        assertTrue(screens.idleUntil {
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.title)?.text?.toString() == title }?.also { row = it } != null
        })
        return row!!
    }

    /** The mail switches the stand-in keeps for the signed-in account, by key. */
    private fun serviceSubscriptions(): Map<String, Boolean> {
        val call = Request.Builder().url(screens.standIn.url + "i/api/account/subscriptions/v1").build()
        return screens.client.newCall(call).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
            .getAsJsonArray("subscriptions").associate { it.asJsonObject["key"].asString to it.asJsonObject["email"].asBoolean }
    }

    @Test
    fun aRowsSwitchChangesTheAccountsSubscription() {
        val newsletter = row(openSubscriptions(), "Newsletter").findViewById<CompoundButton>(R.id.toggle)!!
        assertTrue(newsletter.isChecked)

        newsletter.performClick()
        assertTrue(screens.idleUntil { serviceSubscriptions()["newsletter"] == false })
        assertEquals(true, serviceSubscriptions()["deals"])
    }

    @Test
    fun uncheckingAGroupsLastCheckedChildSwitchesTheGroupOff() {
        fun child(activity: Activity, index: Int): CompoundButton {
            val children = row(activity, "Personal recommendations").findViewById<RecyclerView>(R.id.childSubscriptions)!!
            assertTrue(screens.idleUntil { children.childCount == 3 })
            return children.getChildAt(index) as CompoundButton
        }
        val activity = openSubscriptions()
        // Flights and stays are mailed, cars not.
        assertEquals(listOf(true, true, false), (0..2).map { child(activity, it).isChecked })

        child(activity, 0).performClick()
        assertTrue(screens.idleUntil { serviceSubscriptions()["personalflight"] == false })
        assertEquals(true, serviceSubscriptions()["personalall"])
        // Opened again, the screen lists the group as the service keeps it: stays is its last checked child.
        val again = screens.open(SubscriptionsActivity::class.java, Intent(screens.app, SubscriptionsActivity::class.java))
        assertTrue(screens.idleUntil { (0..2).map { child(again, it).isChecked } == listOf(false, true, false) })
        child(again, 1).performClick()
        assertTrue(screens.idleUntil { serviceSubscriptions()["personalhotel"] == false })
        assertTrue(screens.idleUntil { serviceSubscriptions()["personalall"] == false })
    }

    @Test
    fun strongOptinShowsItsContentUntilTheAddressIsConfirmed() {
        assertTrue(screens.signIn("rosalind@example.com", "double-helix"))
        val dialog = getKoin().get<StrongOptinViewModel>()
        var closed = false
        dialog.closeCallback.observeForever { _: Unit? -> closed = true }
        dialog.checkIfStrongOptedin()
        assertTrue(screens.idleUntil { dialog.contentVisible.value == true })
        assertEquals(false, dialog.loadingVisible.value)

        dialog.onResendClick()
        assertTrue(screens.idleUntil { dialog.successVisible.value == true })
        assertTrue(screens.standIn.log.readText().contains("mail to rosalind@example.com: confirm your address"))

        // The code of a mail confirms the address; the dialog then closes at once.
        val account = getKoin().get<UserRepository>()
        val change = account.editEmailAddress("rosalind@example.com").blockingGet()
        val code = Regex("mail to rosalind@example.com: code (\\d{6})").find(screens.standIn.log.readText())!!.groupValues[1]
        account.verifyEditEmailAddressVerificationCode(code, change.requestId!!).blockingAwait()
        dialog.checkIfStrongOptedin()
        assertTrue(screens.idleUntil { closed })
    }
}
