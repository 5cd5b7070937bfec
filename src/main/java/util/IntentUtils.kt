package util

import android.content.Intent
import androidx.core.content.IntentCompat
import com.pelratra.android.preferences.currency.model.SimpleCurrency

/**
 * Carries the currency chosen on the currencies screen, with its display name, in the screen's
 * result intent, and reads them back.
 */
class IntentUtils {

    fun setSelectedCurrency(intent: Intent, currency: SimpleCurrency) {
        intent.putExtra(EXTRA_SELECTED_CURRENCY, currency)
    }

    fun setCurrencyName(intent: Intent, name: String) {
        intent.putExtra(EXTRA_CURRENCY_NAME, name)
    }

    fun getSelectedCurrency(intent: Intent): SimpleCurrency? =
        IntentCompat.getParcelableExtra(intent, EXTRA_SELECTED_CURRENCY, SimpleCurrency::class.java)

    fun getCurrencyName(intent: Intent): String? = intent.getStringExtra(EXTRA_CURRENCY_NAME)

    private companion object {
        const val EXTRA_SELECTED_CURRENCY = "IntentUtils.EXTRA_SELECTED_CURRENCY"
        const val EXTRA_CURRENCY_NAME = "IntentUtils.EXTRA_CURRENCY_NAME"
    }
}
