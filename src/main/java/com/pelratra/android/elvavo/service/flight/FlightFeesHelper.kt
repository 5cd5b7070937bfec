package com.pelratra.android.elvavo.service.flight

/**
 * The payment-fee (PFC) choice of the current flight search: which payment methods the user wants
 * the prices to include. The filters set it; the details request and the bags button read it.
 */
object FlightFeesHelper {

    private var selectedPaymentMethodCodes: List<String> = emptyList()

    @JvmStatic
    fun isPfcEnabled(feesResponse: FlightFeesResponse): Boolean = feesResponse.isPfcEnabled

    /**
     * Keeps the codes of the chosen methods when the response has payment fees enabled; an empty
     * list, or a response without them, clears the choice.
     */
    @JvmStatic
    fun updatePaymentMethods(feesResponse: FlightFeesResponse?, selectedCodes: List<String>) {
        selectedPaymentMethodCodes = if (feesResponse?.isPfcEnabled == true) selectedCodes.toList() else emptyList()
    }

    @JvmStatic
    fun isPaymentMethodsUpdated(): Boolean = selectedPaymentMethodCodes.isNotEmpty()

    @JvmStatic
    fun isPfcRequested(): Boolean = selectedPaymentMethodCodes.isNotEmpty()

    /**
     * The chosen codes, comma separated, or null when none is chosen.
     */
    @JvmStatic
    fun getPfcKeys(): String? = selectedPaymentMethodCodes.takeIf { it.isNotEmpty() }?.joinToString(",")
}
