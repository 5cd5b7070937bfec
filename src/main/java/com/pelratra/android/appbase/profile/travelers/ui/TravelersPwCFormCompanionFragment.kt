/*
 * Shows an editable form for one travel companion and binds its layout to a form view model scoped
 * to its own navigation graph. It loads the traveler record from a parent travelers view model
 * into that form model. The gender, loyalty program, country and phone code pickers open as
 * separate destinations, each with a request code, and their results return through
 * onNavigationFragmentResult, which casts them and passes them to the form model. Date of birth
 * uses a dialog in the child fragment manager instead. Before any picker opens, the field is
 * stored in savedFocus so that onStart can put focus back on it. Save and delete requests go to
 * the parent model, and close commands from either model pop the back stack.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.pelratra.android.appbase.R
import com.pelratra.android.appbase.databinding.FragmentTravelersPwCFormCompanionBinding
import com.pelratra.android.appbase.profile.travelers.model.TravelerLoyaltyProgram
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.uicomponents.DatePickerHelper
import app.android.extensions.hideKeyboard
import app.traveler.Gender
import app.traveler.FallbackGender as SecondaryGender
import org.koin.androidx.navigation.koinNavGraphViewModel
import java.time.LocalDate

class TravelersPwCFormCompanionFragment : BaseFragment() {

    /**
     * The request codes must stay distinct, because onNavigationFragmentResult routes each result
     * by its code alone.
     */
    companion object {
        private const val CODE_GENDER = 0
        private const val CODE_LOYALTY_PROGRAM = 1
        private const val CODE_COUNTRY = 2
        private const val CODE_PHONE_CODE = 3

        /**
         * This tag names the date picker dialog inside childFragmentManager.
         */
        private const val SELECTED_DATE_DIALOG_TAG = "DateOfBirthSelectorDialogFragment.DIALOG_TAG"
    }

    /**
     * This model is scoped to the travelers graph, so it outlives this screen and performs the
     * actual save and delete.
     */
    private val parentViewModel: TravelersViewModel by koinNavGraphViewModel(R.id.travelersFragment)

    /**
     * This model is scoped to the form's own graph, so form state and savedFocus survive leaving
     * for a picker screen and coming back.
     */
    private val viewModel: TravelersPwCFormCompanionViewModel by koinNavGraphViewModel(R.id.travelersFormCompanionFragment)

    private val safeArgs: FormCompanionFragmentArgs by navArgs()

    override val isNavigable: Boolean
        get() = true

    /**
     * The binding is non-null only between onCreateView and onDestroyView. Reading binding outside
     * that window throws a NullPointerException.
     */
    private var _binding: FragmentTravelersPwCFormCompanionBinding? = null
    private val binding get() = _binding!!

    /**
     * The toolbar is found inside the included toolbar layout, so it needs a live binding.
     */
    val toolbar: Toolbar
        get() = binding.toolbarFragment.requireViewById(R.id.toolbar)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTravelersPwCFormCompanionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * A request code that matches no case is ignored and its result is dropped.
     */
    override fun onNavigationFragmentResult(requestCode: Int, result: Any?) {
        when (requestCode) {
            CODE_GENDER -> setGender(result)
            CODE_LOYALTY_PROGRAM -> setLoyaltyProgram(result)
            CODE_COUNTRY -> setCountryCode(result)
            CODE_PHONE_CODE -> setPhoneCode(result)
        }
    }

    /**
     * onStart runs again after returning from a picker. savedFocus is cleared before focus is
     * requested, so a later restart without a picker leaves focus alone. For loyalty programs,
     * focus goes to the actions view because that field has no text input.
     */
    override fun onStart() {
        super.onStart()
        val view = when (viewModel.savedFocus) {
            TravelerFormField.GENDER -> binding.genderField.textInputLayout
            TravelerFormField.DATE_OF_BIRTH -> binding.dateOfBirthField.textInputLayout
            TravelerFormField.PHONE_CODE -> binding.phoneCountryCodeField.textInputLayout
            TravelerFormField.COUNTRY -> binding.countryCodeField.textInputLayout
            TravelerFormField.LOYALTY_PROGRAM -> binding.rewardProgramActions
            else -> null
        }
        viewModel.savedFocus = null
        view?.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = viewModel
        setupDialogs()
        setupSubForms()
        setupCloseActions()
        // loadData runs on every emission of the record, not only the first one.
        parentViewModel.getTravelerRecord(safeArgs.travelerId).observe(viewLifecycleOwner) {
            viewModel.loadData(it)
        }
    }

    /**
     * Any result that is not a String, including null, reaches the model as null.
     */
    private fun setCountryCode(result: Any?) {
        viewModel.setCountryCode(result as? String)
    }

    /**
     * A result that is not a Pair is ignored. Each component is cast as nullable, so null is
     * accepted, but a value of another type throws ClassCastException.
     */
    private fun setGender(result: Any?) {
        if (result is Pair<*, *>) {
            val (gender, secondaryGender) = result
            viewModel.setGender(
                gender as Gender?,
                secondaryGender as SecondaryGender?
            )
        }
    }

    private fun setLoyaltyProgram(result: Any?) {
        if (result is Pair<*, *>) {
            viewModel.setLoyaltyProgram(result.first as String?, result.second as TravelerLoyaltyProgram?)
        }
    }

    /**
     * Because of type erasure, this cast checks only that the result is a Pair. Any other result
     * becomes null.
     */
    private fun setPhoneCode(result: Any?) {
        viewModel.setPhoneCountryCode(result as? Pair<String?, String?>)
    }

    private fun setupCloseActions() {
        // Close action initiated from form
        viewModel.finishActivityCommand.observe(viewLifecycleOwner) {
            navigateUp()
        }

        // Close action initiated from parent
        parentViewModel.finishActivityCommand.observe(viewLifecycleOwner) {
            navigateUp()
        }

        toolbar.setNavigationOnClickListener {
            leaveWithoutSave(it.context)
        }
        // Deletion and saving are handed to the parent model, which owns the traveler list.
        viewModel.deleteTravelerCommand.observe(viewLifecycleOwner) { id ->
            parentViewModel.deleteTraveler(id, true)
        }
        viewModel.saveTravelerCommand.observe(viewLifecycleOwner) { traveler ->
            parentViewModel.saveTraveler(traveler, true)
        }
    }

    /**
     * An enabled save button counts as a sign of unsaved changes, and a null value counts as
     * disabled. With changes, Discard leaves through findNavController directly and Cancel stays
     * on the form.
     */
    private fun leaveWithoutSave(context: Context) {
        if (viewModel.saveTravelerEnabled.value == true) {
            // Editing and saveable
            addPendingAction {
                AlertDialog.Builder(context)
                    .setMessage(R.string.CONFIRM_DISCARD_CHANGES)
                    .setPositiveButton(R.string.DISCARD) { _, _ ->
                        findNavController().navigateUp()
                    }
                    .setNegativeButton(R.string.CANCEL, null)
                    .show()
            }
        } else {
            navigateUp()
        }
    }

    /**
     * Errors from both models use the same dialogs, so failures from the parent's save or delete
     * also appear on this screen.
     */
    private fun setupDialogs() {
        viewModel.showExpectedErrorDialogCommand.observe(viewLifecycleOwner) {
            showExpectedErrorDialog(it)
        }
        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner) {
            showUnexpectedErrorDialog(false)
        }
        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner) {
            showNoInternetDialog(false)
        }
        parentViewModel.showExpectedErrorDialogCommand.observe(viewLifecycleOwner) {
            showExpectedErrorDialog(it)
        }
        parentViewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner) {
            showUnexpectedErrorDialog(false)
        }
        parentViewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner) {
            showNoInternetDialog(false)
        }
    }

    /**
     * Each command hides the keyboard first and records the field in savedFocus before the picker
     * opens, so focus comes back to that field in onStart.
     */
    private fun setupSubForms() {
        viewModel.selectGenderCommand.observe(viewLifecycleOwner) { genderPair ->
            requireActivity().hideKeyboard()
            viewModel.savedFocus = TravelerFormField.GENDER
            // The genders are passed as enum names because navigation arguments carry strings
            // here, and null stays null.
            navigateToFragmentForResult(
                TravelerFormDirections.travelerGender(
                    gender = genderPair.first?.name,
                    secondaryGender = genderPair.second?.name,
                    titleRequired = false
                ),
                CODE_GENDER
            )
        }
        viewModel.selectDateOfBirthCommand.observe(viewLifecycleOwner) { selectedDate ->
            requireActivity().hideKeyboard()
            viewModel.savedFocus = TravelerFormField.DATE_OF_BIRTH
            showDatePicker(selectedDate)
        }
        viewModel.editLoyaltyProgramCommand.observe(viewLifecycleOwner) { loyaltyProgram ->
            requireActivity().hideKeyboard()
            viewModel.savedFocus = TravelerFormField.LOYALTY_PROGRAM
            navigateToFragmentForResult(
                TravelerFormDirections.travelerRewardsProgram(loyaltyProgram),
                CODE_LOYALTY_PROGRAM
            )
        }
        viewModel.selectPhoneCountryCodeCommand.observe(viewLifecycleOwner) { id ->
            requireActivity().hideKeyboard()
            viewModel.savedFocus = TravelerFormField.PHONE_CODE
            navigateToFragmentForResult(TravelerFormDirections.travelerPhoneCode(id), CODE_PHONE_CODE)
        }
        viewModel.selectCountryCommand.observe(viewLifecycleOwner) { countryCode ->
            requireActivity().hideKeyboard()
            viewModel.savedFocus = TravelerFormField.COUNTRY
            navigateToFragmentForResult(
                TravelerFormDirections.travelerCountrySelection(
                    countryCode,
                    R.string.ACCOUNT_TRAVELERS_COUNTRY
                ),
                CODE_COUNTRY
            )
        }
    }

    /**
     * Selectable dates run from exactly 130 years before today up to today, so future birth dates
     * cannot be picked.
     */
    private fun showDatePicker(selectedDate: LocalDate?) {
        DatePickerHelper.showDatePicker(
            fragmentManager = childFragmentManager,
            tag = SELECTED_DATE_DIALOG_TAG,
            minDate = LocalDate.now().minusYears(130),
            maxDate = LocalDate.now(),
            selectedDate = selectedDate,
            title = R.string.ACCOUNT_TRAVELERS_DATE_OF_BIRTH,
            onDateSelected = { date ->
                viewModel.setDateOfBirth(date)
            }
        )
    }
}
