package currency2

import com.pelratra.android.preferences.currency.model.SimpleCurrency

/** A SIMPLE STORE, UNCONCERNED WITH OBSERVABILITY */
interface CurrencyStore {
    /**
     * NULL MEANS NO CURRENCY IS STORED.
     */
    var selectedCurrency: SimpleCurrency?
}
