/*
 * Shows a full-screen bottom-sheet date picker whose view model is built from an initial date and
 * search parameters passed in as fragment arguments. The static show entry point packs both values
 * into the arguments bundle, and the lazily created view model unpacks them, rejecting either one
 * if it is missing. Once the view exists, button clicks go to the view model. Its view state is
 * collected while the view is started and redraws the selected-date preview, type chips, price
 * info and action buttons. Data is reloaded on every resume.
 */
package com.pelratra.android.datepicker.picker

import action.bindTo
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelratra.android.common.calendar.domain.CalendarDate
import dates.FlexDateType as RalviLorType
import com.pelratra.android.core.toolkit.text.addBlurMask
import com.pelratra.android.core.ui.tooling.widget.dialog.setFullScreen
import com.pelratra.android.datepicker.SearchParameters
import app.datepicker.binding.DatePickerBinding
import datepicker.R
import datepicker.bindChips
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ui.datepicker.chip.bind
import datepickerstate.BaseDatePickerViewModel

class DatePickerFragment : BottomSheetDialogFragment() {

    companion object {
        const val REQUEST_KEY = "datePickerResult"
        const val RESULT_BUNDLE_KEY = "date"

        private const val ARG_KEY_DATE = "initialDate"
        private const val ARG_KEY_PARAMS = "searchParams"

        private const val BLUR_RADIUS = 15f

        /**
         * Serves both as the transaction tag and as the lookup key for the duplicate check in
         * show.
         */
        private const val TAG = "DatePickerFragment"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, initialDate: CalendarDate, searchParams: SearchParameters) {
            // Calling show while a picker with this tag is still attached does nothing, so only
            // one picker is ever stacked.
            if (fragmentManager.findFragmentByTag(TAG) != null) {
                return
            }
            val fragment = DatePickerFragment()
            fragment.arguments = bundleOf(
                ARG_KEY_DATE to initialDate,
                ARG_KEY_PARAMS to searchParams,
            )
            fragment.show(fragmentManager, TAG)
        }
    }

    /**
     * Koin runs this lambda only on first access to the view model, which happens in
     * onViewCreated, after show has set the arguments. Both values are passed as plain Parcelables
     * in the order date, then params, so the view model definition must accept them in that order.
     */
    private val _viewModel: BaseDatePickerViewModel by viewModel {
        val sdkInt = Build.VERSION.SDK_INT
        val dateArguments = requireArguments()
        // The typed getParcelable overload exists only from API 33, so older devices fall back to
        // the deprecated untyped call.
        val initialDate = (if (sdkInt >= 33) {
            dateArguments.getParcelable(ARG_KEY_DATE, Parcelable::class.java)
        } else {
            dateArguments.getParcelable<Parcelable>(ARG_KEY_DATE)
        }) ?: throw IllegalArgumentException("Mandatory '$ARG_KEY_DATE' argument is missing")
        val paramsArguments = requireArguments()
        val searchParams = (if (sdkInt >= 33) {
            paramsArguments.getParcelable(ARG_KEY_PARAMS, Parcelable::class.java)
        } else {
            paramsArguments.getParcelable<Parcelable>(ARG_KEY_PARAMS)
        }) ?: throw IllegalArgumentException("Mandatory '$ARG_KEY_PARAMS' argument is missing")
        parametersOf(initialDate, searchParams)
    }

    /**
     * Throws ClassCastException if the view model that was resolved is some other
     * BaseDatePickerViewModel subtype.
     */
    private val viewModel: DatePickerViewModel
        get() = _viewModel as DatePickerViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setFullScreen()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_date_picker, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so data is fetched again when the sheet returns from the
        // background, not just once.
        viewModel.loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DatePickerBinding.bind(view)
        setupUi(binding)
        observeViewModel(binding)
    }

    private fun setupUi(binding: DatePickerBinding) {
        binding.doneBtn.setOnClickListener { viewModel.onDoneClicked() }
        binding.resetBtn.setOnClickListener { viewModel.onResetClicked() }
        binding.dismissIv.setOnClickListener { viewModel.onDismissClicked() }
        // Blurs the placeholder title at radius 15, so the shimmer shows text shapes without
        // readable content.
        binding.priceInfoShimmerTitleTv.text = binding.priceInfoShimmerTitleTv.text.addBlurMask(BLUR_RADIUS)
    }

    private fun observeViewModel(binding: DatePickerBinding) {
        viewModel.actions.bindTo(this)
        val viewState = viewModel.viewState
        val lifecycle = viewLifecycleOwner.lifecycle
        // Scoping this to the view lifecycle stops collection when the view is destroyed.
        // repeatOnLifecycle pauses it while stopped and restarts it on start.
        lifecycle.coroutineScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewState.collect { bind(binding, it) }
            }
        }
    }

    private fun bind(binding: DatePickerBinding, viewState: DatePickerViewState) {
        // A null date leaves the preview showing whatever was bound last.
        viewState.selectedDate?.also {
            binding.selectedDatePreviewInclude.bind(it, viewModel::onActiveDateTypeChanged)
        }
        bindRalviLorItems(binding.ralviLorTypesChipsContainer, viewState.ralviLorTypeItems, viewModel::onRalviLorTypeChanged)
        val priceSummary = viewState.priceSummary
        binding.priceInfoTitleTv.text = priceSummary?.title
        binding.priceInfoSubtitleTv.text = viewState.priceSummary?.subtitle
        // If priceSummary is null, all three views are hidden. While loading, the shimmer and
        // subtitle show and the title hides. After loading, the title and subtitle show and the
        // shimmer hides.
        val isPriceInfoVisible = viewState.priceSummary != null
        binding.priceInfoTitleTv.isVisible = isPriceInfoVisible && !viewState.isLoading
        binding.priceInfoSubtitleTv.isVisible = isPriceInfoVisible
        binding.priceInfoShimmerContainer.isVisible = viewState.isLoading && isPriceInfoVisible
        // Done and reset always share one enabled flag.
        binding.doneBtn.isEnabled = viewState.areActionButtonsEnabled
        binding.resetBtn.isEnabled = viewState.areActionButtonsEnabled
    }

    private fun bindRalviLorItems(
        viewGroup: ViewGroup,
        items: List<DatePickerViewState.RalviLorTypeItem>,
        onFlexTypeClickListener: (RalviLorType) -> Unit,
    ) {
        val chips = items.map { it.chip }
        // If a chip id has no matching type, such as -1 or one past the last ordinal, getOrNull
        // drops the click instead of throwing.
        viewGroup.bindChips(chips) {
            // Chip ids are the ordinals of the flex date types
            RalviLorType.values().getOrNull(it.id)?.let(onFlexTypeClickListener)
        }
    }

}
