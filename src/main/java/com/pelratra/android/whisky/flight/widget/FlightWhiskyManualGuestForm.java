/*
 * Extends the shared manual traveler form with flight fields: a date of birth checked against an
 * age range across the trip, an optional passport or ID section with country spinners, and an
 * optional TSA redress number. init wires the click handlers. Date-field taps publish
 * DatePickerEvents and info-icon taps publish this form's guest index, all through subjects
 * exposed as observables. Picked dates come back through handleDatePickerResult. The requirement
 * setters decide which sections show, and validate, getInvalidFields, loadTraveler and
 * buildWhiskyTraveler read the same flags to decide which fields they touch. Flags, dates and
 * field contents survive view recreation through the nested SavedState parcel.
 */
package com.pelratra.android.whisky.flight.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.cf.flightsearch.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.pelratra.android.appbase.util.DateDays;
import com.pelratra.android.core.datetime.InstantHelper;
import com.pelratra.android.core.datetime.TimeZones;
import com.pelratra.android.core.util.ErrorHandlers;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.HashUtils;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.SpinnerAdapters;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.whisky.common.DatePickerEvent;
import com.pelratra.android.whisky.common.WhiskyFormHelper;
import com.pelratra.android.whisky.common.model.WhiskyType;
import com.pelratra.android.whisky.common.model.api.WhiskyCountry;
import com.pelratra.android.whisky.common.model.api.WhiskyTraveler;
import com.pelratra.android.whisky.common.widget.BaseWhiskySavedState;
import com.pelratra.android.whisky.common.widget.CheckedEditText;
import com.pelratra.android.whisky.common.widget.WhiskyValidationException;
import com.pelratra.android.whisky.common.widget.guest.WhiskyManualGuestForm;
import com.pelratra.android.whisky.common.widget.payment.WhiskyContactForm;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Manual entry traveler form.
 */
public class FlightWhiskyManualGuestForm extends WhiskyManualGuestForm implements WhiskyContactForm {
    /**
     * Length handed to the redress field's setRequiredNumericLength while the redress checkbox is
     * checked; -1 is passed instead when it is unchecked.
     */
    private static final int TSA_REQUIRED_NUM_LENGTH = 7;
    /**
     * Whole-year age bounds. When both stay 0, validatePtcBirthDate treats the form as having no
     * age limits and skips the age check.
     */
    private int minAgeYears = 0;
    private int maxAgeYears = 0;
    /**
     * Trip bounds used for the age check; the check runs only when both this and lastFlightDate
     * are non-null.
     */
    private LocalDate firstFlightDate;
    private LocalDate lastFlightDate;
    /**
     * Date of birth as a value, separate from the field text. The text is only a formatted
     * rendering, because configureDatePicker removes keyboard input.
     */
    private LocalDate dateOfBirth;
    /**
     * One value serves as passport expiration or ID expiration, depending on requiresPassportInfo
     * and requiresIdNumber, and it backs the single passportIdExpirationField.
     */
    private LocalDate dateOfPassportIdExpiration;
    private boolean requiresPassportInfo;
    private boolean requiresCountryOfResidence;
    private boolean requiresIdNumber;
    private boolean allowTsaRedress;
    /**
     * init assigns fresh instances to subscriptions, redressInfoSubject and datePickerSubject
     * after these initializers have run.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Carries this form's guest index when the redress info icon is tapped; subscribers reach it
     * through getRedressInfoClicks.
     */
    private Subject<Integer> redressInfoSubject = io.c.k.b_2.a();
    private Subject<Integer> idNumberInfoSubject = io.c.k.b_2.a();
    private Subject<DatePickerEvent> datePickerSubject = io.c.k.b_2.a();
    private CheckedEditText dateOfBirthField;
    private CheckedEditText tsaRedressField;
    private CheckBox redressCheckbox;
    private ImageView redressInfo;
    private ViewGroup redressLayout;
    private ViewGroup passportIdInfoWrapper;
    /**
     * A single field holds either the passport number or the ID number; the flags decide which
     * traveler property it is loaded from and written to.
     */
    private CheckedEditText passportIdNumberField;
    private TextView labelIssuingCountry;
    private Spinner passportIssuingCountry;
    private TextView labelCountryOfResidence;
    private Spinner countryOfResidence;
    private CheckedEditText passportIdExpirationField;
    private ImageView idNumberInfo;

    public FlightWhiskyManualGuestForm(Context context) {
        super(context);
    }

    public FlightWhiskyManualGuestForm(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public FlightWhiskyManualGuestForm(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The base-class state is wrapped, and SavedState copies this form's flags, dates, field
        // texts and spinner positions at this moment.
        final Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, this);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A state of any other type goes straight to the base class untouched.
        if (state instanceof FlightWhiskyManualGuestForm.SavedState) {
            final FlightWhiskyManualGuestForm.SavedState ss = (SavedState) state;
            // The wrapped Bundle gets this class's loader so any custom parcelables inside it can
            // be unmarshalled.
            if (ss.getSuperState() instanceof Bundle) {
                ((Bundle) ss.getSuperState()).setClassLoader(getClass().getClassLoader());
            }
            // The base state is restored before the flight fields so the base views are back in
            // place first.
            super.onRestoreInstanceState(ss.getSuperState());
            dateOfBirth = ss.dateOfBirth;
            // Re-renders the text from the restored date and empties the field when the date is
            // null.
            setDateField(dateOfBirth, dateOfBirthField);
            minAgeYears = ss.minAgeYears;
            maxAgeYears = ss.maxAgeYears;
            firstFlightDate = ss.firstFlightDate;
            lastFlightDate = ss.lastFlightDate;
            requiresPassportInfo = ss.requiresPassportInfo;
            requiresCountryOfResidence = ss.requiresCountryOfResidence;
            requiresIdNumber = ss.requiresIdNumber;
            allowTsaRedress = ss.allowTsaRedress;

            // Number and expiration are restored only when one of the two modes is on, because
            // only then is the section shown.
            if (requiresPassportInfo || requiresIdNumber) {
                passportIdNumberField.setText(ss.passportIdNumber);
                dateOfPassportIdExpiration = ss.dateOfPassportIdExpiration;
                setDateField(dateOfPassportIdExpiration, passportIdExpirationField);
            }

            // Must run after the flags are restored, since it sets visibility from them and
            // rebuilds both spinner adapters, selecting the saved positions.
            updatePassportIdUi(ss.passportCountryIndex, ss.residenceCountryIndex);

            // Setting the checkbox fires the listener from init when the state changes; unchecking
            // clears the redress text, so the saved number is set only afterwards.
            redressCheckbox.setChecked(ss.hasRedressNumber);
            tsaRedressField.setText(ss.redressNumber);
            // Visibility follows the restored flag, as in setAllowsTsaRedress.
            redressLayout.setVisibility(allowTsaRedress ? VISIBLE : GONE);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected void init(AttributeSet attrs) {
        super.init(attrs);

        // Tells the base form that this is the flight variant.
        setWhiskyType(WhiskyType.FLIGHT);

        subscriptions = new CompositeDisposable();
        redressInfoSubject = io.c.k.b_2.a();
        datePickerSubject = io.c.k.b_2.a();

        // Flight PTC forms have middle names.
        if (middleNameField != null) {
            middleNameField.setVisibility(VISIBLE);
        }

        // Both dates start as null, so the age check and the traveler builder skip them until a
        // date is picked or loaded.
        configureDefaultDates();

        // Both date fields become tap-only, so their values can change only through the picker, a
        // loaded traveler or restored state.
        configureDatePicker(dateOfBirthField);
        configureDatePicker(passportIdExpirationField);

        // The tap focuses the inner EditText, then emits the usage, the current date (possibly
        // null) and this form's guest index; the chosen date is expected back through
        // handleDatePickerResult with the same usage.
        dateOfBirthField.setOnClickListener(view -> {
            dateOfBirthField.getEditText().requestFocus();
            datePickerSubject.onNext(new DatePickerEvent(FlightDatePicker.Usage.DATE_OF_BIRTH, dateOfBirth, getGuestIndex()));
        });

        passportIdExpirationField.setOnClickListener(view -> {
            passportIdExpirationField.getEditText().requestFocus();
            datePickerSubject.onNext(new DatePickerEvent(FlightDatePicker.Usage.PASSPORTID_EXPIRATION, dateOfPassportIdExpiration, getGuestIndex()));
        });

        // Taps on the redress info icon publish this form's guest index on redressInfoSubject;
        // errors go to ErrorHandlers.logExceptions rather than ending in an unhandled error.
        addSubscription(RxView.a(redressInfo)
                .f(300L,
                        TimeUnit.MILLISECONDS)
                .a((Consumer<Object>) o -> redressInfoSubject.onNext(this.getGuestIndex()), ErrorHandlers.logExceptions()));

        // Keeps the redress field's visibility and length rule in step with the checkbox.
        // Unchecking also erases the text, so buildWhiskyTraveler then reads an empty redress.
        redressCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    tsaRedressField.setVisibility(isChecked ? VISIBLE : GONE);
                    if (isChecked) {
                        tsaRedressField.requestFocus();
                        tsaRedressField.setRequiredNumericLength(TSA_REQUIRED_NUM_LENGTH);
                    } else {
                        tsaRedressField.setRequiredNumericLength(-1);
                        tsaRedressField.setText("");
                    }
                }
        );

        // Taps on the ID number info icon publish this form's guest index on idNumberInfoSubject,
        // handled like the redress icon.
        addSubscription(RxView.a(idNumberInfo)
                .f(300L,
                        TimeUnit.MILLISECONDS)
                .a((Consumer<Object>) o -> idNumberInfoSubject.onNext(this.getGuestIndex()), ErrorHandlers.logExceptions()));
    }

    @Override
    protected void onDetachedFromWindow() {
        // The composite holds every disposable passed to addSubscription, including the two icon
        // subscriptions from init, and is handled before the base class detaches.
        subscriptions.a();

        super.onDetachedFromWindow();
    }

    /**
     * Add RxJava disposable to internal {@link CompositeDisposable} instance.
     * Disposable is automatically unsubscribed over {@link #onDetachedFromWindow}.
     *
     * @param disposable RxJava disposable
     */
    public void addSubscription(Disposable disposable) {
        subscriptions.a(disposable);
    }

    /**
     * Call on the form to configure dates etc to the default.
     */
    private void configureDefaultDates() {
        // Only the date values are reset here; clearing the visible field text is left to the
        // caller, as clearTraveler does before calling this.
        dateOfBirth = null;
        dateOfPassportIdExpiration = null;
    }

    @Override
    protected void findViews() {
        super.findViews();

        // Each cast relies on the layout from getLayoutRes holding a view of that type under that
        // id; findViewById returns null for an id that is absent.
        dateOfBirthField = (CheckedEditText) findViewById(R.id.manualDob);
        tsaRedressField = (CheckedEditText) findViewById(R.id.manualRedress);
        redressCheckbox = (CheckBox) findViewById(R.id.manualRedressCheckbox);
        redressInfo = (ImageView) findViewById(R.id.manualRedressInfo);
        redressLayout = (ViewGroup) findViewById(R.id.manualRedressLayout);
        passportIdInfoWrapper = (ViewGroup) findViewById(R.id.passportInfoWrapper);
        passportIdNumberField = (CheckedEditText) findViewById(R.id.manualPassportNumber);
        labelIssuingCountry = (TextView) findViewById(R.id.labelIssuingCountry);
        passportIssuingCountry = (Spinner) findViewById(R.id.manualIssuingCountry);
        labelCountryOfResidence = (TextView) findViewById(R.id.labelCountryOfResidence);
        countryOfResidence = (Spinner) findViewById(R.id.manualCountryOfResidence);
        passportIdExpirationField = (CheckedEditText) findViewById(R.id.manualPassportExpiration);
        idNumberInfo = (ImageView) findViewById(R.id.infoIdNumber);
    }

    /**
     * Set whether the form includes and requires any passport information or not.
     */
    public void setRequiresPassportInfo(boolean requiresPassportInfo) {
        this.requiresPassportInfo = requiresPassportInfo;
        // Passport mode implies country of residence. If residence is off and passport is being
        // turned on, setRequiresCountryOfResidence(true) sets that flag and redraws the section
        // itself; otherwise the redraw happens here.
        if (!requiresCountryOfResidence && requiresPassportInfo) {
            setRequiresCountryOfResidence(true);
        } else {
            // Both spinners go back to the default country, so any selection made before this call
            // is lost.
            int countryIndex = getDefaultWhiskyCountryIndex();
            updatePassportIdUi(countryIndex, countryIndex);
        }
    }

    /**
     * Set whether the form includes and requires country of residence or not.
     */
    public void setRequiresCountryOfResidence(boolean requiresCountryOfResidence) {
        this.requiresCountryOfResidence = requiresCountryOfResidence;
        // Resets both spinners to the default country on every call, so these setters must run
        // before loadTraveler or restore, or they discard the loaded selections.
        int countryIndex = getDefaultWhiskyCountryIndex();
        updatePassportIdUi(countryIndex, countryIndex);
    }

    public void setRequiresIdNumber(boolean requiresIdNumber) {
        // Turning ID mode on forces passport mode off through setRequiresPassportInfo(false),
        // which also redraws the section; the two modes share one number field and one expiration
        // field.
        this.requiresIdNumber = requiresIdNumber;
        if (requiresIdNumber) {
            setRequiresPassportInfo(false);
        }
    }

    public void setAllowsTsaRedress(boolean allowsTsaRedress) {
        allowTsaRedress = allowsTsaRedress;
        // Hides the whole redress block, checkbox included, when redress is not allowed.
        redressLayout.setVisibility(allowTsaRedress ? VISIBLE : GONE);
    }

    @Override
    public void validate(boolean scrollOnError) throws WhiskyValidationException {
        // Every field is checked so each one shows its own error state, but only the first error
        // found is thrown. scrollOnError is turned off after the first failure, so only that field
        // scrolls or takes focus.
        WhiskyValidationException error = null;

        try {
            super.validate(scrollOnError);
        } catch (WhiskyValidationException e) {
            error = e;
            scrollOnError = false;
        }

        try {
            dateOfBirthField.check(scrollOnError);
        } catch (WhiskyValidationException e) {
            scrollOnError = false;
            if (error == null) {
                error = e;
            }
        }

        // only check for validPTCAge if has already checked as 'valid'
        // if dates are missing, this check returns 'true'
        if (dateOfBirthField.isValidNoChangeFieldValidationDisplay() && !validatePtcBirthDate()) {
            if (scrollOnError) {
                dateOfBirthField.requestFocus();
                scrollOnError = false;
            }
            if (error == null) {
                // validatePtcBirthDate only marks the field and returns false, so the exception
                // for an age failure is created here.
                error = new WhiskyValidationException(dateOfBirthField, "Invalid age");
            }
        }

        // The number and expiration fields are checked in both passport and ID modes because the
        // two modes share them.
        if (requiresPassportInfo || requiresIdNumber) {
            try {
                passportIdNumberField.check(scrollOnError);
            } catch (WhiskyValidationException e) {
                scrollOnError = false;
                if (error == null) {
                    error = e;
                }
            }

            try {
                passportIdExpirationField.check(scrollOnError);
            } catch (WhiskyValidationException e) {
                scrollOnError = false;
                if (error == null) {
                    error = e;
                }
            }

        }

        // A checked box with an empty redress field passes. The length rule is set again just
        // before the check so a non-empty number is held to TSA_REQUIRED_NUM_LENGTH digits.
        if (redressCheckbox.isChecked() && !StringUtils.isEmpty(tsaRedressField.getText())) {
            tsaRedressField.setRequiredNumericLength(TSA_REQUIRED_NUM_LENGTH);
            try {
                tsaRedressField.check(scrollOnError);
            } catch (WhiskyValidationException e) {
                if (error == null) {
                    error = e;
                }
            }
        }

        // Throws only the first failure recorded, in field order: base fields, date of birth, age,
        // number, expiration, then redress.
        if (error != null) {
            throw error;
        }
    }

    @Override
    public String getInvalidFields() {
        List<String> invalidFields = new ArrayList<>();
        List<String> fieldTypes = new ArrayList<>();

        // only check for validPTCAge if has already checked as 'valid'
        // if dates are missing, this check returns 'true'
        if (!dateOfBirthField.isValidNoChangeFieldValidationDisplay() || !validatePtcBirthDate()) {
            WhiskyFormHelper.addInvalidFieldToList("DoB", dateOfBirthField.getText(), fieldTypes, invalidFields);
        }

        if (requiresPassportInfo || requiresIdNumber) {
            if (!passportIdNumberField.isValidNoChangeFieldValidationDisplay()) {
                WhiskyFormHelper.addInvalidFieldToList("IdNum", passportIdNumberField.getText(), fieldTypes, invalidFields);
            }
            if (!passportIdExpirationField.isValidNoChangeFieldValidationDisplay()) {
                WhiskyFormHelper.addInvalidFieldToList("IdExp", passportIdExpirationField.getText(), fieldTypes, invalidFields);
            }
        }

        // The base form's invalid fields are merged after this form's own; a null result adds
        // nothing.
        String childInvalidFields = super.getInvalidFields();
        if (childInvalidFields != null) {
            WhiskyFormHelper.addInvalidFieldsString(childInvalidFields, fieldTypes, invalidFields);
        }

        return WhiskyFormHelper.invalidFieldListToString(fieldTypes, invalidFields);
    }

    @Override
    public void loadTraveler(WhiskyTraveler traveler, boolean isPrimaryContact) {
        super.loadTraveler(traveler, isPrimaryContact);

        // When the traveler has no redress text, the checkbox and field keep whatever state they
        // already had.
        if (allowTsaRedress) {
            // only load if the traveler has some redress and the widget is enabled.
            if (StringUtils.hasText(traveler.getTsaRedress())) {
                tsaRedressField.getEditText().setText(traveler.getTsaRedress());
                redressCheckbox.setChecked(true);
            }
        } else {
            redressLayout.setVisibility(GONE);
        }

        // Stored millis are read in the Eastern zone to get the calendar day, and getApiTimestamp
        // also passes TimeZones.EASTERN when converting back, so a date keeps the same day across
        // a load and a build.
        dateOfBirth = dateFromESTMillis(traveler.getDateOfBirth());
        setDateField(dateOfBirth, dateOfBirthField);
        // The result is ignored; the call is made so an out-of-range age marks the field invalid
        // as soon as the traveler is loaded.
        validatePtcBirthDate();

        int defaultCountryIndex = getDefaultWhiskyCountryIndex();
        // A null issue country leaves the issuing spinner where it was. An issue country not found
        // in whiskyCountries falls back to the default index that getCountryIndex is given.
        if (requiresPassportInfo) {
            dateOfPassportIdExpiration = dateFromESTMillis(traveler.getPassportExpirationDate());
            setDateField(dateOfPassportIdExpiration, passportIdExpirationField);

            if (traveler.getPassportNumber() != null) {
                passportIdNumberField.setText(traveler.getPassportNumber());
            } else {
                passportIdNumberField.setText("");
            }

            if (traveler.getPassportIssueCountry() != null) {
                int countryIndex = WhiskyFormHelper.getCountryIndex(whiskyCountries, traveler.getPassportIssueCountry(), defaultCountryIndex);
                passportIssuingCountry.setSelection(countryIndex);
            }
        }

        // Residence is loaded whenever the residence spinner is shown, which is in residence-only
        // mode as well as passport mode.
        if ((requiresCountryOfResidence || requiresPassportInfo) && traveler.getCountryOfResidence() != null) {
            int countryIndex = WhiskyFormHelper.getCountryIndex(whiskyCountries, traveler.getCountryOfResidence(), defaultCountryIndex);
            countryOfResidence.setSelection(countryIndex);
        }

        // ID values load after passport values into the same fields, so if both flags are set, the
        // ID number and ID expiration overwrite the passport ones.
        if (requiresIdNumber) {
            dateOfPassportIdExpiration = dateFromESTMillis(traveler.getIdExpirationDate());
            setDateField(dateOfPassportIdExpiration, passportIdExpirationField);

            if (traveler.getIdNumber() != null) {
                passportIdNumberField.setText(traveler.getIdNumber());
            } else {
                passportIdNumberField.setText("");
            }
        }
    }

    /**
     * A null timestamp maps to a null date, which setDateField then renders as an empty field.
     */
    private LocalDate dateFromESTMillis(Long millis) {
        return millis == null ? null : InstantHelper.ofMillisInZone(millis.longValue(), TimeZones.EASTERN).i();
    }

    /**
     * Updates the dateField object with the new date.
     *
     * @param date      the day / month / year to set the field to
     * @param dateField the {@link CheckedEditText} to set the date on
     */
    private void setDateField(LocalDate date, CheckedEditText dateField) {
        if (date != null) {
            formatDate(dateField, date);
        } else {
            dateField.setText("");
        }
        // The checkmark is hidden after every programmatic set, so a value that was loaded or
        // restored shows no validation mark.
        dateField.showCheckmark(false);
    }

    /**
     * Set the PTC date of birth on this form.
     *
     * @param date day/month/year
     */
    public void setDateOfBirth(LocalDate date) {
        // A null date is ignored, so the previous date and text stay; setDateField instead empties
        // the field for null.
        if (date != null) {
            formatDate(dateOfBirthField, date);
            dateOfBirth = date;
            validatePtcBirthDate();
        }
    }

    /**
     * Validate the PTC's birth date against the max and min age of the PTC's. Must have a Departure and Return flight selected.
     */
    private boolean validatePtcBirthDate() {
        final boolean hasAgeLimits = (minAgeYears > 0) || (maxAgeYears > 0);
        final boolean hasFlightDates = (firstFlightDate != null) && (lastFlightDate != null);
        // The check runs only when the field has text, is valid, both flight dates are set and at
        // least one limit is positive; in every other case the method returns true.
        final boolean isValidState = !StringUtils.isEmpty(dateOfBirthField.getText()) && dateOfBirthField.isValid() && hasFlightDates && hasAgeLimits;
        if (isValidState) {
            // Ages are year counts from DateDays.yearsBetween at both ends of the trip, and both
            // must lie within [minAgeYears, maxAgeYears]. With limits 2 to 11, a traveler aged 11
            // at the first flight who is 12 at the last flight fails on ageAtLastFlight.
            final int ageAtFirstFlight = DateDays.yearsBetween(dateOfBirth, firstFlightDate);
            final int ageAtLastFlight = DateDays.yearsBetween(dateOfBirth, lastFlightDate);
            final boolean isValidAge = (ageAtFirstFlight >= minAgeYears) && (ageAtFirstFlight <= maxAgeYears);
            final boolean isValidLastFlightAge = (ageAtLastFlight >= minAgeYears) && (ageAtLastFlight <= maxAgeYears);
            if (!isValidAge || !isValidLastFlightAge) {
                // Marks the field invalid with the age message but throws nothing; callers decide
                // whether to raise an error.
                dateOfBirthField.setValid(false, getResources().getString(R.string.WHISKY_INVALID_FIELD_AGE_CHECK));
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }


    @Override
    public void clearTraveler() {
        super.clearTraveler();
        tsaRedressField.clear();
        dateOfBirthField.clear();
        redressCheckbox.setChecked(false);
        passportIdNumberField.clear();
        passportIdExpirationField.clear();

        // Date values are reset only after the fields are cleared, and both spinners then go back
        // to the default country.
        passportIdNumberField.clear();

        configureDefaultDates();

        int countryIndex = getDefaultWhiskyCountryIndex();
        passportIssuingCountry.setSelection(countryIndex);
        countryOfResidence.setSelection(countryIndex);
    }

    @Override
    public WhiskyTraveler buildWhiskyTraveler() {
        // Starts from the traveler the base form builds, then adds the flight fields on top.
        WhiskyTraveler.Builder builder = new WhiskyTraveler.Builder(super.buildWhiskyTraveler());

        // The redress number is always written, even when the block is hidden; after the box is
        // unchecked the text is empty.
        builder.tsaRedress(tsaRedressField.getTrimmedText());

        // A missing date of birth leaves the builder's own value, the one copied from the base
        // traveler.
        if (dateOfBirth != null) {
            builder.dateOfBirth(getApiTimestamp(dateOfBirth));
        }

        // Passport mode writes both the issuing country and the residence country. The casts rely
        // on setUpCountrySpinner having installed an adapter over whiskyCountries, and each
        // country is sent as its getCciso2 value.
        if (requiresPassportInfo) {
            if (dateOfPassportIdExpiration != null) {
                builder.passportExpirationDate(getApiTimestamp(dateOfPassportIdExpiration));
            }

            builder.passportNumber(passportIdNumberField.getTrimmedText())
                    .passportIssueCountry(((WhiskyCountry) passportIssuingCountry.getSelectedItem()).getCciso2())
                    .countryOfResidence(((WhiskyCountry) countryOfResidence.getSelectedItem()).getCciso2());
        } else if (requiresCountryOfResidence) {
            builder.countryOfResidence(((WhiskyCountry) countryOfResidence.getSelectedItem()).getCciso2());
        }

        // ID mode reads the same shared number and expiration fields, writing them to the ID
        // properties instead of the passport ones.
        if (requiresIdNumber) {
            if (dateOfPassportIdExpiration != null) {
                builder.idExpirationDate(getApiTimestamp(dateOfPassportIdExpiration));
            }

            builder.idNumber(passportIdNumberField.getTrimmedText());
        }

        return builder.build();
    }

    /**
     * Updates the Passport/ID section by changing the visibility of its fields and setting up the country spinners
     */
    private void updatePassportIdUi(int defaultCountryIndex, int defaultCountryOfResidenceIndex) {

        // The wrapper shows for either mode, the issuing country only in passport mode, residence
        // in residence or passport mode, and the ID info icon only in ID mode.
        final int passportInfoWrapperVisibility = requiresPassportInfo || requiresIdNumber
                ? VISIBLE
                : GONE;

        passportIdInfoWrapper.setVisibility(passportInfoWrapperVisibility);
        labelIssuingCountry.setVisibility(requiresPassportInfo ? VISIBLE : GONE);
        passportIssuingCountry.setVisibility(requiresPassportInfo ? VISIBLE : GONE);
        labelCountryOfResidence.setVisibility(requiresCountryOfResidence || requiresPassportInfo ? VISIBLE : GONE);
        countryOfResidence.setVisibility(requiresCountryOfResidence || requiresPassportInfo ? VISIBLE : GONE);
        idNumberInfo.setVisibility(requiresIdNumber ? VISIBLE : GONE);

        // Both spinners get new adapters on each call whenever either country is needed, even when
        // the issuing spinner itself stays hidden.
        if (requiresCountryOfResidence || requiresPassportInfo) {
            setUpCountrySpinner(passportIssuingCountry, defaultCountryIndex);
            setUpCountrySpinner(countryOfResidence, defaultCountryOfResidenceIndex);
        }
    }

    private void setUpCountrySpinner(Spinner spinner, int defaultCountryIndex) {
        // A fresh adapter is built from whiskyCountries, so the spinner positions are indexes into
        // that list.
        SpinnerAdapter countryAdapter = SpinnerAdapters.createNoLeftPaddingAdapter(getContext(), whiskyCountries);
        spinner.setAdapter(countryAdapter);
        spinner.setSelection(defaultCountryIndex);
    }

    /**
     * Configures a date field on this form so it is clickable and takes no keyboard input.
     */
    private void configureDatePicker(CheckedEditText field) {
        // The outer field takes the clicks that open the picker. The inner EditText stays
        // focusable, is not clickable, and has no key listener, so the keyboard cannot edit it.
        field.setClickable(true);
        EditText dp = field.getEditText();
        dp.setFocusable(true);
        dp.setClickable(false);
        dp.setKeyListener(null);
    }

    /**
     * Format the date and set the date on the field
     *
     * @param dateField date field to format date on
     * @param date      date to format
     */
    private void formatDate(CheckedEditText dateField, LocalDate date) {
        // The pattern comes from a string resource, so the display format follows the app's
        // resources; the formatter is built again on each call.
        DateTimeFormatter monthDayYearFormat = DateTimeFormatter.ofPattern(getContext().getString(R.string.MONTH_DAY_YEAR));
        dateField.getEditText().setText(date.format(monthDayYearFormat));
    }

    private long getApiTimestamp(LocalDate date) {
        return date.a(TimeZones.EASTERN).n().d();
    }

    /**
     * Handle {@link FlightDatePicker} results to update the date fields on this form.
     *
     * @param date  day/month/year date picked
     * @param usage {@link FlightDatePicker.Usage} telling which date field on this form to set
     */
    public void handleDatePickerResult(LocalDate date, FlightDatePicker.Usage usage) {
        // Both branches set the value and its text. Only date of birth is re-checked against the
        // age limits here; expiration is checked only in validate.
        switch (usage) {
            case DATE_OF_BIRTH:
                dateOfBirth = date;
                formatDate(dateOfBirthField, date);
                validatePtcBirthDate();
                break;
            case PASSPORTID_EXPIRATION:
                dateOfPassportIdExpiration = date;
                formatDate(passportIdExpirationField, date);
                break;
            default:
                // Reached only if the Usage enum gains a value that this switch does not handle.
                throw new IllegalStateException("unknown usage: " + usage.name());
        }
    }

    /**
     * Returns the index of this guest form in the containing viewgroup
     *
     * @return index of this guest form
     */
    private int getGuestIndex() {
        // The index is the form's position among its parent's children, so it changes if forms are
        // added, removed or reordered; it needs a parent of type ViewGroup.
        return ((ViewGroup) getParent()).indexOfChild(this);
    }

    public Observable<DatePickerEvent> getDateFieldClicks() {
        // Delivers the DatePickerEvents built by the two date-field click listeners.
        return datePickerSubject.p();
    }

    public Observable<Integer> getRedressInfoClicks() {
        return redressInfoSubject.p();
    }

    public Observable<Integer> getIdNumberInfoClicks() {
        return idNumberInfoSubject.p();
    }

    /**
     * The limits are not validated here and take effect on the next age check; 0 for both turns
     * the check off.
     */
    public void setAgeRangeLimits(final int minAgeYears, final int maxAgeYears) {
        this.minAgeYears = minAgeYears;
        this.maxAgeYears = maxAgeYears;
    }

    /**
     * Both dates must be non-null for the age check to run; a null here disables it.
     */
    public void setFlightDates(final LocalDate firstFlightDate, final LocalDate lastFlightDate) {
        this.firstFlightDate = firstFlightDate;
        this.lastFlightDate = lastFlightDate;
    }

    @Override
    protected int getAddGuestStringId() {
        return R.string.FLIGHT_WHISKY_ENTER_TRAVELER_MANUALLY;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.flight_whisky_manual_guest_entry;
    }

    /**
     * Holds the flight form's flags, dates, field texts and spinner positions on top of the base
     * saved state.
     */
    private static class SavedState extends BaseWhiskySavedState {
        private final LocalDate dateOfPassportIdExpiration;
        private final LocalDate dateOfBirth;
        private final int minAgeYears;
        private final int maxAgeYears;
        private final LocalDate firstFlightDate;
        private final LocalDate lastFlightDate;
        private final boolean requiresPassportInfo;
        private final boolean requiresCountryOfResidence;
        private final boolean requiresIdNumber;
        private final boolean allowTsaRedress;
        private final String passportIdNumber;
        private final int passportCountryIndex;
        private final int residenceCountryIndex;
        private final boolean hasRedressNumber;
        private final String redressNumber;

        /**
         * Copies values, including field texts and spinner positions, from the live views at save
         * time.
         */
        private SavedState(Parcelable superState, FlightWhiskyManualGuestForm form) {
            super(superState);
            dateOfPassportIdExpiration = form.dateOfPassportIdExpiration;
            dateOfBirth = form.dateOfBirth;
            minAgeYears = form.minAgeYears;
            maxAgeYears = form.maxAgeYears;
            firstFlightDate = form.firstFlightDate;
            lastFlightDate = form.lastFlightDate;
            requiresPassportInfo = form.requiresPassportInfo;
            requiresCountryOfResidence = form.requiresCountryOfResidence;
            requiresIdNumber = form.requiresIdNumber;
            allowTsaRedress = form.allowTsaRedress;
            passportIdNumber = form.passportIdNumberField.getText();
            passportCountryIndex = form.passportIssuingCountry.getSelectedItemPosition();
            residenceCountryIndex = form.countryOfResidence.getSelectedItemPosition();
            hasRedressNumber = form.redressCheckbox.isChecked();
            redressNumber = form.tsaRedressField.getText();
        }

        /**
         * Fields are read in exactly the order writeToParcel writes them; any change to one order
         * must be made in the other.
         */
        private SavedState(Parcel source) {
            super(source);
            dateOfPassportIdExpiration = ParcelUtils.readLocalDate(source);
            dateOfBirth = ParcelUtils.readLocalDate(source);
            minAgeYears = ParcelUtils.readInteger(source);
            maxAgeYears = ParcelUtils.readInteger(source);
            firstFlightDate = ParcelUtils.readLocalDate(source);
            lastFlightDate = ParcelUtils.readLocalDate(source);
            requiresPassportInfo = ParcelUtils.readBoolean(source);
            requiresCountryOfResidence = ParcelUtils.readBoolean(source);
            requiresIdNumber = ParcelUtils.readBoolean(source);
            allowTsaRedress = ParcelUtils.readBoolean(source);
            passportIdNumber = source.readString();
            passportCountryIndex = ParcelUtils.readInteger(source);
            residenceCountryIndex = ParcelUtils.readInteger(source);
            hasRedressNumber = ParcelUtils.readBoolean(source);
            redressNumber = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The base state is written first so the base constructor can read it back first.
            super.writeToParcel(dest, flags);
            ParcelUtils.writeLocalDate(dest, dateOfPassportIdExpiration);
            ParcelUtils.writeLocalDate(dest, dateOfBirth);
            ParcelUtils.writeInteger(dest, minAgeYears);
            ParcelUtils.writeInteger(dest, maxAgeYears);
            ParcelUtils.writeLocalDate(dest, firstFlightDate);
            ParcelUtils.writeLocalDate(dest, lastFlightDate);
            ParcelUtils.writeBoolean(dest, requiresPassportInfo);
            ParcelUtils.writeBoolean(dest, requiresCountryOfResidence);
            ParcelUtils.writeBoolean(dest, requiresIdNumber);
            ParcelUtils.writeBoolean(dest, allowTsaRedress);
            dest.writeString(passportIdNumber);
            ParcelUtils.writeInteger(dest, passportCountryIndex);
            ParcelUtils.writeInteger(dest, residenceCountryIndex);
            ParcelUtils.writeBoolean(dest, hasRedressNumber);
            dest.writeString(redressNumber);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            SavedState savedState = (SavedState) o;

            // Compares the fields listed below one by one through ObjectUtils.eq, and then the
            // wrapped super state.
            return !(!ObjectUtils.eq(passportCountryIndex, savedState.passportCountryIndex)
                    || !ObjectUtils.eq(residenceCountryIndex, savedState.residenceCountryIndex)
                    || !ObjectUtils.eq(dateOfPassportIdExpiration, savedState.dateOfPassportIdExpiration)
                    || !ObjectUtils.eq(dateOfBirth, savedState.dateOfBirth)
                    || !ObjectUtils.eq(minAgeYears, savedState.minAgeYears)
                    || !ObjectUtils.eq(maxAgeYears, savedState.maxAgeYears)
                    || !ObjectUtils.eq(firstFlightDate, savedState.firstFlightDate) || !ObjectUtils.eq(lastFlightDate, savedState.lastFlightDate)
                    || !ObjectUtils.eq(passportIdNumber, savedState.passportIdNumber)
                    || !ObjectUtils.eq(hasRedressNumber, savedState.hasRedressNumber)
                    || !ObjectUtils.eq(redressNumber, savedState.redressNumber)
                    || !ObjectUtils.eq(getSuperState(), savedState.getSuperState()));
        }

        @Override
        public int hashCode() {
            // Hashes the two dates, the passport number, both spinner positions and the super
            // state, all of which equals also compares, so equal states hash alike.
            return HashUtils.updateHash(
                    HashUtils.updateHash(
                            HashUtils.updateHash(
                                    HashUtils.updateHash(
                                            HashUtils.updateHash(HashUtils.hashCode(dateOfPassportIdExpiration), dateOfBirth), passportIdNumber),
                                    passportCountryIndex), residenceCountryIndex), getSuperState());
        }

        /**
         * Parcelable needs this CREATOR to rebuild the state; it uses the Parcel constructor
         * above.
         */
        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
