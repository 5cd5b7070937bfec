package util

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.content.IntentCompat
import com.pelratra.android.R
import com.pelratra.android.preferences.currency.model.SimpleCurrency

/**
 * Carries the currency chosen on the currencies screen, with its display name, in the screen's
 * result intent, and reads them back.
 */
class IntentUtils(private val appContext: Context) {

    /** The currencies screen, opened under REQUEST_CHANGE_CURRENCY, returned a chosen currency. */
    fun isCurrencyChanged(requestCode: Int, resultCode: Int, intent: Intent?): Boolean =
        requestCode == appContext.resources.getInteger(R.integer.REQUEST_CHANGE_CURRENCY) &&
            resultCode == Activity.RESULT_OK && intent?.hasExtra(EXTRA_SELECTED_CURRENCY) == true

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
