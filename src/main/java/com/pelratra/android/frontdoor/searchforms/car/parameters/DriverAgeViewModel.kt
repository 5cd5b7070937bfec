/*
 * Runs the driver age dialog, where the user picks the configured age range or enters a custom age
 * that is checked against configured bounds. The choice state lives in LiveData bound to the view,
 * and one-shot events carry the keyboard commands, the cancel action and the result. setDriverAge
 * seeds the state, and onDoneButtonClick reads it back.
 */
package com.pelratra.android.frontdoor.searchforms.car.parameters

import action.Action
import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.R
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.core.server.model.business.CarsConfig
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import com.pelratra.android.tracking.elvavo.CarSearchParamsTracking
import actions.CancelAction
import server.ServerConfigProvider

class DriverAgeViewModel(app: Application, serverMonitor: ServerConfigProvider) : BaseViewModel(app) {

    /**
     * The bounds are read once at construction from the server config, so later config changes do
     * not reach this instance.
     */
    private val carSearchConfig: CarsConfig = serverMonitor.serverConfig().cars
    private val minYoungAge: Int = carSearchConfig.minYoungDriverAgeUK
    private val maxYoungAge: Int = carSearchConfig.maxYoungDriverAgeUK
    private val minOldAge: Int = carSearchConfig.minSeniorDriverAgeUK
    private val maxOldAge: Int = carSearchConfig.maxSeniorDriverAgeUK

    val action = SingleLiveEvent<Action>()

    val ageRangeChecked = MutableLiveData(false)
    val customAgeChecked = MutableLiveData(false)
    val customAgeVisible = MutableLiveData(false)
    val customAgeText = MutableLiveData<String?>(null)
    val errorVisible = MutableLiveData(false)

    /**
     * The labels are formatted once, from the bounds read above.
     */
    val ageRangeLabel: String = getString(R.string.CAR_DRIVER_AGE_BETWEEN, maxYoungAge, minOldAge)
    val customAgeLabel: String = getString(R.string.CAR_DRIVER_AGE_OTHER_WITH_RANGE, minYoungAge, maxOldAge)
    val errorLabel: String = getString(R.string.ERROR_MSG_DRIVER_AGE, minYoungAge, maxOldAge)

    val command = SingleLiveEvent<OptionsCommand>()
    val closeDialogWithSelectedStopCommand = SingleLiveEvent<Int?>()

    fun onAgeRangeClick() {
        ageRangeChecked.setValue(true)
        customAgeChecked.setValue(false)
        customAgeVisible.setValue(false)
        errorVisible.setValue(false)
        command.setValue(HideKeyboardAction)

    }

    fun onCancelButtonClick() {
        action.setValue(CancelAction)
    }

    fun onCustomAgeClick() {
        customAgeChecked.setValue(true)
        customAgeVisible.setValue(true)
        ageRangeChecked.setValue(false)
        errorVisible.setValue(false)
        command.setValue(ShowKeyboardAction)

    }

    fun onDoneButtonClick() {
        // Non-digit characters are stripped before the custom age is parsed.
        val customAge = DRIVER_AGE_VALIDATION_REGEX.replace(customAgeText.value ?: "", "").toIntOrNull()
        // Only a visible custom field is validated. For example, the text "2a5" gives 25. Empty
        // text, or a value outside minYoungAge..maxOldAge, shows the error and keeps the dialog
        // open.
        if (customAgeVisible.value == true && (customAge == null || customAge !in minYoungAge..maxOldAge)) {
            errorVisible.setValue(true)
            return
        }
        // customAgeChecked and customAgeVisible are always set together in this class, so any
        // emitted age has passed the check above; null stands for the age range option.
        closeDialogWithSelectedStopCommand.setValue(if (customAgeChecked.value == true) customAge else null)

        CarSearchParamsTracking.onDriverAgeChanged()
    }

    fun setDriverAge(driverAge: Int?) {
        // A null age or one below minYoungAge falls back to the range option, with the custom
        // field hidden and cleared. An age equal to minYoungAge selects the custom option and
        // fills in its text.
        ageRangeChecked.value = driverAge == null || driverAge < minYoungAge
        customAgeChecked.value = driverAge != null && driverAge >= minYoungAge
        customAgeVisible.value = driverAge != null && driverAge >= minYoungAge
        customAgeText.value = if (driverAge != null && driverAge >= minYoungAge) driverAge.toString() else null
    }

    companion object {
        private val DRIVER_AGE_VALIDATION_REGEX = "\\D".toRegex()
    }
}
