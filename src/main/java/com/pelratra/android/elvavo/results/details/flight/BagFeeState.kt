/*
 * Models the checked-bag fee row of flight details as a closed set of states: three carry fee text
 * and an icon resource, defaulting to empty text and the same checked-bag drawable, and a
 * singleton hides the row.
 */
package com.pelratra.android.elvavo.results.details.flight

import androidx.annotation.DrawableRes
import com.pelratra.android.R
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.preferences.currency.CurrencyRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

sealed class BagFeeState {

    data class Included @JvmOverloads constructor(
        val feeText: String = "",
        @DrawableRes val largeIconResId: Int = R.drawable.ic_brivelio_bag_checked,
    ) : BagFeeState()

    data class NotAllowed @JvmOverloads constructor(
        val feeText: String = "",
        @DrawableRes val largeIconResId: Int = R.drawable.ic_brivelio_bag_checked,
    ) : BagFeeState()

    data class IncludedForAFee @JvmOverloads constructor(
        val feeText: String = "",
        @DrawableRes val largeIconResId: Int = R.drawable.ic_brivelio_bag_checked,
    ) : BagFeeState(), KoinComponent {

        /**
         * Injected lazily but read during construction by currencyText, so Koin must be started
         * first; currencyText sits outside the primary constructor, so equals and copy ignore it.
         */
        private val currencyRepository: CurrencyRepository by inject()

        // Symbol of the selected currency, resolved once on creation
        val currencyText: CharSequence = StringUtils.fromHtml(currencyRepository.selectedCurrency.symbol)
    }

    object Hidden : BagFeeState()
}
