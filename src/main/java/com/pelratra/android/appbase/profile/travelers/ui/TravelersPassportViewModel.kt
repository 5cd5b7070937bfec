/*
 * Holds the state, validation and save flow for a form that adds or edits one passport. Each of
 * six values lives in a SavedStateHandle-backed LiveData seeded from the incoming Passport. A
 * FormField model per value formats, parses and validates it for the view. Picker fields emit a
 * select command carrying the current value, and the view answers through the matching setter,
 * which writes the value and revalidates. loadData fetches the country list that turns codes into
 * names; saving validates every field, then builds a copied Passport off the main thread and emits
 * it with its id.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.app.Application
import android.content.Context
import android.text.InputType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.pelratra.android.appbase.AppResources.DrawableRes
import com.pelratra.android.appbase.AppResources.StringRes
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.profile.travelers.datasource.TravelerRepository
import com.pelratra.android.appbase.profile.travelers.model.Passport
import com.pelratra.android.common.uicomponents.FieldIcon
import com.pelratra.android.common.uicomponents.FormField
import com.pelratra.android.common.uicomponents.TextFieldModel
import com.pelratra.android.core.util.Logger
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import io.reactivex.rxjava3.core.Single
import lookups.Country
import app.traveler.Gender
import schedulers.SchedulersProvider
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

/**
 * passportInput is either a stored passport to edit or an unsaved one to add; savedStateHandle
 * keeps entered values across process recreation.
 */
class TravelersPassportViewModel(private val savedStateHandle: SavedStateHandle, app: Application, private val schedulersProvider: SchedulersProvider, private val repository: TravelerRepository, private val passportInput: Passport) : BaseViewModel(app) {

    /**
     * Keys for each form value and the focused field in the SavedStateHandle; each must stay
     * unique within the handle.
     */
    companion object {

        private const val KEY_PASSPORT_NUMBER = "TravelersPwCPassportViewModel.KEY_PASSPORT_NUMBER"
        private const val KEY_EXPIRATION = "TravelersPwCPassportViewModel.KEY_EXPIRATION"
        private const val KEY_ISSUE = "TravelersPwCPassportViewModel.KEY_ISSUE"
        private const val KEY_ISSUING_COUNTRY = "TravelersPwCPassportViewModel.KEY_ISSUING_COUNTRY"
        private const val KEY_HOLDER_NATIONALITY = "TravelersPwCPassportViewModel.KEY_HOLDER_NATIONALITY"
        private const val KEY_GENDER = "TravelersPwCPassportViewModel.KEY_GENDER"
        private const val KEY_SAVED_FOCUS = "TravelersPwCPassportViewModel.KEY_SAVED_FOCUS"

        /**
         * Bounds both dates: an expiration more than 50 years after today, or an issue date more
         * than 50 years before today, is rejected.
         */
        const val MAXIMUM_PASSPORT_YEARS = 50L
    }

    // LocalDate.MIN and empty country codes mark values that were never set
    private val passportNumber: MutableLiveData<String> = savedStateHandle.getLiveData(KEY_PASSPORT_NUMBER, passportInput.passportNumber)
    /**
     * getLiveData returns a value already saved under the key when there is one, so restored input
     * wins over passportInput; the default applies only when nothing was saved.
     */
    private val expiration: MutableLiveData<LocalDate?> = savedStateHandle.getLiveData(KEY_EXPIRATION, passportInput.expiration.takeIf { it != LocalDate.MIN })
    private val issue: MutableLiveData<LocalDate?> = savedStateHandle.getLiveData(KEY_ISSUE, passportInput.issue.takeIf { it != LocalDate.MIN })
    private val issuingCountry: MutableLiveData<String?> = savedStateHandle.getLiveData(KEY_ISSUING_COUNTRY, passportInput.issuingCountryCode.takeIf { it.isNotEmpty() })
    private val holderNationality: MutableLiveData<String?> = savedStateHandle.getLiveData(KEY_HOLDER_NATIONALITY, passportInput.holderNationalityCountryCode.takeIf { it.isNotEmpty() })
    /**
     * UNDISCLOSED and NON_BINARY also become null here, so the field starts empty and the user
     * must pick a gender the validator accepts.
     */
    private val gender: MutableLiveData<Gender?> = savedStateHandle.getLiveData(KEY_GENDER, passportInput.gender.takeIf { it != Gender.UNDISCLOSED && it != Gender.NON_BINARY })

    /**
     * Filled only by loadData; until then the country fields fall back to showing raw codes.
     */
    private val countries: MutableLiveData<List<Country>> = MutableLiveData()

    /**
     * One-shot events asking the view to open a picker, each carrying the current value (possibly
     * null) to preselect.
     */
    val selectGenderCommand = SingleLiveEvent<Gender>()
    val selectExpirationCommand = SingleLiveEvent<LocalDate>()
    val selectIssueCommand = SingleLiveEvent<LocalDate>()
    val selectIssuingCountryCommand = SingleLiveEvent<String>()
    val selectHolderNationalityCommand = SingleLiveEvent<String>()

    /**
     * Emitted after a successful save as (passport id or empty string, updated passport).
     */
    val savePassportCommand = SingleLiveEvent<Pair<String, Passport>>()

    /**
     * Picks the toolbar title and makes each validator report errors on every check; when editing,
     * errors appear only when the caller passes shouldValidate.
     */
    private val isAdd = passportInput.isUnsaved

    /**
     * True while at least one field model reports a modification; recomputed whenever any of the
     * six values changes.
     */
    val savePassportEnabled: LiveData<Boolean>

    init {
        // addSource callbacks run only while the mediator has an active observer, which cannot
        // happen before construction ends, so the field models declared below are initialized when
        // onFormModified reads them.
        savePassportEnabled = MediatorLiveData<Boolean>()
                .apply {
                    addSource(passportNumber) { onFormModified() }
                    addSource(expiration) { onFormModified() }
                    addSource(issue) { onFormModified() }
                    addSource(issuingCountry) { onFormModified() }
                    addSource(holderNationality) { onFormModified() }
                    addSource(gender) { onFormModified() }
                }
    }

    fun getToolbarTitle(context: Context): CharSequence = context.getString(if (isAdd) StringRes.ACCOUNT_TRAVELERS_ADD_PASSPORT else StringRes.ACCOUNT_TRAVELERS_EDIT_PASSPORT)

    /**
     * With && binding tighter than ||, the validator returns no error when editing without
     * shouldValidate, or when the value is non-blank. Example: adding with a blank number gives
     * the mandatory-field message; editing with shouldValidate false gives none even if blank.
     */
    val passportNumberFieldModel: FormField<String> = TextFieldModel(
        liveData = passportNumber,
        label = getString(StringRes.ACCOUNT_TRAVELERS_PASSPORT_NUMBER),
        required = true,
        context = context,
        inputType = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or InputType.TYPE_CLASS_TEXT,
        initialValue = passportInput.passportNumber,
        hint = StringRes.ACCOUNT_TRAVELERS_PASSPORT_HINT_PASSPORT_NUMBER,
        isValueValidWhenModified = { shouldValidate, value -> if (!isAdd && !shouldValidate || !value.isNullOrBlank()) null else getString(StringRes.MANDATORY_FIELD_TEXT, getString(StringRes.ACCOUNT_TRAVELERS_PASSPORT_NUMBER)) },
        extraTextWatchers = listOf(MaskedTextWatcher("*********", { unmaskedText -> unmaskedText }))
    )

    /**
     * Dates are shown and typed with the pattern from DATE_INPUT_FIELD_FORMAT, which also supplies
     * the upper-cased placeholder. Checks run in order: missing, more than MAXIMUM_PASSPORT_YEARS
     * ahead, then before today. An expiration ten years out passes; one dated yesterday gets the
     * invalid-expiration message.
     */
    val expirationFieldModel: FormField<LocalDate?> = FormField(
            value = expiration,
            format = { date -> date?.format(DateTimeFormatter.ofPattern(getString(StringRes.DATE_INPUT_FIELD_FORMAT))) ?: "" },
            parse = { text ->
                if (text.isBlank()) {
                    // Blank input clears the value, which the validator then reports as a missing
                    // mandatory date.
                    null
                } else {
                    try {
                        LocalDate.parse(text, DateTimeFormatter.ofPattern(getString(StringRes.DATE_INPUT_FIELD_FORMAT)))
                    } catch (e: DateTimeParseException) {
                        // Unparseable text is logged and treated like an empty field instead of
                        // propagating the exception.
                        Logger.crashlytics(e)
                        null
                    }
                }
            },
            label = getString(StringRes.ACCOUNT_TRAVELERS_PASSPORT_EXPIRATION_DATE),
            isMandatory = true,
            startIcon = FieldIcon(
                drawableResourceId = DrawableRes.ic_brivelio_calendar,
                contentDescription = getString(StringRes.ACCOUNT_TRAVELERS_PASSPORT_EXPIRATION_DATE),
                clickListener = { selectExpirationCommand.value = expiration.value }),
            errorIcon = FieldIcon(DrawableRes.ic_brivelio_exclamation_alt),
            validContentIcon = FieldIcon(DrawableRes.ic_check_alt2_positive),
            inputType = 20,
            initialValue = passportInput.expiration.takeIf { it != LocalDate.MIN },
            placeholderText = getString(StringRes.DATE_INPUT_FIELD_FORMAT).uppercase(Locale.ROOT),
            isValueValidWhenModified = { shouldValidate, date ->
                when {
                    (isAdd || shouldValidate) && date == null ->
                        getString(StringRes.MANDATORY_FIELD_TEXT, getString(StringRes.ACCOUNT_TRAVELERS_PASSPORT_EXPIRATION_DATE))
                    (isAdd || shouldValidate) && date != null && date.isAfter(LocalDate.now().plusYears(MAXIMUM_PASSPORT_YEARS)) ->
                        getString(StringRes.ACCOUNT_TRAVELERS_ERROR_PASSPORT_EXPIRATION_INVALID)
                    (isAdd || shouldValidate) && date != null && date.isBefore(LocalDate.now()) ->
                        getString(StringRes.ACCOUNT_TRAVELERS_ERROR_PASSPORT_EXPIRATION_INVALID)
                    else ->
                        null
                }
            }
        )

    /**
     * Same format, parse and picker flow as the expiration field, with the window reversed: an
     * issue date after today, or earlier than 50 years ago, gets the invalid-issue message.
     */
    val issueFieldModel: FormField<LocalDate?> = FormField(
            value = issue,
            format = { date -> date?.format(DateTimeFormatter.ofPattern(getString(StringRes.DATE_INPUT_FIELD_FORMAT))) ?: "" },
            parse = { text ->
                if (text.isBlank()) {
                    null
                } else {
                    try {
                        LocalDate.parse(text, DateTimeFormatter.ofPattern(getString(StringRes.DATE_INPUT_FIELD_FORMAT)))
                    } catch (e: DateTimeParseException) {
                        Logger.crashlytics(e)
                        null
                    }
                }
            },
            label = getString(StringRes.ACCOUNT_TRAVELERS_PASSPORT_ISSUE_DATE),
            isMandatory = true,
            startIcon = FieldIcon(
                drawableResourceId = DrawableRes.ic_brivelio_calendar,
                contentDescription = getString(StringRes.ACCOUNT_TRAVELERS_PASSPORT_ISSUE_DATE),
                clickListener = { selectIssueCommand.value = issue.value }),
            errorIcon = FieldIcon(DrawableRes.ic_brivelio_exclamation_alt),
            validContentIcon = FieldIcon(DrawableRes.ic_check_alt2_positive),
            inputType = 20,
            initialValue = passportInput.issue.takeIf { it != LocalDate.MIN },
            placeholderText = getString(StringRes.DATE_INPUT_FIELD_FORMAT).uppercase(Locale.ROOT),
            isValueValidWhenModified = { shouldValidate, date ->
                when {
                    (isAdd || shouldValidate) && date == null ->
                        getString(StringRes.MANDATORY_FIELD_TEXT, getString(StringRes.ACCOUNT_TRAVELERS_PASSPORT_ISSUE_DATE))
                    (isAdd || shouldValidate) && date != null && date.isAfter(LocalDate.now()) ->
                        getString(StringRes.ACCOUNT_TRAVELERS_ERROR_PASSPORT_ISSUE_INVALID)
                    (isAdd || shouldValidate) && date != null && date.isBefore(LocalDate.now().minusYears(MAXIMUM_PASSPORT_YEARS)) ->
                        getString(StringRes.ACCOUNT_TRAVELERS_ERROR_PASSPORT_ISSUE_INVALID)
                    else ->
                        null
                }
            }
        )

    /**
     * Stores a country code but shows a name. format looks the code up in countries and falls back
     * to the raw code, or "" for null. parse maps a name back to its code, or keeps non-empty text
     * unchanged. Not editable, so values arrive only through the picker command and
     * setIssuingCountry.
     */
    val issuingCountryFieldModel = FormField(
        value = issuingCountry,
        format = { countryCode -> countries.value?.find { it.countryCode == countryCode }?.name ?: countryCode ?: "" },
        parse = { text -> countries.value?.find { it.name == text }?.countryCode ?: text.takeIf { it.isNotEmpty() } },
        label = getString(StringRes.ACCOUNT_TRAVELERS_PASSPORT_ISSUING_COUNTRY),
        isMandatory = true,
        isEditable = false,
        clickListener = { selectIssuingCountryCommand.value = issuingCountry.value },
        initialValue = passportInput.issuingCountryCode.takeIf { it.isNotEmpty() },
        hint = StringRes.ACCOUNT_TRAVELERS_HINT_TAPPABLE,
        isValueValidWhenModified = { shouldValidate, value -> if (!isAdd && !shouldValidate || !value.isNullOrBlank()) null else getString(StringRes.MANDATORY_FIELD_TEXT, getString(StringRes.ACCOUNT_TRAVELERS_PASSPORT_ISSUING_COUNTRY)) }
    )

    /**
     * Same code-to-name mapping, validator and picker flow as the issuing country field, bound to
     * holderNationality.
     */
    val holderNationalityFieldModel = FormField(
        value = holderNationality,
        format = { countryCode -> countries.value?.find { it.countryCode == countryCode }?.name ?: countryCode ?: "" },
        parse = { text -> countries.value?.find { it.name == text }?.countryCode ?: text.takeIf { it.isNotEmpty() } },
        label = getString(StringRes.ACCOUNT_TRAVELERS_PASSPORT_HOLDER_NATIONALITY),
        isMandatory = true,
        isEditable = false,
        clickListener = { selectHolderNationalityCommand.value = holderNationality.value },
        initialValue = passportInput.holderNationalityCountryCode.takeIf { it.isNotEmpty() },
        hint = StringRes.ACCOUNT_TRAVELERS_HINT_TAPPABLE,
        isValueValidWhenModified = { shouldValidate, value -> if (!isAdd && !shouldValidate || !value.isNullOrBlank()) null else getString(StringRes.MANDATORY_FIELD_TEXT, getString(StringRes.ACCOUNT_TRAVELERS_PASSPORT_HOLDER_NATIONALITY)) }
    )

    /**
     * format and parse use the same four localized strings, so a value round-trips; text matching
     * none of them parses to null. The validator reports a missing gender first, then rejects
     * UNDISCLOSED and NON_BINARY with their own message.
     */
    val genderFieldModel = FormField(
        value = gender,
        format = {
            when (it) {
                Gender.MALE -> getString(StringRes.ACCOUNT_TRAVELERS_GENDER_MALE)
                Gender.FEMALE -> getString(StringRes.ACCOUNT_TRAVELERS_GENDER_FEMALE)
                Gender.NON_BINARY -> getString(StringRes.ACCOUNT_TRAVELERS_GENDER_NON_BINARY)
                Gender.UNDISCLOSED -> getString(StringRes.ACCOUNT_TRAVELERS_GENDER_UNDISCLOSED)
                else -> ""
            }
        },
        parse = { text ->
            when (text) {
                getString(StringRes.ACCOUNT_TRAVELERS_GENDER_MALE) -> Gender.MALE
                getString(StringRes.ACCOUNT_TRAVELERS_GENDER_FEMALE) -> Gender.FEMALE
                getString(StringRes.ACCOUNT_TRAVELERS_GENDER_NON_BINARY) -> Gender.NON_BINARY
                getString(StringRes.ACCOUNT_TRAVELERS_GENDER_UNDISCLOSED) -> Gender.UNDISCLOSED
                else -> null
            }
        },
        label = getString(StringRes.ACCOUNT_TRAVELERS_GENDER),
        isMandatory = true,
        isEditable = false,
        clickListener = { selectGenderCommand.value = gender.value },
        initialValue = passportInput.gender.takeIf { it != Gender.UNDISCLOSED && it != Gender.NON_BINARY },
        hint = StringRes.ACCOUNT_TRAVELERS_HINT_TAPPABLE,
        isValueValidWhenModified = { shouldValidate, value ->
            when {
                (isAdd || shouldValidate) && value == null ->
                    context.getString(StringRes.MANDATORY_FIELD_TEXT, context.getString(StringRes.ACCOUNT_TRAVELERS_GENDER))
                (isAdd || shouldValidate) && (value == Gender.UNDISCLOSED || value == Gender.NON_BINARY) ->
                    context.getString(StringRes.ACCOUNT_TRAVELERS_ERROR_PASSPORT_EXTENDED_GENDER)
                else ->
                    null
            }
        }
    )

    /**
     * The focused field is kept in the handle so the view can restore focus after recreation; null
     * when none was saved.
     */
    internal fun getSavedFocus(): PassportField? = savedStateHandle[KEY_SAVED_FOCUS]

    /**
     * Fetches countries and applies them on the main scheduler; on failure the error is logged and
     * finishActivityCommand fires.
     */
    fun loadData() {
        val disposable = repository.loadCountries()
                .observeOn(schedulersProvider.main())
                .subscribe(
                        {
                            countries.value = it
                            // A non-empty number marks a stored passport, whose country codes are
                            // reapplied now that names can be resolved.
                            if (passportInput.passportNumber.isNotEmpty()) {
                                issuingCountryFieldModel.initialValue = passportInput.issuingCountryCode
                                holderNationalityFieldModel.initialValue = passportInput.holderNationalityCountryCode

                                // Writing the value again notifies observers, so the field can
                                // redisplay the code as a name now that countries is set. A
                                // non-empty value already held, such as a restored picker choice,
                                // is kept over the passport's own code.
                                issuingCountry.value = issuingCountry.value?.takeIf { it.isNotEmpty() } ?: passportInput.issuingCountryCode
                                holderNationality.value = holderNationality.value?.takeIf { it.isNotEmpty() } ?: passportInput.holderNationalityCountryCode
                                // Revalidates so the error state matches the reapplied codes.
                                issuingCountryFieldModel.isValid()
                                holderNationalityFieldModel.isValid()
                            }
                        },
                        RxErrorHandlers.rx3LogExceptions { finishActivityCommand.call() })
        autoDispose(disposable)
    }

    /**
     * All six checks run before their results are combined, so every invalid field shows its error
     * at once instead of stopping at the first failure.
     */
    fun onSavePassportClicked() {
        val arePassportFieldsValid = passportNumberFieldModel.isValid()
        val isExpirationFieldValid = expirationFieldModel.isValid()
        val isIssueFieldValid = issueFieldModel.isValid()
        val isIssuingCountryFieldValid = issuingCountryFieldModel.isValid()
        val isHolderNationalityFieldValid = holderNationalityFieldModel.isValid()
        val isGenderFieldValid = genderFieldModel.isValid()

        if (!arePassportFieldsValid ||
                !isExpirationFieldValid ||
                !isIssueFieldValid ||
                !isIssuingCountryFieldValid ||
                !isHolderNationalityFieldValid ||
                !isGenderFieldValid) {
            // Any invalid field produces one dialog, and nothing is saved.
            showExpectedErrorDialogCommand.value = StringRes.ACCOUNT_TRAVELERS_PASSPORT_VALIDATION_FAILED
        } else {
            savePassport()
        }
    }

    /**
     * Each setter below writes the picked value and revalidates that field; the write also reaches
     * savePassportEnabled through the mediator's sources.
     */
    fun setExpiration(expiration: LocalDate) {
        this.expiration.value = expiration
        expirationFieldModel.isValid()
    }

    fun setGender(gender: Gender?) {
        // An extended gender is stored as null, so picking one leaves the field empty and fails
        // the mandatory check.
        this.gender.value = gender.takeIf { it != Gender.UNDISCLOSED && it != Gender.NON_BINARY }
        genderFieldModel.isValid()
    }

    fun setHolderNationality(countryCode: String?) {
        holderNationality.value = countryCode
        holderNationalityFieldModel.isValid()
    }

    fun setIssue(issue: LocalDate) {
        this.issue.value = issue
        issueFieldModel.isValid()
    }

    fun setIssuingCountry(countryCode: String?) {
        issuingCountry.value = countryCode
        issuingCountryFieldModel.isValid()
    }

    internal fun setSavedFocus(value: PassportField?) {
        savedStateHandle[KEY_SAVED_FOCUS] = value
    }

    /**
     * The cast holds because MediatorLiveData is a MutableLiveData.
     */
    private fun onFormModified() {
        val isModified = passportNumberFieldModel.isModified() ||
                expirationFieldModel.isModified() ||
                issueFieldModel.isModified() ||
                issuingCountryFieldModel.isModified() ||
                holderNationalityFieldModel.isModified() ||
                genderFieldModel.isModified()

        (savePassportEnabled as MutableLiveData<Boolean>).value = isModified
    }

    /**
     * Builds the updated passport on the computation scheduler and publishes it on the main one;
     * errors go to handleError().
     */
    private fun savePassport() {
        // Reached only after onSavePassportClicked passed validation. Missing country codes become
        // empty strings and a missing gender becomes MALE. Both dates must be non-null; a null
        // throws inside fromCallable and reaches the error handler.
        val disposable = Single.fromCallable {
            passportInput.copy(
                    passportNumber = passportNumberFieldModel.updatedValue?.trim() ?: "",
                    expiration = expirationFieldModel.updatedValue!!,
                    issue = issueFieldModel.updatedValue!!,
                    issuingCountryCode = issuingCountryFieldModel.updatedValue ?: "",
                    holderNationalityCountryCode = holderNationalityFieldModel.updatedValue ?: "",
                    gender = genderFieldModel.updatedValue ?: Gender.MALE
            )
        }
                .subscribeOn(schedulersProvider.computation())
                .observeOn(schedulersProvider.main())
                .subscribe(
                        { savePassportCommand.value = passportInput.passportId.orEmpty() to it },
                        handleError()
                )

        addSubscription(disposable)
    }
}
