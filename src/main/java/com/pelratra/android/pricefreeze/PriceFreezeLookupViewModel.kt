package com.pelratra.android.pricefreeze

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelratra.android.core.viewmodel.SingleLiveEvent
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.io.IOException

/**
 * The price freeze lookup form: the freeze's id and the email address it was bought with. A
 * freeze the service finds opens its page; one it doesn't find shows the expected error.
 */
class PriceFreezeLookupViewModel(private val priceFreezeService: PriceFreezeService) : ViewModel() {

    val priceFreezeId = MutableLiveData("")
    val email = MutableLiveData("")

    val openWebViewCommand = SingleLiveEvent<PriceFreeze>()
    val showExpectedErrorDialogCommand = SingleLiveEvent<Unit>()

    fun onLookUpClicked() {
        viewModelScope.launch {
            try {
                val purchased = priceFreezeService.lookUpPriceFreeze(
                    priceFreezeId.value.orEmpty().trim(),
                    email.value.orEmpty().trim(),
                )
                openWebViewCommand.value = purchased.priceFreeze
            } catch (e: HttpException) {
                showExpectedErrorDialogCommand.value = Unit
            } catch (e: IOException) {
                showExpectedErrorDialogCommand.value = Unit
            }
        }
    }
}
