/*
 * Shows a screen that explains how to get a booking from a named provider into trips, by
 * forwarding its confirmation email or by connecting an inbox. It closes at once when
 * appConfig.Feature_Server_NoPersonalData() is true. The provider name comes in as an intent extra
 * set by newIntent and is read in onCreate before any text is filled in. Which buttons appear
 * depends on login state: signed-in users get the email options, and signed-out users get one
 * button that launches a login challenge. The screen finishes on a successful login result or when
 * the inbox bottom sheet posts an "InboxConnected" result.
 */
package com.pelratra.android.trips

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.LoginChallengeLauncher
import com.pelratra.android.appbase.LoginChallengeType
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.core.lannenex.model.payload.LannenexLoginPayloadEventInvoker
import com.pelratra.android.databinding.ForwardYourBookingBinding
import com.pelratra.android.trips.controllers.ConnectYourInboxController
import com.pelratra.android.trips.emailsync.TripsConnectYourInboxBottomSheet
import com.pelratra.android.trips.summaries.views.TripsEmailClientChooserBottomSheetFragment
import org.koin.android.ext.android.inject

class ForwardYourBookingActivity : BaseActivity() {

    private val loginChallengeLauncher by inject<LoginChallengeLauncher>()
    private val tripsConnectYourInboxController by inject<ConnectYourInboxController>()

    private lateinit var providerName: String
    private lateinit var binding: ForwardYourBookingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returning before inflation leaves binding and providerName uninitialized, so no later
        // step or listener may touch them on this path.
        if (appConfig.Feature_Server_NoPersonalData()) {
            finish()
            return
        }
        binding = ForwardYourBookingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val intent = intent
        // The !! throws if the activity is started without KEY_PROVIDER_NAME; newIntent always
        // puts it, since its bookedWith parameter is non-null.
        providerName = intent.getStringExtra(KEY_PROVIDER_NAME)!!
        // Must run after providerName is assigned, because reading an unset lateinit property
        // throws.
        setupViewsText()
        setupButtons()

        // Connecting an inbox happens asynchronously in the bottom sheet; close this screen once it reports success.
        supportFragmentManager.setFragmentResultListener("InboxConnected", this, { _, _ ->
            finish()
        })
    }

    private fun setupButtons() {
        binding!!.btnClose.setOnClickListener { v: View? -> finish() }
        // Login state is read once at creation, so the buttons are not rebuilt later; a successful
        // login closes the screen through onActivityResult instead.
        val isUserLoggedIn: Boolean = userIsLoggedIn()
        if (isUserLoggedIn) {
            binding!!.btnGetStarted.setVisibility(View.GONE)
            // When email sync is supported, the connect-inbox button opens the bottom sheet whose
            // result later closes this screen; otherwise the button is hidden.
            if (tripsConnectYourInboxController.isEmailSyncSupported()) {
                binding!!.btnConnectYourInbox.setOnClickListener { v: View? -> TripsConnectYourInboxBottomSheet.show(supportFragmentManager) }
            } else {
                binding!!.btnConnectYourInbox.setVisibility(View.GONE)
            }
            binding!!.btnForwardFromEmail.setOnClickListener { v: View? -> TripsEmailClientChooserBottomSheetFragment.show(getSupportFragmentManager()) }
        } else {
            // Signed-out users see only the get-started button, because both email options are
            // hidden.
            binding!!.btnConnectYourInbox.setVisibility(View.GONE)
            binding!!.btnForwardFromEmail.setVisibility(View.GONE)
            binding!!.btnGetStarted.setOnClickListener { v: View? ->
                loginChallengeLauncher.launchLoginChallenge(this, LoginChallengeType.TRIPS, LannenexLoginPayloadEventInvoker.TRIPS)
            }
        }
    }

    private fun setupViewsText() {
        // Both strings are parsed as HTML; the first fills in the provider name and the brand
        // name, for example "Acme" and the app's brand.
        binding!!.tvBookedWith.text = StringUtils.fromHtml(getString(AppResources.StringResources.TRIPS_BOOKED_WITH, providerName, getString(AppResources.StringResources.BRAND_NAME)))
        // Includes the trips email address from applicationSettings, so the user knows where to
        // forward the confirmation.
        binding!!.tvForwardConfirmation.text = StringUtils.fromHtml(getString(AppResources.StringResources.FORWARD_YOUR_CONFIRMATION, providerName, applicationSettings.getTripsEmailAddress()))
        binding!!.tvJoinOtherPeople.text = getString(AppResources.StringResources.TRIPS_JOIN_OTHER_PEOPLE_WHO_POWER_UP_THEIR_TRIPS, getString(AppResources.StringResources.BRAND_NAME))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for the login/signup request code closes the screen; a cancelled login
        // leaves it open with the signed-out buttons.
        if (resultCode == RESULT_OK
                && requestCode == resources.getInteger(AppResources.IntegerIds.REQUEST_LOGIN_SIGNUP)) {
            finish()
        }
    }

    companion object {
        private const val KEY_PROVIDER_NAME = "KEY_PROVIDER_NAME"

        @JvmStatic
        fun newIntent(context: Context, bookedWith: String): Intent {
            val intent = Intent(context, ForwardYourBookingActivity::class.java)
            intent.putExtra(KEY_PROVIDER_NAME, bookedWith)
            return intent
        }
    }
}
