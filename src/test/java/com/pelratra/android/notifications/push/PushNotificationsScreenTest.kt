package com.pelratra.android.notifications.push

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import com.pelratra.android.R
import com.pelratra.android.testing.AppScreens
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The push notification settings as the notification settings open them (PushNotificationActivity), signed in, with
 * notifications allowed, the app's Koin modules and its travel services pointed at the stand-in: each row shows its
 * title, description and switch; a subscription's switch turned on is kept, and shows on when the screen opens again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1600dp")
class PushNotificationsScreenTest {

    private val screens = AppScreens(session = "device-push")

    @After
    fun stop() = screens.close()

    /** The switch of the row titled [title] on a new push settings screen, once it shows. */
    private fun toggle(title: String): CompoundButton {
        val activity: Activity = screens.open(PushNotificationActivity::class.java, Intent(screens.app, PushNotificationActivity::class.java))
        var row: View? = null
        fun find(v: View) {
            if (v is TextView && v.id == R.id.title && v.text.toString() == title) row = v.parent as View
            if (v is ViewGroup) (0 until v.childCount).forEach { find(v.getChildAt(it)) }
        }
        assertTrue(screens.idleUntil { find(activity.window.decorView); row != null })
        return row!!.findViewById(R.id.toggle)!!
    }

    @Test
    fun aSwitchTurnedOnIsKept() {
        assertTrue(screens.signIn("ada@example.com", "analytical-engine"))
        shadowOf(screens.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val deals = toggle("Travel deals")
        assertFalse(deals.isChecked)
        deals.performClick()
        assertTrue(screens.idleUntil { screens.standIn.log.readText().contains("PUT /i/api/account/subscriptions/v1 -> 200") })
        assertTrue(toggle("Travel deals").isChecked)
    }
}
