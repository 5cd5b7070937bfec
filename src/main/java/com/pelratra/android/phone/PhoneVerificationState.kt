package com.pelratra.android.phone

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.core.viewmodel.SingleLiveEvent

/**
 * The state used by views which append verification code digit digital inputs.
 */
interface PhoneVerificationState {

    companion object {
        /**
         * This is the default number of digit inputs. setVerificationCodeListeners wires exactly
         * six fields, so views using that wiring assume this length. isCodeEntered compares
         * against whatever length the view model was built with.
         */
        const val DEFAULT_VERIFICATION_CODE_LENGTH = 6
    }

    /**
     * List of digits to retrieve as the user enters each digit on screen.
     */
    val verificationCodeDigits: List<MutableLiveData<String>>

    /**
     * Observable value which returns the entire code entered by the user.
     */
    val verificationCode: LiveData<String>

    /**
     * Observable value which indicates whether the entire code has been entered by the user.
     */
    val isCodeEntered: LiveData<Boolean>

    /**
     * Observable value which can turn on/off whether we should show a checkmark once the entire
     * code has been entered.
     */
    val showCodeCompletion: MutableLiveData<Boolean>

    /**
     * Emits an event when the verification code has been completed by the user.
     */
    val onCodeComplete: SingleLiveEvent<Unit>

    /**
     * Command which can be invoked to force focus on the verification code digit inputs.
     */
    val requestFocusCommand: SingleLiveEvent<Unit>

    /**
     * Observable value which indicates whether the check mark should be shown.
     */
    val isCheckImageVisible: LiveData<Boolean>

    /**
     * Triggers the soft keyboard to be shown when an input gains focus.
     */
    val onFocusChange: View.OnFocusChangeListener

    /**
     * Resets all user entries to empty and requests focus.
     */
    fun reset()
}
