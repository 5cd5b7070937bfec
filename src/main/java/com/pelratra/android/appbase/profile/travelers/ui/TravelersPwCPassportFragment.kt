/*
 * Shows an editable passport form bound to a view model that is shared across the passport
 * navigation graph, so nested sub-forms see the same state. The view model emits commands. The
 * fragment turns each one into a sub-form navigation or a date picker, and first records in
 * savedFocus which field started it. Sub-form results come back through
 * onNavigationFragmentResult, keyed by request code, and are handed to view model setters. When
 * the fragment starts again, onStart moves focus back to the recorded field and clears it. A save
 * command returns the passport to the previous screen, and the toolbar's back action asks for
 * confirmation before discarding pending edits.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.navArgs
import com.pelratra.android.appbase.AppResources
import com.pelratra.android.appbase.databinding.PassportFormBindingBase
import com.pelratra.android.common.view.tab.BaseFragment
import com.pelratra.android.core.uicomponents.DatePickerHelper
import app.traveler.Gender
import org.koin.androidx.navigation.koinNavGraphViewModel
import org.koin.core.parameter.parametersOf
import java.time.LocalDate

class TravelersPwCPassportFragment : BaseFragment() {

    companion object {
        private const val SELECT_EXPIRATION_DIALOG_TAG = "TravelersPwCPassportFragment.SELECT_EXPIRATION_DIALOG_TAG"
        private const val SELECT_ISSUE_DIALOG_TAG = "TravelersPwCPassportFragment.SELECT_ISSUE_DIALOG_TAG"

        /**
         * These request codes link each sub-form launch to its result handler in
         * onNavigationFragmentResult, so they must stay distinct.
         */
        private const val CODE_GENDER = 0
        private const val CODE_ISSUING_COUNTRY = 1
        private const val CODE_HOLDER_NATIONALITY = 2
    }

    private val safeArgs: PassportFragmentArgs by navArgs()

    // Scoped to the passport navigation graph so nested sub-forms share the same view model
    private val viewModel by koinNavGraphViewModel<TravelersPassportViewModel>(AppResources.ViewIds.travelersPassportFragment) {
        // The passport from the navigation arguments is supplied as the parameter when Koin
        // creates the view model for this graph scope.
        parametersOf(safeArgs.passport)
    }

    override fun isNavigable() = true

    private lateinit var binding: PassportFormBindingBase

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit, so onViewCreated, onStart and getToolbar all rely on this having
        // run first.
        binding = PassportFormBindingBase.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * A result whose code matches none of the three request codes is ignored.
     */
    override fun onNavigationFragmentResult(code: Int, result: Any?) {
        when (code) {
            CODE_GENDER -> setGender(result)
            CODE_ISSUING_COUNTRY -> setIssuingCountry(result)
            CODE_HOLDER_NATIONALITY -> setHolderNationality(result)
        }
    }

    private fun leaveWithoutSave(context: Context) {
        // savePassportEnabled is treated as the sign of unsaved edits; when it is false or null
        // the screen is left at once with no prompt.
        if (viewModel.savePassportEnabled.value == true) {
            addPendingAction {
                AlertDialog.Builder(context)
                    .setMessage(AppResources.StringRes.CONFIRM_DISCARD_CHANGES)
                    .setPositiveButton(AppResources.StringRes.DISCARD) { _, _ -> navigateUp() }
                    .setNegativeButton(AppResources.StringRes.CANCEL, null)
                    .show()
            }
        } else {
            navigateUp()
        }
    }

    /**
     * Only a Pair result is used, and its first element may be a null Gender; any other result
     * type is silently dropped.
     */
    private fun setGender(result: Any?) {
        (result as? Pair<*, *>)?.let { viewModel.setGender(it.first as Gender?) }
    }

    private fun setHolderNationality(result: Any?) {
        // A result that is not a String reaches the view model as null.
        viewModel.setHolderNationality(result as? String)
    }

    private fun setIssuingCountry(result: Any?) {
        viewModel.setIssuingCountry(result as? String)
    }

    private fun setupDialogs() {
        viewModel.showExpectedErrorDialogCommand.observe(viewLifecycleOwner) {
            // The non-null assertion means the expected-error command must always carry a value.
            showExpectedErrorDialog(it!!)
        }
        viewModel.showUnexpectedErrorDialogCommand.observe(viewLifecycleOwner) {
            showUnexpectedErrorDialog(false)
        }
        viewModel.showNoInternetDialogCommand.observe(viewLifecycleOwner) {
            showNoInternetDialog(false)
        }
    }

    private fun setupSubForms() {
        viewModel.selectGenderCommand.observe(viewLifecycleOwner) { gender ->
            viewModel.savedFocus = PassportField.GENDER
            navigateToFragmentForResult(
                PassportDirections.Companion.passportGender(gender?.name, null, false),
                CODE_GENDER
            )
        }

        viewModel.selectIssuingCountryCommand.observe(viewLifecycleOwner) { countryCode ->
            viewModel.savedFocus = PassportField.ISSUING_COUNTRY
            navigateToFragmentForResult(
                PassportDirections.Companion.passportIssuingCountry(
                    countryCode = countryCode,
                    title = AppResources.StringRes.ACCOUNT_TRAVELERS_PASSPORT_ISSUING_COUNTRY
                ),
                CODE_ISSUING_COUNTRY
            )
        }

        viewModel.selectHolderNationalityCommand.observe(viewLifecycleOwner) { countryCode ->
            viewModel.savedFocus = PassportField.HOLDER_NATIONALITY
            // The issuing-country picker is reused with a different title, and the separate
            // request code routes its result to the nationality setter.
            navigateToFragmentForResult(
                PassportDirections.Companion.passportIssuingCountry(
                    countryCode = countryCode,
                    title = AppResources.StringRes.ACCOUNT_TRAVELERS_PASSPORT_HOLDER_NATIONALITY
                ),
                CODE_HOLDER_NATIONALITY
            )
        }

        viewModel.selectExpirationCommand.observe(viewLifecycleOwner) { selectedDate ->
            viewModel.savedFocus = PassportField.EXPIRATION
            showExpirationDatePicker(selectedDate)
        }

        viewModel.selectIssueCommand.observe(viewLifecycleOwner) { selectedDate ->
            viewModel.savedFocus = PassportField.ISSUE
            showIssueDatePicker(selectedDate)
        }
    }

    private fun showExpirationDatePicker(selectedDate: LocalDate) {
        // Expiration may range from today up to the same calendar day fifty years ahead.
        DatePickerHelper.showDatePicker(
            childFragmentManager,
            SELECT_EXPIRATION_DIALOG_TAG,
            LocalDate.now(),
            LocalDate.now().plusYears(50),
            selectedDate,
            AppResources.StringRes.ACCOUNT_TRAVELERS_PASSPORT_EXPIRATION_DATE
        ) {
            viewModel.setExpiration(it)
        }
    }

    private fun showIssueDatePicker(selectedDate: LocalDate) {
        // Issue date mirrors the expiration range: from fifty years ago up to today, so a future
        // issue date cannot be picked.
        DatePickerHelper.showDatePicker(
            childFragmentManager,
            SELECT_ISSUE_DIALOG_TAG,
            LocalDate.now().minusYears(50),
            LocalDate.now(),
            selectedDate,
            AppResources.StringRes.ACCOUNT_TRAVELERS_PASSPORT_ISSUE_DATE
        ) {
            viewModel.setIssue(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting a lifecycle owner lets data-bound observable values from the view model update
        // the views.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.model = viewModel
        setupDialogs()
        setupSubForms()

        // The saved result is set before navigating up so the previous destination can receive it.
        viewModel.savePassportCommand.observe(viewLifecycleOwner) {
            setNavigationResult(it)
            navigateUp()
        }

        val toolbar = binding.toolbarFragment.findViewById<Toolbar>(AppResources.ViewIds.toolbar)
        toolbar.setNavigationOnClickListener { leaveWithoutSave(it.context) }

        // Loading starts only after every command observer above is registered.
        viewModel.loadData()
    }

    override fun onStart() {
        super.onStart()
        // Restore focus to the field that opened a sub-form or picker
        val field = viewModel.savedFocus?.let {
            when (it) {
                PassportField.GENDER -> binding.genderField.textInputLayout
                PassportField.ISSUE -> binding.issueDateField.textInputLayout
                PassportField.EXPIRATION -> binding.expirationField.textInputLayout
                PassportField.HOLDER_NATIONALITY -> binding.holderNationalityCountryCodeField.textInputLayout
                PassportField.ISSUING_COUNTRY -> binding.issuingCountryCodeField.textInputLayout
                else -> null
            }
        }

        // Clearing the field means focus is restored only once per return, not on every later
        // start.
        viewModel.savedFocus = null
        field?.requestFocus()
    }

    /**
     * The toolbar is looked up the same way as in onViewCreated, so this must not be called before
     * the binding is inflated.
     */
    fun getToolbar(): Toolbar = binding.toolbarFragment.findViewById<Toolbar>(AppResources.ViewIds.toolbar)
}
