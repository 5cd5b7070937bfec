/*
 * Edits one traveler's profile on a form bound to TravelersPwCFormViewModel, with a
 * TravelersViewModel shared across the travelers graph that loads the record and performs the
 * save. The form view model emits commands, and the fragment answers each one by hiding the
 * keyboard, storing which field to refocus and opening a sub-screen or the date picker. Each
 * sub-screen's result returns through onNavigationFragmentResult, keyed by a request code, and is
 * cast and handed back to the form view model. When the fragment starts again, onStart restores
 * focus from savedFocus. Error and close commands from both view models become dialogs or navigate
 * up, and leaving while saving is enabled asks for confirmation first.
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
import app.android.extensions.hideKeyboard
import app.traveler.Gender
import app.traveler.FallbackGender as SecondaryGender
import com.pelratra.android.appbase.AppResources
import com.pelratra.android.appbase.databinding.FragmentTravelersPwCFormBinding
import com.pelratra.android.appbase.profile.travelers.model.EmergencyContact
import com.pelratra.android.appbase.profile.travelers.model.Passport
import com.pelratra.android.appbase.profile.travelers.model.TravelerLoyaltyProgram
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.uicomponents.DatePickerHelper
import com.pelratra.android.errors.ExpectedErrorDialog
import org.koin.androidx.navigation.koinNavGraphViewModel
import java.time.LocalDate

class TravelersPwCFormFragment : BaseFragment() {

    /**
     * Each request code links one sub-screen launch in setupSubForms to its branch in
     * onNavigationFragmentResult. The values must stay unique, because a duplicate would send one
     * screen's result to another screen's setter.
     */
    companion object {
        private const val CODE_GENDER = 0
        private const val CODE_LOYALTY_PROGRAM = 1
        private const val CODE_SEAT_OPTION = 2
        private const val CODE_MEAL_OPTION = 3
        private const val CODE_PASSPORT = 4
        private const val CODE_CELLPHONE_CODE = 5
        private const val CODE_WORK_PHONE_CODE = 6
        private const val CODE_CAR_TYPE = 7
        private const val CODE_HOTEL_AMENITIES = 8
        private const val CODE_EMERGENCY_CONTACT = 9

        /**
         * The date picker dialog is shown in childFragmentManager under this tag.
         */
        private const val SELECTED_DATE_DIALOG_TAG = "DateOfBirthSelectorDialogFragment.DIALOG_TAG"
    }

    /**
     * This view model is scoped to the travelers graph destination, so other screens in that graph
     * share it. It supplies the traveler record and performs the save.
     */
    private val parentViewModel: TravelersViewModel by koinNavGraphViewModel(AppResources.ViewIds.travelersFragment)

    /**
     * This view model is scoped to travelersFormFragment, so form state such as savedFocus is kept
     * on that back stack entry and not on this fragment's view.
     */
    private val viewModel: TravelersPwCFormViewModel by koinNavGraphViewModel(AppResources.ViewIds.travelersFormFragment)

    /**
     * The travelerId argument selects the record that onViewCreated asks the parent view model
     * for.
     */
    private val safeArgs: TravelersPwCFormFragmentArgs by navArgs()

    override fun isNavigable(): Boolean = true
    /**
     * Holds a value only between onCreateView and onDestroyView. Reading binding outside that
     * window throws, because of the !! check.
     */
    private var _binding: FragmentTravelersPwCFormBinding? = null
    private val binding get() = _binding!!

    /**
     * The toolbar is looked up inside the included toolbar layout on every access, so it is valid
     * only while the binding exists.
     */
    val toolbar: Toolbar
        get() = binding.toolbarFragment.requireViewById(AppResources.ViewIds.toolbar)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTravelersPwCFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not kept while the fragment
        // stays on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Layout expressions that read LiveData only update when a lifecycle owner is set. Using
        // the view's lifecycle stops those updates once the view is gone.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.model = viewModel

        setupDialogs()
        setupSubForms()
        setupCloseActions()

        // A new LiveData observer receives the latest value, so loadData runs again with the
        // record each time the view is created.
        parentViewModel.getTravelerRecord(safeArgs.travelerId).observe(viewLifecycleOwner) {
            viewModel.loadData(it)
        }
    }

    override fun onStart() {
        super.onStart()

        // Return focus to the field whose sub-form was opened before leaving
        val focusedView: View? = when (viewModel.savedFocus) {
            TravelerFormFocus.GENDER -> binding.genderField.textInputLayout
            TravelerFormFocus.DATE_OF_BIRTH -> binding.dateOfBirthField.textInputLayout
            TravelerFormFocus.SEAT_OPTION -> binding.seatSelectionField.textInputLayout
            TravelerFormFocus.MEAL_OPTION -> binding.mealSelectionField.textInputLayout
            TravelerFormFocus.LOYALTY_PROGRAM -> binding.rewardProgramActions
            TravelerFormFocus.PASSPORT -> binding.passportAndVisaActions
            TravelerFormFocus.CELLPHONE_CODE -> binding.cellphoneCountryCodeField.textInputLayout
            TravelerFormFocus.WORK_PHONE_CODE -> binding.workPhoneCountryCodeField.textInputLayout
            TravelerFormFocus.CAR_TYPE -> binding.carTypeSelectionField.textInputLayout
            TravelerFormFocus.HOTEL_AMENITIES -> binding.hotelAmenitiesSelectionField.textInputLayout
            TravelerFormFocus.EMERGENCY_CONTACT -> binding.emergencyContactSectionTitle
            else -> null
        }

        // Clearing savedFocus before requesting focus stops a later start, one that opened no
        // sub-form, from jumping back to the same field.
        viewModel.savedFocus = null
        focusedView?.requestFocus()
    }

    private fun setupCloseActions() {
        // Either view model can end this screen, and both close commands lead to the same
        // navigateUp.
        viewModel.finishActivityCommand.observe(viewLifecycleOwner) {
            navigateUp()
        }

        parentViewModel.finishActivityCommand.observe(viewLifecycleOwner) {
            navigateUp()
        }

        // The toolbar's back arrow goes through leaveWithoutSave instead of navigating directly,
        // so enabled changes can be confirmed before they are discarded.
        toolbar.setNavigationOnClickListener {
            leaveWithoutSave(it.context)
        }

        // The form view model only emits the traveler to store. The parent performs the save,
        // always called with true here.
        viewModel.saveTravelerCommand.observe(viewLifecycleOwner) {
            parentViewModel.saveTraveler(it, true)
        }
    }

    private fun setupDialogs() {
        viewModel.showExpectedErrorDialogCommand.observe(viewLifecycleOwner) {
            showExpectedErrorDialog(it)
        }

        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner) {
            showUnexpectedErrorDialog(false)
        }

        // A setup error passes true to showUnexpectedErrorDialog, while other unexpected errors
        // from either view model pass false.
        viewModel.setupErrorCommand.observe(viewLifecycleOwner) {
            showUnexpectedErrorDialog(true)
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

        // The pair holds a message first and a second string. In debug mode both strings go into
        // an ExpectedErrorDialog queued through addPendingAction. Otherwise only the message is
        // shown.
        parentViewModel.showValidationErrorDialogCommand.observe(viewLifecycleOwner) { errorToHighlight ->
            val errorMessage = errorToHighlight.first
            val errorString = errorToHighlight.second
            if (applicationSettings.isDebugMode) {
                addPendingAction {
                    ExpectedErrorDialog.withMessage(errorMessage, errorString).show(childFragmentManager, "ExpectedErrorDialog.TAG")
                }
            } else {
                showExpectedErrorDialog(errorMessage)
            }
        }
    }

    private fun setupSubForms() {
        // Every sub-form handler follows the same order: hide the keyboard, record the field in
        // savedFocus so onStart can refocus it, then launch with the request code that
        // onNavigationFragmentResult expects.
        viewModel.selectGenderCommand.observe(viewLifecycleOwner) {
            requireActivity().hideKeyboard()
            viewModel.savedFocus = TravelerFormFocus.GENDER
            // Both gender values are passed as enum names, or as null when unset. The result comes
            // back as enum values in a Pair.
            navigateToFragmentForResult(
                TravelerFormDirections.travelerGender(it.first?.name, it.second?.name, false), CODE_GENDER
            )
        }

        viewModel.selectDateOfBirthCommand.observe(viewLifecycleOwner) {
            requireActivity().hideKeyboard()
            viewModel.savedFocus = TravelerFormFocus.DATE_OF_BIRTH
            showDatePicker(it)
        }

        viewModel.editLoyaltyProgramCommand.observe(viewLifecycleOwner) {
            requireActivity().hideKeyboard()
            viewModel.savedFocus = TravelerFormFocus.LOYALTY_PROGRAM
            navigateToFragmentForResult(TravelerFormDirections.travelerRewardsProgram(it), CODE_LOYALTY_PROGRAM)
        }

        viewModel.selectSeatCommand.observe(viewLifecycleOwner) {
            requireActivity().hideKeyboard()
            viewModel.savedFocus = TravelerFormFocus.SEAT_OPTION
            navigateToFragmentForResult(TravelerFormDirections.travelerSeatSelection(it), CODE_SEAT_OPTION)
        }

        viewModel.selectMealCommand.observe(viewLifecycleOwner) {
            requireActivity().hideKeyboard()
            viewModel.savedFocus = TravelerFormFocus.MEAL_OPTION
            navigateToFragmentForResult(TravelerFormDirections.travelerMealSelection(it), CODE_MEAL_OPTION)
        }

        viewModel.editPassportCommand.observe(viewLifecycleOwner) {
            requireActivity().hideKeyboard()
            viewModel.savedFocus = TravelerFormFocus.PASSPORT
            navigateToFragmentForResult(TravelerFormDirections.travelerPassportEdit(it), CODE_PASSPORT)
        }

        // The cellphone and work phone fields open the same code picker with travelerPhoneCode.
        // Only the request code tells which field a result belongs to.
        viewModel.selectCellphoneCountryCodeCommand.observe(viewLifecycleOwner) {
            requireActivity().hideKeyboard()
            viewModel.savedFocus = TravelerFormFocus.CELLPHONE_CODE
            navigateToFragmentForResult(TravelerFormDirections.travelerPhoneCode(it), CODE_CELLPHONE_CODE)
        }

        viewModel.selectWorkPhoneCountryCodeCommand.observe(viewLifecycleOwner) {
            requireActivity().hideKeyboard()
            viewModel.savedFocus = TravelerFormFocus.WORK_PHONE_CODE
            navigateToFragmentForResult(TravelerFormDirections.travelerPhoneCode(it), CODE_WORK_PHONE_CODE)
        }

        viewModel.selectCarTypeCommand.observe(viewLifecycleOwner) {
            requireActivity().hideKeyboard()
            viewModel.savedFocus = TravelerFormFocus.CAR_TYPE
            navigateToFragmentForResult(TravelerFormDirections.travelerCarTypeSelection(it), CODE_CAR_TYPE)
        }

        viewModel.selectHotelAmenitiesCommand.observe(viewLifecycleOwner) {
            requireActivity().hideKeyboard()
            viewModel.savedFocus = TravelerFormFocus.HOTEL_AMENITIES
            // The amenities collection is converted to an array for the navigation argument, and
            // null stays null.
            navigateToFragmentForResult(TravelerFormDirections.travelerHotelAmenitiesSelection(it?.toTypedArray()), CODE_HOTEL_AMENITIES)
        }

        viewModel.addEmergencyContactCommand.observe(viewLifecycleOwner) {
            requireActivity().hideKeyboard()
            viewModel.savedFocus = TravelerFormFocus.EMERGENCY_CONTACT
            // Opens the contact editor with no arguments, so the editor always starts from an
            // empty contact.
            navigateToFragmentForResult(TravelerFormDirections.travelerEmergencyContactEdit(), CODE_EMERGENCY_CONTACT)
        }
    }

    /**
     * Any request code not listed here is ignored, and its result is dropped.
     */
    override fun onNavigationFragmentResult(requestCode: Int, result: Any?) {
        when (requestCode) {
            CODE_GENDER -> setGender(result)
            CODE_LOYALTY_PROGRAM -> setLoyaltyProgram(result)
            CODE_SEAT_OPTION -> setSeatType(result)
            CODE_MEAL_OPTION -> setMealType(result)
            CODE_PASSPORT -> setPassport(result)
            CODE_CELLPHONE_CODE -> setCellphoneCountryCode(result)
            CODE_WORK_PHONE_CODE -> setWorkPhoneCountryCode(result)
            CODE_CAR_TYPE -> setCarType(result)
            CODE_HOTEL_AMENITIES -> setHotelAmenities(result)
            CODE_EMERGENCY_CONTACT -> setEmergencyContact(result)
        }
    }

    private fun setLoyaltyProgram(result: Any?) {
        // If the result is not a Pair, for example null, the form stays unchanged. The element
        // casts are checked at runtime and throw ClassCastException when an element has another
        // type.
        val pair = result as? Pair<*, *> ?: return
        viewModel.setLoyaltyProgram(pair.first as String?, pair.second as TravelerLoyaltyProgram?)
    }

    private fun setGender(result: Any?) {
        val pair = result as? Pair<*, *>
            ?: return
        viewModel.setGender(pair.first as Gender?, pair.second as SecondaryGender?)
    }

    private fun setPassport(result: Any?) {
        val pair = result as? Pair<*, *> ?: return
        viewModel.setPassport(pair.first as String?, pair.second as Passport?)
    }

    private fun setEmergencyContact(result: Any?) {
        // Only a non-null EmergencyContact reaches the view model.
        val contact = result as? EmergencyContact ?: return
        viewModel.setEmergencyContact(contact)
    }

    private fun setSeatType(result: Any?) {
        // Unlike the Pair-based setters, the single-value setters are always called. A null result
        // or one of another type arrives as null.
        viewModel.setSeatType(result as? String)
    }

    private fun setMealType(result: Any?) {
        viewModel.setMealType(result as? String)
    }

    private fun setCellphoneCountryCode(result: Any?) {
        // Generic type arguments are erased, so this cast accepts any Pair whatever its element
        // types, and a result that is not a Pair becomes null.
        viewModel.setCellphoneCountryCode(result as? Pair<String, Int>)
    }

    private fun setWorkPhoneCountryCode(result: Any?) {
        // Only the pair's first element reaches setWorkPhoneCountryCode, while the cellphone
        // setter receives the whole pair. A missing result passes null.
        val pair = result as? Pair<*, *>
        viewModel.setWorkPhoneCountryCode(pair?.first as String?)
    }

    private fun setCarType(result: Any?) {
        viewModel.setCarType(result as? String)
    }

    private fun setHotelAmenities(result: Any?) {
        // Any Set is passed through as Set<*>, and any other result becomes null.
        viewModel.setHotelAmenities(result as? Set<*>)
    }

    /**
     * Opens the picker at selectedDate, and the date the user confirms is passed to
     * viewModel.setDateOfBirth.
     */
    private fun showDatePicker(selectedDate: LocalDate) {
        // Birth dates may go back at most 130 years and not beyond today
        DatePickerHelper.showDatePicker(
            childFragmentManager,
            SELECTED_DATE_DIALOG_TAG,
            LocalDate.now().minusYears(130),
            LocalDate.now(),
            selectedDate,
            AppResources.StringRes.ACCOUNT_TRAVELERS_DATE_OF_BIRTH
        ) { date ->
            viewModel.setDateOfBirth(date)
        }
    }

    /**
     * saveTravelerEnabled serves as the unsaved-changes signal. If it is true, a confirmation
     * dialog is queued through addPendingAction. If it is false or null, the screen navigates up
     * at once.
     */
    private fun leaveWithoutSave(context: Context) {
        if (viewModel.saveTravelerEnabled.value == true) {
            addPendingAction {
                // Discard pops the back stack and drops the edits. Cancel has no listener and only
                // dismisses the dialog, so the form stays open.
                AlertDialog.Builder(context)
                    .setMessage(AppResources.StringRes.CONFIRM_DISCARD_CHANGES)
                    .setPositiveButton(AppResources.StringRes.DISCARD) { _, _ ->
                        findNavController().popBackStack()
                    }
                    .setNegativeButton(AppResources.StringRes.CANCEL, null).show()
            }
        } else {
            navigateUp()
        }
    }
}
