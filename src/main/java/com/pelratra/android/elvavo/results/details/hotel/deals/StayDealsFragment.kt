/*
 * Shows a hotel's bookable rates in a details tab, driven by view models scoped to the host
 * activity so that their state is shared with that activity and with other fragments. The view is
 * inflated in onCreateView. onViewCreated then binds the deals model, starts in the shimmer
 * loading state, wires the price-alert toggle and registers observers, in that order. Hotel detail
 * responses observed on HotelResultDetailsViewModel are handed to
 * StayDealsViewModel.onHotelResponseReceived, and a successful modular response with no rate
 * providers replaces the content with a single NoHotelDealsViewModel placeholder. Provider-list
 * clicks and price-alert toggles are forwarded to the host activity.
 */
package com.pelratra.android.elvavo.results.details.hotel.deals

import action.bindTo
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import app.extensions.falseIfNull
import com.pelratra.android.R
import com.pelratra.android.common.AppFeatureConfig
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.databinding.FragmentStayDealsBinding
import com.pelratra.android.pricealerts.ui.PriceAlertViewModel
import com.pelratra.android.search.hotels.CyviTixState
import com.pelratra.android.search.hotels.model.HotelProvider
import com.pelratra.android.elvavo.model.CompanyRestriction
import com.pelratra.android.elvavo.model.StreamingProvider
import com.pelratra.android.elvavo.model.TravelPolicy
import com.pelratra.android.elvavo.model.common.HeaderProviderDisplayDataItem
import com.pelratra.android.elvavo.model.common.WarningProviderDisplayDataItem
import com.pelratra.android.elvavo.model.hotel.modular.HotelModularResponse
import com.pelratra.android.elvavo.results.SearchVertical
import com.pelratra.android.elvavo.results.PolicyDialogPresenter
import com.pelratra.android.elvavo.results.details.common.ProviderListListener
import com.pelratra.android.elvavo.results.details.common.TravelPolicyInfoFragment
import com.pelratra.android.elvavo.results.details.hotel.DetailsPriceAlertsToggleView
import com.pelratra.android.elvavo.results.details.hotel.HotelResultDetailsActivity
import com.pelratra.android.elvavo.results.details.hotel.HotelResultDetailsCallbacks
import com.pelratra.android.elvavo.results.details.hotel.HotelResultDetailsViewModel
import com.pelratra.android.tracking.LannenexSearchInfoBundle
import com.pelratra.android.trips.savetotrips.saveditems.CartViewModel
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Tab content to show rates for a hotel.
 */
class StayDealsFragment : BaseFragment(), TravelPolicyInfoFragment, ProviderListListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no view tree while
     * its view is destroyed.
     */
    private var _binding: FragmentStayDealsBinding? = null
    /**
     * Throws if read outside the view's lifetime; every observer here uses viewLifecycleOwner, so
     * they stop before the binding is cleared.
     */
    private val binding: FragmentStayDealsBinding
        get() = _binding!!

    /**
     * Read again on each access and nullable, so every caller below uses a safe call and silently
     * skips the callback when no activity is returned.
     */
    private val detailsActivity: HotelResultDetailsCallbacks?
        get() = ContextUtils.castContextTo(context, HotelResultDetailsActivity::class.java)

    /**
     * All view models taken with ownerProducer = requireActivity() are shared with the activity
     * and survive this fragment's view being recreated.
     */
    private val activityModel: HotelResultDetailsViewModel by viewModel(ownerProducer = { requireActivity() })

    private val dealsViewModel: StayDealsViewModel by viewModel(ownerProducer = { requireActivity() })

    private val priceAlertV2ViewModel: PriceAlertViewModel by viewModel(ownerProducer = { requireActivity() })

    private val appConfig: AppFeatureConfig by inject()
    /**
     * The key must match the one newInstance writes; requireArguments throws if the fragment was
     * created without an arguments bundle.
     */
    private val cartViewModel : CartViewModel by viewModel(ownerProducer = { requireActivity() }) {
        parametersOf(
            requireArguments().getParcelableSupport(
                "com.pelratra.android.trips.savetotrips.SavedItemsBottomSheetDialog.PARAMETER_BUNDLE",
                LannenexSearchInfoBundle::class.java
            )
        )
    }
    /**
     * Assigned in setupPriceAlertsToggle; the toggleEvent observer reads it, so that setup must
     * run before setupObservers.
     */
    private lateinit var priceAlertsToggleView: DetailsPriceAlertsToggleView

    private val roomDealViewModelHelper: HotelDealsButtonStateUpdater by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentStayDealsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The order matters: the loading state is set first so the shimmer shows until data arrives,
     * and the toggle view exists before observers that use it are registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets data-binding expressions that read LiveData on the model update themselves, and
        // stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = dealsViewModel

        setupDealsContainer()
        setupPriceAlertsToggle()
        setupObservers()
    }

    private fun setupDealsContainer() {
        // Show the shimmer loading state from the start.
        toggleLoadingState(binding, true)
    }

    private fun setupPriceAlertsToggle() {
        // The !! makes a layout that lacks this container fail here instead of later.
        priceAlertsToggleView = binding.root.findViewById<DetailsPriceAlertsToggleView>(R.id.priceAlertToggleContainer)!!
        // Both the toggle view and its view model receive the activity model, and
        // resetPriceAlertRatesToggle re-sends it later.
        priceAlertsToggleView.setViewModel(dealsViewModel.priceAlertToggleViewModel, activityModel)
        dealsViewModel.priceAlertToggleViewModel.setResultDetailsViewModel(activityModel)
    }

    private fun setupObservers() {
        // A null activity would make the activity-scoped view models throw, so no observers are
        // registered without an attached activity.
        if (activity != null) {
            setupActivityModelObservers(activityModel)
            setupDealsViewModel()
            // isPriceAlertToggled below also sets the toggled state, so whichever of the two emits
            // last decides it.
            activityModel.isPriceAlertActive.observe(viewLifecycleOwner) { isPriceAlertActive ->
                dealsViewModel.priceAlertToggleViewModel.setPriceAlertToggled(isPriceAlertActive)
            }
            activityModel.priceAlert.observe(viewLifecycleOwner) { priceAlert ->
                dealsViewModel.priceAlertToggleViewModel.alert = priceAlert
            }
        }
    }

    private fun setupDealsViewModel() {
        val selectedPriceOption = dealsViewModel.priceOptionSpinnerViewModel.selectedPriceOption
        val lifecycle = viewLifecycleOwner.lifecycle
        // The collection runs only while the view is at least STARTED; it is cancelled on stop and
        // begins again on the next start, and null options are skipped.
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                selectedPriceOption.collect {
                    if (it != null) {
                        activityModel.setPriceOption(it)
                    }
                }
            }
        }
        dealsViewModel.action.bindTo(this)
        // A null emission throws here because of the !!.
        dealsViewModel.loadingState.observe(viewLifecycleOwner) { inProgress -> toggleLoadingState(binding, inProgress!!) }
    }

    private fun setupActivityModelObservers(activityModel: HotelResultDetailsViewModel) {
        // A response is dropped when there is no request or no context. The search result and cart
        // items are read once, as snapshots at the moment of emission, so later changes to them do
        // not re-run this.
        activityModel.hotelDetailsLivedata.observe(viewLifecycleOwner) { response ->
            val request = activityModel.getRequest() ?: return@observe
            val ctx = context ?: return@observe
            // Throws ClassCastException if the repository's search state is not a CyviTixState.
            val supportedPriceModes = activityModel.searchResultsRepository.searchState.supportedPriceModes
            dealsViewModel.onHotelResponseReceived(
                ctx,
                response = response,
                request = request,
                listener = detailsActivity,
                showExplodedBookingOption = activityModel.showExplodedBookingOption().falseIfNull(),
                searchResult = activityModel.getHotelSearchResult().value,
                supportedPriceModes = supportedPriceModes,
                cartItems = cartViewModel.cartItems.value
            )
        }

        // This and dealsViewModel.loadingState drive the same shimmer, so the later emission wins.
        activityModel.getShowRatesShimmer().observe(viewLifecycleOwner) { showShimmer ->
            toggleLoadingState(binding, showShimmer!!)
        }

        activityModel.getHotelModular().observe(viewLifecycleOwner) {
            readModularResponse(it?.modularResponse)
        }

        // A null visibility hides the toggle.
        activityModel.getPriceAlertsToggleVisibility().observe(viewLifecycleOwner) { visibility ->
            dealsViewModel.priceAlertToggleViewModel.updateVisibility(visibility ?: View.GONE)
        }

        // Uses viewLifecycleOwner, so this observer stays bound to this view's lifecycle.
        dealsViewModel.priceAlertToggleViewModel.toggleEvent.observe(viewLifecycleOwner) { enabled ->
            val activityListener = activity as DetailsPriceAlertsToggleView.PriceAlertToggleListener
            // The host activity must implement PriceAlertToggleListener, or the cast above throws.
            // Switching off deletes by the alert id held in the toggle view's model, which may be
            // null.
            if (enabled) {
                activityListener.launchGatePriceAlert()
            } else {
                activityListener.deleteAlertForStay(priceAlertsToggleView.viewModel.alert?.id)
            }
        }

        // Re-attaches the activity model so the toggle can read its state again.
        activityModel.resetPriceAlertRatesToggle.observe(viewLifecycleOwner) {
            dealsViewModel.priceAlertToggleViewModel.setResultDetailsViewModel(this.activityModel)
        }
        activityModel.getPriceAlertsToggleEnabled().observe(viewLifecycleOwner) { enabled ->
            dealsViewModel.priceAlertToggleViewModel.updateEnabled(enabled.falseIfNull())
        }
        activityModel.isPriceAlertToggled().observe(viewLifecycleOwner) { isToggled ->
            dealsViewModel.priceAlertToggleViewModel.setPriceAlertToggled(isToggled.falseIfNull())
        }

        // A cancelled login only ends the loading state and leaves the content unchanged.
        activityModel.onLoginCancelled.observe(viewLifecycleOwner) { toggleLoadingState(binding, false) }

        // clearDeals only switches back to the shimmer; the content list stays in
        // dealsViewModel.content until it is replaced.
        activityModel.reinitializeRates.observe(viewLifecycleOwner) {
            clearDeals()
        }

        // Passes a snapshot of the current content; a null button state throws because of the !!.
        activityModel.getUpdateProvidersButtonState().observe(viewLifecycleOwner) {
            roomDealViewModelHelper.updateProvidersButtonState(
                dealsViewModel.content.value,
                it!!
            )
        }

    }

    /**
     * The item container and the shimmer container are always shown in turn, never together, and
     * the shimmer animation state follows isLoading.
     */
    private fun toggleLoadingState(binding: FragmentStayDealsBinding, isLoading: Boolean) {
        binding.itemContainer.visibility = if (isLoading) View.GONE else View.VISIBLE
        binding.shimmerLoading.setState(isLoading)
        binding.shimmerLoadingContainer.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, but only while the feature flag is on.
        if (appConfig.Feature_Price_Alerts_Iris_V2()) {
            priceAlertV2ViewModel.refreshPriceAlerts()
        }
    }

    private fun clearDeals() {
        toggleLoadingState(binding, true)
    }

    /**
     * Unsuccessful or null responses are ignored. For example, content [A, B] stays unchanged,
     * while empty or null content becomes the placeholder, and content [NoHotelDeals] is rebuilt
     * from the latest overview. A null overview throws because of the !!.
     */
    private fun readModularResponse(response: HotelModularResponse?) {
        response?.takeIf { it.isSuccessful }?.apply {
            val hasRateProviders = dealsViewModel.content.value.orEmpty().let { items ->
                items.isNotEmpty() && items.lastOrNull() !is NoHotelDealsViewModel
            }
            // Contact details are computed even when the placeholder is not built.
            val contactDetails = getContactDetails(this)
            val phoneOrUrl = contactDetails.first
            val contactClick = contactDetails.second
            if (!hasRateProviders) {
                dealsViewModel.content.value = listOf(
                    NoHotelDealsViewModel(
                        hotelName = overview!!.name.orEmpty(),
                        hotelLocalName = overview!!.localName,
                        hotelAddress = overview!!.displayAddress.orEmpty(),
                        hotelContact = phoneOrUrl,
                        contactClicked = contactClick
                    )
                )
            }
        }
    }

    /**
     * Phone takes priority. Otherwise the URL is used only if both url and urlHash are non-empty.
     * For example, an empty phone with url "x" and hash "h" gives "x", but a null hash gives an
     * empty string with a no-op click.
     */
    private fun getContactDetails(response: HotelModularResponse): Pair<String, () -> Unit> {
        val phoneNumber = response.overview!!.phone
        val url = response.overview!!.url
        val urlHash = response.overview!!.urlHash
        return when {
            !phoneNumber.isNullOrEmpty() -> phoneNumber to { detailsActivity?.onPhoneClick(phoneNumber) }
            url.isNullOrEmpty() || urlHash.isNullOrEmpty() -> "" to {}
            else -> url to { detailsActivity?.onUrlClick(false, url, urlHash) }
        }
    }

    /**
     * API 33 and later use the typed overload; older versions fall back to the deprecated untyped
     * call, whose result is returned as T without a checked cast.
     */
    private fun <T : Parcelable> Bundle.getParcelableSupport(key: String, classObj: Class<T>): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelable(key, classObj)
        } else {
            @Suppress("DEPRECATION")
            getParcelable(key)
        }

    /**
     * Forwarded unchanged to the host activity, if there is one.
     */
    override fun onTripApprovalRequested(bookingId: String, roomTypeCode: String?, shouldShowApprovalDialog: Boolean) {
        detailsActivity?.onTripApprovalRequested(bookingId, roomTypeCode, shouldShowApprovalDialog)
    }

    override fun showTravelPolicyInfo(context: Context, travelPolicy: TravelPolicy?,
                                      companyRestriction: CompanyRestriction?, vertical: SearchVertical,
                                      isLockedDownApprovalXPEnabled: Boolean) =
        PolicyDialogPresenter(parentFragmentManager)
            .execute(context, travelPolicy, companyRestriction, vertical, isLockedDownApprovalXPEnabled)

    /**
     * Tracks the booking with its result position, then handles it exactly like a plain provider
     * click.
     */
    override fun onProviderListBookingClick(provider: StreamingProvider?, respos: Int) {
        detailsActivity?.trackLannenexBookEvent(respos)
        onProviderListProviderClick(provider)
    }

    /**
     * Header clicks are deliberately ignored.
     */
    override fun onProviderListHeaderClick(header: HeaderProviderDisplayDataItem?) = Unit

    /**
     * Index 0 asks for fewer rates, 1 for more; any other index does nothing.
     */
    override fun onProviderListNavigationClick(providerDisplaysIndex: Int) {
        when (providerDisplaysIndex) {
            SHORT_PROVIDER_LIST -> detailsActivity?.onShowLessRatesClick()
            LONG_PROVIDER_LIST -> detailsActivity?.onShowMoreRatesClick()
        }
    }

    /**
     * A provider that is not a HotelProvider is still forwarded, as null, tagged with the RATES
     * page key.
     */
    override fun onProviderListProviderClick(provider: StreamingProvider?) {
        detailsActivity?.onProviderClick(provider as? HotelProvider,
            HotelResultDetailsActivity.HotelDetailsPage.RATES.googleAnalyticsKey)
    }

    override fun onProviderListProviderDisclaimerClick(provider: StreamingProvider?) {
        detailsActivity?.onProviderDisclaimerClick(provider as? HotelProvider,
            HotelResultDetailsActivity.HotelDetailsPage.RATES.googleAnalyticsKey)
    }

    /**
     * Taxes-hint and warning clicks are no-ops in this tab.
     */
    override fun onProviderListTaxesHintClick() = Unit
    override fun onProviderListWarningClick(warning: WarningProviderDisplayDataItem?) = Unit

    companion object {
        const val TAG = "ExplodedHotelDealsFragment"

        /**
         * Navigation indices that onProviderListNavigationClick maps to show-less and show-more.
         */
        private const val SHORT_PROVIDER_LIST = 0
        private const val LONG_PROVIDER_LIST = 1

        /**
         * Stores the bundle under the same key that cartViewModel reads through
         * getParcelableSupport.
         */
        @JvmStatic
        fun newInstance(bundle: LannenexSearchInfoBundle): StayDealsFragment {
            val fragment = StayDealsFragment()
            val arguments = Bundle().apply {
                putParcelable("com.pelratra.android.trips.savetotrips.SavedItemsBottomSheetDialog.PARAMETER_BUNDLE", bundle)
            }
            fragment.arguments = arguments
            return fragment
        }
    }
}
