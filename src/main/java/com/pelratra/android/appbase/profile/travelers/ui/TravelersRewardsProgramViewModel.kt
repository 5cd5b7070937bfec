/*
 * Backs a form for adding or editing one traveler loyalty program, made of a program picker and a
 * member-number field. Both fields are held in SavedStateHandle LiveData, so entries survive
 * recreation. loadData fetches the program lookup from the repository and fills the picker's
 * options; when editing, it also re-seeds the picker with the original program. saveEnabled is
 * recomputed whenever either field changes. onSavedClick validates both fields and then either
 * emits rewardProgramChoiceCommand or shows an error dialog.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.app.Application
import android.content.Context
import android.text.InputType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.R
import com.pelratra.android.appbase.profile.travelers.datasource.LookupLoyaltyProgram
import com.pelratra.android.appbase.profile.travelers.datasource.TravelerRepository
import com.pelratra.android.appbase.profile.travelers.model.TravelerLoyaltyProgram
import com.pelratra.android.common.uicomponents.FieldIcon
import com.pelratra.android.common.uicomponents.FormField
import com.pelratra.android.common.uicomponents.TextFieldModel
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import schedulers.SchedulersProvider

/**
 * An empty selectedLoyaltyProgram.code means adding a program; a non-empty code means editing one,
 * which makes the picker read-only (isEditable) and picks the edit title.
 */
class TravelersRewardsProgramViewModel(
    private val savedStateHandle: SavedStateHandle,
    app: Application,
    private val schedulersProvider: SchedulersProvider,
    private val repository: TravelerRepository,
    private val selectedLoyaltyProgram: TravelerLoyaltyProgram,
) : BaseViewModel(app) {

    /**
     * LiveData for requests to select a loyalty program code.
     */
    val rewardProgramChoiceCommand: SingleLiveEvent<Pair<String, TravelerLoyaltyProgram>> = SingleLiveEvent()

    /**
     * Data source for all loyalty programs.
     */
    private val database: MutableLiveData<List<LookupLoyaltyProgram>> = MutableLiveData(listOf())

    /**
     * Data loading flag.
     */
    private var dataLoaded: Boolean = false
        set(value) {
            // The flag is written through to saved state. The loaded list is not saved, so a
            // ViewModel recreated from that state starts unloaded and loads again.
            field = value
            savedStateHandle[KEY_DATA_LOADED] = value
        }

    /**
     * Selected loyalty program provider ID and name.
     */
    private val loyaltyProgramCode: MutableLiveData<Pair<String, String>?> =
        savedStateHandle.getLiveData(
            KEY_LOYALTY_PROGRAM_CODE,
            Pair(selectedLoyaltyProgram.code, selectedLoyaltyProgram.name.orEmpty())
        )

    /**
     * Selected loyalty program member number.
     */
    private val loyaltyProgramNumber: MutableLiveData<String> =
        savedStateHandle.getLiveData(
            KEY_LOYALTY_PROGRAM_NUMBER,
            selectedLoyaltyProgram.number.orEmpty()
        )

    /**
     * List of all possible loyalty program names.
     */
    private val loyaltyProgramsLookup: LiveData<List<String>> = database.map {
        // Null names become empty strings, so the options list has exactly one entry per loaded
        // program, in the same order as database.
        it.orEmpty().map { program -> program.name.orEmpty() }
    }

    /**
     * The value is a (code, name) pair, but only the name is shown. parse maps a chosen name back
     * to the first program with that name and uses its providerCode. A name that matches nothing
     * becomes Pair("", name), which the validator rejects. compare treats two values as equal when
     * their codes match, with null counting as an empty code.
     */
    val loyaltyProgramViewModel: OptionsTextFieldModel<Pair<String, String>> = OptionsTextFieldModel(
        value = loyaltyProgramCode,
        format = { programCode -> programCode?.second.orEmpty() },
        parse = { programName ->
            val selectedProgram = database.value.orEmpty().firstOrNull { it.name == programName }
            Pair(selectedProgram?.providerCode.orEmpty(), programName)
        },
        label = getString(R.string.ACCOUNT_TRAVELERS_REWARD_PROGRAM),
        isMandatory = true,
        startIcon = FieldIcon(
            drawableResourceId = R.drawable.ic_brivelio_search,
            contentDescription = getString(R.string.ACCOUNT_TRAVELERS_REWARD_PROGRAM)
        ),
        errorIcon = FieldIcon(
            drawableResourceId = R.drawable.ic_brivelio_exclamation_alt
        ),
        validContentIcon = FieldIcon(
            drawableResourceId = R.drawable.ic_check_alt2_positive
        ),
        isValueValid = { program ->
            when {
                // No selection at all gives the mandatory-field message, built from the field
                // label.
                program == null -> getString(
                    R.string.MANDATORY_FIELD_TEXT,
                    getString(R.string.ACCOUNT_TRAVELERS_REWARD_PROGRAM)
                )
                // An empty code means the text matched no loaded program, for example a typed name
                // that is not in the lookup.
                program.first.isEmpty() -> getString(
                    R.string.ACCOUNT_TRAVELERS_REWARD_PROGRAM_VALIDATION_ISSUE
                )
                else -> null
            }
        },
        compare = { first, second -> first?.first.orEmpty() == second?.first.orEmpty() },
        inputType = InputType.TYPE_CLASS_TEXT,
        isEditable = selectedLoyaltyProgram.code.isEmpty(),
        initialValue = null,
        options = loyaltyProgramsLookup,
        hint = R.string.ACCOUNT_TRAVELERS_REWARDS_PROGRAM_HINT_PROGRAM
    )

    /**
     * initialValue is the original number, which may be null when a program is being added.
     */
    val loyaltyProgramNumberViewModel: FormField<String> = TextFieldModel(
        liveData = loyaltyProgramNumber,
        label = getString(R.string.ACCOUNT_TRAVELERS_REWARD_PROGRAM_NUMBER),
        required = true,
        context = context,
        inputType = InputType.TYPE_CLASS_TEXT or
            InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
        hint = R.string.ACCOUNT_TRAVELERS_REWARDS_PROGRAM_HINT_PROGRAM_NUMBER,
        initialValue = selectedLoyaltyProgram.number,
        validationRule = {
            when {
                // Null gives the mandatory message; an empty string falls through to the regex and
                // fails its 1–255 length rule.
                it == null -> getString(
                    R.string.MANDATORY_FIELD_TEXT,
                    getString(R.string.ACCOUNT_TRAVELERS_REWARD_PROGRAM_NUMBER)
                )
                // The whole string must match. For example, "AB-123 #4" passes, while "AB.123"
                // fails because of the dot.
                !loyaltyProgramNumberRegex.matches(it) -> getString(
                    R.string.ACCOUNT_TRAVELERS_REWARD_PROGRAM_NUMBER_VALIDATION_ISSUE
                )
                else -> null
            }
        }
    )

    /**
     * Enables the Save action button.
     */
    val saveEnabled: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // MediatorLiveData only listens to its sources while it has an active observer, so
        // saveEnabled updates only while the UI observes it.
        addSource(loyaltyProgramCode) { onFormModified() }
        addSource(loyaltyProgramNumber) { onFormModified() }
    }

    /**
     * The cast holds because saveEnabled was built as a MediatorLiveData. The result is true when
     * either field reports a change from its initial value.
     */
    private fun onFormModified() {
        (saveEnabled as MutableLiveData<Boolean>).value = loyaltyProgramViewModel.isModified() || loyaltyProgramNumberViewModel.isModified()
    }

    /**
     * Pairs the original code (empty when adding) with the edited program, so the receiver can
     * find the entry to replace. logoPath is copied from the original because the form does not
     * edit it.
     */
    private fun saveRewardsProgram() {
        rewardProgramChoiceCommand.value =
            Pair(
                selectedLoyaltyProgram.code,
                TravelerLoyaltyProgram(
                    code = loyaltyProgramCode.value?.first.orEmpty(),
                    name = loyaltyProgramCode.value?.second ?: loyaltyProgramCode.value?.first.orEmpty(),
                    number = loyaltyProgramNumber.value.orEmpty(),
                    logoPath = selectedLoyaltyProgram.logoPath
                )
            )
    }

    /**
     * Loads all loyalty programs
     * @param isForceRefresh if true will load regardless of any cached value
     */
    fun loadData(isForceRefresh: Boolean = false) {
        // The flag is read and then set before loading starts. A second call without force returns
        // at once, even if the first load is still running or has failed. For example, loadData()
        // twice makes one request, while loadData(true) always reloads.
        val cached = dataLoaded
        dataLoaded = true
        if (!isForceRefresh && cached) {
            return
        }
        // Results are delivered on the main scheduler, so database.value can be set directly. On
        // an error the exception is logged and finishActivityCommand closes the screen.
        val disposable = repository.loadLoyaltyPrograms()
            .observeOn(schedulersProvider.main())
            .subscribe(
                { res ->
                    database.value = res
                    // Set the selected loyalty program.
                    if (selectedLoyaltyProgram.code.isNotEmpty()) {
                        val loyaltyProgramPair = Pair(
                            selectedLoyaltyProgram.code,
                            selectedLoyaltyProgram.name.orEmpty()
                        )
                        // When editing, the original pair becomes the baseline that isModified
                        // compares against. It also replaces any value restored from saved state.
                        // Validation then runs on it right away.
                        loyaltyProgramViewModel.initialValue = loyaltyProgramPair
                        loyaltyProgramCode.value = loyaltyProgramPair
                        loyaltyProgramViewModel.isValid()
                    }
                },
                RxErrorHandlers.rx3LogExceptions { finishActivityCommand.call() }
            )
        addSubscription(disposable)
    }

    /**
     * On Save action selected.
     */
    fun onSavedClick() {
        // The non-short-circuit and calls both isValid methods, so both fields show their errors
        // in one pass.
        val isValidFields = loyaltyProgramViewModel.isValid() and loyaltyProgramNumberViewModel.isValid()
        when {
            isValidFields -> saveRewardsProgram()
            else -> showExpectedErrorDialogCommand.value = R.string.ACCOUNT_TRAVELERS_REWARDS_PROGRAM_VALIDATION_FAILED
        }
    }

    /**
     * Returns the title of the form.
     */
    fun getFormTitle(context: Context) =
            context.getString(
                if (selectedLoyaltyProgram.code.isEmpty()) R.string.ACCOUNT_TRAVELERS_ADD_REWARDS_PROGRAM
                else R.string.ACCOUNT_TRAVELERS_EDIT_REWARDS_PROGRAM
            )

    companion object {
        // These keys index the SavedStateHandle passed in; renaming one drops any value already
        // saved under the old key.
        private const val KEY_LOYALTY_PROGRAM_CODE = "TravelersPwCRewardsProgramViewModel.KEY_LOYALTY_PROGRAM_CODE"
        private const val KEY_LOYALTY_PROGRAM_NUMBER = "TravelersPwCRewardsProgramViewModel.KEY_LOYALTY_PROGRAM_NUMBER"
        private const val KEY_DATA_LOADED = "TravelersPwCRewardsProgramViewModel.KEY_DATA_LOADED"

        // Should include alphabets (from all languages), digits, spaces, underscores, hyphens, and #
        private val loyaltyProgramNumberRegex = Regex("^[\\p{L}\\p{N} _#-]{1,255}$")
    }
}
