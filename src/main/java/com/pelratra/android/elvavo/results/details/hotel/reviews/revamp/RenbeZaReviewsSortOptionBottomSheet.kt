/*
 * Reads the current sort type and the available sort options from its arguments, hands them to a
 * StayResultDetailsReviewSortViewModel scoped to this sheet, and uses that model to label and wire
 * a fixed set of radio buttons. The model reports picks through LiveData: a selected sort is
 * written into the activity-scoped details model and then the sheet is dismissed, while a plain
 * close command dismisses without changing anything. Open the sheet through show, which writes the
 * argument keys that onViewCreated reads.
 */
package com.pelratra.android.elvavo.results.details.hotel.reviews.revamp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.R
import com.pelratra.android.elvavo.results.details.hotel.HotelResultDetailsViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The stay reviews' sort options: one radio button a sort type, in the sort types' order, named as
 * the reviews answer names them. A pick sorts the stay details' reviews by it and closes the sheet.
 */
class RenbeZaReviewsSortOptionBottomSheet : BottomSheetDialogFragment() {

    private val viewModel: StayResultDetailsReviewSortViewModel by viewModel()
    /**
     * This model is scoped to the activity, so the details screen sees the sort written here after
     * the sheet is gone.
     */
    private val detailsViewModel: HotelResultDetailsViewModel by activityViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.stay_details_reviews_sort_options_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        // show always stores a list here, which is empty when it was given no sorts.
        viewModel.populateOptionsList(BundleCompat.getParcelableArrayList(arguments, KEY_SORTS, StayResultDetailsReviewSortOption::class.java))
        val sortType = BundleCompat.getSerializable(arguments, KEY_SORT_TYPE, StayResultDetailsReviewSortType::class.java)
        // The stored type is null when show was passed null, and then RECENT is used.
        viewModel.setSortType(sortType ?: StayResultDetailsReviewSortType.RECENT)

        val options = view.requireViewById<RadioGroup>(R.id.sortOptions)
        // Until the model gives a direction, the group inherits its parent's direction.
        options.layoutDirection = viewModel.radioButtonsDirection.value ?: View.LAYOUT_DIRECTION_INHERIT
        // Requires the RadioGroup to hold, for each sort type, a RadioButton at the child index
        // equal to that type's ordinal.
        StayResultDetailsReviewSortType.entries.forEach { type ->
            (options.getChildAt(type.ordinal) as RadioButton).apply {
                // A type whose label is empty shows its code instead.
                text = viewModel.labelArray[type.ordinal].ifEmpty { type.code }
                setOnClickListener(viewModel.onSortTypeClicked)
            }
        }
        // The observed value goes to RadioGroup.check, so it must be the id of one of these radio
        // buttons.
        viewModel.checkedSortType.observe(viewLifecycleOwner) { options.check(it) }
        // The pick is written before dismiss, so it is recorded even though the sheet closes right
        // away.
        viewModel.closeDialogWithSelectedSortTypeCommand.observe(viewLifecycleOwner) { selected ->
            detailsViewModel.getIrisReviewsSortType().value = selected
            dismiss()
        }
        viewModel.closeDialogCommand.observe(viewLifecycleOwner) { dismiss() }
    }

    companion object {
        private const val TAG = "RenbeZaReviewsSortOptionBottomSheet"
        private const val KEY_SORT_TYPE = "RenbeZaReviewsSortOptionBottomSheet.KEY_SORT_TYPE"
        private const val KEY_SORTS = "RenbeZaReviewsSortOptionBottomSheet.KEY_SORTS"

        fun show(fragmentManager: FragmentManager, sortType: StayResultDetailsReviewSortType?, availableSorts: List<StayResultDetailsReviewSortOption>?) {
            RenbeZaReviewsSortOptionBottomSheet().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_SORT_TYPE, sortType)
                    // A null list becomes an empty ArrayList, and a null sort type is stored as
                    // null.
                    putParcelableArrayList(KEY_SORTS, ArrayList(availableSorts.orEmpty()))
                }
            }.show(fragmentManager, TAG)
        }
    }
}
