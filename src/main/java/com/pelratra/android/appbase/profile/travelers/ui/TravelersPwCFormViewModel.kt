/*
 * Backs a traveler profile form: it holds each field's current value, the values last loaded from
 * a TravelerRecord, and the option lists for seat, meal, car type and hotel amenities. The form
 * values are kept in SavedStateHandle-backed LiveData so a recreated instance resumes with the
 * user's edits. loadData fetches the four option lists in sequence, then copies the record into
 * baselines, field initial values and selections. Taps on non-editable fields emit SingleLiveEvent
 * commands, and the matching public setters write the picked values back. A MediatorLiveData
 * recomputes whether saving is enabled on each change, and onSaveTravelerClicked validates every
 * field before emitting a rebuilt TravelerRecord.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.app.Application
import android.content.DialogInterface
import android.graphics.Rect
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import com.pelratra.android.appbase.AppResources.DimenRes
import com.pelratra.android.appbase.AppResources.DrawableRes
import com.pelratra.android.appbase.AppResources.StringRes
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.profile.travelers.datasource.TravelerRepository
import com.pelratra.android.appbase.profile.travelers.model.CarType
import com.pelratra.android.appbase.profile.travelers.model.EmergencyContact
import com.pelratra.android.appbase.profile.travelers.model.HotelAmenity
import com.pelratra.android.appbase.profile.travelers.model.Passport
import com.pelratra.android.appbase.profile.travelers.model.Traveler
import com.pelratra.android.appbase.profile.travelers.model.TravelerLoyaltyProgram
import com.pelratra.android.appbase.profile.travelers.model.TravelerRecord
import com.pelratra.android.common.uicomponents.FieldIcon
import com.pelratra.android.common.uicomponents.FormField
import com.pelratra.android.common.uicomponents.TextFieldModel
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.core.ui.tooling.widget.text.SimpleTextWatcher
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.profile.ProfileMenuItem
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale
import schedulers.SchedulersProvider
import app.traveler.FallbackGender
import app.traveler.Gender
import lookups.MealOption
import lookups.SeatOption

/**
 * savedStateHandle holds both the form values and the loaded baselines. repository supplies the
 * four option lists, and schedulersProvider picks the threads that rx work and callbacks run on.
 */
class TravelersPwCFormViewModel(
    private val savedStateHandle: SavedStateHandle,
    app: Application,
    private val schedulersProvider: SchedulersProvider,
    private val repository: TravelerRepository
) : BaseViewModel(app) {

    companion object {
        /**
         * Used by dateOfBirthValidate and dateOfBirthOnClick. A birth date exactly 130 years
         * before today is not before the cutoff, so it passes validation. dateOfBirthOnClick tests
         * isAfter, so it sends null to the picker for that same date.
         */
        const val MAXIMUM_AGE_IN_YEARS = 130L

        /**
         * With matches, this accepts whole strings of 9 or 10 ASCII letters or digits.
         */
        val KTN_VALIDATION_REGEX = Regex("[0-9a-zA-Z]{9,10}")
        /**
         * Accepts exactly 9 letters or digits. knownTravelerNumberValidate uses this one, so a
         * 10-character value such as "ABCDE12345" gets the error there.
         */
        val KTN_VALIDATION_REGEX_TEMPORARY = Regex("[0-9a-zA-Z]{9}")

        /**
         * Each key starts with the class name, so its entries are kept apart from any other keys
         * in the same handle. This group stores the values currently shown or selected in the
         * form.
         */
        private const val KEY_DATA_LOADED = "TravelersPwCFormViewModel.KEY_DATA_LOADED"
        private const val KEY_FIRST_NAME = "TravelersPwCFormViewModel.KEY_FIRST_NAME"
        private const val KEY_MIDDLE_NAME = "TravelersPwCFormViewModel.KEY_MIDDLE_NAME"
        private const val KEY_LAST_NAME = "TravelersPwCFormViewModel.KEY_LAST_NAME"
        private const val KEY_NICKNAME = "TravelersPwCFormViewModel.KEY_NICKNAME"
        private const val KEY_CELLPHONE_NUMBER = "TravelersPwCFormViewModel.KEY_CELLPHONE_NUMBER"
        private const val KEY_CELLPHONE_COUNTRY_CODE = "TravelersPwCFormViewModel.KEY_CELLPHONE_COUNTRY_CODE"
        private const val KEY_CELLPHONE_COUNTRY_CODE_ISO = "TravelersPwCFormViewModel.KEY_CELLPHONE_COUNTRY_CODE_ISO"
        private const val KEY_WORK_PHONE_NUMBER = "TravelersPwCFormViewModel.KEY_WORK_PHONE_NUMBER"
        private const val KEY_WORK_PHONE_COUNTRY_CODE = "TravelersPwCFormViewModel.KEY_WORK_PHONE_COUNTRY_CODE"
        private const val KEY_WORK_PHONE_EXTENSION = "TravelersPwCFormViewModel.KEY_WORK_PHONE_EXTENSION"
        private const val KEY_SAVED_FOCUS = "TravelersPwCFormViewModel.KEY_SAVED_FOCUS"
        private const val KEY_GENDER = "TravelersPwCFormViewModel.KEY_GENDER"
        private const val KEY_FALLBACK_GENDER = "TravelersPwCFormViewModel.KEY_FALLBACK_GENDER"
        private const val KEY_DATE_OF_BIRTH = "TravelersPwCFormViewModel.KEY_DATE_OF_BIRTH"
        private const val KEY_TSA_REDRESS = "TravelersPwCFormViewModel.KEY_TSA_REDRESS"
        private const val KEY_KNOWN_TRAVELER_NUMBER = "TravelersPwCFormViewModel.KEY_KNOWN_TRAVELER_NUMBER"
        private const val KEY_MEAL_SELECTION = "TravelersPwCFormViewModel.KEY_MEAL_SELECTION"
        private const val KEY_SEAT_SELECTION = "TravelersPwCFormViewModel.KEY_SEAT_SELECTION"
        private const val KEY_LOYALTY_PROGRAM_SELECTION = "TravelersPwCFormViewModel.KEY_LOYALTY_PROGRAM_SELECTION"
        private const val KEY_PASSPORT_SELECTION = "TravelersPwCFormViewModel.KEY_PASSPORT_SELECTION"
        private const val KEY_CAR_TYPE_SELECTION = "TravelersPwCFormViewModel.KEY_CAR_TYPE_SELECTION"
        private const val KEY_HOTEL_AMENITIES_SELECTION = "TravelersPwCFormViewModel.KEY_HOTEL_AMENITIES_SELECTION"
        private const val KEY_EMERGENCY_CONTACT_SELECTION = "TravelersPwCFormViewModel.KEY_EMERGENCY_CONTACT_SELECTION"

        /**
         * This group stores the values as loaded from the last TravelerRecord. The modification
         * checks compare the form values against them.
         */
        private const val KEY_TRAVELER = "TravelersPwCFormViewModel.KEY_TRAVELER"
        private const val KEY_SEAT_TYPE = "TravelersPwCFormViewModel.KEY_SEAT_TYPE"
        private const val KEY_MEAL_TYPE = "TravelersPwCFormViewModel.KEY_MEAL_TYPE"
        private const val KEY_PASSPORTS = "TravelersPwCFormViewModel.KEY_PASSPORTS"
        private const val KEY_PASSPORT_IDS = "TravelersPwCFormViewModel.KEY_PASSPORT_IDS"
        private const val KEY_HOTEL_AMENITIES = "TravelersPwCFormViewModel.KEY_HOTEL_AMENITIES"
        private const val KEY_CAR_TYPE = "TravelersPwCFormViewModel.KEY_CAR_TYPE"
        private const val KEY_EMERGENCY_CONTACT = "TravelersPwCFormViewModel.KEY_EMERGENCY_CONTACT"
        private const val KEY_EMERGENCY_CONTACT_IDS = "TravelersPwCFormViewModel.KEY_EMERGENCY_CONTACT_IDS"

        /**
         * Passed as maxLines to the hotel amenities field, because its text can be a
         * comma-separated list of several descriptions.
         */
        private const val HOTEL_AMENITIES_BOX_MAX_LINES = 5
    }

    /**
     * Restored from the handle, so a loadData call after recreation leaves the user's restored
     * edits alone unless it is forced.
     */
    private var dataLoaded: Boolean

    // data values
    private val firstName: MutableLiveData<String?>
    private val middleName: MutableLiveData<String?>
    private val lastName: MutableLiveData<String?>
    private val nickname: MutableLiveData<String?>
    private val cellphoneNumber: MutableLiveData<String?>
    private val cellphoneCountryCode: MutableLiveData<String?>
    private val cellphoneCountryCodeISO: MutableLiveData<String?>
    private val workPhoneNumber: MutableLiveData<String?>
    private val workPhoneCountryCode: MutableLiveData<String?>
    private val workPhoneExtension: MutableLiveData<String?>
    private val gender: MutableLiveData<Gender?>
    private val fallbackGender: MutableLiveData<FallbackGender?>
    private val dateOfBirth: MutableLiveData<LocalDate?>
    private val tsaRedress: MutableLiveData<String?>
    private val knownTravelerNumber: MutableLiveData<String?>
    private val mealSelection: MutableLiveData<String?>
    private val seatSelection: MutableLiveData<String?>
    /**
     * Public, unlike the other selections. Like the passport and amenity lists, it defaults to an
     * empty list when the handle has no entry.
     */
    val loyaltyProgramSelection: MutableLiveData<List<TravelerLoyaltyProgram>?>
    private val passportSelection: MutableLiveData<List<Passport>?>
    private val carTypeSelection: MutableLiveData<String?>
    private val hotelAmenitiesSelection: MutableLiveData<List<String>?>
    private val emergencyContactSelection: MutableLiveData<EmergencyContact?>

    /**
     * Baseline traveler from the last load. An empty or missing travelerId makes isAdd true, which
     * turns on validation even without displayErrorMessage. Its fields are the reference for the
     * gender, loyalty and ISO modification checks.
     */
    private val traveler: MutableLiveData<Traveler?>
    private val seatType: MutableLiveData<String?>
    private val mealType: MutableLiveData<String?>
    private val passports: MutableLiveData<List<Passport>?>
    private val hotelAmenities: MutableLiveData<List<String>?>
    private val carType: MutableLiveData<String?>
    private val emergencyContact: MutableLiveData<EmergencyContact?>
    /**
     * These four lists are plain MutableLiveData, not handle-backed, so they are empty after
     * recreation until loadData fetches them again.
     */
    private val seatOptions: MutableLiveData<List<SeatOption>?>
    private val mealOptions: MutableLiveData<List<MealOption>?>
    private val carTypeOptions: MutableLiveData<List<CarType>?>
    private val hotelAmenityOptions: MutableLiveData<List<HotelAmenity>?>

    // events/commands
    val selectGenderCommand: SingleLiveEvent<Pair<Gender?, FallbackGender?>>
    val selectDateOfBirthCommand: SingleLiveEvent<LocalDate?>
    val selectSeatCommand: SingleLiveEvent<String?>
    val selectMealCommand: SingleLiveEvent<String?>
    /**
     * Carries the record that buildTravelerRecord produced. Nothing in this class sends it to the
     * repository.
     */
    val saveTravelerCommand: SingleLiveEvent<TravelerRecord>
    val editPassportCommand: SingleLiveEvent<Passport?>
    val editLoyaltyProgramCommand: SingleLiveEvent<TravelerLoyaltyProgram?>
    val selectCellphoneCountryCodeCommand: SingleLiveEvent<String?>
    val selectWorkPhoneCountryCodeCommand: SingleLiveEvent<String?>
    val selectCarTypeCommand: SingleLiveEvent<String?>
    val selectHotelAmenitiesCommand: SingleLiveEvent<List<String>?>
    val addEmergencyContactCommand: SingleLiveEvent<Unit?>
    /**
     * Fired by loadData's error handler only when deviceIsOnline() is true. Otherwise the
     * inherited no-internet command fires.
     */
    val setupErrorCommand: SingleLiveEvent<Unit?>

    // fields
    val firstNameFieldModel: FormField<String?>
    val middleNameFieldModel: FormField<String?>
    val lastNameFieldModel: FormField<String?>
    val nicknameFieldModel: FormField<String?>
    val cellphoneCountryCodeFieldModel: FormField<String?>
    val cellphoneNumberFieldModel: FormField<String?>
    val workPhoneCountryCodeFieldModel: FormField<String?>
    val workPhoneNumberFieldModel: FormField<String?>
    val workPhoneExtensionFieldModel: FormField<String?>
    val genderFieldModel: FormField<Gender?>
    val seatFieldModel: FormField<String?>
    val mealFieldModel: FormField<String?>
    val carTypeFieldModel: FormField<String?>
    val hotelAmenitiesFieldModel: FormField<List<String>?>
    /**
     * Used as the field's parse function, by the masked watcher and by the description watcher, so
     * all three read the typed text the same way.
     */
    private val dateOfBirthParser: (String) -> LocalDate?
    private val dateOfBirthDescriptionHandler: TextWatcher
    /**
     * The only FormField built with isMandatory set to true. The other mandatory fields are
     * TextFieldModels with required set to true.
     */
    val dateOfBirthFieldModel: FormField<LocalDate?>
    val tsaRedressFieldModel: FormField<String?>
    val knownTravelerNumberFieldModel: FormField<String?>

    // passports, emergency contact and reward programs
    val addPassportActionModel: ProfileMenuItem
    val addEmergencyContactActionModel: ProfileMenuItem
    /**
     * Null while no contact is selected. A non-null item carries the delete dialog that clears the
     * selection.
     */
    val emergencyContactModel: LiveData<RemovableTravelerItem?>
    val emergencyContactAddVisible: LiveData<Boolean>
    val emergencyContactVisible: LiveData<Boolean>
    val passportsAndVisas: LiveData<List<AdapterItem>>
    val addRewardProgramModel: ProfileMenuItem
    val rewardPrograms: LiveData<List<AdapterItem>>
    val rewardProgramListVisible: LiveData<Boolean>

    // UI-related
    val listDividerDrawable: Int
    val listDividerPadding: Rect
    val toolbarTitle: LiveData<CharSequence>
    /**
     * Declared as LiveData but built as a MediatorLiveData in init. onFormModified casts it back
     * to MutableLiveData to set the flag.
     */
    val saveTravelerEnabled: LiveData<Boolean>

    /**
     * Every LiveData must exist before the field models that bind to it. The models read traveler
     * for their initial values, which is null on first creation, so they start blank. After
     * recreation the traveler is restored from the handle.
     */
    init {
        // A Boolean read back from the handle. When the entry is absent it counts as not loaded.
        dataLoaded = savedStateHandle.get<Boolean?>(KEY_DATA_LOADED) ?: false
        firstName = savedStateHandle.getLiveData<String?>(KEY_FIRST_NAME)
        middleName = savedStateHandle.getLiveData<String?>(KEY_MIDDLE_NAME)
        lastName = savedStateHandle.getLiveData<String?>(KEY_LAST_NAME)
        nickname = savedStateHandle.getLiveData<String?>(KEY_NICKNAME)
        cellphoneNumber = savedStateHandle.getLiveData<String?>(KEY_CELLPHONE_NUMBER)
        cellphoneCountryCode = savedStateHandle.getLiveData<String?>(KEY_CELLPHONE_COUNTRY_CODE)
        cellphoneCountryCodeISO = savedStateHandle.getLiveData<String?>(KEY_CELLPHONE_COUNTRY_CODE_ISO)
        workPhoneNumber = savedStateHandle.getLiveData<String?>(KEY_WORK_PHONE_NUMBER)
        workPhoneCountryCode = savedStateHandle.getLiveData<String?>(KEY_WORK_PHONE_COUNTRY_CODE)
        workPhoneExtension = savedStateHandle.getLiveData<String?>(KEY_WORK_PHONE_EXTENSION)
        gender = savedStateHandle.getLiveData<Gender?>(KEY_GENDER)
        fallbackGender = savedStateHandle.getLiveData<FallbackGender?>(KEY_FALLBACK_GENDER)
        dateOfBirth = savedStateHandle.getLiveData<LocalDate?>(KEY_DATE_OF_BIRTH)
        tsaRedress = savedStateHandle.getLiveData<String?>(KEY_TSA_REDRESS)
        knownTravelerNumber = savedStateHandle.getLiveData<String?>(KEY_KNOWN_TRAVELER_NUMBER)
        mealSelection = savedStateHandle.getLiveData<String?>(KEY_MEAL_SELECTION)
        seatSelection = savedStateHandle.getLiveData<String?>(KEY_SEAT_SELECTION)
        // getLiveData with an initial value uses the default only when the key is absent, so a
        // restored list is kept.
        loyaltyProgramSelection = savedStateHandle.getLiveData<List<TravelerLoyaltyProgram>?>(
            KEY_LOYALTY_PROGRAM_SELECTION,
            emptyList()
        )
        passportSelection = savedStateHandle.getLiveData<List<Passport>?>(
            KEY_PASSPORT_SELECTION,
            emptyList()
        )
        carTypeSelection = savedStateHandle.getLiveData<String?>(KEY_CAR_TYPE_SELECTION)
        hotelAmenitiesSelection = savedStateHandle.getLiveData<List<String>?>(
            KEY_HOTEL_AMENITIES_SELECTION,
            emptyList()
        )
        emergencyContactSelection =
            savedStateHandle.getLiveData<EmergencyContact?>(KEY_EMERGENCY_CONTACT_SELECTION)

        // Restored after recreation. On first creation it stays null until setupTraveler runs
        // inside loadData.
        traveler = savedStateHandle.getLiveData<Traveler?>(KEY_TRAVELER)
        seatType = savedStateHandle.getLiveData<String?>(KEY_SEAT_TYPE)
        mealType = savedStateHandle.getLiveData<String?>(KEY_MEAL_TYPE)
        passports = savedStateHandle.getLiveData<List<Passport>?>(KEY_PASSPORTS, emptyList())
        hotelAmenities =
            savedStateHandle.getLiveData<List<String>?>(KEY_HOTEL_AMENITIES, emptyList())
        carType = savedStateHandle.getLiveData<String?>(KEY_CAR_TYPE)
        emergencyContact = savedStateHandle.getLiveData<EmergencyContact?>(KEY_EMERGENCY_CONTACT)
        // Not restored from the handle. The format lambdas fall back to raw codes until the
        // options arrive.
        seatOptions = MutableLiveData<List<SeatOption>?>()
        mealOptions = MutableLiveData<List<MealOption>?>()
        carTypeOptions = MutableLiveData<List<CarType>?>()
        hotelAmenityOptions = MutableLiveData<List<HotelAmenity>?>()
        selectGenderCommand = SingleLiveEvent<Pair<Gender?, FallbackGender?>>()
        selectDateOfBirthCommand = SingleLiveEvent<LocalDate?>()
        selectSeatCommand = SingleLiveEvent<String?>()
        selectMealCommand = SingleLiveEvent<String?>()
        saveTravelerCommand = SingleLiveEvent<TravelerRecord>()
        editPassportCommand = SingleLiveEvent<Passport?>()
        editLoyaltyProgramCommand = SingleLiveEvent<TravelerLoyaltyProgram?>()
        selectCellphoneCountryCodeCommand = SingleLiveEvent<String?>()
        selectWorkPhoneCountryCodeCommand = SingleLiveEvent<String?>()
        selectCarTypeCommand = SingleLiveEvent<String?>()
        selectHotelAmenitiesCommand = SingleLiveEvent<List<String>?>()
        addEmergencyContactCommand = SingleLiveEvent<Unit?>()
        setupErrorCommand = SingleLiveEvent<Unit?>()

        // initialValue falls back to "" when there is no traveler yet. Validation goes through
        // firstNameFieldModelValidate, which only reports when adding or when asked to show
        // errors.
        firstNameFieldModel = TextFieldModel(
            liveData = firstName,
            label = getString(StringRes.ACCOUNT_TRAVELERS_FIRSTNAME),
            required = true,
            context = context,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
            initialValue = traveler.getValue()?.firstName ?: "",
            hint = StringRes.ACCOUNT_TRAVELERS_HINT_FIRST_NAME,
            isValueValidWhenModified = { display, value -> this.firstNameFieldModelValidate(display, value) }
        )

        middleNameFieldModel = TextFieldModel(
            liveData = middleName,
            label = getString(StringRes.ACCOUNT_TRAVELERS_MIDDLENAME),
            required = false,
            context = context,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
            initialValue = traveler.getValue()?.middleName,
            hint = StringRes.ACCOUNT_TRAVELERS_HINT_MIDDLE_NAME
        )

        lastNameFieldModel = TextFieldModel(
            liveData = lastName,
            label = getString(StringRes.ACCOUNT_TRAVELERS_LAST_NAME),
            required = true,
            context = context,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
            initialValue = traveler.getValue()?.lastName ?: "",
            hint = StringRes.ACCOUNT_TRAVELERS_HINT_LAST_NAME,
            isValueValidWhenModified = { display, value -> this.lastNameFieldModelValidate(display, value) }
        )

        nicknameFieldModel = TextFieldModel(
            liveData = nickname,
            label = getString(StringRes.ACCOUNT_TRAVELERS_NICKNAME),
            required = false,
            context = context,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
            initialValue = traveler.getValue()?.nickname,
            hint = StringRes.ACCOUNT_TRAVELERS_HINT_NICKNAME
        )

        // The field is not editable. A click emits selectCellphoneCountryCodeCommand with the
        // current code, and the pick comes back through setCellphoneCountryCode, which also sets
        // the ISO value.
        cellphoneCountryCodeFieldModel = TextFieldModel(
            liveData = cellphoneCountryCode,
            label = getString(StringRes.ACCOUNT_TRAVELERS_PHONE_COUNTRY_CODE),
            required = true,
            context = context,
            inputType = InputType.TYPE_CLASS_PHONE,
            isEditable = false,
            clickListener = { view -> this.cellphoneCountryCodeOnClick(view) },
            initialValue = traveler.getValue()?.phoneCountryCode ?: "",
            isValueValidWhenModified = { display, value -> this.cellphoneCountryCodeValidate(display, value) }
        )

        cellphoneNumberFieldModel = TextFieldModel(
            liveData = cellphoneNumber,
            label = getString(StringRes.ACCOUNT_TRAVELERS_CELLPHONE),
            required = true,
            context = context,
            inputType = InputType.TYPE_CLASS_PHONE,
            initialValue = traveler.getValue()?.phoneNumber ?: "",
            hint = StringRes.ACCOUNT_TRAVELERS_HINT_CELLPHONE_NUMBER,
            isValueValidWhenModified = { display, value -> this.cellphoneNumberValidate(display, value) }
        )

        // Same click-to-pick flow as the cellphone code. The pick returns through
        // setWorkPhoneCountryCode, and no validator is attached because the field is optional.
        workPhoneCountryCodeFieldModel = TextFieldModel(
            liveData = workPhoneCountryCode,
            label = getString(StringRes.ACCOUNT_TRAVELERS_PHONE_COUNTRY_CODE),
            required = false,
            context = context,
            inputType = InputType.TYPE_CLASS_PHONE,
            isEditable = false,
            clickListener = { view -> this.workPhoneCountryCodeOnClick(view) },
            initialValue = traveler.getValue()?.workPhoneCountryCode ?: ""
        )

        workPhoneNumberFieldModel = TextFieldModel(
            liveData = workPhoneNumber,
            label = getString(StringRes.ACCOUNT_TRAVELERS_WORK_PHONE),
            required = false,
            context = context,
            inputType = InputType.TYPE_CLASS_PHONE,
            initialValue = traveler.getValue()?.workPhoneNumber ?: "",
            hint = StringRes.ACCOUNT_TRAVELERS_HINT_WORK_PHONE_NUMBER
        )

        workPhoneExtensionFieldModel = TextFieldModel(
            liveData = workPhoneExtension,
            label = getString(StringRes.ACCOUNT_TRAVELERS_WORK_PHONE_EXTENSION),
            required = false,
            context = context,
            inputType = InputType.TYPE_CLASS_PHONE,
            initialValue = traveler.getValue()?.workPhoneExtension ?: "",
            hint = StringRes.ACCOUNT_TRAVELERS_HINT_WORK_PHONE_EXTENSION
        )

        // The text is display-only. parse ignores it and returns the current gender LiveData
        // value, because the only way to change gender is genderOnClick followed by setGender.
        genderFieldModel = FormField<Gender?>(
            value = gender,
            format = { gender -> this.genderToText(gender).orEmpty() },
            parse = { text: String -> this.genderFromText(text) },
            label = getString(StringRes.ACCOUNT_TRAVELERS_GENDER),
            isMandatory = false,
            isEditable = false,
            clickListener = { view -> this.genderOnClick(view) },
            initialValue = traveler.getValue()?.gender,
            hint = StringRes.ACCOUNT_TRAVELERS_HINT_TAPPABLE
        )

        val seatFieldIcon = FieldIcon(
            DrawableRes.ic_brivelio_seat_selection,
            getString(StringRes.ACCOUNT_TRAVELERS_SEAT)
        )
        // Bound to seatSelection, which stores a seat code. format turns the code into an option
        // description, and parse returns the stored code whatever the text. An empty loaded
        // seatType becomes a null initial value.
        seatFieldModel = FormField<String?>(
            value = seatSelection,
            format = { seatType -> this.seatToText(seatType).orEmpty() },
            parse = { seatSelection.getValue() },
            label = getString(StringRes.ACCOUNT_TRAVELERS_SEAT),
            isMandatory = false,
            startIcon = seatFieldIcon,
            isEditable = false,
            clickListener = { view -> this.seatOnClick(view) },
            initialValue = seatType.getValue()?.takeIf { it.isNotEmpty() },
            hint = StringRes.ACCOUNT_TRAVELERS_HINT_TAPPABLE
        )

        val mealFieldIcon = FieldIcon(
            DrawableRes.ic_brivelio_meal,
            getString(StringRes.ACCOUNT_TRAVELERS_MEAL)
        )
        // Same code-to-description pattern as the seat field. An empty loaded mealType becomes a
        // null initial value.
        mealFieldModel = FormField<String?>(
            value = mealSelection,
            format = { mealType -> this.mealToText(mealType).orEmpty() },
            parse = { mealSelection.getValue() },
            label = getString(StringRes.ACCOUNT_TRAVELERS_MEAL),
            isMandatory = false,
            startIcon = mealFieldIcon,
            isEditable = false,
            clickListener = { view -> this.mealOnClick(view) },
            initialValue = mealType.getValue()?.takeIf { it.isNotEmpty() },
            hint = StringRes.ACCOUNT_TRAVELERS_HINT_TAPPABLE
        )

        val carTypeFieldIcon = FieldIcon(
            DrawableRes.ic_brivelio_car,
            getString(StringRes.ACCOUNT_TRAVELERS_CAR_TYPE)
        )
        // Unlike seat and meal, the initial car type is passed through as is, so an empty string
        // stays an empty string.
        carTypeFieldModel = FormField<String?>(
            value = carTypeSelection,
            format = { carType -> this.carTypeToText(carType).orEmpty() },
            parse = { carTypeSelection.getValue() },
            label = getString(StringRes.ACCOUNT_TRAVELERS_CAR_TYPE),
            isMandatory = false,
            startIcon = carTypeFieldIcon,
            isEditable = false,
            clickListener = { view -> this.carTypeOnClick(view) },
            initialValue = carType.getValue(),
            hint = StringRes.ACCOUNT_TRAVELERS_HINT_TAPPABLE
        )

        val hotelAmenitiesFieldIcon = FieldIcon(
            DrawableRes.ic_brivelio_hotel,
            getString(StringRes.ACCOUNT_TRAVELERS_HOTEL_AMENITIES)
        )
        // The value is a list of amenity codes. Text is produced by hotelAmenitiesToText, and
        // parse returns the current selection, or an empty list when it is null.
        hotelAmenitiesFieldModel = FormField<List<String>?>(
            value = hotelAmenitiesSelection,
            format = { hotelAmenities -> this.hotelAmenitiesToText(hotelAmenities).orEmpty() },
            parse = { text: String -> this.hotelAmenitiesFromText(text) },
            label = getString(StringRes.ACCOUNT_TRAVELERS_HOTEL_AMENITIES),
            isMandatory = false,
            startIcon = hotelAmenitiesFieldIcon,
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE,
            isEditable = false,
            clickListener = { view -> this.hotelAmenitiesOnClick(view) },
            initialValue = hotelAmenities.getValue(),
            maxLines = HOTEL_AMENITIES_BOX_MAX_LINES,
            hint = StringRes.ACCOUNT_TRAVELERS_HINT_TAPPABLE
        )

        // Wraps parseDateOfBirth so the same function instance can be shared, and so the watcher
        // object below can call it.
        dateOfBirthParser = { text -> this.parseDateOfBirth(text) }
        // warns the user when the entered date equals the placeholder date used for masked birth dates
        dateOfBirthDescriptionHandler = object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is treated like unparseable text and gives a null date.
                val date = if (s != null) dateOfBirthParser(s.toString()) else null

                // Formats the mask date with the same resource pattern as the input. The warning
                // then shows the date exactly as the user would type it.
                val warningText = if (date == Traveler.DATE_OF_BIRTH_MASK) {
                    val dateFormat = DateTimeFormatter.ofPattern(getString(StringRes.DATE_INPUT_FIELD_FORMAT))
                    getString(
                        StringRes.ACCOUNT_TRAVELERS_DATE_OF_BIRTH_MASKED_WARNING,
                        Traveler.DATE_OF_BIRTH_MASK.format(dateFormat)
                    )
                } else
                    null
                // dateOfBirthFieldModel is assigned below, but this runs only once text changes,
                // which is after init has finished.
                dateOfBirthFieldModel.setDescriptionText(warningText)
            }
        }
        // The calendar icon itself is clickable and opens the picker through dateOfBirthOnClick.
        // The text field stays editable for typed dates.
        val dateOfBirthFieldIcon = FieldIcon(
            DrawableRes.ic_brivelio_calendar,
            getString(StringRes.ACCOUNT_TRAVELERS_DATE_OF_BIRTH),
            { view: View -> this.dateOfBirthOnClick(view) }
        )
        // Typed text goes through dateOfBirthParser. The two extra watchers run in list order, so
        // the mask watcher sees the text before the description handler compares the parsed date
        // with the mask.
        dateOfBirthFieldModel = FormField<LocalDate?>(
            value = dateOfBirth,
            format = { date -> this.dateOfBirthToText(date).orEmpty() },
            parse = dateOfBirthParser,
            label = getString(StringRes.ACCOUNT_TRAVELERS_DATE_OF_BIRTH),
            isMandatory = true,
            startIcon = dateOfBirthFieldIcon,
            errorIcon = FieldIcon(DrawableRes.ic_brivelio_exclamation_alt),
            validContentIcon = FieldIcon(DrawableRes.ic_check_alt2_positive),
            initialValue = traveler.getValue()?.dateOfBirth,
            inputType = InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_DATE,
            placeholderText = getString(StringRes.DATE_INPUT_FIELD_FORMAT).uppercase(Locale.getDefault()),
            isValueValidWhenModified = { display, value -> this.dateOfBirthValidate(display, value) },
            extraTextWatchers = listOf<TextWatcher>(
                MaskedTextWatcher(Traveler.DATE_OF_BIRTH_MASK, dateOfBirthParser),
                dateOfBirthDescriptionHandler
            )
        )

        // The masked watcher gets an identity parser, so the raw text is passed on unchanged.
        tsaRedressFieldModel = TextFieldModel(
            liveData = tsaRedress,
            label = getString(StringRes.ACCOUNT_TRAVELERS_TSA_REDRESS),
            required = false,
            context = context,
            inputType = InputType.TYPE_CLASS_TEXT,
            initialValue = traveler.getValue()?.tsaRedress,
            hint = StringRes.ACCOUNT_TRAVELERS_HINT_TSA_REDRESS,
            extraTextWatchers = listOf<TextWatcher>(MaskedTextWatcher("*******") { it: String -> it })
        )

        // Validation accepts an empty value. A non-empty value must satisfy
        // KTN_VALIDATION_REGEX_TEMPORARY.
        knownTravelerNumberFieldModel = TextFieldModel(
            liveData = knownTravelerNumber,
            label = getString(StringRes.ACCOUNT_TRAVELERS_KNOWN_TRAVELER_NUMBER),
            required = false,
            context = context,
            inputType = InputType.TYPE_CLASS_TEXT,
            initialValue = traveler.getValue()?.knownTravelerNumber,
            hint = StringRes.ACCOUNT_TRAVELERS_HINT_KNOWN_TRAVELER_NUMBER,
            isValueValidWhenModified = { display, value -> this.knownTravelerNumberValidate(display, value) },
            extraTextWatchers = listOf<TextWatcher>(MaskedTextWatcher("*********") { it: String -> it })
        )

        // Tapping this item starts editing a new passport through addPassportOnClick.
        addPassportActionModel = ProfileMenuItem(
            true,
            false,
            getString(StringRes.ACCOUNT_TRAVELERS_ADD_PASSPORT),
            "",
            { view: View -> this.addPassportOnClick(view) }
        )

        addEmergencyContactActionModel = ProfileMenuItem(
            true,
            false,
            getString(StringRes.ACCOUNT_TRAVELERS_ADD_EMERGENCY_CONTACT),
            "",
            { view: View -> this.addEmergencyContactOnClick(view) }
        )

        // Rebuilt on each selection change, so deleting through the item's dialog sets the
        // selection to null and the item disappears.
        emergencyContactModel =
            emergencyContactSelection.map { data: EmergencyContact? ->
                this.onEmergencyContactModelUpdated(
                    data
                )
            }

        // The add action and the contact item are opposite views of the same selection, so exactly
        // one of them is visible at a time.
        emergencyContactAddVisible = emergencyContactSelection.map { emergencyContact: EmergencyContact? -> emergencyContact == null }

        emergencyContactVisible = emergencyContactSelection.map { emergencyContact: EmergencyContact? -> emergencyContact != null }

        // Each passport becomes a removable item with edit and delete actions. A null list gives
        // no items.
        passportsAndVisas =
            passportSelection.map<List<Passport>?, List<AdapterItem>> { passports: List<Passport>? ->
                this.mapPassports(passports)
            }

        addRewardProgramModel = ProfileMenuItem(
            true,
            false,
            getString(StringRes.TRAVELER_ADD_A_PROGRAM),
            "",
            { view: View -> this.addRewardProgramOnClick(view) }
        )

        // Rebuilt whenever the loyalty selection changes, including after a delete from an item's
        // own dialog.
        rewardPrograms =
            loyaltyProgramSelection.map<List<TravelerLoyaltyProgram>?, List<AdapterItem>> { programs: List<TravelerLoyaltyProgram>? ->
                this.rewardProgramItems(programs)
            }

        // Derived from the built item list rather than the selection. The list is shown only when
        // at least one item exists.
        rewardProgramListVisible =
            rewardPrograms.map { rewardProgramItems: List<AdapterItem> ->
                !rewardProgramItems.isEmpty()
            }

        listDividerDrawable = DrawableRes.divider_border_default
        // Left and right padding use the same offset. If gap_base resolves to 16 px, the result is
        // Rect(16, 0, 16, 0).
        val paddingLeftRight = context.getResources().getDimensionPixelOffset(DimenRes.gap_base)
        listDividerPadding = Rect(paddingLeftRight, 0, paddingLeftRight, 0)

        // The title follows the baseline traveler: the add title while travelerId is null or
        // empty, the edit title once a saved traveler is loaded.
        toolbarTitle =
            traveler.map { traveler: Traveler? ->
                this.toolbarTitleText(
                    traveler
                )
            }

        // Every form LiveData is a source, and any change reruns onFormModified, which recomputes
        // the flag from scratch. Sources only dispatch while the mediator has an active observer.
        val saveTravelerEnabled = MediatorLiveData<Boolean>()
        saveTravelerEnabled.addSource(firstName) { this.onFormModified() }
        saveTravelerEnabled.addSource(middleName) { this.onFormModified() }
        saveTravelerEnabled.addSource(lastName) { this.onFormModified() }
        saveTravelerEnabled.addSource(gender) { this.onFormModified() }
        saveTravelerEnabled.addSource(dateOfBirth) { this.onFormModified() }
        saveTravelerEnabled.addSource(tsaRedress) { this.onFormModified() }
        saveTravelerEnabled.addSource(knownTravelerNumber) { this.onFormModified() }
        saveTravelerEnabled.addSource(loyaltyProgramSelection) { this.onFormModified() }
        saveTravelerEnabled.addSource(seatSelection) { this.onFormModified() }
        saveTravelerEnabled.addSource(mealSelection) { this.onFormModified() }
        saveTravelerEnabled.addSource(passportSelection) { this.onFormModified() }
        saveTravelerEnabled.addSource(nickname) { this.onFormModified() }
        saveTravelerEnabled.addSource(cellphoneNumber) { this.onFormModified() }
        saveTravelerEnabled.addSource(cellphoneCountryCode) { this.onFormModified() }
        saveTravelerEnabled.addSource(cellphoneCountryCodeISO) { this.onFormModified() }
        saveTravelerEnabled.addSource(workPhoneNumber) { this.onFormModified() }
        saveTravelerEnabled.addSource(workPhoneCountryCode) { this.onFormModified() }
        saveTravelerEnabled.addSource(workPhoneExtension) { this.onFormModified() }
        saveTravelerEnabled.addSource(carTypeSelection) { this.onFormModified() }
        saveTravelerEnabled.addSource(hotelAmenitiesSelection) { this.onFormModified() }
        saveTravelerEnabled.addSource(emergencyContactSelection) { this.onFormModified() }
        // The local mediator is published through the LiveData-typed property. onFormModified
        // later writes to it through a cast.
        this.saveTravelerEnabled = saveTravelerEnabled
    }

    /**
     * Returns an error message or null. Example: "  " while adding gives the mandatory-field
     * message. In edit mode with displayErrorMessage false it gives null, so a loaded traveler
     * does not show errors before the user is asked.
     */
    private fun firstNameFieldModelValidate(displayErrorMessage: Boolean, value: String?): String? {
        return if ((isAdd() || displayErrorMessage) && (value == null || value.isNullOrBlank()))
            getString(
                StringRes.MANDATORY_FIELD_TEXT,
                getString(StringRes.ACCOUNT_TRAVELERS_FIRSTNAME)
            )
        else
            null
    }

    private fun lastNameFieldModelValidate(displayErrorMessage: Boolean, value: String?): String? {
        return if ((isAdd() || displayErrorMessage) && (value == null || value.isNullOrBlank()))
            getString(
                StringRes.MANDATORY_FIELD_TEXT,
                getString(StringRes.ACCOUNT_TRAVELERS_LAST_NAME)
            )
        else
            null
    }

    /**
     * The current code is sent so the picker can start on it. The view argument is not used.
     */
    private fun cellphoneCountryCodeOnClick(view: View?) {
        selectCellphoneCountryCodeCommand.setValue(cellphoneCountryCode.getValue())
    }

    /**
     * Checks for empty rather than blank and returns the compact mandatory message without a field
     * name, unlike the other validators.
     */
    private fun cellphoneCountryCodeValidate(displayErrorMessage: Boolean, value: String?): String? {
        return if ((isAdd() || displayErrorMessage) && (value == null || value.isNullOrEmpty()))
            context.getString(StringRes.MANDATORY_FIELD_TEXT_COMPACT)
        else
            null
    }

    /**
     * Same add-or-display rule as the name validators. A blank number gives the mandatory message
     * naming the cellphone field.
     */
    private fun cellphoneNumberValidate(displayErrorMessage: Boolean, value: String?): String? {
        return if ((isAdd() || displayErrorMessage) && (value == null || value.isNullOrBlank()))
            getString(
                StringRes.MANDATORY_FIELD_TEXT,
                getString(StringRes.ACCOUNT_TRAVELERS_CELLPHONE)
            )
        else
            null
    }

    private fun workPhoneCountryCodeOnClick(view: View?) {
        selectWorkPhoneCountryCodeCommand.setValue(workPhoneCountryCode.getValue())
    }

    /**
     * Sends the stored date only if it is later than today minus MAXIMUM_AGE_IN_YEARS. A null
     * date, or one at or before that cutoff, sends null to the picker.
     */
    private fun dateOfBirthOnClick(view: View?) {
        val dateOfBirth: LocalDate? = dateOfBirth.getValue()
        selectDateOfBirthCommand.setValue(
            if (dateOfBirth?.isAfter(LocalDate.now().minusYears(MAXIMUM_AGE_IN_YEARS)) == true)
                dateOfBirth
            else
                null
        )
    }

    /**
     * Formats with the pattern from DATE_INPUT_FIELD_FORMAT. A null date gives "", so the field
     * shows nothing.
     */
    private fun dateOfBirthToText(dateOfBirth: LocalDate?): String? {
        return if (dateOfBirth == null)
            ""
        else
            dateOfBirth.format(DateTimeFormatter.ofPattern(getString(StringRes.DATE_INPUT_FIELD_FORMAT)))
                ?: ""
    }

    /**
     * Checks in order. A missing date gives the mandatory message. A date after today, or before
     * today minus 130 years, gives the invalid-date message. Example: tomorrow's date gives the
     * invalid message while adding. Nothing is reported unless adding or displayErrorMessage is
     * true.
     */
    private fun dateOfBirthValidate(
        displayErrorMessage: Boolean,
        value: LocalDate?
    ): String? {
        val validate = isAdd() || displayErrorMessage
        return if (validate && value == null)
            getString(
                StringRes.MANDATORY_FIELD_TEXT,
                getString(StringRes.ACCOUNT_TRAVELERS_DATE_OF_BIRTH)
            )
        else if (validate && value != null && (value.isAfter(LocalDate.now()) || value.isBefore(
                LocalDate.now().minusYears(
                    MAXIMUM_AGE_IN_YEARS
                )
            ))
        )
            getString(StringRes.ACCOUNT_TRAVELERS_ERROR_DATE_OF_BIRTH_INVALID)
        else
            null
    }

    /**
     * Blank text and text that does not match the resource pattern both give null. A half-typed
     * date therefore counts as no date, and validation reports it as missing.
     */
    private fun parseDateOfBirth(text: String): LocalDate? {
        return if (text.isBlank())
            null
        else try {
            LocalDate.parse(text, DateTimeFormatter.ofPattern(getString(StringRes.DATE_INPUT_FIELD_FORMAT)))
        } catch (e: DateTimeParseException) {
            null
        }
    }

    /**
     * Maps each known enum value to its localized label. null and any other value show as an empty
     * field.
     */
    private fun genderToText(gender: Gender?): String? {
        return when (gender) {
            null -> ""
            Gender.MALE -> getString(StringRes.ACCOUNT_TRAVELERS_GENDER_MALE)
            Gender.FEMALE -> getString(StringRes.ACCOUNT_TRAVELERS_GENDER_FEMALE)
            Gender.NON_BINARY -> getString(StringRes.ACCOUNT_TRAVELERS_GENDER_NON_BINARY)
            Gender.UNDISCLOSED -> getString(StringRes.ACCOUNT_TRAVELERS_GENDER_UNDISCLOSED)
            else -> ""
        }
    }

    /**
     * The text is ignored. The selection made through setGender is the source of truth.
     */
    private fun genderFromText(text: String?): Gender? {
        return this.gender.getValue()
    }

    /**
     * Sends both values, so the picker can reopen with the current gender and fallback gender.
     */
    private fun genderOnClick(view: View?) {
        selectGenderCommand.setValue(Pair<Gender?, FallbackGender?>(gender.getValue(), fallbackGender.getValue()))
    }

    /**
     * Looks up the description for the code. Example: code "W" with options still null shows "W",
     * and a null code shows "". Once the options load and include "W", the description is shown
     * instead.
     */
    private fun seatToText(seatTypeCode: String?): String? {
        val seatType: String? =
            seatOptions.getValue()?.find { it: SeatOption -> it.seatType == seatTypeCode }?.description
        return seatType ?: seatTypeCode ?: ""
    }

    private fun seatOnClick(view: View?) {
        selectSeatCommand.setValue(seatSelection.getValue())
    }

    /**
     * Same lookup chain as seatToText, against mealOptions.
     */
    private fun mealToText(mealCode: String?): String? {
        val mealType: String? =
            mealOptions.getValue()?.find { it: MealOption -> it.mealType == mealCode }?.description
        return mealType ?: mealCode ?: ""
    }

    private fun mealOnClick(view: View?) {
        selectMealCommand.setValue(mealSelection.getValue())
    }

    /**
     * A null code gives "" straight away. Otherwise the option description is used, or the raw
     * code when there is no match or the options are not loaded.
     */
    private fun carTypeToText(carTypeCode: String?): String? {
        if (carTypeCode == null) {
            return ""
        }

        val carType: String? =
            carTypeOptions.getValue()?.find { it: CarType -> it.carType == carTypeCode }?.description
        return carType ?: carTypeCode
    }

    private fun carTypeOnClick(view: View?) {
        selectCarTypeCommand.setValue(carTypeSelection.getValue())
    }

    /**
     * Descriptions come out in the options list's order, not the selection's. Codes missing from
     * the options are dropped. Example: selection ["A","B"] with only A listed as "Pool" gives
     * "Pool". With no options loaded, or none matching, the raw codes are joined, giving "A, B".
     */
    private fun hotelAmenitiesToText(hotelAmenityCodes: List<String>?): String? {
        if (hotelAmenityCodes.isNullOrEmpty()) {
            return ""
        }

        return hotelAmenityOptions.getValue().orEmpty()
            .filter { it: HotelAmenity -> hotelAmenityCodes.toSet().contains(it.amenityType) }
            .joinToString(", ") { ha -> ha.description }
            .takeIf { it.isNotEmpty() }
            ?: hotelAmenityCodes.joinToString(", ") { code -> code }
    }

    /**
     * The text is ignored. The stored code list is the value, with null read as an empty list.
     */
    private fun hotelAmenitiesFromText(text: String?): List<String>? {
        return hotelAmenitiesSelection.getValue().orEmpty()
    }

    /**
     * Sends the current codes so the picker can preselect them. The result returns through
     * setHotelAmenities.
     */
    private fun hotelAmenitiesOnClick(view: View?) {
        selectHotelAmenitiesCommand.setValue(hotelAmenitiesSelection.getValue())
    }

    /**
     * An empty or null number is valid. Example: "12345678A" passes, while an 8- or 10-character
     * value gets the temporary-KTN message, but only when adding or when displayErrorMessage is
     * true.
     */
    private fun knownTravelerNumberValidate(
        displayErrorMessage: Boolean,
        value: String?
    ): String? {
        if (isAdd() || displayErrorMessage) {
            if (!value.isNullOrEmpty() && !KTN_VALIDATION_REGEX_TEMPORARY.matches(value)) {
                return getString(StringRes.ACCOUNT_TRAVELERS_INVALID_KTN_TEMPORARY)
            }
        }
        return null
    }

    /**
     * Starts the passport editor with the value from Passport.emptyUnsaved(). The edited passport
     * comes back through setPassport.
     */
    private fun addPassportOnClick(view: View?) {
        editPassportCommand.setValue(Passport.emptyUnsaved())
    }

    private fun addEmergencyContactOnClick(view: View?) {
        // Fires the event through call() with no payload. The picked contact returns through
        // setEmergencyContact.
        addEmergencyContactCommand.call()
    }

    private fun addRewardProgramOnClick(view: View?) {
        // A default TravelerLoyaltyProgram() marks a new program. The result comes back through
        // setLoyaltyProgram.
        editLoyaltyProgramCommand.setValue(TravelerLoyaltyProgram())
    }

    /**
     * A null traveler also counts as adding, because the safe call gives null and isNullOrEmpty is
     * true for null.
     */
    private fun toolbarTitleText(traveler: Traveler?): CharSequence {
        return if (traveler?.travelerId.isNullOrEmpty()) getString(StringRes.ACCOUNT_TRAVELERS_ADD_TRAVELER) else getString(
            StringRes.ACCOUNT_TRAVELERS_EDIT_TRAVELER
        )
    }

    /**
     * Builds the display item from the contact's name, relationship and phone. Its edit action
     * does nothing. Confirming delete sets the selection to null, which hides the item, shows the
     * add action and reruns onFormModified. The dialog cannot be dismissed without choosing a
     * button.
     */
    private fun onEmergencyContactModelUpdated(data: EmergencyContact?): RemovableTravelerItem? {
        return if (data != null) RemovableTravelerItem(
            data.name,
            data.relationship,
            data.phoneNumber,
            null,
            {
            },
            { view: View ->
                AlertDialog.Builder(view.getContext())
                    .setTitle(StringRes.ACCOUNT_TRAVELERS_DELETE_EMERGENCY_CONTACT_TITLE)
                    .setPositiveButton(
                        StringRes.DELETE
                    ) { dialog: DialogInterface?, which: Int -> emergencyContactSelection.setValue(null) }
                    .setNegativeButton(
                        StringRes.CANCEL,
                        { dialog: DialogInterface?, which: Int -> })
                    .setCancelable(false)
                    .show()
            }
        ) else null
    }

    /**
     * Each item shows the passport label and number, and its edit action emits that passport.
     * Delete keeps only passports with a different passportId, so every entry sharing the id is
     * removed, not just one.
     */
    private fun mapPassports(passports: List<Passport>?): List<RemovableTravelerItem> {
        val list = ArrayList<RemovableTravelerItem>()
        for (passport in passports.orEmpty()) {
            list.add(
                RemovableTravelerItem(
                    getString(StringRes.ACCOUNT_TRAVELERS_ITEM_PASSPORT),
                    passport.passportNumber,
                    null,
                    null,
                    { view: View ->
                        editPassportCommand.setValue(passport)
                    },
                    { view: View ->
                        AlertDialog.Builder(view.getContext())
                            .setTitle(StringRes.ACCOUNT_TRAVELERS_DELETE_PASSPORT_TITLE)
                            .setPositiveButton(
                                StringRes.DELETE
                            ) { dialog: DialogInterface?, which: Int ->
                                val currentPassports: List<Passport> =
                                    passportSelection.getValue().orEmpty()
                                passportSelection.setValue(
                                    currentPassports
                                        .filter { p: Passport -> p.passportId != passport.passportId }
                                )
                            }
                            .setNegativeButton(
                                StringRes.CANCEL,
                                { dialog: DialogInterface?, which: Int -> })
                            .setCancelable(false)
                            .show()
                    }
                )
            )
        }
        return list
    }

    /**
     * A missing name or number shows as "". Editing emits the program itself. Delete removes every
     * selected program with the same code, matching how setLoyaltyProgram treats code as the
     * identity.
     */
    private fun rewardProgramItems(programs: List<TravelerLoyaltyProgram>?): List<RemovableTravelerItem> {
        val items = ArrayList<RemovableTravelerItem>()
        for (program in programs!!) {
            val name = program.name ?: ""
            val number = program.number ?: ""
            items.add(
                RemovableTravelerItem(
                    name,
                    number,
                    null,
                    program.logoPath,
                    { view: View ->
                        editLoyaltyProgramCommand.setValue(program)
                    },
                    { view: View ->
                        AlertDialog.Builder(view.getContext())
                            .setTitle(StringRes.ACCOUNT_TRAVELERS_DELETE_REWARD_PROGRAM_TITLE)
                            .setPositiveButton(
                                StringRes.DELETE
                            ) { dialog: DialogInterface?, which: Int ->
                                val currentLoyaltyPrograms: List<TravelerLoyaltyProgram> =
                                    loyaltyProgramSelection.getValue().orEmpty()
                                loyaltyProgramSelection.setValue(
                                    currentLoyaltyPrograms
                                        .filter { p: TravelerLoyaltyProgram -> p.code != program.code }
                                )
                            }
                            .setNegativeButton(
                                StringRes.CANCEL,
                                { dialog: DialogInterface?, which: Int -> })
                            .setCancelable(false)
                            .show()
                    }
                )
            )
        }
        return items
    }

    /**
     * Saving is enabled when any field model reports a change, or when any custom check finds a
     * difference. The custom checks cover passports, loyalty programs, fallback gender, emergency
     * contact and cellphone ISO, which have no field model or are compared outside one.
     */
    private fun onFormModified() {
        val saveTravelerEnabled =
            (firstNameFieldModel.isModified() || middleNameFieldModel.isModified()
                    || lastNameFieldModel.isModified() || nicknameFieldModel.isModified()
                    || cellphoneCountryCodeFieldModel.isModified()
                    || cellphoneNumberFieldModel.isModified() || workPhoneCountryCodeFieldModel.isModified()
                    || workPhoneNumberFieldModel.isModified() || workPhoneExtensionFieldModel.isModified()
                    || carTypeFieldModel.isModified() || hotelAmenitiesFieldModel.isModified()
                    || genderFieldModel.isModified()
                    || dateOfBirthFieldModel.isModified() || tsaRedressFieldModel.isModified()
                    || knownTravelerNumberFieldModel.isModified() || isLoyaltyProgramsModified
                    || seatFieldModel.isModified() || mealFieldModel.isModified()
                    || isPassportsModified || isFallbackGenderModified
                    || isEmergencyContactModified || isCellphoneCountryCodeISOModified)
        (this.saveTravelerEnabled as MutableLiveData<Boolean>).setValue(saveTravelerEnabled)
    }

    /**
     * Adding means there is no baseline traveler, or its travelerId is empty. This widens every
     * validator that checks isAdd.
     */
    private fun isAdd(): Boolean {
        return traveler.getValue()?.travelerId.isNullOrEmpty()
    }

    /**
     * doOnError sets the options to null but does not swallow the error. In loadData's andThen
     * chain a failure here skips the later loads and the traveler setup, and goes to the error
     * handler.
     */
    private fun loadCarTypes(): Completable {
        return repository
            .loadCarTypes()
            .observeOn(schedulersProvider.main())
            .doOnSuccess { value: List<CarType> -> this.setupCarTypeOptions(value) }
            .doOnError { throwable: Throwable -> this.setupCarTypeOptions(null) }
            .ignoreElement()
    }

    /**
     * Same pattern as loadCarTypes. On success or failure, setupHotelAmenityOptions refreshes the
     * amenity selection so its text is redrawn.
     */
    private fun loadHotelAmenities(): Completable {
        return repository
            .loadHotelAmenities()
            .observeOn(schedulersProvider.main())
            .doOnSuccess { value: List<HotelAmenity> -> this.setupHotelAmenityOptions(value) }
            .doOnError { throwable: Throwable -> this.setupHotelAmenityOptions(null) }
            .ignoreElement()
    }

    /**
     * Same pattern as loadCarTypes. Results are delivered on the main scheduler before LiveData is
     * set.
     */
    private fun loadMealOptions(): Completable {
        return repository
            .loadMealOptions()
            .observeOn(schedulersProvider.main())
            .doOnSuccess { value: List<MealOption> -> this.setupMealOptions(value) }
            .doOnError { throwable: Throwable -> this.setupMealOptions(null) }
            .ignoreElement()
    }

    /**
     * Runs first in loadData's chain, so a failure here stops everything after it.
     */
    private fun loadSeatOptions(): Completable {
        return repository
            .loadSeatOptions()
            .observeOn(schedulersProvider.main())
            .doOnSuccess { value: List<SeatOption> -> this.setupSeatOptions(value) }
            .doOnError { throwable: Throwable -> this.setupSeatOptions(null) }
            .ignoreElement()
    }

    /**
     * A missing ISO on either side counts as "", so null compared with "" is not a change.
     */
    private val isCellphoneCountryCodeISOModified: Boolean
        get() {
            val savedCellphoneCountryCodeISO = traveler.getValue()?.phoneCountryCodeISO ?: ""
            return savedCellphoneCountryCodeISO != cellphoneCountryCodeISO.getValue().orEmpty()
        }

    /**
     * Builds the record on the computation scheduler and delivers it on main. When
     * buildTravelerRecord returns null (no baseline traveler), the Maybe completes empty, no
     * command fires, and the completion handler does nothing.
     */
    private fun saveTraveler() {
        addSubscription(
            Maybe.fromCallable<TravelerRecord> { this.buildTravelerRecord() }
                .subscribeOn(schedulersProvider.computation())
                .observeOn(schedulersProvider.main())
                .subscribe(
                    { travelerRecord: TravelerRecord -> saveTravelerCommand.setValue(travelerRecord) },
                    this.handleError(),
                    RxErrorHandlers.RX3_DO_NOTHING
                )
        )
    }

    /**
     * Copies the baseline traveler with the fields' updated values. First, middle, last name and
     * nickname are trimmed. The first and last names and both cellphone values fall back to ""
     * when null. The loyalty list falls back to an empty list.
     */
    private fun buildTravelerRecord(): TravelerRecord? {
        val currentTraveler = traveler.getValue()
        return if (currentTraveler != null) {
            val newTraveler = currentTraveler.copy(
                firstName = firstNameFieldModel.updatedValue.orEmpty().trim(),
                middleName = middleNameFieldModel.updatedValue?.trim(),
                lastName = lastNameFieldModel.updatedValue.orEmpty().trim(),
                dateOfBirth = dateOfBirthFieldModel.updatedValue,
                tsaRedress = tsaRedressFieldModel.updatedValue,
                knownTravelerNumber = knownTravelerNumberFieldModel.updatedValue,
                gender = genderFieldModel.updatedValue,
                fallbackGender = fallbackGender.getValue(),
                phoneNumber = cellphoneNumberFieldModel.updatedValue ?: "",
                phoneCountryCode = cellphoneCountryCodeFieldModel.updatedValue ?: "",
                phoneCountryCodeISO = cellphoneCountryCodeISO.getValue(),
                loyaltyPrograms = loyaltyProgramSelection.getValue() ?: emptyList(),
                nickname = nicknameFieldModel.updatedValue?.trim(),
                workPhoneNumber = workPhoneNumberFieldModel.updatedValue,
                workPhoneCountryCode = workPhoneCountryCodeFieldModel.updatedValue,
                workPhoneExtension = workPhoneExtensionFieldModel.updatedValue
            )

            // Passports come from the selection only when isPassportsModified. Otherwise the
            // loaded list is reused. The stored id sets from the handle are passed through
            // unchanged.
            return TravelerRecord(
                newTraveler,
                if (isPassportsModified) passportSelection.value ?: emptyList() else passports.value ?: emptyList(),
                seatFieldModel.updatedValue,
                mealFieldModel.updatedValue,
                carTypeFieldModel.updatedValue,
                hotelAmenitiesFieldModel.updatedValue.orEmpty(),
                emergencyContactSelection.getValue(),
                passportIds,
                emergencyContactIds
            )
        } else null
    }

    /**
     * The options are always refetched, but the record is applied only on the first load or when
     * forced. dataLoaded is set and saved before the async work starts, so a repeat call during
     * recreation keeps the restored edits.
     */
    fun loadData(travelerRecord: TravelerRecord, isForceRefresh: Boolean = false) {
        val previouslyLoaded: Boolean = this.dataLoaded
        this.dataLoaded = true
        savedStateHandle[KEY_DATA_LOADED] = true
        addSubscription(
        loadSeatOptions()
            .andThen(loadMealOptions())
            .andThen(loadCarTypes())
            .andThen(loadHotelAmenities())
            .andThen(
                Completable.fromAction {
                    // previouslyLoaded was captured before the flag was set. Without that, this
                    // check would always see the value just written and never apply the record.
                    if (isForceRefresh || !previouslyLoaded) {
                        // The traveler goes first, so the baseline and isAdd are in place before
                        // the other setups trigger recalculation through the mediator.
                        setupTraveler(travelerRecord.traveler)
                        setupSeatType(travelerRecord.seatType)
                        setupMealType(travelerRecord.mealType)
                        setupPassports(travelerRecord.passports, travelerRecord.passportIds)
                        setupCarType(travelerRecord.carType)
                        setupHotelAmenities(travelerRecord.hotelAmenities)
                        setupEmergencyContact(
                            travelerRecord.emergencyContact,
                            travelerRecord.emergencyContactIds
                        )
                    }
                }
                    .observeOn(schedulersProvider.main())
            )
            .subscribe(
                RxErrorHandlers.RX3_DO_NOTHING,
                RxErrorHandlers.rx3LogExceptions { throwable: Throwable? ->
                    if (deviceIsOnline()) {
                        setupErrorCommand.call()
                    } else {
                        showNoInternetDialogCommand.call()
                    }
                }
            )
        )
    }

    /**
     * Each isValid result is stored before combining. Combining the calls directly with && would
     * stop at the first failure, so any effect of isValid would only happen up to that field.
     */
    fun onSaveTravelerClicked() {
        val validFirstName = firstNameFieldModel.isValid()
        val validMiddleName = middleNameFieldModel.isValid()
        val validLastName = lastNameFieldModel.isValid()
        val validNickname = nicknameFieldModel.isValid()
        val validCountryCode = cellphoneCountryCodeFieldModel.isValid()
        val validCellphoneNumber = cellphoneNumberFieldModel.isValid()
        val validWorkPhoneCountryCode = workPhoneCountryCodeFieldModel.isValid()
        val validWorkPhoneNumber = workPhoneNumberFieldModel.isValid()
        val validWorkPhoneExtension = workPhoneExtensionFieldModel.isValid()
        val validCarType = carTypeFieldModel.isValid()
        val validHotelAmenities = hotelAmenitiesFieldModel.isValid()
        val validGender = genderFieldModel.isValid()
        val validDateOfBirth = dateOfBirthFieldModel.isValid()
        val validTsaRedress = tsaRedressFieldModel.isValid()
        val validKnownTravelerNumber = knownTravelerNumberFieldModel.isValid()
        val validSeat = seatFieldModel.isValid()
        val validMeal = mealFieldModel.isValid()
        // The fallback gender has no field model, so its rule is checked through
        // isFallbackGenderValid.
        val validFallbackGender = isFallbackGenderValid

        val isValid =
            validFirstName && validMiddleName && validLastName && validNickname && validCellphoneNumber && validCountryCode && validWorkPhoneCountryCode && validWorkPhoneNumber && validWorkPhoneExtension && validCarType && validHotelAmenities && validGender && validDateOfBirth && validTsaRedress && validKnownTravelerNumber && validSeat && validMeal && validFallbackGender
        if (!isValid) {
            // On failure nothing is built. The inherited error dialog shows the validation
            // message.
            showExpectedErrorDialogCommand.setValue(StringRes.ACCOUNT_TRAVELERS_VALIDATION_FAILED)
        } else {
            saveTraveler()
        }
    }

    /**
     * With no gender, the fallback must also be unset. MALE and FEMALE need no fallback, while any
     * other gender, such as NON_BINARY or UNDISCLOSED, is valid only once a fallback gender is
     * set.
     */
    private val isFallbackGenderValid: Boolean
        get() {
            val currentGender = this.gender.getValue()
            return if (currentGender == null)
                this.fallbackGender.getValue() == null
            else
                currentGender == Gender.MALE || currentGender == Gender.FEMALE || fallbackGender.getValue() != null
        }

    /**
     * Compared as sets, so reordering or duplicating the same passports is not a change. With no
     * loaded list, only a non-empty selection counts as modified.
     */
    private val isPassportsModified: Boolean
        get() {
            val savedPassports = passports.getValue()
            return if (savedPassports != null)
                savedPassports.toSet() != passportSelection.getValue().orEmpty().toSet()
            else
                passportSelection.getValue()?.isNotEmpty() == true
        }

    /**
     * Programs are compared by "code,number" strings, so changing other program fields is not a
     * change. A null number becomes "null" in the string on both sides, so two such entries still
     * match.
     */
    private val isLoyaltyProgramsModified: Boolean
        get() {
            val savedPrograms: List<TravelerLoyaltyProgram>? = traveler.getValue()?.loyaltyPrograms
            if (savedPrograms != null) {
                val savedPairs = savedPrograms.map { p -> p.code + "," + p.number }.toSet()
                val selectedPairs =
                    loyaltyProgramSelection.value.orEmpty().map { p ->
                        p.code + "," + p.number
                    }.toSet()
                return savedPairs != selectedPairs
            }
            return loyaltyProgramSelection.getValue()?.isNotEmpty() == true
        }

    /**
     * With a baseline traveler, any difference from its fallback gender counts. Without one, only
     * a set fallback gender counts.
     */
    private val isFallbackGenderModified: Boolean
        get() {
            if (traveler.getValue() != null) {
                return traveler.getValue()?.fallbackGender != fallbackGender.getValue()
            }
            return fallbackGender.getValue() != null
        }

    /**
     * Contacts are compared by id only. Removing a loaded contact counts as a change, and so does
     * selecting one when none was loaded.
     */
    private val isEmergencyContactModified: Boolean
        get() {
            return if (emergencyContact.getValue() != null)
                (emergencyContactSelection.getValue() == null || emergencyContact.getValue()?.id != emergencyContactSelection.getValue()?.id)
            else
                emergencyContactSelection.getValue() != null
        }

    /**
     * Kept only in the handle, never as LiveData. Set by setupPassports and passed unchanged into
     * the built record.
     */
    private val passportIds: Set<String>
        get() {
            return savedStateHandle.get<Set<String>>(KEY_PASSPORT_IDS) ?: emptySet()
        }

    private val emergencyContactIds: Set<String>
        get() {
            return savedStateHandle.get<Set<String>>(KEY_EMERGENCY_CONTACT_IDS) ?: emptySet()
        }

    /**
     * Stores the focused field in the handle so it can be restored after recreation.
     */
    fun setSavedFocus(value: TravelerInfoField?) {
        savedStateHandle[KEY_SAVED_FOCUS] = value
    }

    fun getSavedFocus(): TravelerInfoField? {
        return savedStateHandle.get<TravelerInfoField?>(KEY_SAVED_FOCUS)
    }

    /**
     * Calling isValid right after setting the picked date re-runs validation for the new value.
     */
    fun setDateOfBirth(dateOfBirth: LocalDate) {
        this.dateOfBirth.value = dateOfBirth
        dateOfBirthFieldModel.isValid()
    }

    /**
     * The fallback is set before gender, so when the gender change reruns onFormModified the
     * fallback value is already current.
     */
    fun setGender(gender: Gender?, fallbackGender: FallbackGender?) {
        this.fallbackGender.value = fallbackGender
        this.gender.value = gender
        this.genderFieldModel.isValid()
    }

    fun setSeatType(seatType: String?) {
        seatSelection.value = seatType
        seatFieldModel.isValid()
    }

    fun setMealType(mealType: String?) {
        mealSelection.value = mealType
        mealFieldModel.isValid()
    }

    fun setCarType(carType: String?) {
        carTypeSelection.value = carType
        carTypeFieldModel.isValid()
    }

    /**
     * Keeps only codes present in the loaded options, in the options' order. Example: with options
     * [A, B, C] and picks {C, A, X}, the result is [A, C]. With no options loaded, the result is
     * empty.
     */
    fun setHotelAmenities(amenityTypes: Set<String>?) {
        hotelAmenitiesSelection.value = hotelAmenityOptions.value.orEmpty()
            .filter { ha -> amenityTypes.orEmpty().contains(ha.amenityType) }
            .map { ha -> ha.amenityType }
        hotelAmenitiesFieldModel.isValid()
    }

    /**
     * The pair carries the dialing code first and the ISO code second. A null pair clears both.
     */
    fun setCellphoneCountryCode(country: Pair<String?, String?>?) {
        cellphoneCountryCode.setValue(country?.first)
        cellphoneCountryCodeISO.setValue(country?.second)
        cellphoneCountryCodeFieldModel.isValid()
    }

    fun setWorkPhoneCountryCode(country: String?) {
        workPhoneCountryCode.setValue(country)
        workPhoneCountryCodeFieldModel.isValid()
    }

    /**
     * Drops any passport with the old id or with the edited passport's id, then appends the edited
     * one. Example: editing P2 in [P1, P2, P3] gives [P1, P3, P2'].
     */
    fun setPassport(passportId: String, passport: Passport) {
        val updatedPassports = ArrayList<Passport>()
        updatedPassports
            .addAll(
                passportSelection.getValue().orEmpty().filter { p: Passport ->
                    p.passportId != passportId && p.passportId != passport.passportId
                })
        updatedPassports.add(passport)
        passportSelection.setValue(updatedPassports)
    }

    /**
     * Same replace-and-append rule as setPassport, keyed by program code. A changed code removes
     * both the old and the new code first, so no duplicate remains.
     */
    fun setLoyaltyProgram(oldLoyaltyProgramCode: String, loyaltyProgram: TravelerLoyaltyProgram) {
        val updatedPrograms = ArrayList<TravelerLoyaltyProgram>()
        updatedPrograms
            .addAll(
                loyaltyProgramSelection.getValue().orEmpty().filter { p: TravelerLoyaltyProgram ->
                    p.code != oldLoyaltyProgramCode && p.code != loyaltyProgram.code
                })
        updatedPrograms.add(loyaltyProgram)
        loyaltyProgramSelection.setValue(updatedPrograms)
    }

    fun setEmergencyContact(emergencyContact: EmergencyContact) {
        emergencyContactSelection.setValue(emergencyContact)
    }

    /**
     * Sets the baseline, the field's initial value and the selection together, so right after
     * loading the field counts as unmodified.
     */
    private fun setupSeatType(seatType: String?) {
        this.seatType.value = seatType
        seatFieldModel.initialValue = seatType
        seatSelection.value = seatType
    }

    private fun setupMealType(mealType: String?) {
        this.mealType.value = mealType
        mealFieldModel.initialValue = mealType
        mealSelection.value = mealType
    }

    /**
     * Ids go to the handle first, then the same list becomes both the baseline and the selection,
     * so isPassportsModified is false right after loading.
     */
    private fun setupPassports(passports: List<Passport>?, passportIds: Set<String>?) {
        setPassportIds(passportIds)
        this.passports.value = passports
        passportSelection.value = passports
    }

    private fun setupCarType(carType: String?) {
        this.carType.value = carType
        carTypeFieldModel.initialValue = carType
        carTypeSelection.value = carType
    }

    private fun setupHotelAmenities(hotelAmenities: List<String>?) {
        this.hotelAmenities.value = hotelAmenities
        hotelAmenitiesFieldModel.initialValue = hotelAmenities
        hotelAmenitiesSelection.value = hotelAmenities
    }

    /**
     * The same contact becomes baseline and selection, so isEmergencyContactModified is false
     * until the user removes or replaces it.
     */
    private fun setupEmergencyContact(
        emergencyContactRecord: EmergencyContact?,
        emergencyContactRecordIds: Set<String>?
    ) {
        setEmergencyContactIds(emergencyContactRecordIds)
        emergencyContact.value = emergencyContactRecord
        emergencyContactSelection.value = emergencyContactRecord
    }

    /**
     * Re-setting the selection to its own value notifies observers, so the field redraws with
     * descriptions now that the options exist.
     */
    private fun setupSeatOptions(seatOptionList: List<SeatOption>?) {
        seatOptions.setValue(seatOptionList)
        seatSelection.setValue(seatSelection.getValue())
    }

    private fun setupMealOptions(mealOptionList: List<MealOption>?) {
        mealOptions.setValue(mealOptionList)
        mealSelection.setValue(mealSelection.getValue())
    }

    /**
     * Also copies the current selection into the carType baseline before re-emitting the selection
     * to refresh the shown description.
     */
    private fun setupCarTypeOptions(carTypes: List<CarType>?) {
        carTypeOptions.setValue(carTypes)
        carType.setValue(carTypeSelection.getValue())
        carTypeSelection.setValue(carTypeSelection.getValue())
    }

    /**
     * Copies the current selection into the baseline and re-emits it, so the text is rebuilt from
     * the new descriptions.
     */
    private fun setupHotelAmenityOptions(hotelAmenities: List<HotelAmenity>?) {
        hotelAmenityOptions.setValue(hotelAmenities)
        this.hotelAmenities.setValue(hotelAmenitiesSelection.getValue())
        hotelAmenitiesSelection.setValue(hotelAmenitiesSelection.getValue())
    }

    /**
     * Initial values are assigned before any LiveData is set below. Each setValue can trigger
     * onFormModified through the mediator while it is observed.
     */
    private fun setupTraveler(traveler: Traveler) {
        this.traveler.value = traveler

        firstNameFieldModel.initialValue = traveler.firstName
        middleNameFieldModel.initialValue = traveler.middleName
        lastNameFieldModel.initialValue = traveler.lastName
        nicknameFieldModel.initialValue = traveler.nickname
        cellphoneCountryCodeFieldModel.initialValue = traveler.phoneCountryCode
        cellphoneNumberFieldModel.initialValue = traveler.phoneNumber
        workPhoneCountryCodeFieldModel.initialValue = traveler.workPhoneCountryCode
        workPhoneNumberFieldModel.initialValue = traveler.workPhoneNumber
        workPhoneExtensionFieldModel.initialValue = traveler.workPhoneExtension
        genderFieldModel.initialValue = traveler.gender
        dateOfBirthFieldModel.initialValue = traveler.dateOfBirth
        tsaRedressFieldModel.initialValue = traveler.tsaRedress
        knownTravelerNumberFieldModel.initialValue = traveler.knownTravelerNumber

        firstName.setValue(traveler.firstName)
        middleName.setValue(traveler.middleName)
        lastName.setValue(traveler.lastName)
        nickname.setValue(traveler.nickname)
        cellphoneCountryCode.setValue(traveler.phoneCountryCode)
        cellphoneCountryCodeISO.setValue(traveler.phoneCountryCodeISO)
        cellphoneNumber.setValue(traveler.phoneNumber)
        workPhoneCountryCode.setValue(traveler.workPhoneCountryCode)
        workPhoneNumber.setValue(traveler.workPhoneNumber)
        workPhoneExtension.setValue(traveler.workPhoneExtension)
        gender.setValue(traveler.gender)
        fallbackGender.setValue(traveler.fallbackGender)
        dateOfBirth.setValue(traveler.dateOfBirth)
        tsaRedress.setValue(traveler.tsaRedress)
        knownTravelerNumber.setValue(traveler.knownTravelerNumber)
        // Loyalty programs have no field model. isLoyaltyProgramsModified compares this selection
        // against the traveler just stored.
        loyaltyProgramSelection.setValue(traveler.loyaltyPrograms)
    }

    /**
     * A null set is stored as is. passportIds then reads the missing value as an empty set.
     */
    private fun setPassportIds(passportIds: Set<String>?) {
        savedStateHandle[KEY_PASSPORT_IDS] = passportIds
    }

    private fun setEmergencyContactIds(emergencyContactIds: Set<String>?) {
        savedStateHandle[KEY_EMERGENCY_CONTACT_IDS] = emergencyContactIds
    }
}
