/*
 * Renders the account data-sharing screen: three option rows whose switch, spinner and visibility
 * follow state flows from DataSharingViewModel, and an explanation text with a tappable span. Taps
 * go to the view model, and the fragment reacts to the commands it emits. An option change first
 * runs the auto-login gate and is then completed or cancelled. A learn-more command opens a
 * privacy-policy URL in WebViewActivity, or logs and shows a closing error dialog when the URL is
 * null. All collection and observation is tied to the view lifecycle, and the binding exists only
 * between onCreateView and onDestroyView.
 */
package com.pelratra.android.account.privacy

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.pelratra.android.AppResources
import com.pelratra.android.common.data.user.autologin.AutoLoginGate
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.toolkit.text.makeSpanTextClickable
import com.pelratra.android.core.util.Logger
import com.pelratra.android.databinding.DataSharingFragmentBinding
import com.pelratra.android.errors.UnexpectedErrorDialog
import com.pelratra.android.web.WebViewActivity
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DataSharingFragment : BaseFragment() {

    /**
     * Koin creates the view model lazily and keeps it across view recreation, so it still holds
     * fetched options when the view is rebuilt.
     */
    private val viewModel by viewModel<DataSharingViewModel>()
    private val autoLoginGate by inject<AutoLoginGate>()
    
    /**
     * Both commands carry no payload. Keeping the observers as fields means the same instances are
     * registered again each time a new view is created.
     */
    private val unexpectedErrorDialogObserver = Observer<Unit> { showUnexpectedDialog() }
    private val noInternetDialogObserver = Observer<Unit> { showNoInternetDialog(true) }

    private var _binding: DataSharingFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * instead of returning a stale view.
     */
    private val binding: DataSharingFragmentBinding
        get() = _binding ?: throw IllegalArgumentException("binding not initialized")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataSharingFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so dropping the reference lets the old view hierarchy
        // be released.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupExplanationViewText()

        // A null bundle means first creation; a recreated view relies on the state the view model
        // already holds instead of fetching again.
        if (savedInstanceState == null) {
            viewModel.fetchDataSharingOptions()
        }

        // Flows are collected only while the view lifecycle is at least started
        val dataSharingCommand = viewModel.dataSharingCommand
        val commandLifecycle = viewLifecycleOwner.lifecycle
        // The coroutine is cancelled when the view is destroyed. repeatOnLifecycle stops
        // collecting on STOPPED and restarts each time the view reaches STARTED again.
        commandLifecycle.coroutineScope.launch {
            commandLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                dataSharingCommand.collect {
                    // Only GateAutoLoginIfNeeded carries data, which is passed on to the gate; the
                    // three learn-more commands are plain objects that select which URL to open.
                    when (it) {
                        is DataSharingAction.GateAutoLoginIfNeeded -> gateAutoLoginForOptionChange(it)
                        DataSharingAction.LoadLearnMoreAboutTravelPartners -> learnMoreAboutTravelPartners()
                        DataSharingAction.LoadLearnMoreAboutGroupCompanies -> learnMoreAboutGroupCompanies()
                        DataSharingAction.LoadLearnMoreAboutBusinessPartners -> learnMoreAboutBusinessPartners()
                    }
                }
            }
        }

        // Observing with viewLifecycleOwner removes these observers automatically when the view is
        // destroyed.
        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner, unexpectedErrorDialogObserver)
        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner, noInternetDialogObserver)
        setupViewBinding()
    }

    /**
     * Each state flow gets its own coroutine, because collect suspends until cancelled, and a
     * single coroutine would never reach the second flow.
     */
    private fun setupViewBinding() = with(binding) {
        val loadingState = viewModel.loading
        val loadingLifecycle = viewLifecycleOwner.lifecycle
        loadingLifecycle.coroutineScope.launch {
            loadingLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                loadingState.collect {
                    binding.loading.visibility = if (it) View.VISIBLE else View.GONE
                }
            }
        }

        val groupCompaniesOptionState = viewModel.groupCompaniesOptionState
        val groupCompaniesLifecycle = viewLifecycleOwner.lifecycle
        groupCompaniesLifecycle.coroutineScope.launch {
            groupCompaniesLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                groupCompaniesOptionState.collect {
                    // This key must match the one passed to onOptionClick for the same row; for
                    // example, a Loading emission here replaces this row's switch with its
                    // spinner.
                    binding.optionBinding("DATA_SHARING_BKNG_HOLDINGS").adjustToState(it)
                }
            }
        }

        val travelPartnersOptionState = viewModel.travelPartnersOptionState
        val travelPartnersLifecycle = viewLifecycleOwner.lifecycle
        travelPartnersLifecycle.coroutineScope.launch {
            travelPartnersLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                travelPartnersOptionState.collect {
                    binding.optionBinding("DATA_SHARING_TRAVEL_PARTNERS").adjustToState(it)
                }
            }
        }

        val businessPartnersOptionState = viewModel.businessPartnersOptionState
        val businessPartnersLifecycle = viewLifecycleOwner.lifecycle
        businessPartnersLifecycle.coroutineScope.launch {
            businessPartnersLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                businessPartnersOptionState.collect {
                    binding.optionBinding("DATA_SHARING_BUSINESS_PARTNERS").adjustToState(it)
                }
            }
        }

        // These handlers only notify the view model; the web page opens when the matching
        // LoadLearnMore command arrives on dataSharingCommand.
        optionGroupCompaniesLearnMore.setOnClickListener {
            viewModel.learnMoreAboutGroupCompaniesClick()
        }
        optionTravelPartnersLearnMore.setOnClickListener {
            viewModel.learnMoreAboutTravelPartnersClick()
        }
        optionBusinessPartnersLearnMore.setOnClickListener {
            viewModel.learnMoreAboutBusinessPartnersClick()
        }
        // The tap does not toggle the switch directly; the switch changes only when the option
        // state flow emits a new state.
        optionGroupCompanies.setOnClickListener {
            viewModel.onOptionClick("DATA_SHARING_BKNG_HOLDINGS")
        }
        optionTravelPartners.setOnClickListener {
            viewModel.onOptionClick("DATA_SHARING_TRAVEL_PARTNERS")
        }
        optionBusinessPartners.setOnClickListener {
            viewModel.onOptionClick("DATA_SHARING_BUSINESS_PARTNERS")
        }
    }

    private fun setupExplanationViewText() {
        binding.explanationViewOne.text = getString(AppResources.string.ACCOUNT_DATA_SHARING_EXPLANATION_1)
            .makeSpanTextClickable(requireContext(), DataSharingFragmentSpanListener(this), AppResources.style.DataSharingLearnMoreText)
        // Without LinkMovementMethod the TextView does not forward touches to the ClickableSpan,
        // so the learn-more span would not react.
        binding.explanationViewOne.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Loading hides the switch but leaves isChecked unchanged. Gone hides only the container, so
     * child visibilities stay as they were until Checked, Unchecked or Loading resets them.
     */
    private fun DataSharingOptionBinding.adjustToState(state: ArrangerExclusiveModeState) {
        when (state) {
            ArrangerExclusiveModeState.Checked -> {
                switch.visibility = View.VISIBLE
                loading.visibility = View.GONE
                switch.isChecked = true
                container.visibility = View.VISIBLE
            }
            ArrangerExclusiveModeState.Unchecked -> {
                switch.visibility = View.VISIBLE
                loading.visibility = View.GONE
                switch.isChecked = false
                container.visibility = View.VISIBLE
            }
            ArrangerExclusiveModeState.Loading -> {
                switch.visibility = View.GONE
                loading.visibility = View.VISIBLE
                container.visibility = View.VISIBLE
            }
            ArrangerExclusiveModeState.Gone -> {
                container.visibility = View.GONE
            }
        }
    }

    private fun gateAutoLoginForOptionChange(action: DataSharingAction.GateAutoLoginIfNeeded) {
        // Depending on which callback the gate runs, the view model either completes or cancels
        // the pending change described by action.
        autoLoginGate.gateAutoLoginIfNeeded(this, successAction = {
            viewModel.completeDataSharingOptionChange(action)
        }, failureCleanupAction = {
            viewModel.cancelDataSharingOptionChange(action)
        })
    }

    private fun learnMoreAboutGroupCompanies() {
        // A null URL is logged and shown as the error dialog instead of opening an empty page; the
        // two sibling methods below behave the same way.
        viewModel.groupCompaniesPrivacyPolicyUrl?.let { url ->
            val title = getString(AppResources.string.ACCOUNT_DATA_SHARING_WITH_GROUP_COMPANIES)
            loadWebViewActivity(title, url)
        } ?: run {
            Logger.error(message = "Null group companies data sharing url")
            showUnexpectedDialog()
        }
    }

    private fun learnMoreAboutTravelPartners() {
        viewModel.travelPartnersPrivacyPolicyUrl?.let { url ->
            val title = getString(AppResources.string.ACCOUNT_DATA_SHARING_WITH_TRAVEL_PARTNERS)
            loadWebViewActivity(title, url)
        } ?: run {
            Logger.error("Null travel partners data sharing url")
            showUnexpectedDialog()
        }
    }

    private fun learnMoreAboutBusinessPartners() {
        viewModel.businessPartnersPrivacyPolicyUrl?.let { url ->
            val title = getString(AppResources.string.ACCOUNT_DATA_SHARING_WITH_BUSINESS_PARTNERS)
            loadWebViewActivity(title, url)
        } ?: run {
            Logger.error(message = "Null business partners data sharing url")
            showUnexpectedDialog()
        }
    }

    private fun loadWebViewActivity(title: String, url: String) {
        // The page title comes from the caller, so each learn-more entry shows its own string
        // resource as the heading.
        val intent = WebViewActivity.getIntent(requireActivity(), title, url, true)
        startActivity(intent)
    }

    private fun showUnexpectedDialog() {
        // The cast requires the host to be a BaseActivity and throws ClassCastException otherwise;
        // closing the dialog also finishes that activity.
        UnexpectedErrorDialog.Builder(requireActivity() as BaseActivity)
            .setFinishActivityOnClose(true)
            .showWithPendingAction()
    }

    // Opens the overall data sharing page when the "learn more" span is clicked
    inner class DataSharingFragmentSpanListener(
        internal var fragment: DataSharingFragment,
    ) : ClickableSpan() {
        override fun onClick(v: View) {
            // The overall page is titled with the brand name; if no URL is available, the error
            // dialog is shown instead.
            fragment.viewModel.overallUrl?.let {
                val title = fragment.getString(AppResources.string.BRAND_NAME)
                fragment.loadWebViewActivity(title, it)
            } ?: showUnexpectedDialog()
        }
    }

    companion object {
        /**
         * A constant string key, distinct from the class name, that other code can use to identify
         * this fragment.
         */
        const val TAG = "DataSharingFragment.TAG"
    }
}
