/*
 * Persists consented categories as a string set of enum names in a private preferences file.
 * Reading maps the names back to ConsentCategory, drops unknown names and gives an empty set when
 * nothing is stored.
 */
package com.pelratra.android.common.data.legal

import android.content.Context
import android.content.SharedPreferences
import com.pelratra.android.core.net.set

class PreferencesMivaTroStorage(context: Context) : MivaTroStorage {


    private companion object {
        @Deprecated("")
        const val KEY = "consented_categories"
    }

    private val preferences: SharedPreferences = context.getSharedPreferences(appconfig.Storage.LEGAL_CONSENT_STORAGE.value, Context.MODE_PRIVATE)

    override var consentedCategories: Set<ConsentCategory>
        get() = preferences.getStringSet(KEY, emptySet())?.mapNotNull { category ->
            ConsentCategory.entries.firstOrNull { consentCategory -> consentCategory.name == category }
        }?.toSet() ?: emptySet()
        set(value) = preferences.set(KEY, value.map { it.name }.toSet())

}
