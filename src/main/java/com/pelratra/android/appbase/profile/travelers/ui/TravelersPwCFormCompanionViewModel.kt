/*
 * Backs a form for creating or editing a traveler. Each field lives in a SavedStateHandle-backed
 * LiveData, wrapped by a FormField or TextFieldModel that formats, parses and validates it.
 * loadData first loads the country list from the repository. Then, on the first call or a forced
 * refresh, setupTraveler copies the traveler into those LiveData values and into the field models'
 * initial values. Edits arrive through the LiveData or through the set* methods, which the view
 * calls after handling a select*Command; each change reaches onFormModified through the
 * saveTravelerEnabled mediator. onSaveTravelerClicked validates every field, builds a
 * TravelerRecord from the loaded traveler plus the edits, and emits it through
 * saveTravelerCommand.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.annotation.SuppressLint
import android.app.Application
import android.graphics.Rect
import android.text.InputType
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.R
import com.pelratra.android.appbase.profile.travelers.datasource.TravelerRepository
import com.pelratra.android.appbase.profile.travelers.model.Traveler
import com.pelratra.android.appbase.profile.travelers.model.TravelerLoyaltyProgram
import com.pelratra.android.appbase.profile.travelers.model.TravelerRecord
import com.pelratra.android.common.uicomponents.FieldIcon
import com.pelratra.android.common.uicomponents.FormField
import com.pelratra.android.common.uicomponents.TextFieldModel
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.profile.ProfileMenuItem
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import schedulers.SchedulersProvider
import lookups.Country
import app.traveler.FallbackGender
import app.traveler.Gender
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

/**
 * Turns off the lint check for ignored return values for the whole class.
 */
@SuppressLint("CheckResult")
class TravelersPwCFormCompanionViewModel(
    private val savedStateHandle: SavedStateHandle,
    app: Application,
    private val schedulersProvider: SchedulersProvider,
    private val repository: TravelerRepository
) : BaseViewModel(app) {

    companion object {
        /**
         * Every form value has its own SavedStateHandle key prefixed with the class name, so the
         * entries cannot clash with other keys in the same handle. The values are restored after
         * the process is recreated.
         */
        private const val KEY_TRAVELER = "TravelersPwCFormCompanionViewModel.KEY_TRAVELER"
        private const val KEY_DATA_LOADED = "TravelersPwCFormCompanionViewModel.KEY_DATA_LOADED"
        private const val KEY_TITLE = "TravelersPwCFormCompanionViewModel.KEY_TITLE"
        private const val KEY_FIRST_NAME = "TravelersPwCFormCompanionViewModel.KEY_FIRST_NAME"
        private const val KEY_MIDDLE_NAME = "TravelersPwCFormCompanionViewModel.KEY_MIDDLE_NAME"
        private const val KEY_LAST_NAME = "TravelersPwCFormCompanionViewModel.KEY_LAST_NAME"
        private const val KEY_SUFFIX = "TravelersPwCFormCompanionViewModel.KEY_SUFFIX"
        private const val KEY_GENDER = "TravelersPwCFormCompanionViewModel.KEY_GENDER"
        private const val KEY_FALLBACK_GENDER = "TravelersPwCFormCompanionViewModel.KEY_FALLBACK_GENDER"
        private const val KEY_DATE_OF_BIRTH = "TravelersPwCFormCompanionViewModel.KEY_DATE_OF_BIRTH"
        private const val KEY_EMAIL_ADDRESS = "TravelersPwCFormCompanionViewModel.KEY_EMAIL_ADDRESS"
        private const val KEY_PHONE_NUMBER = "TravelersPwCFormCompanionViewModel.KEY_PHONE_NUMBER"
        private const val KEY_PHONE_COUNTRY_CODE = "TravelersPwCFormCompanionViewModel.KEY_PHONE_COUNTRY_CODE"
        private const val KEY_PHONE_COUNTRY_CODE_ISO = "TravelersPwCFormCompanionViewModel.KEY_PHONE_COUNTRY_CODE_ISO"
        private const val KEY_STREET_ADDRESS_ONE = "TravelersPwCFormCompanionViewModel.KEY_STREET_ADDRESS_ONE"
        private const val KEY_STREET_ADDRESS_TWO = "TravelersPwCFormCompanionViewModel.KEY_STREET_ADDRESS_TWO"
        private const val KEY_CITY = "TravelersPwCFormCompanionViewModel.KEY_CITY"
        private const val KEY_STATE = "TravelersPwCFormCompanionViewModel.KEY_STATE"
        private const val KEY_POSTAL_CODE = "TravelersPwCFormCompanionViewModel.KEY_POSTAL_CODE"
        private const val KEY_COUNTRY_CODE = "TravelersPwCFormCompanionViewModel.KEY_COUNTRY_CODE"
        private const val KEY_TSA_REDRESS = "TravelersPwCFormCompanionViewModel.KEY_TSA_REDRESS"
        private const val KEY_KNOWN_TRAVELER_NUMBER = "TravelersPwCFormCompanionViewModel.KEY_KNOWN_TRAVELER_NUMBER"
        private const val KEY_LOYALTY_PROGRAM_SELECTION = "TravelersPwCFormCompanionViewModel.KEY_LOYALTY_PROGRAM_SELECTION"
        /**
         * Holds the TravelerFormField read by savedFocus and written by setSavedFocus, so the
         * focused field survives recreation.
         */
        private const val KEY_SAVED_FOCUS = "TravelersPwCFormCompanionViewModel.KEY_SAVED_FOCUS"

        /**
         * Used with matches(), so the whole string must be 9 or 10 ASCII letters or digits. For
         * example, AB1234567 passes, an 11-character value fails, and AB-123456 fails because of
         * the hyphen.
         */
        val KTN_VALIDATION_REGEX = Regex("[0-9a-zA-Z]{9,10}")
        /**
         * Oldest accepted date of birth, counted back from today in validateDateOfBirth.
         */
        const val MAXIMUM_AGE_IN_YEARS = 130L
    }

    /**
     * Restored from the handle so that loadData, after recreation, can tell the traveler was
     * already copied into the fields and keep the user's edits.
     */
    private var dataLoaded: Boolean = savedStateHandle.get<Boolean>(KEY_DATA_LOADED) ?: false

    /**
     * getLiveData returns the handle's stored LiveData for each key, so these values start with
     * whatever was saved. Writing to them also updates the saved state.
     */
    private val title: MutableLiveData<String> = savedStateHandle.getLiveData<String>(KEY_TITLE)
    private val firstName: MutableLiveData<String> = savedStateHandle.getLiveData<String>(KEY_FIRST_NAME)
    private val middleName: MutableLiveData<String> = savedStateHandle.getLiveData<String>(KEY_MIDDLE_NAME)
    private val lastName: MutableLiveData<String> = savedStateHandle.getLiveData<String>(KEY_LAST_NAME)
    private val suffix: MutableLiveData<String> = savedStateHandle.getLiveData<String>(KEY_SUFFIX)
    private val gender: MutableLiveData<Gender?> = savedStateHandle.getLiveData<Gender?>(KEY_GENDER)
    /**
     * Has no field model of its own. It is set only by setGender and setupTraveler, and is read
     * directly by buildTravelerRecord and the fallback checks.
     */
    private val fallbackGender: MutableLiveData<FallbackGender> = savedStateHandle.getLiveData<FallbackGender>(KEY_FALLBACK_GENDER)
    private val dateOfBirth: MutableLiveData<LocalDate?> = savedStateHandle.getLiveData<LocalDate?>(KEY_DATE_OF_BIRTH)
    private val emailAddress: MutableLiveData<String> = savedStateHandle.getLiveData<String>(KEY_EMAIL_ADDRESS)
    private val phoneNumber: MutableLiveData<String> = savedStateHandle.getLiveData<String>(KEY_PHONE_NUMBER)
    private val phoneCountryCode: MutableLiveData<String> = savedStateHandle.getLiveData<String>(KEY_PHONE_COUNTRY_CODE)
    /**
     * Has no field model either. It is written together with phoneCountryCode by
     * setPhoneCountryCode and copied straight into the saved record.
     */
    private val phoneCountryCodeISO: MutableLiveData<String> = savedStateHandle.getLiveData<String>(KEY_PHONE_COUNTRY_CODE_ISO)
    private val streetAddressOne: MutableLiveData<String> = savedStateHandle.getLiveData<String>(KEY_STREET_ADDRESS_ONE)
    private val streetAddressTwo: MutableLiveData<String> = savedStateHandle.getLiveData<String>(KEY_STREET_ADDRESS_TWO)
    private val city: MutableLiveData<String> = savedStateHandle.getLiveData<String>(KEY_CITY)
    private val postalCode: MutableLiveData<String> = savedStateHandle.getLiveData<String>(KEY_POSTAL_CODE)
    private val state: MutableLiveData<String> = savedStateHandle.getLiveData<String>(KEY_STATE)
    private val countryCode: MutableLiveData<String?> = savedStateHandle.getLiveData<String?>(KEY_COUNTRY_CODE)
    private val tsaRedress: MutableLiveData<String> = savedStateHandle.getLiveData<String>(KEY_TSA_REDRESS)
    private val knownTravelerNumber: MutableLiveData<String> = savedStateHandle.getLiveData<String>(KEY_KNOWN_TRAVELER_NUMBER)
    /**
     * Starts as an empty list when nothing is saved. It is public so the view can bind to it, and
     * it is replaced as a whole by setLoyaltyProgram and removeLoyaltyProgram, never mutated in
     * place.
     */
    val loyaltyProgramSelection: MutableLiveData<List<TravelerLoyaltyProgram>> = savedStateHandle.getLiveData<List<TravelerLoyaltyProgram>>(KEY_LOYALTY_PROGRAM_SELECTION, emptyList())

    /**
     * The traveler last passed to setupTraveler. It is the baseline for the modified checks, the
     * source of the travelerId used for deletion, and the object that buildTravelerRecord copies.
     */
    private val traveler: MutableLiveData<Traveler> = savedStateHandle.getLiveData<Traveler>(KEY_TRAVELER)
    /**
     * Not saved in the handle. It is refilled by loadCountries on every loadData and is used only
     * to convert between country codes and names.
     */
    private val countries = MutableLiveData<List<Country>>()

    /**
     * One-shot requests for the view. The select commands carry the current value so a picker can
     * preselect it, and the view answers through the matching set* method.
     */
    val selectGenderCommand = SingleLiveEvent<Pair<Gender?, FallbackGender?>>()
    val selectDateOfBirthCommand = SingleLiveEvent<LocalDate?>()
    val selectPhoneCountryCodeCommand = SingleLiveEvent<String>()
    val selectCountryCommand = SingleLiveEvent<String>()
    val deleteTravelerCommand = SingleLiveEvent<String>()
    val saveTravelerCommand = SingleLiveEvent<TravelerRecord>()
    /**
     * Carries null, an empty TravelerLoyaltyProgram for a new entry, or an existing program to
     * edit. The edited result comes back through setLoyaltyProgram.
     */
    val editLoyaltyProgramCommand = SingleLiveEvent<TravelerLoyaltyProgram?>()

    val titleFieldModel: FormField<String>
    val firstNameFieldModel: FormField<String>
    val middleNameFieldModel: FormField<String>
    val lastNameFieldModel: FormField<String>
    val suffixFieldModel: FormField<String>
    val genderFieldModel: FormField<Gender?>
    val dateOfBirthFieldModel: FormField<LocalDate?>
    val emailAddressFieldModel: FormField<String>
    val phoneCountryCodeFieldModel: FormField<String>
    val phoneNumberFieldModel: FormField<String>
    val addressLineOneFieldModel: FormField<String>
    val addressLineTwoFieldModel: FormField<String>
    val cityFieldModel: FormField<String>
    val postalCodeFieldModel: FormField<String>
    val stateFieldModel: FormField<String>
    val countryCodeFieldModel: FormField<String?>
    val tsaRedressFieldModel: FormField<String>
    val knownTravelerNumberFieldModel: FormField<String>

    val addRewardProgramModel: ProfileMenuItem
    val rewardPrograms: LiveData<List<AdapterItem>>
    val rewardProgramListVisible: LiveData<Boolean>
    val isDeleteTravelerVisible: LiveData<Boolean>
    val listDividerDrawable: Int
    val listDividerPadding: Rect
    val toolbarTitle: LiveData<CharSequence>
    val saveTravelerEnabled: LiveData<Boolean>

    /**
     * Read straight from the handle on each access, so it reflects the last setSavedFocus call
     * even after recreation.
     */
    internal val savedFocus: TravelerFormField?
        get() = savedStateHandle[KEY_SAVED_FOCUS]

    init {
        // Field models take their initial values from traveler.value. That is null on a fresh
        // start, so the initial values are null or empty, and it holds the saved traveler after
        // recreation. setupTraveler later overwrites these initial values.
        titleFieldModel = TextFieldModel(
            liveData = title,
            label = getString(R.string.ACCOUNT_TRAVELERS_TITLE),
            required = false,
            context = context,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
            initialValue = traveler.value?.title,
            hint = R.string.ACCOUNT_TRAVELERS_HINT_TITLE
        )
        // Required text fields use orEmpty so their initial value is an empty string rather than
        // null, matching the orEmpty applied in buildTravelerRecord.
        firstNameFieldModel = TextFieldModel(
            liveData = firstName,
            label = getString(R.string.ACCOUNT_TRAVELERS_FIRSTNAME),
            required = true,
            context = context,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
            initialValue = traveler.value?.firstName.orEmpty(),
            hint = R.string.ACCOUNT_TRAVELERS_HINT_FIRST_NAME
        )
        middleNameFieldModel = TextFieldModel(
            liveData = middleName,
            label = getString(R.string.ACCOUNT_TRAVELERS_MIDDLENAME),
            required = false,
            context = context,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
            initialValue = traveler.value?.middleName,
            hint = R.string.ACCOUNT_TRAVELERS_HINT_MIDDLE_NAME
        )
        lastNameFieldModel = TextFieldModel(
            liveData = lastName,
            label = getString(R.string.ACCOUNT_TRAVELERS_LAST_NAME),
            required = true,
            context = context,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
            initialValue = traveler.value?.lastName.orEmpty(),
            hint = R.string.ACCOUNT_TRAVELERS_HINT_LAST_NAME
        )
        suffixFieldModel = TextFieldModel(
            liveData = suffix,
            label = getString(R.string.ACCOUNT_TRAVELERS_SUFFIX),
            required = false,
            context = context,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
            initialValue = traveler.value?.suffix,
            hint = R.string.ACCOUNT_TRAVELERS_HINT_SUFFIX
        )
        // Not editable as text: a tap sends the current gender and fallback to the view, and the
        // choice comes back through setGender. The format and parse functions map the enum to its
        // localized label and back.
        genderFieldModel = FormField(
            value = gender,
            format = ::genderToString,
            parse = ::stringToGender,
            label = getString(R.string.ACCOUNT_TRAVELERS_GENDER),
            isMandatory = false,
            isEditable = false,
            clickListener = {
                selectGenderCommand.value = Pair(gender.value, fallbackGender.value)
            },
            initialValue = traveler.value?.gender,
            hint = R.string.ACCOUNT_TRAVELERS_HINT_TAPPABLE
        )
        // Date of birth can be typed, using the pattern from DATE_INPUT_FIELD_FORMAT, or picked
        // through the calendar icon. The placeholder is that same pattern upper-cased, so a
        // pattern such as dd/MM/yyyy would read DD/MM/YYYY.
        dateOfBirthFieldModel = FormField(
            value = dateOfBirth,
            format = ::formatDateOfBirth,
            parse = ::parseDateOfBirth,
            label = getString(R.string.ACCOUNT_TRAVELERS_DATE_OF_BIRTH),
            isMandatory = true,
            startIcon = FieldIcon(
                R.drawable.ic_brivelio_calendar,
                getString(R.string.ACCOUNT_TRAVELERS_DATE_OF_BIRTH)
            ) {
                // Passes the current date, possibly null, so the picker can open on it. The picked
                // date returns through setDateOfBirth.
                selectDateOfBirthCommand.value = dateOfBirth.value
            },
            errorIcon = FieldIcon(R.drawable.ic_brivelio_exclamation_alt),
            validContentIcon = FieldIcon(R.drawable.ic_check_alt2_positive),
            isValueValid = ::validateDateOfBirth,
            inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE,
            placeholderText = getString(R.string.DATE_INPUT_FIELD_FORMAT).uppercase(Locale.getDefault()),
            initialValue = traveler.value?.dateOfBirth
        )
        emailAddressFieldModel = TextFieldModel(
            liveData = emailAddress,
            label = getString(R.string.ACCOUNT_TRAVELERS_EMAIL),
            required = true,
            context = context,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
            initialValue = traveler.value?.emailAddress.orEmpty(),
            validationRule = ::validateEmail,
            hint = R.string.ACCOUNT_TRAVELERS_HINT_EMAIL
        )
        // Read-only. A tap emits the current code, and the picker's result comes back through
        // setPhoneCountryCode, which also sets the ISO value.
        phoneCountryCodeFieldModel = TextFieldModel(
            liveData = phoneCountryCode,
            label = getString(R.string.ACCOUNT_TRAVELERS_PHONE_COUNTRY_CODE),
            required = true,
            context = context,
            inputType = InputType.TYPE_CLASS_PHONE,
            isEditable = false,
            clickListener = {
                selectPhoneCountryCodeCommand.value = phoneCountryCode.value
            },
            initialValue = traveler.value?.phoneCountryCode.orEmpty(),
            validationRule = ::validatePhoneCountryCode
        )
        phoneNumberFieldModel = TextFieldModel(
            liveData = phoneNumber,
            label = getString(R.string.ACCOUNT_TRAVELERS_PHONE),
            required = true,
            context = context,
            inputType = InputType.TYPE_CLASS_PHONE,
            initialValue = traveler.value?.phoneNumber.orEmpty(),
            hint = R.string.ACCOUNT_TRAVELERS_HINT_PHONE_NUMBER
        )
        addressLineOneFieldModel = TextFieldModel(
            liveData = streetAddressOne,
            label = getString(R.string.ACCOUNT_TRAVELERS_ADDRESS_LINE_1),
            required = false,
            context = context,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
            initialValue = traveler.value?.streetAddress1,
            hint = R.string.ACCOUNT_TRAVELERS_HINT_ADDRESS
        )
        addressLineTwoFieldModel = TextFieldModel(
            liveData = streetAddressTwo,
            label = getString(R.string.ACCOUNT_TRAVELERS_ADDRESS_LINE_2),
            required = false,
            context = context,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
            initialValue = traveler.value?.streetAddress2
        )
        cityFieldModel = TextFieldModel(
            liveData = city,
            label = getString(R.string.ACCOUNT_TRAVELERS_CITY),
            required = false,
            context = context,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS,
            initialValue = traveler.value?.city,
            hint = R.string.ACCOUNT_TRAVELERS_HINT_CITY
        )
        postalCodeFieldModel = TextFieldModel(
            liveData = postalCode,
            label = getString(R.string.ACCOUNT_TRAVELERS_POSTAL_CODE),
            required = false,
            context = context,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS,
            initialValue = traveler.value?.postalCode,
            hint = R.string.ACCOUNT_TRAVELERS_HINT_POSTAL_CODE
        )
        stateFieldModel = TextFieldModel(
            liveData = state,
            label = getString(R.string.ACCOUNT_TRAVELERS_STATE),
            required = false,
            context = context,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS,
            initialValue = traveler.value?.state,
            hint = R.string.ACCOUNT_TRAVELERS_HINT_STATE
        )
        // The LiveData stores a country code while the field shows the country name, converted
        // through the countries list. An empty code from the traveler is turned into null so the
        // field starts empty.
        countryCodeFieldModel = FormField(
            value = countryCode,
            format = ::countryNameForCode,
            parse = ::countryCodeForName,
            label = getString(R.string.ACCOUNT_TRAVELERS_COUNTRY),
            isMandatory = false,
            isEditable = false,
            clickListener = {
                selectCountryCommand.value = countryCode.value
            },
            initialValue = traveler.value?.countryCode?.takeIf { it.isNotEmpty() },
            hint = R.string.ACCOUNT_TRAVELERS_HINT_TAPPABLE
        )
        tsaRedressFieldModel = TextFieldModel(
            liveData = tsaRedress,
            label = getString(R.string.ACCOUNT_TRAVELERS_TSA_REDRESS),
            required = false,
            context = context,
            inputType = InputType.TYPE_CLASS_TEXT,
            initialValue = traveler.value?.tsaRedress,
            hint = R.string.ACCOUNT_TRAVELERS_HINT_TSA_REDRESS
        )
        knownTravelerNumberFieldModel = TextFieldModel(
            liveData = knownTravelerNumber,
            label = getString(R.string.ACCOUNT_TRAVELERS_KNOWN_TRAVELER_NUMBER),
            required = false,
            context = context,
            inputType = InputType.TYPE_CLASS_TEXT,
            initialValue = traveler.value?.knownTravelerNumber,
            validationRule = ::validateKnownTravelerNumber,
            hint = R.string.ACCOUNT_TRAVELERS_HINT_KNOWN_TRAVELER_NUMBER
        )
        // A tap emits a new, empty TravelerLoyaltyProgram so the editor opens for adding a program
        // rather than editing one.
        addRewardProgramModel = ProfileMenuItem(
            true,
            false,
            getString(R.string.TRAVELER_ADD_A_PROGRAM),
            ""
        ) {
            editLoyaltyProgramCommand.value = TravelerLoyaltyProgram()
        }
        // Rebuilt on every change of loyaltyProgramSelection, with one removable item per program.
        // Tapping an item opens that program for editing. Remove asks for confirmation in a
        // non-cancelable dialog built from the tapped view's context, and only the positive button
        // removes the program.
        rewardPrograms = loyaltyProgramSelection.map { loyaltyPrograms ->
            loyaltyPrograms.map { loyaltyProgram ->
                RemovableTravelerItem(
                    title = loyaltyProgram.name.orEmpty(),
                    description = loyaltyProgram.number.orEmpty(),
                    imagePath = loyaltyProgram.logoPath,
                    clickAction = {
                        editLoyaltyProgramCommand.value = loyaltyProgram
                    },
                    removeAction = {
                        val dialogContext = it.context
                        AlertDialog.Builder(dialogContext)
                            .setTitle(R.string.ACCOUNT_TRAVELERS_DELETE_REWARD_PROGRAM_TITLE)
                            .setPositiveButton(R.string.DELETE) { _, _ ->
                                removeLoyaltyProgram(loyaltyProgram)
                            }
                            .setNegativeButton(R.string.CANCEL) { _, _ -> }
                            .setCancelable(false)
                            .show()
                    }
                )
            }
        }
        // The list is shown only when at least one program is selected.
        rewardProgramListVisible = rewardPrograms.map { it.isNotEmpty() }
        // A traveler with a non-empty travelerId already exists and can be deleted. A null
        // traveler, or one with a null or empty id, hides the button.
        isDeleteTravelerVisible = traveler.map { !it?.travelerId.isNullOrEmpty() }
        listDividerDrawable = R.drawable.divider_border_default
        // Insets the divider by the gap_base dimension on the left and right only.
        listDividerPadding = context.resources.getDimensionPixelOffset(R.dimen.gap_base).let { offset ->
            Rect(offset, 0, offset, 0)
        }
        // Uses the same travelerId test as isDeleteTravelerVisible to pick the edit title or the
        // add title.
        toolbarTitle = traveler.map {
            if (!it?.travelerId.isNullOrEmpty()) {
                getString(R.string.ACCOUNT_TRAVELERS_EDIT_TRAVELER)
            } else {
                getString(R.string.ACCOUNT_TRAVELERS_ADD_TRAVELER)
            }
        }

        // Built after every field model is assigned, because onFormModified reads all of them. Any
        // source change recomputes the whole flag. fallbackGender is not a source, so its changes
        // take effect only when a listed source, usually gender, emits afterwards.
        saveTravelerEnabled = MediatorLiveData<Boolean>().apply {
            addSource(title) { onFormModified() }
            addSource(firstName) { onFormModified() }
            addSource(middleName) { onFormModified() }
            addSource(lastName) { onFormModified() }
            addSource(suffix) { onFormModified() }
            addSource(gender) { onFormModified() }
            addSource(dateOfBirth) { onFormModified() }
            addSource(emailAddress) { onFormModified() }
            addSource(phoneNumber) { onFormModified() }
            addSource(phoneCountryCode) { onFormModified() }
            addSource(phoneCountryCodeISO) { onFormModified() }
            addSource(streetAddressOne) { onFormModified() }
            addSource(streetAddressTwo) { onFormModified() }
            addSource(city) { onFormModified() }
            addSource(postalCode) { onFormModified() }
            addSource(state) { onFormModified() }
            addSource(countryCode) { onFormModified() }
            addSource(tsaRedress) { onFormModified() }
            addSource(knownTravelerNumber) { onFormModified() }
            addSource(loyaltyProgramSelection) { onFormModified() }
        }
    }

    /**
     * A null gender, or any value not listed, formats as an empty string. stringToGender then maps
     * that string back to null.
     */
    private fun genderToString(gender: Gender?): String {
        return when (gender) {
            Gender.MALE -> getString(R.string.ACCOUNT_TRAVELERS_GENDER_MALE)
            Gender.FEMALE -> getString(R.string.ACCOUNT_TRAVELERS_GENDER_FEMALE)
            Gender.NON_BINARY -> getString(R.string.ACCOUNT_TRAVELERS_GENDER_NON_BINARY)
            Gender.UNDISCLOSED -> getString(R.string.ACCOUNT_TRAVELERS_GENDER_UNDISCLOSED)
            else -> ""
        }
    }

    /**
     * Matches the text against the same localized labels genderToString produces, so the two
     * functions round-trip. Any other text gives null.
     */
    private fun stringToGender(genderString: String): Gender? {
        return when (genderString) {
            getString(R.string.ACCOUNT_TRAVELERS_GENDER_MALE) -> Gender.MALE
            getString(R.string.ACCOUNT_TRAVELERS_GENDER_FEMALE) -> Gender.FEMALE
            getString(R.string.ACCOUNT_TRAVELERS_GENDER_NON_BINARY) -> Gender.NON_BINARY
            getString(R.string.ACCOUNT_TRAVELERS_GENDER_UNDISCLOSED) -> Gender.UNDISCLOSED
            else -> null
        }
    }

    /**
     * A null date formats as an empty string. A new formatter is built on each call from the
     * current string resource.
     */
    private fun formatDateOfBirth(date: LocalDate?): String {
        return date?.let {
            val formatter = DateTimeFormatter.ofPattern(getString(R.string.DATE_INPUT_FIELD_FORMAT))
            it.format(formatter)
        }.orEmpty()
    }

    /**
     * Blank or unparseable text gives null, so a malformed date is reported by validateDateOfBirth
     * as a missing mandatory value rather than as a bad format.
     */
    private fun parseDateOfBirth(dateString: String): LocalDate? {
        if (dateString.isBlank()) {
            return null
        }
        return try {
            val formatter = DateTimeFormatter.ofPattern(getString(R.string.DATE_INPUT_FIELD_FORMAT))
            LocalDate.parse(dateString, formatter)
        } catch (e: DateTimeParseException) {
            null
        }
    }

    /**
     * isAfter and isBefore are strict. Today's date and the date exactly 130 years ago both pass,
     * while tomorrow or a date 131 years back give the invalid message.
     */
    private fun validateDateOfBirth(date: LocalDate?): String? {
        return when {
            date == null -> getString(R.string.MANDATORY_FIELD_TEXT, getString(R.string.ACCOUNT_TRAVELERS_DATE_OF_BIRTH))
            date.isAfter(LocalDate.now()) || date.isBefore(LocalDate.now().minusYears(MAXIMUM_AGE_IN_YEARS)) ->
                getString(R.string.ACCOUNT_TRAVELERS_ERROR_DATE_OF_BIRTH_INVALID)
            else -> null
        }
    }

    /**
     * Null or whitespace-only input gives the mandatory message; anything else must pass
     * StringUtils.isValidEmailAddress. A null return means the value is valid.
     */
    private fun validateEmail(emailAddress: String?): String? {
        return when {
            emailAddress.isNullOrBlank() -> context.getString(R.string.MANDATORY_FIELD_TEXT, getString(R.string.ACCOUNT_TRAVELERS_EMAIL))
            !StringUtils.isValidEmailAddress(emailAddress) -> getString(R.string.ACCOUNT_TRAVELERS_ERROR_EMAIL_ADDRESS_INVALID)
            else -> null
        }
    }

    /**
     * Only checks presence: null or empty gives the compact mandatory message, and any non-empty
     * code is accepted.
     */
    private fun validatePhoneCountryCode(phoneCountryCode: String?): String? {
        return when {
            phoneCountryCode.isNullOrEmpty() -> context.getString(R.string.MANDATORY_FIELD_TEXT_COMPACT)
            else -> null
        }
    }

    /**
     * The field is optional, so null or empty passes. Any other value must match
     * KTN_VALIDATION_REGEX as a whole.
     */
    private fun validateKnownTravelerNumber(knownTravelerNumber: String?): String? {
        return when {
            knownTravelerNumber.isNullOrEmpty() -> null
            !KTN_VALIDATION_REGEX.matches(knownTravelerNumber) -> getString(R.string.ACCOUNT_TRAVELERS_INVALID_KTN)
            else -> null
        }
    }

    /**
     * Looks up the name for the code and falls back to the raw code when the countries are not
     * loaded or the code is unknown. For example, code XY with no matching entry is shown as XY. A
     * null code gives an empty string.
     */
    private fun countryNameForCode(countryCode: String?): String {
        val countryName = countries.value.orEmpty()
            .firstOrNull { it.countryCode == countryCode }
            ?.name
            ?: countryCode
        return countryName.orEmpty()
    }

    /**
     * The reverse of countryNameForCode: a known name gives its code, unknown text is kept as if
     * it were a code, and empty text gives null.
     */
    private fun countryCodeForName(countryName: String): String? {
        return countries.value.orEmpty()
            .firstOrNull { it.name == countryName }
            ?.countryCode
            ?: countryName.takeIf { it.isNotEmpty() }
    }

    /**
     * The && chain stops at the first invalid field, so the fields after it are not checked in
     * that pass. The fallback gender rule is checked last and has no field model.
     */
    private fun validateFormFields(): Boolean {
        return titleFieldModel.isValid()
            && firstNameFieldModel.isValid()
            && middleNameFieldModel.isValid()
            && lastNameFieldModel.isValid()
            && suffixFieldModel.isValid()
            && genderFieldModel.isValid()
            && dateOfBirthFieldModel.isValid()
            && emailAddressFieldModel.isValid()
            && phoneCountryCodeFieldModel.isValid()
            && phoneNumberFieldModel.isValid()
            && addressLineOneFieldModel.isValid()
            && addressLineTwoFieldModel.isValid()
            && cityFieldModel.isValid()
            && postalCodeFieldModel.isValid()
            && stateFieldModel.isValid()
            && countryCodeFieldModel.isValid()
            && tsaRedressFieldModel.isValid()
            && knownTravelerNumberFieldModel.isValid()
            && isFallbackGenderValid()
    }

    /**
     * dataLoaded is read before it is set, so the traveler is copied into the fields only on the
     * first call or when isForceRefresh is true. A later call, such as after recreation, keeps the
     * restored edits but still reloads the countries.
     */
    fun loadData(travelerRecord: TravelerRecord, isForceRefresh: Boolean = false) {
        val existingData = dataLoaded
        dataLoaded = true
        savedStateHandle.set(KEY_DATA_LOADED, true)
        addSubscription(
        loadCountries()
            .andThen(
                Completable.fromAction {
                    // Runs only after loadCountries completes on the main thread, so country names
                    // resolve before the traveler's values are written. loadCountries never fails,
                    // so this step always runs.
                    if (isForceRefresh || existingData.not()) {
                        // Populate field models
                        setupTraveler(travelerRecord.traveler)
                    }
                }
                    .observeOn(schedulersProvider.main())
            )
            .subscribe(RxErrorHandlers.RX3_DO_NOTHING, RxErrorHandlers.rx3LogExceptions())
        )
    }

    /**
     * The returned Completable never signals an error, because the error is logged and then
     * completed. Callers chained with andThen therefore always continue.
     */
    private fun loadCountries(): Completable {
        return repository.loadCountries()
            .observeOn(schedulersProvider.main())
            .doOnSuccess { countries ->
                setupCountries(countries)
            }
            .doOnError {
                // On failure the list is cleared so the converters fall back to the raw code. The
                // error is logged here and then completes, so the traveler is still set up.
                setupCountries(null)
            }
            .ignoreElement()
            .doOnError(RxErrorHandlers.rx3LogExceptions())
            .onErrorComplete()
    }

    /**
     * Does nothing for a traveler without a travelerId. Otherwise the id is emitted through
     * deleteTravelerCommand only after the user confirms in a non-cancelable dialog.
     */
    fun onDeleteTravelerClicked(view: View) {
        traveler.value?.travelerId?.let { travelerId ->
            AlertDialog.Builder(view.context)
                .setTitle(R.string.ACCOUNT_TRAVELERS_DELETE_TRAVELER_TITLE)
                .setMessage(R.string.ACCOUNT_TRAVELERS_DELETE_TRAVELER_DELETE)
                .setPositiveButton(R.string.DELETE) { _, _ ->
                    deleteTravelerCommand.value = travelerId
                }
                .setNegativeButton(R.string.CANCEL) { _, _ -> }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Validation runs on the main thread before any record is built. On failure, the class raises
     * the BaseViewModel's showExpectedErrorDialogCommand instead of saving.
     */
    fun onSaveTravelerClicked() {
        if (validateFormFields()) {
            saveTraveler()
        } else {
            showExpectedErrorDialogCommand.value = R.string.ACCOUNT_TRAVELERS_VALIDATION_FAILED
        }
    }

    /**
     * buildTravelerRecord returns null when no traveler is loaded. Maybe.fromCallable then
     * completes empty, so the completion handler runs and no record is emitted. Exceptions go to
     * handleError.
     */
    private fun saveTraveler() {
        // build the record on the computation scheduler and deliver it on the main thread
        addSubscription(
            Maybe.fromCallable<TravelerRecord> { buildTravelerRecord() }
                .subscribeOn(schedulersProvider.computation())
                .observeOn(schedulersProvider.main())
                .subscribe(
                    { record ->
                        saveTravelerCommand.value = record
                    },
                    handleError(),
                    RxErrorHandlers.RX3_DO_NOTHING
                )
        )
    }

    /**
     * copy keeps every Traveler property not listed here, including travelerId, from the loaded
     * traveler. The field models supply the edited values, while fallbackGender and
     * phoneCountryCodeISO come straight from their LiveData because they have no field model.
     */
    private fun buildTravelerRecord(): TravelerRecord? {
        val oldTraveler = traveler.value ?: return null

        val updatedTraveler: Traveler = oldTraveler.copy(
            title = titleFieldModel.updatedValue,
            firstName = firstNameFieldModel.updatedValue.orEmpty(),
            middleName = middleNameFieldModel.updatedValue,
            lastName = lastNameFieldModel.updatedValue.orEmpty(),
            suffix = suffixFieldModel.updatedValue,
            gender = genderFieldModel.updatedValue,
            fallbackGender = fallbackGender.value,
            dateOfBirth = dateOfBirthFieldModel.updatedValue,
            emailAddress = emailAddressFieldModel.updatedValue.orEmpty(),
            phoneCountryCode = phoneCountryCodeFieldModel.updatedValue.orEmpty(),
            phoneCountryCodeISO = phoneCountryCodeISO.value,
            phoneNumber = phoneNumberFieldModel.updatedValue.orEmpty(),
            streetAddress1 = addressLineOneFieldModel.updatedValue,
            streetAddress2 = addressLineTwoFieldModel.updatedValue,
            city = cityFieldModel.updatedValue,
            postalCode = postalCodeFieldModel.updatedValue,
            state = stateFieldModel.updatedValue,
            countryCode = countryCodeFieldModel.updatedValue,
            tsaRedress = tsaRedressFieldModel.updatedValue,
            knownTravelerNumber = knownTravelerNumberFieldModel.updatedValue,
            loyaltyPrograms = loyaltyProgramSelection.value.orEmpty()
        )

        return TravelerRecord(updatedTraveler)
    }

    /**
     * A null list, as on a load failure, makes both converters fall back to the raw code or name.
     */
    private fun setupCountries(countries: List<Country>?) {
        this.countries.value = countries

        // re-emit the country code so its display name is resolved against the loaded countries
        countryCode.value = countryCode.value
    }

    /**
     * The traveler is stored first and the initial values are set before the LiveData writes. When
     * those writes reach onFormModified through the mediator, every field and modified check
     * already compares against the newly loaded traveler.
     */
    private fun setupTraveler(traveler: Traveler) {
        with(traveler) {
            this@TravelersPwCFormCompanionViewModel.traveler.value = traveler

            titleFieldModel.initialValue = title
            firstNameFieldModel.initialValue = firstName
            middleNameFieldModel.initialValue = middleName
            lastNameFieldModel.initialValue = lastName
            suffixFieldModel.initialValue = suffix
            genderFieldModel.initialValue = gender
            dateOfBirthFieldModel.initialValue = dateOfBirth
            emailAddressFieldModel.initialValue = emailAddress
            phoneCountryCodeFieldModel.initialValue = phoneCountryCode
            phoneNumberFieldModel.initialValue = phoneNumber
            addressLineOneFieldModel.initialValue = streetAddress1
            addressLineTwoFieldModel.initialValue = streetAddress2
            cityFieldModel.initialValue = city
            postalCodeFieldModel.initialValue = postalCode
            stateFieldModel.initialValue = state
            countryCodeFieldModel.initialValue = countryCode
            tsaRedressFieldModel.initialValue = tsaRedress
            knownTravelerNumberFieldModel.initialValue = knownTravelerNumber

            this@TravelersPwCFormCompanionViewModel.title.value = title
            this@TravelersPwCFormCompanionViewModel.firstName.value = firstName
            this@TravelersPwCFormCompanionViewModel.middleName.value = middleName
            this@TravelersPwCFormCompanionViewModel.lastName.value = lastName
            this@TravelersPwCFormCompanionViewModel.suffix.value = suffix
            this@TravelersPwCFormCompanionViewModel.gender.value = gender
            // fallbackGender is written before gender so that, when gender's mediator source
            // fires, onFormModified already sees the new fallback.
            this@TravelersPwCFormCompanionViewModel.fallbackGender.value = fallbackGender
            this@TravelersPwCFormCompanionViewModel.dateOfBirth.value = dateOfBirth
            this@TravelersPwCFormCompanionViewModel.emailAddress.value = emailAddress
            this@TravelersPwCFormCompanionViewModel.phoneNumber.value = phoneNumber
            this@TravelersPwCFormCompanionViewModel.phoneCountryCode.value = phoneCountryCode
            this@TravelersPwCFormCompanionViewModel.phoneCountryCodeISO.value = phoneCountryCodeISO
            this@TravelersPwCFormCompanionViewModel.streetAddressOne.value = streetAddress1
            this@TravelersPwCFormCompanionViewModel.streetAddressTwo.value = streetAddress2
            this@TravelersPwCFormCompanionViewModel.city.value = city
            this@TravelersPwCFormCompanionViewModel.postalCode.value = postalCode
            this@TravelersPwCFormCompanionViewModel.state.value = state
            this@TravelersPwCFormCompanionViewModel.countryCode.value = countryCode
            this@TravelersPwCFormCompanionViewModel.tsaRedress.value = tsaRedress
            this@TravelersPwCFormCompanionViewModel.knownTravelerNumber.value = knownTravelerNumber
            this@TravelersPwCFormCompanionViewModel.loyaltyProgramSelection.value = loyaltyPrograms
        }
    }

    /**
     * Removes every entry with the same code, not just the tapped instance, and publishes a new
     * list so rewardPrograms and saveTravelerEnabled update.
     */
    private fun removeLoyaltyProgram(loyaltyProgram: TravelerLoyaltyProgram) {
        val programs = loyaltyProgramSelection.value.orEmpty()
            .filterNot { it.code == loyaltyProgram.code }
        loyaltyProgramSelection.value = programs
    }

    /**
     * A newly created traveler always has traveler set, so the run branch is reached only when
     * nothing has been loaded yet.
     */
    private fun isFallbackGenderModified(): Boolean {
        return traveler.value?.let { existingTraveler ->
            // if there is an existing traveler check that the new fallback is different to the old one
            existingTraveler.fallbackGender != fallbackGender.value
        } ?: run {
            // if there is no existing traveler return true if the fallback has been set
            // (else a fallback of null doesn't count as being modified)
            fallbackGender.value != null
        }
    }

    /**
     * Example: NON_BINARY with no fallback is invalid, MALE is valid with or without one, and no
     * gender is valid only when the fallback is also cleared.
     */
    private fun isFallbackGenderValid(): Boolean {
        return when (gender.value) {
            // null genders do not need a fallback gender
            null -> fallbackGender.value == null
            Gender.MALE, Gender.FEMALE -> true
            else -> fallbackGender.value != null
        }
    }

    /**
     * Compares sets of code,number strings, so reordering the list, duplicate entries or a changed
     * name or logo do not count as changes. A changed number, or an added or removed program,
     * does.
     */
    private fun isLoyaltyProgramsModified(): Boolean {
        return traveler.value?.let { existingTraveler ->
            // if there is an existing traveler check that this list has the same loyalty programs
            val programsBeforeModifications = existingTraveler.loyaltyPrograms.map { "${it.code},${it.number}" }.toSet()
            val loyaltyProgramsAfterModifications = loyaltyProgramSelection.value.orEmpty().map { "${it.code},${it.number}" }.toSet()
            programsBeforeModifications != loyaltyProgramsAfterModifications
        } ?: run {
            // if there is no existing traveler return true if any loyalty programs have been set
            loyaltyProgramSelection.value?.isNotEmpty() == true
        }
    }

    /**
     * orEmpty makes null and an empty ISO equal, so clearing an unset value is not treated as a
     * change.
     */
    private fun isPhoneCountryCodeISOModified(): Boolean {
        return traveler.value?.let { existingTraveler ->
            // if there is an existing traveler check that the new countryISO is different to the old one
            existingTraveler.phoneCountryCodeISO.orEmpty() != phoneCountryCodeISO.value.orEmpty()
        } ?: run {
            // if there is no existing traveler return true if the ISO has been set
            // (else a ISO of null doesn't count as being modified)
            phoneCountryCodeISO.value?.isNotEmpty() == true
        }
    }

    /**
     * The || chain stops at the first modified field. The cast works because saveTravelerEnabled
     * is the MediatorLiveData built in init, which is a MutableLiveData.
     */
    private fun onFormModified() {
        val modified = titleFieldModel.isModified()
            || firstNameFieldModel.isModified()
            || middleNameFieldModel.isModified()
            || lastNameFieldModel.isModified()
            || suffixFieldModel.isModified()
            || genderFieldModel.isModified()
            || dateOfBirthFieldModel.isModified()
            || emailAddressFieldModel.isModified()
            || phoneNumberFieldModel.isModified()
            || phoneCountryCodeFieldModel.isModified()
            || addressLineOneFieldModel.isModified()
            || addressLineTwoFieldModel.isModified()
            || cityFieldModel.isModified()
            || postalCodeFieldModel.isModified()
            || stateFieldModel.isModified()
            || countryCodeFieldModel.isModified()
            || tsaRedressFieldModel.isModified()
            || knownTravelerNumberFieldModel.isModified()
            || isLoyaltyProgramsModified()
            || isPhoneCountryCodeISOModified()
            || isFallbackGenderModified()
        (saveTravelerEnabled as MutableLiveData).value = modified
    }

    /**
     * Stored in the handle so savedFocus can return it after recreation.
     */
    internal fun setSavedFocus(savedFocus: TravelerFormField?) {
        savedStateHandle[KEY_SAVED_FOCUS] = savedFocus
    }

    /**
     * The field model's isValid is called right after the value is written, so the check sees the
     * picked code.
     */
    fun setCountryCode(countryCode: String?) {
        this.countryCode.value = countryCode
        countryCodeFieldModel.isValid()
    }

    /**
     * Accepts only a non-null date, as delivered by the date picker. Typed dates go through
     * parseDateOfBirth instead.
     */
    fun setDateOfBirth(dateOfBirth: LocalDate) {
        this.dateOfBirth.value = dateOfBirth
        dateOfBirthFieldModel.isValid()
    }

    /**
     * The order matters: fallbackGender has no mediator source, so it must be set before gender,
     * whose emission triggers onFormModified.
     */
    fun setGender(gender: Gender?, fallbackGender: FallbackGender?) {
        this.fallbackGender.value = fallbackGender
        this.gender.value = gender
        genderFieldModel.isValid()
    }

    /**
     * Drops both the program being edited and any other entry already using the new code, then
     * appends the new one at the end. For example, editing B into D in [A, B, C] gives [A, C, D],
     * and editing A to use code C gives [B, C'].
     */
    fun setLoyaltyProgram(oldLoyaltyProgramCode: String, loyaltyProgram: TravelerLoyaltyProgram) {
        val programsOtherThanOldOrNewOne = loyaltyProgramSelection.value.orEmpty()
            .filterNot { it.code == oldLoyaltyProgramCode || it.code == loyaltyProgram.code }

        val newPrograms = programsOtherThanOldOrNewOne
            .toMutableList()
            .also { newList ->
                newList.add(loyaltyProgram)
            }
        loyaltyProgramSelection.value = newPrograms
    }

    /**
     * The pair holds the dialing code first and the ISO value second, and null clears both. Both
     * values have mediator sources, so onFormModified runs after each write.
     */
    fun setPhoneCountryCode(code: Pair<String, String>?) {
        phoneCountryCode.value = code?.first
        phoneCountryCodeISO.value = code?.second
        phoneCountryCodeFieldModel.isValid()
    }
}
