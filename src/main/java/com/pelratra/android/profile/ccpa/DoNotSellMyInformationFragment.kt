/*
 * Shows the opt-out screen for the sale of personal information, with a CCPA explanation in which
 * a clickable span opens the privacy policy in a web view. It observes two commands from
 * CcpaSettingsViewModel. The first shows a confirmation dialog whose positive button calls
 * onDeletePersonalInformationConfirmed. The second tells the user the information was deleted.
 * Both observers are tied to viewLifecycleOwner, so they stop once the fragment's view is
 * destroyed.
 */
package com.pelratra.android.profile.ccpa

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.Observer
import com.pelratra.android.AppResources
import com.pelratra.android.appbase.BaseViewModelFragment
import com.pelratra.android.common.uicomponents.BrandAwareAlertDialog
import com.pelratra.android.core.toolkit.text.makeSpanTextClickable
import com.pelratra.android.databinding.DoNotSellMyInformationBinding
import com.pelratra.android.trips.WebViewActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import spans.SpanClickListener

class DoNotSellMyInformationFragment : BaseViewModelFragment<CcpaSettingsViewModel, DoNotSellMyInformationBinding>() {

    override val layoutId = AppResources.LayoutIds.do_not_sell_my_information_fragment

    override val viewModel: CcpaSettingsViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs after super.onViewCreated so that binding is ready for use.
        setupCCPAExplanationText()

        viewModel.showDeletePersonalInfoConfirmationDialogCommand.observe(viewLifecycleOwner, showDeletePersonalInfoConfirmationDialogObserver)
        viewModel.showPersonalInfoDeletedDialogCommand.observe(viewLifecycleOwner, showPersonalInfoDeletedDialogObserver)
    }

    private fun setupCCPAExplanationText() {
        // The title string becomes styled text in which a clickable part is handled by
        // PrivacyPolicyClickListener.
        val ccpaExplanationText = getString(AppResources.StringResources.CCPA_TITLE_V4).makeSpanTextClickable(
                requireContext(),
                PrivacyPolicyClickListener(),
                AppResources.StyleResources.DataSharingPrivacyText
        )

        binding.explanationViewOne.apply {
            text = ccpaExplanationText
            // Without LinkMovementMethod the TextView does not pass touches to clickable spans, so
            // the privacy link would do nothing.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Only the Yes button goes on to delete the data; Cancel only closes the dialog.
     */
    private val showDeletePersonalInfoConfirmationDialogObserver = Observer<Unit> {
        BrandAwareAlertDialog.BrandAwareAlertDialogBuilder(requireActivity())
                .setMessage(AppResources.StringResources.CCPA_ARE_YOU_SURE)
                .setNegativeButton(AppResources.StringResources.CANCEL) { _, _ -> }
                .setPositiveButton(AppResources.StringResources.SPLASH_SCREEN_BUTTON_YES) { _, _ -> viewModel.onDeletePersonalInformationConfirmed() }
                .show()
    }

    private val showPersonalInfoDeletedDialogObserver = Observer<Unit> {
        BrandAwareAlertDialog.BrandAwareAlertDialogBuilder(requireActivity())
                .setMessage(AppResources.StringResources.ACCOUNT_DELETE_ACCOUNT_DIALOG_MESSAGE_ANONYMOUS_USER)
                .setPositiveButton(AppResources.StringResources.OK) { di, _ -> di.dismiss() }
                .show()
    }

    inner class PrivacyPolicyClickListener() : SpanClickListener() {
        override fun onClick(v: View) {
            // Opens the view model's privacyUrl in WebViewActivity, using the privacy policy label
            // as its title.
            WebViewActivity.openURL(
                    requireActivity(),
                    viewModel.privacyUrl,
                    getString(AppResources.StringResources.ABOUT_SCREEN_LABEL_PRIVACY_POLICY_NO_URL),
                    true,
                    true
            )
        }
    }
}
