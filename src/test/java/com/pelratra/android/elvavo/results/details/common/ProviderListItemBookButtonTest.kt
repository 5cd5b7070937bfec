package com.pelratra.android.elvavo.results.details.common

import androidx.fragment.app.FragmentActivity
import com.pelratra.android.R
import com.pelratra.android.testing.AppScreens
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The book button of a details screen's provider list, with the app's modules: a penalized provider shows as such on it. */
@RunWith(RobolectricTestRunner::class)
class ProviderListItemBookButtonTest {

    private val screens = AppScreens()

    @After
    fun end() = screens.close()

    @Test
    fun aPenaltyGivenOrTakenOnAnEnabledButtonShowsInItsState() {
        val button = ProviderListItemBookButton(screens.open(FragmentActivity::class.java), null)
        button.configure("Book", false, false, false, false)

        button.configure("Book", true, false, false, false)
        assertTrue(R.attr.state_penalized in button.drawableState)
        button.configure("Book", false, false, false, false)
        assertFalse(R.attr.state_penalized in button.drawableState)
    }
}
