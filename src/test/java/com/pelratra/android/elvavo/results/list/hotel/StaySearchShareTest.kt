package com.pelratra.android.elvavo.results.list.hotel

import android.content.Intent
import android.os.Looper
import com.pelratra.android.R
import com.pelratra.android.core.features.FeaturesManager2
import com.pelratra.android.elvavo.results.list.hotel.stays.CyviTixResultsViewModel
import com.pelratra.android.search.common.ui.toolbar.SearchToolbarAction
import com.pelratra.android.testing.StayResultsScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Sharing a stay search from its results screen, as the stays search form opens it, with the
 * app's Koin modules and its travel services pointed at the stand-in: once the poll names the
 * search's link, the inline toolbar offers its share, and the share opens the system chooser for a
 * text that holds the link.
 */
@RunWith(RobolectricTestRunner::class)
class StaySearchShareTest {

    private val screen = StayResultsScreen()

    @Before
    fun start() {
        // Save-to-trips is off here, as the admin's overrides set it (StaySavedItemsDrawerTest opens
        // the screen with it on).
        getKoin().get<FeaturesManager2>().addOverride("mob-save-to-trips", false)
    }

    @After
    fun stop() = screen.close()

    @Test
    fun theToolbarsShareSharesTheStaySearchsLink() {
        val request = screen.request("PAR", "Paris, France", nights = 2)
        val checkIn = request.dates.checkIn
        val activity = screen.open(request)

        // The inline toolbar's menu, as the toolbar collects it, offers the share once the poll
        // has named the search's link; its share button hands R.id.share on.
        val results = activity.getViewModel<CyviTixResultsViewModel>()
        var menu = emptyList<SearchToolbarAction>()
        val toolbar = CoroutineScope(Dispatchers.Main).launch { results.toolbarUiState.collect { menu = it.menuItems } }
        screen.idleUntil { SearchToolbarAction.Share in menu }
        toolbar.cancel()
        assertTrue(menu.toString(), SearchToolbarAction.Share in menu)
        results.onMenuItemPressed(R.id.share)
        shadowOf(Looper.getMainLooper()).idle()

        val chooser = generateSequence { shadowOf(screen.app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
        assertNotNull("no share was started", chooser)
        val sent = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        val text = sent.getStringExtra(Intent.EXTRA_TEXT)!!
        // The link goes on the selected server's address, which this build can't make out (the server
        // address pattern, regexServerUrl, is hidden), so the text is checked for the link itself.
        assertTrue(text, text.endsWith("/hotels/PAR/$checkIn/${checkIn.plusDays(2)}"))
    }
}
