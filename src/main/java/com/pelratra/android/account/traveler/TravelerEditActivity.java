/*
 * Runs a form screen that either creates a traveler from an empty record or edits the
 * TravelerRecord passed in the launch Intent, and the mode is read from an Intent extra in
 * onCreate. Text fields hold names, email and phone, while gender, date of birth and loyalty
 * programs live in fields fed by pickers, a dialog and TravelerAddRewardActivity. On save, all
 * inputs are checked, a changed form is copied into a new TravelerRecord and handed to
 * TravelerEditViewModel, and the activity finishes with RESULT_OK once the view model's done
 * command fires. Leaving by back or home compares every value with the original record and asks
 * before discarding changes.
 */
package com.pelratra.android.account.traveler;

import kotlin.Unit;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonenumber.PhoneNumber;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.AppResources.AccountStringResources;
import com.pelratra.android.AppResources.LayoutIds;
import com.pelratra.android.AppResources.ViewIds;
import com.pelratra.android.account.AccountRemixActivity;
import com.pelratra.android.account.traveler.components.DatePickerFragment;
import com.pelratra.android.appbase.profile.travelers.datasource.LookupLoyaltyProgram;
import com.pelratra.android.appbase.profile.travelers.model.Traveler;
import com.pelratra.android.appbase.profile.travelers.model.TravelerLoyaltyProgram;
import com.pelratra.android.appbase.profile.travelers.model.TravelerRecord;
import com.pelratra.android.appbase.ui.component.KayakTextInputLayout;
import com.pelratra.android.core.ui.tooling.widget.text.TextInputLayoutUtils;
import com.pelratra.android.core.user.model.business.UserProfile;
import com.pelratra.android.core.util.Logger;
import com.pelratra.android.core.util.LoggerExtensionsKt;
import com.pelratra.android.core.util.ObjectUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.errors.UnexpectedErrorDialog;
import app.android.extensions.ActivityExtensionsKt;
import app.traveler.FallbackGender;
import app.traveler.Gender;
import user.UserResourcesProvider;
import viewmodels.FragmentModels;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import filters.CarProvider2;
import filters.CarouselItemsPayload;

/**
 * This view is being used to add/edit traveler.
 */
public class TravelerEditActivity extends AccountRemixActivity {
    /**
     * Intent extra keys written by newIntent and read in onCreate; the mode travels as the enum's
     * name() and is parsed back with valueOf.
     */
    private static final String KEY_IS_TRAVELERS_LIST_EMPTY = "TravelerEditActivity.KEY_IS_TRAVELERS_LIST_EMPTY";
    private static final String KEY_TRAVELER_ACTIVITY_MODE = "TravelerEditActivity.KEY_TRAVELER_ACTIVITY_MODE";

    /**
     * Bundle keys written by onSaveInstanceState and read in onCreate; each is put only when its
     * value is non-null or non-empty, so a missing key on restore means null or empty.
     */
    private static final String KEY_SELECTED_LOYALTY_PROGRAMS = "TravelerEditActivity.KEY_SELECTED_LOYALTY_PROGRAMS";
    private static final String KEY_SELECTED_FORMATTED_DATE_OF_BIRTHDAY = "TravelerEditActivity.KEY_SELECTED_FORMATTED_DATE_OF_BIRTHDAY";
    private static final String KEY_SELECTED_GENDER = "TravelerEditActivity.KEY_SELECTED_GENDER";
    private static final String KEY_SELECTED_FALLBACK_GENDER = "TravelerEditActivity.KEY_SELECTED_FALLBACK_GENDER";
    private static final String TRAVELER_EXTRA = "TravelerEditActivity.TRAVELER_EXTRA";

    /**
     * Request code for TravelerAddRewardActivity, matched in onActivityResult.
     */
    private static final int RESULT_CODE_ADD_REWARD_PROGRAM = 101;
    private static final String TAG_DATE_PICKER_DIALOG_FRAGMENT = "TAG_DATE_PICKER_DIALOG_FRAGMENT";

    /** Whether the screen adds a new traveler or edits the one it was given. */
    enum ActivityMode { CREATE, EDIT }

    /**
     * Replaced in onCreate by the mode from the Intent; the default only matters if that extra is
     * missing, and then the activity finishes.
     */
    private ActivityMode activityMode = ActivityMode.CREATE;

    /**
     * The original record; onCreate sets it from the Intent or builds an empty one, and every
     * is...Modified check in EDIT mode compares against it.
     */
    private TravelerRecord travelerRecord;

    /**
     * The working list of programs shown by rewardProgramsAdapter; it starts as a copy of the
     * record's list or the saved list and is changed by the add and delete flows.
     */
    private final ArrayList<TravelerLoyaltyProgram> selectedLoyaltyPrograms =
            new ArrayList<>();

    /**
     * Picker-driven values kept outside the views, so they are saved and restored by hand in
     * onSaveInstanceState and onCreate.
     */
    private LocalDate selectedDateOfBirth;
    private Gender selectedGender;
    private FallbackGender selectedFallbackGender;

    /**
     * Both services are fetched from ServiceLocator when the activity is constructed, before
     * onCreate runs.
     */
    private final UserResourcesProvider kayakContext = locator.ServiceLocator.get(UserResourcesProvider.class);

    private final PhoneNumberUtil phoneNumberUtil = locator.ServiceLocator.get(PhoneNumberUtil.class);

    private KayakTextInputLayout firstName;
    private KayakTextInputLayout lastName;
    private KayakTextInputLayout middleName;
    private KayakTextInputLayout email;
    private KayakTextInputLayout phone;
    private CheckBox preferred;
    private Button save;
    private final RewardProgramAdapter rewardProgramsAdapter = new RewardProgramAdapter();
    private KayakTextInputLayout etDateOfBirth;
    private KayakTextInputLayout etGender;
    private TravelerEditViewModel viewModel;

    /**
     * Static entry used by the back-press callback so back and the home button follow the same
     * confirmExit path.
     */
    static void confirmExitFor(TravelerEditActivity activity) {
        activity.confirmExit();
    }
    private void addOnBackPressCallback() {
        // Passing this activity as owner ties the callback to its lifecycle; enabled is true, so
        // it replaces the default back behavior.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                confirmExitFor(TravelerEditActivity.this);
            }
        });
    }

    /**
     * Creation mode carries no traveler record, so onCreate falls back to an empty one.
     */
    public static Intent buildCreateIntent(Context context, boolean isTravelersListEmpty) {
        return newIntent(context, ActivityMode.CREATE, null, isTravelersListEmpty);
    }

    /**
     * Edit mode leaves the list-empty flag out of the Intent, so onCreate reads it as false.
     */
    public static Intent buildEditIntent(Context context, TravelerRecord travelerRecord) {
        return newIntent(context, ActivityMode.EDIT, travelerRecord, null);
    }

    /**
     * Returns false and shows errorId when the field is null or zero-length; text made only of
     * spaces counts as filled, for example "  " passes.
     */
    private boolean checkNotEmpty(final KayakTextInputLayout inputLayout, @StringRes int errorId) {
        final Editable text = inputLayout.getEditText().getText();
        if (TextUtils.isEmpty(text)) {
            TextInputLayoutUtils.setError(inputLayout.getTextInputLayout(), errorId);
            return false;
        }
        TextInputLayoutUtils.clearError(inputLayout.getTextInputLayout());
        return true;
    }

    private boolean checkValidEmail(KayakTextInputLayout emailTextInputLayout) {
        final Editable text = emailTextInputLayout.getEditText().getText();
        // The email rule lives in StringUtils; this method only maps its answer to the field's
        // error state.
        if (!StringUtils.isValidEmailAddress(text)) {
            TextInputLayoutUtils.setError(emailTextInputLayout.getTextInputLayout(),
                    AccountStringResources.ACCOUNT_TRAVELERS_ERROR_EMAIL_ADDRESS_INVALID);
            return false;
        }
        TextInputLayoutUtils.clearError(emailTextInputLayout.getTextInputLayout());
        return true;
    }

    private boolean checkValidPhoneNumber(KayakTextInputLayout phoneTextInputLayout) {
        // An empty field gets the same phone error as an unparseable one, and parsing is skipped
        // in that case.
        if (!checkNotEmpty(phoneTextInputLayout, AccountStringResources.ACCOUNT_TRAVELERS_ERROR_PHONE_NUMBER)) {
            return false;
        }

        try {
            // Parsing uses the device locale's country as the default region, so a number without
            // a leading "+" is read as local to that country; the parsed value is thrown away here
            // and parsed again in getUpdatedTraveler.
            phoneNumberUtil.parse(phone.getText().toString(), Locale.getDefault().getCountry());
        } catch (NumberParseException e) {
            TextInputLayoutUtils.setError(phoneTextInputLayout.getTextInputLayout(),
                    AccountStringResources.ACCOUNT_TRAVELERS_ERROR_PHONE_NUMBER);
            return false;
        }

        TextInputLayoutUtils.clearError(phoneTextInputLayout.getTextInputLayout());
        return true;
    }

    private void confirmExit() {
        // Unchanged forms close at once; changed ones show a discard dialog where only the
        // positive button finishes, with no result set.
        if (isFormModified()) {
            if (getCurrentFocus() != null) {
                ActivityExtensionsKt.hideKeyboard(this);
            }
            // The dialog is queued through addPendingAction from the base class rather than shown
            // directly.
            addPendingAction(() ->
                    new AlertDialog.Builder(this)
                            .setMessage(AccountStringResources.CONFIRM_DISCARD_CHANGES)
                            .setPositiveButton(AccountStringResources.DISCARD, (di, i) -> finish())
                            .setNegativeButton(AccountStringResources.CANCEL, null)
                            .show());
        } else {
            finish();
        }
    }

    /**
     * Must run after setContentView, since every lookup here depends on the inflated layout, and
     * before anything in onCreate touches these fields.
     */
    private void findViews() {
        firstName = findViewById(ViewIds.travelerEditFirstName);
        middleName = findViewById(ViewIds.travelerEditMiddleName);
        lastName = findViewById(ViewIds.travelerEditLastName);
        email = findViewById(ViewIds.travelerEditEmail);
        phone = findViewById(ViewIds.travelerEditPhone);
        etDateOfBirth = findViewById(ViewIds.etDateOfBirth);
        etGender = findViewById(ViewIds.etGender);

        final RecyclerView rvRewardPrograms = findViewById(ViewIds.rvRewardPrograms);
        rvRewardPrograms.setAdapter(rewardProgramsAdapter);

        // Both fields open pickers on tap instead of taking typed input; their values come back
        // through onDateOfBirthSelected and onGenderSelected.
        etDateOfBirth.setOnClickListener(v -> showDatePickerDialog());

        etGender.setOnClickListener(v -> showGenderPickerDialog());

        preferred = findViewById(ViewIds.preferredCheckbox);
        save = findViewById(ViewIds.save);

        findViewById(ViewIds.addProgramView).setOnClickListener((v) ->
                launchLoyaltyProgramForm());
    }

    /**
     * Builds an identity of code and number joined by a comma, so the same program with a
     * different number is a different key; for example code "AA" and number "123" give "AA,123".
     */
    private String getLoyaltyProgramKey(TravelerLoyaltyProgram program) {
        return program.getCode() + "," + program.getNumber();
    }

    /**
     * Duplicate programs collapse into one key, so two lists that differ only in repeats compare
     * as equal in isLoyaltyProgramChanged.
     */
    private Set<String> getLoyaltyProgramsKeySet(List<TravelerLoyaltyProgram> original) {
        Set<String> copy = new HashSet<>();
        for (TravelerLoyaltyProgram program : original) {
            copy.add(getLoyaltyProgramKey(program));
        }
        return copy;
    }

    @NonNull
    private String getTravelerRecordFullPhone() {
        // Rebuilds the stored phone in international form so it can be shown in the field and
        // parsed by isPhoneModified.
        String phoneCountryCode = travelerRecord.getTraveler().getPhoneCountryCode();
        String phoneNumber = travelerRecord.getTraveler().getPhoneNumber();
        // Without a number the country code is dropped too, giving an empty string.
        if (StringUtils.isEmpty(phoneNumber)) {
            return "";
        }
        if (!StringUtils.isEmpty(phoneCountryCode)) {
            phoneCountryCode = "+" + phoneCountryCode + " ";
        } else {
            phoneCountryCode = "";
        }
        // The number part is trimmed but the country code is not. Example: "1" and " 5551234" give
        // "+1 5551234".
        return phoneCountryCode + phoneNumber.trim();
    }

    @Nullable
    private TravelerRecord getUpdatedTraveler() {
        // Any parse failure shows the update error dialog and returns null, so onSaveClicked sends
        // nothing to the view model.
        PhoneNumber phoneNumber;
        try {
            phoneNumber = phoneNumberUtil.parse(phone.getText().toString(), Locale.getDefault().getCountry());
        } catch (NumberParseException e) {
            onTravelerUpdateError();
            return null;
        }

        final Traveler oldTraveler = travelerRecord.getTraveler();
        // Names and email are trimmed; the phone is split into country code and national number,
        // both turned into strings, for example "+1 555 123 4567" gives "1" and "5551234567".
        // Picker values and the working program list go in as they stand.
        final Traveler newTraveler = oldTraveler.copyForLegacy(
                firstName.getText().toString().trim(),
                middleName.getText().toString().trim(),
                lastName.getText().toString().trim(),
                email.getText().toString().trim(),
                phoneNumber.getCountryCode() + "",
                phoneNumber.getNationalNumber() + "",
                preferred.isChecked(),
                selectedGender,
                selectedFallbackGender,
                selectedDateOfBirth,
                selectedLoyaltyPrograms);
        return travelerRecord.copyForLegacy(
                newTraveler);
    }

    private boolean isDateOfBirthChanged() {
        // In CREATE mode any chosen date counts as a change; in EDIT mode null and a date differ,
        // and two dates are compared with equals.
        if (activityMode == ActivityMode.CREATE) {
            return selectedDateOfBirth != null;
        }

        final Traveler oldTraveler = travelerRecord.getTraveler();
        final LocalDate dateOfBirth = oldTraveler.getDateOfBirth();
        if (dateOfBirth == null) {
            return selectedDateOfBirth != null;
        }
        return !dateOfBirth.equals(selectedDateOfBirth);
    }

    private boolean isEmailModified() {
        // In CREATE mode any typed text, even spaces, counts as a change; in EDIT mode the trimmed
        // text is compared with the stored email.
        if (activityMode == ActivityMode.CREATE) {
            return email.getText().length() > 0;
        }

        final Traveler oldTraveler = travelerRecord.getTraveler();
        return !StringUtils.eq(oldTraveler.getEmailAddress(), email.getText().toString().trim());
    }

    private boolean isFirstNameModified() {
        // The same rules as isEmailModified; note that in CREATE mode the name prefilled from the
        // user profile also counts as a change.
        if (activityMode == ActivityMode.CREATE) {
            return firstName.getText().length() > 0;
        }

        final Traveler oldTraveler = travelerRecord.getTraveler();
        return !StringUtils.eq(oldTraveler.getFirstName(), firstName.getText().toString().trim());
    }

    private boolean isFormModified() {
        // Short-circuits on the first changed field, so the phone parsing in isPhoneModified only
        // runs when the name and email checks find nothing.
        return isFirstNameModified()
                || isMiddleModified()
                || isLastNameModified()
                || isEmailModified()
                || isPhoneModified()
                || isPreferredCheckModified()
                || isLoyaltyProgramChanged()
                || isDateOfBirthChanged()
                || isGenderChanged();
    }

    private boolean isGenderChanged() {
        // CREATE mode looks only at selectedGender, so a fallback gender picked alone does not
        // count; EDIT mode compares both values with the record.
        if (activityMode == ActivityMode.CREATE) {
            return selectedGender != null;
        }

        final Traveler oldTraveler = travelerRecord.getTraveler();
        return !ObjectUtils.eq(oldTraveler.getGender(), selectedGender) ||
                !ObjectUtils.eq(oldTraveler.getFallbackGender(), selectedFallbackGender);
    }

    private boolean isLastNameModified() {
        if (activityMode == ActivityMode.CREATE) {
            return lastName.getText().length() > 0;
        }

        final Traveler oldTraveler = travelerRecord.getTraveler();
        return !StringUtils.eq(oldTraveler.getLastName(), lastName.getText().toString().trim());
    }

    private boolean isLoyaltyProgramChanged() {
        if (activityMode == ActivityMode.CREATE) {
            // In EDIT mode the two key sets are checked for mutual containment, which is set
            // equality; order and repeats are ignored, so [A,B] against [B,A,A] is unchanged.
            return !selectedLoyaltyPrograms.isEmpty();
        }

        final Traveler oldTraveler = travelerRecord.getTraveler();
        final Set<String> oldLoyaltyPrograms = getLoyaltyProgramsKeySet(oldTraveler.getLoyaltyPrograms());
        final Set<String> selectedPrograms = getLoyaltyProgramsKeySet(selectedLoyaltyPrograms);
        return !oldLoyaltyPrograms.containsAll(selectedPrograms) || !selectedPrograms.containsAll(oldLoyaltyPrograms);
    }

    private boolean isMiddleModified() {
        if (activityMode == ActivityMode.CREATE) {
            return middleName.getText().length() > 0;
        }

        final Traveler oldTraveler = travelerRecord.getTraveler();
        return !StringUtils.eq(oldTraveler.getMiddleName(), middleName.getText().toString().trim());
    }

    private boolean isPhoneModified() {
        if (activityMode == ActivityMode.CREATE) {
            // Unlike the other CREATE checks, the phone text is trimmed first, so spaces alone do
            // not count.
            return phone.getText().toString().trim().length() > 0;
        }
        try {
            // Compares parsed country code and national number rather than text, so formatting
            // differences such as spaces or dashes added by the text watcher do not count as a
            // change; any parse failure of either value counts as changed.
            final PhoneNumber oldPhoneNumber = phoneNumberUtil.parse(getTravelerRecordFullPhone(), Locale.getDefault().getCountry());

            final PhoneNumber selectedNumber = phoneNumberUtil.parse(phone.getText().toString(), Locale.getDefault().getCountry());
            return oldPhoneNumber.getCountryCode() != selectedNumber.getCountryCode()
                    || oldPhoneNumber.getNationalNumber() != selectedNumber.getNationalNumber();
        } catch (NumberParseException e) {
            return true;
        }
    }

    private boolean isPreferredCheckModified() {
        if (activityMode == ActivityMode.CREATE) {
            return preferred.isChecked();
        }

        // A null stored flag is treated like false: null with the box checked is a change, null
        // with it unchecked is not, and a non-null flag is compared directly with the box.
        final Traveler oldTraveler = travelerRecord.getTraveler();
        final Boolean isPrimary = oldTraveler.isPrimaryTraveler();
        final boolean oldPrimary = preferred.isChecked();
        return isPrimary == null && oldPrimary || isPrimary != null && isPrimary != oldPrimary;
    }

    private void launchLoyaltyProgramForm() {
        List<String> oldProgramCodes = new ArrayList<>();
        // The codes passed on come from the record's original programs, not from
        // selectedLoyaltyPrograms.
        for (TravelerLoyaltyProgram program : travelerRecord.getTraveler().getLoyaltyPrograms()) {
            oldProgramCodes.add(program.getCode());
        }
        startActivityForResult(TravelerAddRewardActivity.buildIntent(this, oldProgramCodes), RESULT_CODE_ADD_REWARD_PROGRAM);
    }

    private static Intent newIntent(Context context, ActivityMode activityMode, TravelerRecord travelerRecord, final Boolean isTravelersListEmpty) {
        final Intent intent = new Intent(context, TravelerEditActivity.class);
        // The record extra is put even when null, which is the CREATE case.
        intent.putExtra(TRAVELER_EXTRA, travelerRecord);
        intent.putExtra(KEY_TRAVELER_ACTIVITY_MODE, activityMode.name());
        if (isTravelersListEmpty != null) {
            intent.putExtra(KEY_IS_TRAVELERS_LIST_EMPTY, isTravelersListEmpty.booleanValue());
        }
        return intent;
    }

    private void onSaveClicked() {
        // Validation and saving run only through doIfOnline from the base class.
        doIfOnline(() -> {
            //We use bitwise "&" rather than "&&" here so we don't return early;
            //this enables the error state for all invalid inputs
            if (checkValidPhoneNumber(phone)
                    & (checkNotEmpty(email, AccountStringResources.ACCOUNT_TRAVELERS_ERROR_EMAIL_ADDRESS) && checkValidEmail(email))
                    & checkNotEmpty(lastName, AccountStringResources.ACCOUNT_TRAVELERS_ERROR_LAST_NAME)
                    & checkNotEmpty(firstName, AccountStringResources.ACCOUNT_TRAVELERS_ERROR_NAME)) {
                if (getCurrentFocus() != null) {
                    ActivityExtensionsKt.hideKeyboard(this);
                }
                // A valid but unchanged form finishes without setting RESULT_OK, so the caller
                // sees the default result.
                if (isFormModified()) {
                    final TravelerRecord updatedTraveler = getUpdatedTraveler();
                    if (updatedTraveler != null) {
                        // The result is not handled here; onCreate observes the view model's done
                        // and error commands and reacts there.
                        viewModel.updateTraveler(updatedTraveler);
                    }
                } else {
                    finish();
                }
            }
        });
    }

    private void onTravelerUpdateError() {
        new UnexpectedErrorDialog.Builder(this)
                .setTitleId(AccountStringResources.ACCOUNT_TRAVELERS_UPDATE_FAILED)
                .showWithPendingAction();
    }

    private void onTravelerUpdated() {
        // RESULT_OK tells the caller the traveler was saved; this runs only from the view model's
        // done command.
        setResult(RESULT_OK);
        finish();
    }

    private void setInsets() {
        final View containerLayout = findViewById(ViewIds.containerLayout);
        // Gives the container a bottom margin equal to the navigation bar's bottom inset so
        // content is not hidden behind it; returning CONSUMED stops those insets reaching child
        // views.
        ViewCompat.setOnApplyWindowInsetsListener(containerLayout, (v, insets) -> {
                    Insets navBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                    final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                    layoutParams.bottomMargin = navBarInsets.bottom;
                    v.setLayoutParams(layoutParams);
                    return WindowInsetsCompat.CONSUMED;
                }
        );
    }

    private void showDateOfBirthday(final LocalDate newDateOfBirth) {
        if (newDateOfBirth == null) {
            etDateOfBirth.setText("");
        } else {
            // The display pattern comes from a string resource, so the shown date order follows
            // the app's localized resources.
            final DateTimeFormatter formatter = DateTimeFormatter.ofPattern(getString(AccountStringResources.MONTH_DAY_YEAR));
            etDateOfBirth.setText(newDateOfBirth.format(formatter));
        }
    }

    private void showDatePickerDialog() {
        // The picker opens on the chosen date, or on today when none is set.
        LocalDate viewDate = selectedDateOfBirth != null ? selectedDateOfBirth : LocalDate.now();
        final DatePickerFragment newFragment = DatePickerFragment.newInstance(viewDate, DatePickerFragment.DateUsage.DATE_OF_BIRTH);
        newFragment.show(getSupportFragmentManager(), TAG_DATE_PICKER_DIALOG_FRAGMENT);
    }

    private void showGenderPickerDialog() {
        // The dialog gets the current values so it can preselect them; its choice comes back
        // through onGenderSelected.
        SelectGenderDialog.show(this, selectedGender, selectedFallbackGender);
    }

    private void showTravelerGender(final Gender newGender) {
        // Null clears the field; each known gender maps to its label, and any other value throws.
        if (newGender == null) {
            etGender.setText("");
        } else
            switch (newGender) {
                case MALE:
                    etGender.setText(AccountStringResources.ACCOUNT_TRAVELERS_GENDER_MALE);
                    break;
                case FEMALE:
                    etGender.setText(AccountStringResources.ACCOUNT_TRAVELERS_GENDER_FEMALE);
                    break;
                case NON_BINARY:
                    etGender.setText(AccountStringResources.ACCOUNT_TRAVELERS_GENDER_NON_BINARY);
                    break;
                case UNDISCLOSED:
                    etGender.setText(AccountStringResources.ACCOUNT_TRAVELERS_GENDER_UNDISCLOSED);
                    break;
                default:
                    throw new IllegalStateException("Unknown gender: " + newGender);
            }
    }

    private void updateRewardProgramsList() {
        // The adapter is given the live list and then told to redraw everything, so both calls are
        // needed after each change to selectedLoyaltyPrograms.
        rewardProgramsAdapter.setPrograms(selectedLoyaltyPrograms);
        rewardProgramsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RESULT_CODE_ADD_REWARD_PROGRAM && resultCode == RESULT_OK) {
            // Programs are added only when the result has both a program and an account number;
            // the new entry uses the program's name and provider code, with null as its last
            // value.
            final LookupLoyaltyProgram selectedProgram = TravelerAddRewardActivity.getLoyaltyProgram(data);
            final String accountNumber = TravelerAddRewardActivity.getLoyaltyProgramNumber(data);
            if (selectedProgram != null && accountNumber != null) {
                selectedLoyaltyPrograms.add(new TravelerLoyaltyProgram(
                        selectedProgram.getName(),
                        accountNumber,
                        selectedProgram.getProviderCode(),
                        null));
                updateRewardProgramsList();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra, as in CREATE mode, is replaced by a record built around an empty
        // Traveler so later code can call getTraveler without null checks.
        travelerRecord = getIntent().getParcelableExtra(TRAVELER_EXTRA);
        if (travelerRecord == null) {
            travelerRecord = new TravelerRecord(
                    new Traveler(),
                    new ArrayList<>(),
                    null,
                    null,
                    null,
                    new ArrayList<>(),
                    null,
                    new HashSet<>(),
                    new HashSet<>());
        }

        // The layout must be set before findViews, and findViews must run before setInsets and
        // before the fields are filled below.
        setContentView(LayoutIds.account_travelers_addedit_activity);
        addOnBackPressCallback();
        findViews();
        setInsets();

        viewModel = FragmentModels.get(this, TravelerEditViewModel.class);
        // Any expected error from the view model shows the generic update-failed dialog; the error
        // string id is not used.
        viewModel.getShowExpectedErrorDialogCommand().observe(this, expectedErrorStringId -> onTravelerUpdateError());
        viewModel.getUpdateDoneCommand().observe(this, unit -> onTravelerUpdated());

        final String activityModeExtra = getIntent().getStringExtra(KEY_TRAVELER_ACTIVITY_MODE);
        // A missing mode is logged with the record attached and the activity closes before any
        // field is filled.
        if (activityModeExtra == null) {
            LoggerExtensionsKt.errorWithExtras(Logger.INSTANCE, null, "Activity mode not found", null, builder -> {
                builder.addExtra("travelerRecord", travelerRecord);
                return Unit.INSTANCE;
            });
            finish();
            return;
        }

        activityMode = ActivityMode.valueOf(activityModeExtra);

        final boolean isTravelersListEmpty = getIntent().getBooleanExtra(KEY_IS_TRAVELERS_LIST_EMPTY, false);

        // The watcher formats the number as it is typed, which is why isPhoneModified compares
        // parsed values rather than text.
        phone.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        // Clearing first keeps the working list from holding entries twice if it already had any
        // before the fill below.
        selectedLoyaltyPrograms.clear();

        // A fresh start fills the form from the record. On restore, only the picker values and
        // programs are read from the Bundle, and the text fields and checkbox are not set here.
        if (savedInstanceState == null) {
            firstName.setText(travelerRecord.getTraveler().getFirstName());
            middleName.setText(travelerRecord.getTraveler().getMiddleName());
            lastName.setText(travelerRecord.getTraveler().getLastName());
            email.setText(travelerRecord.getTraveler().getEmailAddress());
            phone.setText(getTravelerRecordFullPhone());

            selectedGender = travelerRecord.getTraveler().getGender();
            selectedFallbackGender = travelerRecord.getTraveler().getFallbackGender();
            selectedDateOfBirth = travelerRecord.getTraveler().getDateOfBirth();

            final Boolean primary = travelerRecord.getTraveler().isPrimaryTraveler();
            preferred.setChecked(primary != null ? primary : false);

            selectedLoyaltyPrograms.addAll(travelerRecord.getTraveler().getLoyaltyPrograms());
        } else {
            // Fields are reset to null first so a value absent from the Bundle stays null instead
            // of keeping an earlier one.
            this.selectedGender = null;
            if (savedInstanceState.containsKey(KEY_SELECTED_GENDER)) {
                selectedGender = Gender.valueOf(savedInstanceState.getString(KEY_SELECTED_GENDER));
            }
            this.selectedFallbackGender = null;
            if (savedInstanceState.containsKey(KEY_SELECTED_FALLBACK_GENDER)) {
                selectedFallbackGender = FallbackGender.valueOf(savedInstanceState.getString(KEY_SELECTED_FALLBACK_GENDER));
            }
            if (savedInstanceState.containsKey(KEY_SELECTED_FORMATTED_DATE_OF_BIRTHDAY)) {
                selectedDateOfBirth = (LocalDate) savedInstanceState.getSerializable(KEY_SELECTED_FORMATTED_DATE_OF_BIRTHDAY);
            }
            if (savedInstanceState.containsKey(KEY_SELECTED_LOYALTY_PROGRAMS)) {
                ArrayList<TravelerLoyaltyProgram> restoredRewards = savedInstanceState.getParcelableArrayList(KEY_SELECTED_LOYALTY_PROGRAMS);
                selectedLoyaltyPrograms.addAll(restoredRewards);
            }
        }

        // Both display helpers run on either path so the picker fields show the restored or
        // initial values.
        showTravelerGender(selectedGender);
        showDateOfBirthday(selectedDateOfBirth);

        updateRewardProgramsList();

        ActionBar initActionBar = getSupportActionBar();

        switch (activityMode) {
            case CREATE:
                if (initActionBar != null) {
                    initActionBar.setTitle(AccountStringResources.ACCOUNT_TRAVELERS_ADD_TRAVELER);
                }
                // Only on a fresh start of CREATE mode with an empty traveler list are first and
                // last name prefilled from the current user profile, or cleared when there is no
                // profile; this overwrites the empty values set above.
                if (isTravelersListEmpty && savedInstanceState == null) {
                    final UserProfile userProfile = kayakContext.getUserResources().getCurrentUserProfile();
                    firstName.setText(userProfile == null ? null : userProfile.getFirstName());
                    lastName.setText(userProfile == null ? null : userProfile.getLastName());
                }
                break;
            case EDIT:
                if (initActionBar != null) {
                    initActionBar.setTitle(AccountStringResources.ACCOUNT_TRAVELERS_EDIT_TRAVELER);
                }
                break;
        }

        // The save listener is attached last, after mode and initial values are in place.
        save.setOnClickListener(v -> onSaveClicked());
    }

    public void onDateOfBirthSelected(int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based and LocalDate's is one-based, so 2000, 0, 15 becomes
        // 2000-01-15.
        LocalDate date = LocalDate.of(year, monthOfYear + 1, dayOfMonth);
        selectedDateOfBirth = date;
        showDateOfBirthday(selectedDateOfBirth);
    }

    /**
     * After confirmation only the first program whose code matches is removed, so other entries
     * with the same code but different numbers stay.
     */
    public void onDeleteProgramPressed(final String code) {
        new AlertDialog.Builder(this)
                .setMessage(AccountStringResources.ACCOUNT_TRAVELERS_DELETE_PROGRAM)
                .setPositiveButton(AccountStringResources.DELETE, (di, i) -> {
                    TravelerLoyaltyProgram programToRemove = null;
                    for (TravelerLoyaltyProgram program : selectedLoyaltyPrograms) {
                        if (code.equals(program.getCode())) {
                            programToRemove = program;
                            break;
                        }
                    }
                    if (programToRemove != null) {
                        selectedLoyaltyPrograms.remove(programToRemove);
                        updateRewardProgramsList();
                    }
                })
                .setNegativeButton(AccountStringResources.CANCEL, null)
                .show();
    }

    /**
     * Both genders are stored, but only the main one is shown in the field.
     */
    public void onGenderSelected(Gender selectedGender, FallbackGender selectedFallbackGender) {
        this.selectedGender = selectedGender;
        this.selectedFallbackGender = selectedFallbackGender;
        showTravelerGender(selectedGender);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The toolbar's home button follows the same discard check as the back button.
            case android.R.id.home:
                confirmExit();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The clear-on-typing subscriptions are handed to addSubscription from the base class;
        // only first and last name get them.
        addSubscription(TextInputLayoutUtils.setUpClearErrorOnTextEntry(firstName.getEditText(), firstName.getTextInputLayout()));
        addSubscription(TextInputLayoutUtils.setUpClearErrorOnTextEntry(lastName.getEditText(), lastName.getTextInputLayout()));

        // The first name gets its own CarouselItemsPayload filter, while last and middle name
        // share one CarProvider2 instance through emojiFilter.
        final InputFilter[] emojiFilter = {new CarProvider2()};
        firstName.getEditText().setFilters(new InputFilter[]{new CarouselItemsPayload()});
        lastName.getEditText().setFilters(emojiFilter);
        // The middle name is checked for null here though findViews uses it without a check.
        if (middleName != null) {
            middleName.getEditText().setFilters(emojiFilter);
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle savedInstanceState) {
        // Only non-null and non-empty values are saved, which matches the containsKey checks on
        // restore; the Bundle is filled before super runs.
        if (selectedGender != null) {
            savedInstanceState.putString(KEY_SELECTED_GENDER, selectedGender.name());
        }
        if (selectedFallbackGender != null) {
            savedInstanceState.putString(KEY_SELECTED_FALLBACK_GENDER, selectedFallbackGender.name());
        }
        if (selectedDateOfBirth != null) {
            savedInstanceState.putSerializable(KEY_SELECTED_FORMATTED_DATE_OF_BIRTHDAY, selectedDateOfBirth);
        }
        if (!selectedLoyaltyPrograms.isEmpty()) {
            savedInstanceState.putParcelableArrayList(KEY_SELECTED_LOYALTY_PROGRAMS, selectedLoyaltyPrograms);
        }
        super.onSaveInstanceState(savedInstanceState);
    }
}
