/*
 * Runs the confirmation step of account deletion, where the user enters a verification code sent
 * by SMS or by email. The view model is built from the navigation arguments and scoped to the
 * navigation graph. When an SMS code was sent, the SMS Retriever user-consent flow starts in
 * onViewCreated. A broadcast receiver registered between onStart and onStop opens the consent
 * screen. onActivityResult then passes the digits of the approved message to the view model.
 * Observers react to view model commands, and the finish command restarts the app at the front
 * door with a fresh task.
 */
package com.pelratra.android.profile.account.deleteaccount

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import app.android.extensions.hideKeyboard
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.pelratra.android.R
import com.pelratra.android.common.data.tracking.LannenexActivityInfoImpl
import com.pelratra.android.common.data.tracking.Vertical
import com.pelratra.android.common.view.NavigationController
import com.pelratra.android.common.view.NavigationHost
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.toolkit.text.makeSubstringBold
import com.pelratra.android.core.util.Logger
import com.pelratra.android.databinding.DeleteAccountBindingBase
import com.pelratra.android.frontdoor.FrontDoorIntentBuilder2
import com.pelratra.android.frontdoor.SearchState
import navigation.NavigationType
import org.koin.android.ext.android.inject
import org.koin.androidx.navigation.koinNavGraphViewModel
import org.koin.core.parameter.parametersOf

/**
 * Back navigation and tracking come from the NavigationController delegate, which is tagged with
 * the profile vertical and the delete-account-confirmation page.
 */
class DeleteAccountConfirmationFragment :
    BaseFragment(),
        NavigationHost by NavigationController(
            NavigationType.NAVIGATION_BACK,
            LannenexActivityInfoImpl(Vertical.PROFILE, "account", "delete-account-confirmation")
        ) {

    private var _binding: DeleteAccountBindingBase? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val safeArgs: DeleteAccountConfirmationFragmentArgs by navArgs()
    private val frontDoorIntentFactory by inject<FrontDoorIntentBuilder2>()
    /**
     * Scoped to the navigation graph entry, so destinations in that graph share one instance; the
     * parameters lambda reads the navigation arguments only when the view model is first created.
     */
    private val viewModel: DeleteAccountViewModel by koinNavGraphViewModel(
        navGraphId = R.id.deleteAccountConfirmationFragment,
        parameters = { parametersOf(safeArgs.requestId, safeArgs.phoneNumber, safeArgs.smsCodeSent) }
    )

    // Receives the SMS Retriever broadcast and launches the user consent screen
    private val smsVerificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val status = intent.extras?.get(SmsRetriever.EXTRA_STATUS) as Status
                if (status.statusCode == CommonStatusCodes.SUCCESS) {
                    // Get consent intent
                    val consentIntent = intent.extras?.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                    // A success broadcast without a consent intent is ignored, so nothing is
                    // launched.
                    if (consentIntent != null) {
                        try {
                            // The consent screen's result returns through onActivityResult,
                            // matched by SMS_USER_CONSENT_REQUEST.
                            @Suppress("DEPRECATION")
                            startActivityForResult(consentIntent, SMS_USER_CONSENT_REQUEST)
                        } catch (e: ActivityNotFoundException) {
                            Logger.error(null, "Cannot retrieve sms", e)
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        initSmsListener()
        setupObservers()
        registerNavigation(this, viewModel, binding)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an approved consent sets the code; a cancelled consent leaves the current input
        // unchanged. For example, the message "Your code is 482913." becomes "482913".
        if (requestCode == SMS_USER_CONSENT_REQUEST && resultCode == Activity.RESULT_OK) {
            // Get SMS message content
            val message = data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            // Extract one-time code from the message
            data?.let { viewModel.setSmsVerificationCode(message?.filter { it.isDigit() } ?: "") }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DeleteAccountBindingBase.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // This check must match the one in onStop so that the receiver is unregistered only after
        // it has been registered.
        if (safeArgs.smsCodeSent) {
            // Requiring SmsRetriever.SEND_PERMISSION limits senders to holders of that permission,
            // while RECEIVER_EXPORTED lets the broadcast come from outside the app.
            ContextCompat.registerReceiver(
                requireContext(),
                smsVerificationReceiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION,
                null,
                ContextCompat.RECEIVER_EXPORTED
            )
        }
    }

    override fun onStop() {
        super.onStop()
        if (safeArgs.smsCodeSent) {
            // Un-register for receiving broadcast
            requireContext().unregisterReceiver(smsVerificationReceiver)
        }
    }

    /**
     * A null sender filter accepts messages from any number; a failure to start is only logged,
     * and the returned Task is not used by onViewCreated.
     */
    private fun initSmsListener(): Task<Void> {
        val client = SmsRetriever.getClient(requireContext())

        return client.startSmsUserConsent(null).addOnFailureListener {
            Logger.error(null, "An error occurred while starting the SMS user consent flow", it)
        }
    }

    private fun setupObservers() {
        // Hides the code-completion indicator each time the view is created.
        viewModel.verificationCodeViewModel.showCodeCompletion.postValue(false)

        viewModel.requestFocusCommand.observe(viewLifecycleOwner) {
            // Enabling focus in touch mode lets requestFocus move focus to the first digit on
            // touch input as well.
            binding.verificationCodes.firstDigit.isFocusableInTouchMode = true
            binding.verificationCodes.firstDigit.requestFocus()
        }
        viewModel.hideKeyboardCommand.observe(viewLifecycleOwner) {
            requireActivity().hideKeyboard()
        }
        viewModel.verificationCode.observe(viewLifecycleOwner) {
            // Recomputed on every change to the entered code; a code counts as complete at exactly
            // 6 characters.
            viewModel.errorMessageVisibility.postValue((viewModel.verificationCode.value?.length == 6) && viewModel.finishActivityCommand.equals(false))
        }

        viewModel.finishActivityCommand.observe(viewLifecycleOwner) {
            val frontDoorIntent = frontDoorIntentFactory.buildIntent(requireActivity(), SearchState.AccountDeletedState(true))
            // Clearing the task together with NEW_TASK removes the whole back stack, so back
            // navigation cannot return to the account screens.
            frontDoorIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(frontDoorIntent)
        }

        // Shows the phone number when an SMS was sent and otherwise the current profile's email,
        // with that value set in bold inside the localized explanation.
        binding.explanation.text = if (safeArgs.smsCodeSent) {
            i18NUtils.getString(
                R.string.LOGIN_PHONE_CODE_SENT_EXPLANATION,
                safeArgs.phoneNumber
            ).makeSubstringBold(safeArgs.phoneNumber)
        } else {
            i18NUtils.getString(
                R.string.LOGIN_MAGIC_CODE_SENT_EXPLANATION,
                viewModel.kayakContext.userResources.currentUserProfile?.email
            ).makeSubstringBold(
                viewModel.kayakContext.userResources.currentUserProfile?.email
            )
        }
    }

    companion object {
        // Request code for the SMS user consent screen
        const val SMS_USER_CONSENT_REQUEST: Int = 10557
    }
}
