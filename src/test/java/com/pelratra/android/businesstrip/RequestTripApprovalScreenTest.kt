/*
 * Drives the request approval activity under Robolectric. AppScreens signs a user in, and the
 * approver list is fetched through the Koin-bound TripApprovalRepository. The activity is opened
 * with an intent carrying the default approver and fixed request parameters. The test then waits
 * for the approver's name and email to show, clicks the request button and checks that the
 * activity finishes with RESULT_OK.
 */
package com.pelratra.android.businesstrip

import android.app.Activity
import android.widget.Button
import business.TripApprovalRepository
import com.pelratra.android.appbase.R
import com.pelratra.android.k4b.network.model.RequestApprovalParameters
import com.pelratra.android.testing.AppScreens
import com.pelratra.android.testing.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The request approval screen, opened as the approver list opens it for the approver picked (the company's default
 * approver from the stand-in's business_approvers.csv): it shows the approver, and its button sends the request.
 */
@RunWith(RobolectricTestRunner::class)
class RequestTripApprovalScreenTest {

    private val screens = AppScreens("device-request-approval")

    @After
    fun stop() = screens.close()

    @Test
    fun theScreenShowsThePickedApproverAndSendsTheRequest() {
        assertTrue(screens.signIn("ida@example.com", "differential"))
        val approvers = getKoin().get<TripApprovalRepository>().getApprovers(40).blockingGet()
        // first throws NoSuchElementException if no listed approver has the default encoded uid,
        // so the test fails before any screen opens.
        val approver = approvers.approvers.first { it.encodedUid == approvers.defaultApproverEncodedUid }
        val params = RequestApprovalParameters("search-1", "result-1", "booking-1", null, null, false)

        val screen = screens.open(RequestTripApprovalActivity::class.java, RequestTripApprovalActivity.createIntent(screens.app, approver, params))
        // idleUntil keeps running queued work until the approver's name is on screen, and
        // assertTrue fails the test if it gives up first.
        assertTrue(screens.idleUntil { texts(screen.window.decorView).contains("Tom Baker") })
        assertTrue(texts(screen.window.decorView).contains(approver.email))

        screen.findViewById<Button>(R.id.requestApprovalButton)!!.performClick()
        // The activity finishes only after the request goes through, so the result code is read
        // once isFinishing has turned true.
        assertTrue(screens.idleUntil { screen.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }
}
