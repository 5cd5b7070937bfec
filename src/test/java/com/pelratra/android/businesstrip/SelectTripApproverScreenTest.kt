package com.pelratra.android.businesstrip

import android.app.Activity
import com.pelratra.android.appbase.R
import com.pelratra.android.k4b.network.model.RequestApprovalParameters
import com.pelratra.android.k4b.network.model.TripApprover
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.texts
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The approver list, opened as a results or details screen opens it for a result that needs approval: it lists the
 * company's approvers from the stand-in's business_approvers.csv, the default one first; the approver picked opens the
 * request approval screen, and once the request is sent the list hands the result back to its caller.
 */
@RunWith(RobolectricTestRunner::class)
class SelectTripApproverScreenTest {

    private val screens = AppScreens("device-select-approver")

    @After
    fun stop() = screens.close()

    @Test
    fun theListShowsTheApproversAndHandsBackTheSentRequest() {
        assertTrue(screens.signIn("ida@example.com", "differential"))
        val params = RequestApprovalParameters("search-1", "result-1", "booking-1", null, null, false)

        val screen = screens.open(SelectTripApproverActivity::class.java, SelectTripApproverActivity.createIntent(screens.app, params))
        val list = screen.findViewById<RecyclerView>(R.id.approversList)!!
        assertTrue(screens.idleUntil { list.childCount == 3 })
        assertEquals(listOf("TB", "Tom Baker", "tom.baker@example.com"), texts(list.getChildAt(0)))
        assertTrue(texts(list).containsAll(listOf("Maria Lopez", "approvals@example.com")))

        list.getChildAt(1).performClick()
        assertTrue(screens.idleUntil { shadowOf(screen).peekNextStartedActivityForResult() != null })
        val request = shadowOf(screen).nextStartedActivityForResult
        assertEquals("maria.lopez@example.com", request.intent.getParcelableExtra<TripApprover>(RequestTripApprovalActivity.EXTRA_APPROVER)!!.email)

        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("result-1", shadowOf(screen).resultIntent.getStringExtra(SelectTripApproverActivity.EXTRA_RESULT_ID))
    }
}
