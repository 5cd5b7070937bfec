/*
 * Shows a car agency's overall score and its per-category scores in a bottom sheet. show() puts
 * the score, the category map and the logo into the fragment arguments. onViewCreated then calls
 * setViewModel, which reads these three values back, builds an AgencyRatingBreakdown and binds it
 * to the layout. onSaveInstanceState writes the same three values under the same keys, so a
 * recreated sheet restores them. The binding exists only from onCreateView to onDestroyView, so
 * setViewModel must run inside that window.
 */
package com.pelratra.android.elvavo.results.details.car

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.BR
import com.pelratra.android.R
import com.pelratra.android.common.car.search.model.business.CarAgencyOverallScore
import com.pelratra.android.core.ui.tooling.widget.dialog.setExpandedWhenShown
import com.pelratra.android.databinding.CarDetailsAgencyRatingBreakdownBottomsheetBinding

class CarAgencyRatingBottomSheet : BottomSheetDialogFragment() {

    private var viewModel: AgencyRatingBreakdown? = null
    private var overallScore: CarAgencyOverallScore? = null
    /**
     * Kept exactly as received, null scores included, so it can be written back to the saved state
     * unchanged; null scores are dropped only when the view model is built.
     */
    private var ratingBreakdown: HashMap<String, CarAgencyOverallScore?>? = null

    private var agencyLogo: String? = null
    private var _binding: CarDetailsAgencyRatingBreakdownBottomsheetBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    private fun setViewModel(savedInstanceState: Bundle?) {
        // Saved state takes priority over the arguments, so a recreated sheet uses the values it
        // saved rather than the ones from its first creation.
        if (savedInstanceState != null) {
            overallScore = savedInstanceState.getParcelable(KEY_OVERALL_SCORE)
            ratingBreakdown = savedInstanceState.getSerializable(KEY_RATING_CATEGORIES) as? HashMap<String, CarAgencyOverallScore?>
            agencyLogo = savedInstanceState.getString(KEY_AGENCY_LOGO)
        } else {
            overallScore = requireArguments().getParcelable(KEY_OVERALL_SCORE)
            ratingBreakdown = requireArguments().getSerializable(KEY_RATING_CATEGORIES) as? HashMap<String, CarAgencyOverallScore?>
            agencyLogo = requireArguments().getString(KEY_AGENCY_LOGO)
        }

        // When overallScore is null, the rating, sentiment and review-count fields are all null.
        // For example, the categories {"A" to s, "B" to null} become {"A" to s}.
        viewModel = AgencyRatingBreakdown(
            rating = overallScore?.displayScore,
            agencyLogo = agencyLogo,
            ratingSentiment = overallScore?.description,
            numberOfReviews = overallScore?.numberOfReviews,
            // Categories without a score have no row.
            ratingBreakDown = ratingBreakdown?.let { categories ->
                HashMap<String, CarAgencyOverallScore>().apply { categories.forEach { (name, score) -> score?.let { put(name, it) } } }
            }
        )

        // Lets LiveData bindings in the layout follow the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(BR.viewModel, viewModel)

        // The observer is tied to the view lifecycle, so it is removed with the view.
        // dismissAllowingStateLoss still dismisses when the state has already been saved.
        viewModel?.closeDialogCommand?.observe(viewLifecycleOwner) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setExpandedWhenShown()
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.car_details_agency_rating_breakdown_bottomsheet, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy; after this, binding throws until
        // the next onCreateView.
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_OVERALL_SCORE, overallScore)
        outState.putSerializable(KEY_RATING_CATEGORIES, ratingBreakdown)
        outState.putString(KEY_AGENCY_LOGO, agencyLogo)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViewModel(savedInstanceState)
    }

    companion object {
        private const val TAG = "com.pelratra.android.elvavo.results.details.car.CarAgencyRatingBottomSheet"
        private const val KEY_OVERALL_SCORE = "KEY_OVERALL_SCORE"
        private const val KEY_RATING_CATEGORIES = "KEY_RATING_CATEGORIES"
        private const val KEY_AGENCY_LOGO = "KEY_AGENCY_LOGO"

        @JvmStatic
        fun show(
            fragmentManager: FragmentManager,
            overallScore: CarAgencyOverallScore?,
            ratingBreakdown: HashMap<String, CarAgencyOverallScore?>?,
            agencyLogo: String?
        ) {
            CarAgencyRatingBottomSheet().apply {
                // These keys must match the ones setViewModel reads and onSaveInstanceState
                // writes.
                arguments = Bundle().apply {
                    putParcelable(KEY_OVERALL_SCORE, overallScore)
                    putSerializable(KEY_RATING_CATEGORIES, ratingBreakdown)
                    putString(KEY_AGENCY_LOGO, agencyLogo)
                }
            }.show(fragmentManager, TAG)
        }
    }
}
