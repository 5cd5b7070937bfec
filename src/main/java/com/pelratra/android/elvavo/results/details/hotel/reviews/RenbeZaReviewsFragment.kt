/*
 * Displays a hotel's reviews and, when there are none, an email sign-up form, passing data between
 * an activity-scoped details view model and two fragment-scoped view models. Review responses,
 * score data, sort type and bucket clears flow from the activity model into the reviews model,
 * while page counts, sort-sheet requests and retries flow back to the activity. The email
 * collection model is created with the stay id from the activity model, and its sign-up outcomes
 * update the activity model or show feedback. Observers are registered in onViewCreated against
 * the view lifecycle, and the binding is released in onDestroyView.
 */
package com.pelratra.android.elvavo.results.details.hotel.reviews

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.R
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.databinding.RenbeZaReviewsFragmentBinding
import com.pelratra.android.search.details.stays.modular.model.SignUpMessage
import com.pelratra.android.search.details.stays.ui.RenbeZaEmailSignUpOutcomeFragment
import com.pelratra.android.search.details.stays.ui.bindTo
import com.pelratra.android.search.details.stays.ui.model.StaysDetailsEmailCollectionViewModel
import com.pelratra.android.search.details.stays.ui.model.orEmpty
import com.pelratra.android.search.details.stays.ui.setup
import com.pelratra.android.elvavo.results.details.hotel.HotelResultDetailsViewModel
import com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.RenbeZaReviewsSortOptionBottomSheet
import com.pelratra.android.elvavo.results.details.hotel.reviews.revamp.StayResultDetailsReviewsViewModel
import detailstyle.StayDetailsStyleFormatter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class RenbeZaReviewsFragment : BaseFragment() {

    companion object {
        const val TAG = "StaysDetailsReviewsFragment"
    }

    private var _binding: RenbeZaReviewsFragmentBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding: RenbeZaReviewsFragmentBinding
        get() = _binding!!

    private val reviewsViewModel: StayResultDetailsReviewsViewModel by viewModel()

    private val activityModel: HotelResultDetailsViewModel by activityViewModel()

    /**
     * The stay id is read from the activity model only when this view model is first accessed, not
     * at fragment construction.
     */
    private val emailCollectionViewModel: StaysDetailsEmailCollectionViewModel by viewModel { parametersOf(activityModel.getStayId()) }

    private val renbeZaStyleFormatter: StayDetailsStyleFormatter by inject()

    /**
     * Success is reported to the activity model first. A failure with no message shows an
     * indefinite error snackbar and returns. Every other case, including success with a null
     * message, goes to the outcome fragment.
     */
    private fun onEmailSubscription(message: SignUpMessage?, isSuccess: Boolean) {
        if (isSuccess) {
            activityModel.onEmailSubscriptionSuccess()
        }
        if (message == null && !isSuccess) {
            Snackbar
                .make(binding.root, getString(R.string.KAYAK_HOTEL_EMAIL_SIGN_UP_ERROR_MESSAGE), Snackbar.LENGTH_INDEFINITE)
                .show()
            return
        }
        RenbeZaEmailSignUpOutcomeFragment.showIfPossible(childFragmentManager, message, activityModel.getZensaRenColorPalette())
    }

    private fun setupObservers() {
        activityModel.getIrisReviewsResponse().observe(viewLifecycleOwner) { response ->
            reviewsViewModel.onReviewsReceived(response)
        }

        activityModel.getHotelSearchResult().observe(viewLifecycleOwner) {
            // The chart combines the search result's rating data with whatever reviews response is
            // current at that moment, which may still be null.
            reviewsViewModel.populateScoreChart(it?.ratingData, activityModel.getIrisReviewsResponse().value)
        }

        // The page count is mirrored into the activity model so that state outside this fragment
        // can read it.
        reviewsViewModel.currentPageCount.observe(viewLifecycleOwner) { pageCount ->
            activityModel.getIrisReviewsPageCount().postValue(pageCount)
        }

        activityModel.getIrisReviewsSortType().observe(viewLifecycleOwner) { sortType ->
            reviewsViewModel.currentSortOption.postValue(sortType)
        }

        activityModel.getClearIrisReviewBuckets().observe(viewLifecycleOwner) {
            reviewsViewModel.clearBuckets()
        }

        reviewsViewModel.selectSortTypeCommand.observe(viewLifecycleOwner) { sortType ->
            RenbeZaReviewsSortOptionBottomSheet.show(parentFragmentManager, sortType, activityModel.getIrisReviewsResponse().value?.availableSorts)
        }

        reviewsViewModel.retryCommand.observe(viewLifecycleOwner) { isPaging ->
            activityModel.retryGetIrisReviews(isPaging)
        }

        activityModel.getHotelModular().observe(viewLifecycleOwner) { hotelModularData ->
            emailCollectionViewModel.modularEmailCollectionMessage.value = hotelModularData?.modularResponse?.noReviewsMessage
            // Styling of the sign-up form happens only when the modular response carries a
            // palette; otherwise the form keeps its existing look.
            hotelModularData?.modularResponse?.zensaRenDetails?.palette?.let {
                renbeZaStyleFormatter.bindStaysDetailsEmailCollection(binding.noReviewEmailSignup, it)
            }
        }

        activityModel.getEmailSubscriptionCompleted().observe(viewLifecycleOwner) {
            // A null completion value counts as not completed, so the form stays enabled.
            emailCollectionViewModel.changeEnabled.value = it != true
        }

        binding.noReviewEmailSignup.setup(emailCollectionViewModel)

        emailCollectionViewModel.subscriptionOutcomeCommand.observe(viewLifecycleOwner) {
            onEmailSubscription(it.first, it.second)
        }

        emailCollectionViewModel.uiState.observe(viewLifecycleOwner) { state ->
            // The alternative content is shown only while the email sign-up form is hidden
            binding.emailCollectionAlternativeContent.apply {
                // A null state is treated as not visible, so the alternative content shows
                // instead.
                visibility = if (state?.isVisible == true) View.GONE else View.VISIBLE
            }
            binding.noReviewEmailSignup.root.apply {
                visibility = if (state?.isVisible == true) View.VISIBLE else View.GONE
            }
            // A null state or null content is replaced by an empty content value before binding.
            binding.noReviewEmailSignup.bindTo(state?.content.orEmpty())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = DataBindingUtil.inflate(inflater, R.layout.stay_details_reviews_fragment, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding destroyed views while the fragment
        // instance lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = reviewsViewModel

        setupObservers()
    }
}
