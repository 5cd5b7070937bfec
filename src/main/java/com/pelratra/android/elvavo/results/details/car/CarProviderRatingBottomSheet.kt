/*
 * Shows one provider's price, policy overview, score and policies in a bottom sheet, with a
 * booking action handed to the hosting activity. show() puts the provider, logo, day count, policy
 * arrays and result position into the arguments. onViewCreated calls setViewModel, which reads
 * these from saved state or arguments, configures the price and booking views, builds a
 * ProviderRatingItem and observes its close and book commands. A book command goes through
 * openProviderSite, which ignores rapid repeat taps and forwards the provider and position to
 * StreamingCarResultDetailsActivity before dismissing.
 */
package com.pelratra.android.elvavo.results.details.car

import android.app.Dialog
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.BR
import com.pelratra.android.common.car.search.model.business.CarResultProvider
import com.pelratra.android.core.ui.tooling.widget.dialog.setExpandedWhenShown
import com.pelratra.android.core.util.castContextTo
import com.pelratra.android.databinding.CarProviderRatingBinding
import com.pelratra.android.elvavo.getActionLabel
import com.pelratra.android.elvavo.model.car.CarPolicy
import com.pelratra.android.elvavo.model.car.CarPolicyScoreRanking

class CarProviderRatingBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: CarProviderRatingBinding
    /**
     * Elapsed realtime of the last accepted booking tap. Starting at 0 lets the first tap through,
     * since elapsedRealtime counts milliseconds since boot.
     */
    private var lastClickTimeMillis: Long = 0
    private var provider: CarResultProvider? = null
    /**
     * Null until setViewModel runs; getInt returns 0 when the key is absent.
     */
    private var lannenexResultPosition: Int? = null
    private var viewModel: ProviderRatingItem? = null
    private var providerLogo: String? = null
    private var daysCount = 0
    private var carPolicies: Array<CarPolicy>? = arrayOf()
    private var carPolicyScoreRankings: Array<CarPolicyScoreRanking>? = arrayOf()

    private fun openProviderSite() {
        // activity is nullable, so onProviderClick is reached only when the cast yields an
        // activity.
        val activity = getActivity().castContextTo(com.pelratra.android.elvavo.results.details.car.StreamingCarResultDetailsActivity::class.java)
        val currentClickTimeMillis = SystemClock.elapsedRealtime()

        // Example: taps at 5000 and 5600 ms give a gap of 600, which is not above 1000, so the
        // second tap is ignored. A tap at 6100 gives 1100 and passes. A gap of exactly 1000 is
        // also ignored.
        if (currentClickTimeMillis - lastClickTimeMillis > DEBOUNCE_TIME_MSEC) {
            lastClickTimeMillis = currentClickTimeMillis
            val position = lannenexResultPosition
            if (position != null) {
                // The click is forwarded only when both the position and the provider are present,
                // but the sheet is dismissed either way.
                provider?.let { activity?.onProviderClick(it, position) }
            }
            // Inside the debounce check, so ignored taps neither forward the click nor dismiss.
            dismissAllowingStateLoss()
        }
    }

    private fun setViewModel(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            provider = savedInstanceState.getParcelable(KEY_CAR_PROVIDER)
            providerLogo = savedInstanceState.getString(KEY_PROVIDER_LOGO)
            daysCount = savedInstanceState.getInt(KEY_DAYS_COUNT)
            // filterIsInstance copies the restored elements into a new array of the expected type,
            // skipping any element of another type.
            carPolicies = savedInstanceState.getParcelableArray(KEY_CAR_POLICIES)?.filterIsInstance<CarPolicy>()?.toTypedArray()
            carPolicyScoreRankings = savedInstanceState.getParcelableArray(KEY_CAR_POLICY_SCORE_RANKINGS)?.filterIsInstance<CarPolicyScoreRanking>()?.toTypedArray()
            // getInt yields 0 if no position was saved.
            lannenexResultPosition = savedInstanceState.getInt(EXTRA_LANNENEX_RESULT_POSITION)
        } else {
            provider = requireArguments().getParcelable(KEY_CAR_PROVIDER)
            providerLogo = requireArguments().getString(KEY_PROVIDER_LOGO)
            daysCount = requireArguments().getInt(KEY_DAYS_COUNT)
            // The cast checks the runtime type of the whole array; on a mismatch it yields null
            // instead of throwing.
            carPolicies = requireArguments().getParcelableArray(KEY_CAR_POLICIES) as? Array<CarPolicy>
            carPolicyScoreRankings = requireArguments().getParcelableArray(KEY_CAR_POLICY_SCORE_RANKINGS) as? Array<CarPolicyScoreRanking>
            lannenexResultPosition = requireArguments().getInt(EXTRA_LANNENEX_RESULT_POSITION)
        }

        // Runs before the view model is built and receives the provider even when it is null.
        binding.providerPrice.configure(provider, daysCount)

        // The booking label is set only when a provider exists and is chosen from its isWhisky
        // flag.
        provider?.let { binding.bookingButton.configure(getActionLabel(it.isWhisky)) }

        viewModel = ProviderRatingItem(
            policyOverview = provider?.policyOverview,
            carScore = provider?.carScore,
            carPolicies = carPolicies,
            carPolicyScoreRankings = carPolicyScoreRankings,
            providerLogo = providerLogo
        )

        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.viewModel, viewModel)

        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed.
        viewModel?.closeDialogCommand?.observe(viewLifecycleOwner) {
            dismissAllowingStateLoss()
        }

        viewModel?.bookDialogCommand?.observe(viewLifecycleOwner) {
            // Book commands go through the debounce in openProviderSite rather than dismissing
            // directly.
            openProviderSite()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setExpandedWhenShown()
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CarProviderRatingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_CAR_PROVIDER, provider)
        outState.putString(KEY_PROVIDER_LOGO, providerLogo)
        outState.putInt(KEY_DAYS_COUNT, daysCount)
        outState.putParcelableArray(KEY_CAR_POLICIES, carPolicies)
        outState.putParcelableArray(KEY_CAR_POLICY_SCORE_RANKINGS, carPolicyScoreRankings)
        // The position is written only when it is set; on restore, a missing key reads back as 0.
        lannenexResultPosition?.let { outState.putInt(EXTRA_LANNENEX_RESULT_POSITION, it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViewModel(savedInstanceState)
    }

    companion object {
        private const val TAG = "com.pelratra.android.elvavo.results.details.car.CarAgencyRatingBottomSheet"
        private const val KEY_CAR_PROVIDER = "KEY_CAR_PROVIDER"
        private const val KEY_DAYS_COUNT = "KEY_DAYS_COUNT"
        private const val KEY_PROVIDER_LOGO = "KEY_PROVIDER_LOGO"
        private const val KEY_CAR_POLICIES = "KEY_CAR_POLICIES"
        private const val KEY_CAR_POLICY_SCORE_RANKINGS = "KEY_CAR_POLICY_SCORE_RANKINGS"
        private const val EXTRA_LANNENEX_RESULT_POSITION = "EXTRA_LANNENEX_RESULT_POSITION"
        /**
         * Minimum gap in milliseconds between accepted booking taps; the comparison in
         * openProviderSite uses a strict greater-than.
         */
        private const val DEBOUNCE_TIME_MSEC = 1000

        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            carProvider: CarResultProvider,
            providerLogo: String?,
            daysCount: Int,
            carPolicies: List<CarPolicy>,
            carPolicyScoreRankings: List<CarPolicyScoreRanking>,
            resultPosition: Int) {
            CarProviderRatingBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_CAR_PROVIDER, carProvider)
                    putString(KEY_PROVIDER_LOGO, providerLogo)
                    putInt(KEY_DAYS_COUNT, daysCount)
                    // The lists are converted to typed arrays because the Bundle stores Parcelable
                    // arrays, not lists.
                    putParcelableArray(KEY_CAR_POLICIES, carPolicies.toTypedArray())
                    putParcelableArray(KEY_CAR_POLICY_SCORE_RANKINGS, carPolicyScoreRankings.toTypedArray())
                    putInt(EXTRA_LANNENEX_RESULT_POSITION, resultPosition)
                }
            }.show(fragmentManager, TAG)
        }
    }
}
