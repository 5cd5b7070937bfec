/*
 * Keeps the state of a yes/no travel insurance choice in a LiveData, along with a baseline copy,
 * so callers can tell whether the user changed it and can roll it back. init(product) fills both
 * the live state and the baseline. selectYes and selectNo copy the live state with a new
 * selection. markUnmodified and discardChanges copy the live state to the baseline or the baseline
 * back to the live state. Every change goes through updateState, and writeTo and readFrom carry
 * both states across a Bundle as the Parcelable State.
 */
package com.pelratra.android.whisky.common.model.widget

import android.annotation.SuppressLint
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.viewmodel.ViewModelStateSaver
import com.pelratra.android.whisky.common.model.api.WhiskyPrice
import com.pelratra.android.whisky.common.model.api.WhiskyTravelInsuranceProduct

class InsuranceViewModel : ViewModel(), ViewModelStateSaver {

    val liveState = MutableLiveData<State>()

    private var unmodifiedState: State? = null

    /**
     * Throws if the LiveData value is null. The init block sets a default State, so the value is
     * null only if a null state is passed to updateState, for example discardChanges after
     * readFrom found no saved baseline.
     */
    val currentState: State
        get() = liveState.value!!

    val userPrice: WhiskyPrice?
        get() = currentState.userPrice

    val isAvailable: Boolean
        get() = currentState.isAvailable

    val isYesSelected: Boolean
        get() = currentState.selectionState == SelectionState.YES

    val isNoSelected: Boolean
        get() = currentState.selectionState == SelectionState.NO

    val isYesOrNoSelected: Boolean
        get() = currentState.selectionState != SelectionState.NONE

    /**
     * Uses data class structural equality, not identity: after init(product) this is false,
     * selectYes makes it true, and markUnmodified or discardChanges makes it false again.
     */
    val isModified: Boolean
        get() = liveState.value != unmodifiedState

    val isCurrencyCodeVisible: Boolean
        get() = currentState.showUserCurrency

    init {
        liveState.value = State()
        // The default State is also the first baseline, so isModified starts out false.
        unmodifiedState = liveState.value
    }

    fun init(travelInsurance: WhiskyTravelInsuranceProduct?) {
        // A missing product, display elements or body marks the state unavailable and keeps its
        // other fields. The baseline is not moved, so when starting from the default State this
        // copy equals it and isModified stays false.
        if (travelInsurance == null || travelInsurance.displayElements == null || travelInsurance.displayElements!!.body == null) {
            updateState(currentState.copy(isAvailable = false))
        } else {
            val totalPrice = travelInsurance.totalPrice
            val totalPriceInUserCurrency = travelInsurance.totalPriceInUserCurrency
            // Shows the currency code only when the two prices differ in currency; for example, a
            // price in EUR with the user's price in USD gives true.
            val showUserCurrency = totalPrice.currency != totalPriceInUserCurrency.currency
            val displayElements = travelInsurance.displayElements!!
            // Builds a fresh State, so any earlier selection resets to NONE. Each text is trimmed,
            // and null texts stay null.
            val state = State(displayElements.yesOptionText?.trim(), displayElements.noOptionText?.trim(), displayElements.header?.trim(),
                    displayElements.footer?.trim(), displayElements.body?.trim(), displayElements.disclaimer?.trim(), displayElements.productBenefitsText?.trim(),
                    displayElements.productBenefitsUri?.trim(), totalPriceInUserCurrency, showUserCurrency, true)
            updateState(state)
            // Setting the baseline to this same State makes isModified false right after loading.
            unmodifiedState = state
        }
    }

    fun init() {
        // Sets the current value again so that active observers receive it once more; the state
        // itself is unchanged.
        updateState(liveState.value)
    }

    fun selectYes() {
        currentState.let { updateState(it.copy(selectionState = SelectionState.YES)) }
    }

    fun selectNo() {
        currentState.let { updateState(it.copy(selectionState = SelectionState.NO)) }
    }

    fun markUnmodified() {
        unmodifiedState = liveState.value
    }

    fun discardChanges() {
        updateState(unmodifiedState)
    }

    /**
     * LiveData.setValue must be called on the main thread; a null state is stored as it is.
     */
    private fun updateState(newState: State?) {
        liveState.value = newState
    }

    enum class SelectionState {
        NONE, YES, NO
    }

    override fun writeTo(bundle: Bundle) {
        bundle.putParcelable(BUNDLE_UNMODIFIED_STATE, unmodifiedState)
        bundle.putParcelable(BUNDLE_CURRENT_STATE, liveState.value)
    }

    override fun readFrom(bundle: Bundle) {
        // The baseline is replaced even when its key is absent, which leaves it null. The current
        // state is replaced only when a saved one exists.
        unmodifiedState = bundle.getParcelable(BUNDLE_UNMODIFIED_STATE)
        val savedState = bundle.getParcelable<State>(BUNDLE_CURRENT_STATE)
        if (savedState != null) {
            updateState(savedState)
        }
    }

    @SuppressLint("ParcelCreator")
    data class State(
            val yesText: String? = null,
            val noText: String? = null,
            val headerText: String? = null,
            val footerText: String? = null,
            val bodyText: String? = null,
            val disclaimerText: String? = null,
            val productInfoText: String? = null,
            val productInfoUrl: String? = null,
            val userPrice: WhiskyPrice? = null,
            val showUserCurrency: Boolean = false,
            val isAvailable: Boolean = false,
            val selectionState: InsuranceViewModel.SelectionState = InsuranceViewModel.SelectionState.NONE
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The field order here must match the read order in createFromParcel. Booleans are written
         * as 1 or 0, and the selection as its enum name.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(yesText)
            parcel.writeString(noText)
            parcel.writeString(headerText)
            parcel.writeString(footerText)
            parcel.writeString(bodyText)
            parcel.writeString(disclaimerText)
            parcel.writeString(productInfoText)
            parcel.writeString(productInfoUrl)
            parcel.writeParcelable(userPrice, flags)
            parcel.writeInt(if (showUserCurrency) 1 else 0)
            parcel.writeInt(if (isAvailable) 1 else 0)
            parcel.writeString(selectionState.name)
        }

        class InsuranceStateCreator : Parcelable.Creator<InsuranceViewModel.State> {
            override fun createFromParcel(parcel: Parcel): InsuranceViewModel.State {
                // valueOf throws if the stored name is not NONE, YES or NO.
                return InsuranceViewModel.State(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readParcelable(InsuranceViewModel.State::class.java.classLoader),
                        parcel.readInt() != 0, parcel.readInt() != 0,
                        InsuranceViewModel.SelectionState.valueOf(parcel.readString()))
            }

            override fun newArray(size: Int): Array<InsuranceViewModel.State?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State> = InsuranceStateCreator()
        }
    }

    companion object {

        private const val BUNDLE_CURRENT_STATE = "InsuranceViewModel.BUNDLE_CURRENT_STATE"
        private const val BUNDLE_UNMODIFIED_STATE = "InsuranceViewModel.BUNDLE_UNMODIFIED_STATE"
    }
}
