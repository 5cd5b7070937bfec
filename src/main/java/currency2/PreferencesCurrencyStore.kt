/*
 * Keeps the chosen currency as a code and symbol pair in private shared preferences and holds the
 * last value read or written in memory. The getter reads storage only while nothing is cached. The
 * setter writes both keys, or removes both when given null, and then updates the cache, so later
 * reads skip storage.
 */
package currency2

import android.content.Context
import android.content.SharedPreferences
import com.pelratra.android.preferences.currency.model.SimpleCurrency

/** A SIMPLE CURRENCY STORE BACKED BY SHARED PREFERENCES, CACHING THE LAST READ OR WRITTEN VALUE. */
class PreferencesCurrencyStore constructor(appContext: Context) : CurrencyStore {

    companion object {
        private const val PREFERENCES_NAME = "CURRENCIES_PREFERENCES"
        internal const val KEY_CODE = "CURRENCY_CODE"
        internal const val KEY_SYMBOL = "CURRENCY_SYMBOL"
    }

    internal val preferences: SharedPreferences = appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    private var _selectedCurrency: SimpleCurrency? = null

    override var selectedCurrency: SimpleCurrency?
        get() {
            if (_selectedCurrency == null) {
                val code = preferences.getString(KEY_CODE, null)
                val symbol = preferences.getString(KEY_SYMBOL, null)
                // Both keys must be present. If a code is stored without a symbol, the getter
                // returns null and tries storage again on the next read.
                if (code != null && symbol != null) {
                    _selectedCurrency = SimpleCurrency(code, symbol)
                    return _selectedCurrency
                }
            }
            return _selectedCurrency
        }
        set(currency) {
            val editor = preferences.edit()
            if (currency == null) {
                editor.remove(KEY_CODE)
                editor.remove(KEY_SYMBOL)
            } else {
                editor.putString(KEY_CODE, currency.code)
                editor.putString(KEY_SYMBOL, currency.symbol)
            }
            // apply saves in the background. Setting the cache next makes the new value visible to
            // this instance at once.
            editor.apply()
            _selectedCurrency = currency
        }
}
