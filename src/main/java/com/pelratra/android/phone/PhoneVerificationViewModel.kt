/*
 * Holds one LiveData string per digit field. From these it derives the joined code, whether the
 * code is complete and whether the check mark shows. reset clears every digit and fires
 * requestFocusCommand. The derived values only update while observed, since mediator and map
 * sources are active only when they have observers.
 */
package com.pelratra.android.phone

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.pelratra.android.core.ui.tooling.view.showSoftKeyboard
import com.pelratra.android.core.viewmodel.SingleLiveEvent

/**
 * Implementation of [PhoneVerificationState] which supports a varied amount of digit inputs for
 * verification codes.
 */
class PhoneVerificationViewModel(
    verificationCodeLength: Int = PhoneVerificationState.DEFAULT_VERIFICATION_CODE_LENGTH
) : PhoneVerificationState {

    /**
     * The length comes from the constructor, and every entry starts as "", so the joined code
     * starts empty.
     */
    override val verificationCodeDigits: List<MutableLiveData<String>> = MutableList(verificationCodeLength) {
        MutableLiveData("")
    }

    /**
     * Each cleared digit makes an observed verificationCode recompute, so observers can see
     * several intermediate values before the focus command fires.
     */
    override fun reset() {
        verificationCodeDigits.forEach { it.value = "" }
        requestFocusCommand.call()
    }

    /**
     * Any digit change rebuilds the string from all digits, reading null as empty: digits "1",
     * "2", "" give "12".
     */
    override val verificationCode = MediatorLiveData<String>().apply {
        verificationCodeDigits.forEach { code ->
            addSource(code) {
                value = verificationCodeDigits.joinToString("") {
                    it.value ?: ""
                }
            }
        }
    }

    /**
     * Completeness uses only the total length of the joined string: with six fields, "12345" is
     * incomplete and "123456" is complete.
     */
    override val isCodeEntered: LiveData<Boolean> = verificationCode.map {
        it != null && it.length == verificationCodeLength
    }

    override val showCodeCompletion: MutableLiveData<Boolean> = MutableLiveData(true)

    override val onCodeComplete = SingleLiveEvent<Unit>()

    override val requestFocusCommand = SingleLiveEvent<Unit>()

    /**
     * Whichever source changes, the other's current value is read too, so the result is true only
     * when both are true. Because showCodeCompletion starts true, completing the code alone shows
     * the check mark.
     */
    override val isCheckImageVisible = MediatorLiveData<Boolean>().apply {
        addSource(showCodeCompletion) { value = it && isCodeEntered.value == true }
        addSource(isCodeEntered) { value = it && showCodeCompletion.value == true }
    }

    override val onFocusChange = View.OnFocusChangeListener { v, hasFocus ->
        if (hasFocus) v.showSoftKeyboard()
    }
}
