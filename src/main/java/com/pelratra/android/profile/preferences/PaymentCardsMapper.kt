/*
 * Formats a list of saved cards as one comma-separated line of text.
 */
package com.pelratra.android.profile.preferences

import com.pelratra.android.common.data.profile.model.AccountPaymentsCreditCard
import io.reactivex.rxjava3.functions.Function

internal object PaymentCardsMapper : Function<List<AccountPaymentsCreditCard>, String> {
    /**
     * Each card becomes its type, a space, and its display number with every asterisk removed;
     * identical results appear only once.
     */
    override fun apply(creditCards: List<AccountPaymentsCreditCard>): String {
        return creditCards
                .map {
                    "${it.cardType} ${it.displayCardNumber.replace("*", "")}"
                }
                .distinct()
                .joinToString(", ")
    }
}
