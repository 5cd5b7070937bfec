/*
 * Immutable pairing of a currency with its display name, top flag and country codes.
 */
package app.currency.item

import com.pelratra.android.preferences.currency.model.SimpleCurrency

data class CurrencyItem(val currency: SimpleCurrency, val name: String, val isTop: Boolean, val countryCodes: Set<String>)
