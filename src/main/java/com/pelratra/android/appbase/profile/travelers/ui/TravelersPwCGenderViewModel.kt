/*
 * Backs a gender picker whose radio buttons are tracked as view ids in a SavedStateHandle, so the
 * selection survives recreation. Each id maps to a Gender or a FallbackGender; non-binary,
 * undisclosed and both fallback options map only when isExtendedGendersAvailable is true. A
 * MediatorLiveData recomputes whether saving is allowed whenever either selection changes.
 * onSavedClick emits the chosen pair through a one-shot event. The fallback choice is shown and
 * kept only when the main gender is non-binary or undisclosed.
 */
package com.pelratra.android.appbase.profile.travelers.ui

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import com.pelratra.android.appbase.AppResources
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import app.traveler.FallbackGender
import app.traveler.Gender

internal class TravelersPwCGenderViewModel(
    savedStateHandle: SavedStateHandle,
    app: Application,
    private val genderInput: Gender?,
    private val fallbackGenderInput: FallbackGender?,
    val isExtendedGendersAvailable: Boolean,
) : BaseViewModel(app) {

    companion object {
        private const val KEY_GENDER = "TravelersPwCGenderModel.KEY_GENDER"
        private const val KEY_FALLBACK_GENDER = "TravelersPwCGenderModel.KEY_FALLBACK_GENDER"
    }

    val genderChoiceCommand = SingleLiveEvent<Pair<Gender?, FallbackGender?>>()

    /**
     * The initial value is the id for genderInput, or null when that gender has no button; for
     * example, NON_BINARY gives null when extended genders are unavailable.
     */
    val checkedButton = savedStateHandle.getLiveData<Int?>(KEY_GENDER, getAsId(genderInput))
    val checkedFallbackButton = savedStateHandle.getLiveData(KEY_FALLBACK_GENDER, getAsId(fallbackGenderInput))
    val saveGenderEnabled = MediatorLiveData<Boolean>()
    val fallbackGenderVisible = checkedButton.map { isFallbackNeeded(getAsGender(it)) }

    init {
        // Each source reads the other's current value, so the result always reflects both
        // selections.
        saveGenderEnabled.addSource(checkedButton) {
            onSaveGenderEnabledUpdated(it, checkedFallbackButton.value)
        }
        saveGenderEnabled.addSource(checkedFallbackButton) {
            onSaveGenderEnabledUpdated(checkedButton.value, it)
        }
    }

    private fun getAsId(gender: Gender?): Int? {
        return when {
            gender == Gender.MALE -> AppResources.ViewIds.genderMale
            gender == Gender.FEMALE -> AppResources.ViewIds.genderFemale
            gender == Gender.NON_BINARY && isExtendedGendersAvailable -> AppResources.ViewIds.genderNonBinary
            gender == Gender.UNDISCLOSED && isExtendedGendersAvailable -> AppResources.ViewIds.genderUndisclosed
            else -> null
        }
    }

    private fun getAsId(gender: FallbackGender?): Int? {
        return when {
            gender == FallbackGender.MALE && isExtendedGendersAvailable -> AppResources.ViewIds.fallbackGenderMale
            gender == FallbackGender.FEMALE && isExtendedGendersAvailable -> AppResources.ViewIds.fallbackGnderFemale
            else -> null
        }
    }

    private fun getAsFallbackGender(id: Int?): FallbackGender? {
        return when {
            id == AppResources.ViewIds.fallbackGenderMale && isExtendedGendersAvailable -> FallbackGender.MALE
            id == AppResources.ViewIds.fallbackGnderFemale && isExtendedGendersAvailable -> FallbackGender.FEMALE
            else -> null
        }
    }

    private fun getAsGender(id: Int?): Gender? {
        return when {
            id == AppResources.ViewIds.genderMale -> Gender.MALE
            id == AppResources.ViewIds.genderFemale -> Gender.FEMALE
            id == AppResources.ViewIds.genderNonBinary && isExtendedGendersAvailable -> Gender.NON_BINARY
            id == AppResources.ViewIds.genderUndisclosed && isExtendedGendersAvailable -> Gender.UNDISCLOSED
            else -> null
        }
    }

    private fun isFallbackNeeded(gender: Gender?) =
        gender == Gender.UNDISCLOSED || gender == Gender.NON_BINARY

    private fun onSaveGenderEnabledUpdated(genderId: Int?, fallbackId: Int?) {
        val g = getAsGender(genderId)
        // A fallback left checked from an earlier choice is ignored unless the current gender
        // needs one.
        val f = getAsFallbackGender(fallbackId)?.takeIf { isFallbackNeeded(g) }
        // Saving needs a gender, a fallback when that gender requires one, and a change from the
        // input pair. For example, with input FEMALE and no fallback, choosing UNDISCLOSED without
        // a fallback gives false; picking the male fallback then makes it true.
        val isEnabled = g != null && (!isFallbackNeeded(g) || f != null) && (g != genderInput || f != fallbackGenderInput)
        saveGenderEnabled.value = isEnabled
    }

    fun onSavedClick() {
        // Applies the same filtering as onSaveGenderEnabledUpdated, so a stale fallback id yields
        // null in the pair.
        genderChoiceCommand.value = Pair(
            getAsGender(checkedButton.value),
            getAsFallbackGender(checkedFallbackButton.value)
                ?.takeIf { isFallbackNeeded(getAsGender(checkedButton.value)) })
    }
}
