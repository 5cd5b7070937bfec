/*
 * Shows a SimpleStandardDialogFragment over a FragmentActivity and checks that exactly one is
 * attached. It then recreates the activity through its ActivityController and checks that no such
 * fragment is present afterwards.
 */
package com.pelratra.android.common.uicomponents.standarddialog

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The standard dialog, as the approval warnings show it, over a screen that the system re-creates (as on a rotation). */
@RunWith(RobolectricTestRunner::class)
class SimpleStandardDialogFragmentTest {

    @Test
    fun aDialogOverARecreatedScreenClosesInsteadOfFailing() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        SimpleStandardDialogFragment.show(screen.get().supportFragmentManager, StandardDialogParams(title = "Approval needed", positiveButtonTitle = "OK",
            positiveButtonClickListener = { it.dismiss() }))
        // Idling runs any pending fragment transaction before the fragments are counted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, screen.get().supportFragmentManager.fragments.filterIsInstance<SimpleStandardDialogFragment>().size)

        // After recreate, screen.get() returns the new activity instance, whose fragment manager
        // is the one checked below.
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(screen.get().supportFragmentManager.fragments.firstOrNull { it is SimpleStandardDialogFragment })
    }
}
