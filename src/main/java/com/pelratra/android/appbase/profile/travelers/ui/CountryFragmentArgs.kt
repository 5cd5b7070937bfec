package com.pelratra.android.appbase.profile.travelers.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the country lookup (TravelersPwCCountryFragment): the selected country
 * code, if any, and the title's string resource, as TravelerFormDirections and PassportDirections
 * put them.
 */
data class CountryFragmentArgs(
    val countryCode: String?,
    val titleResId: Int,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("countryCode", countryCode)
        putInt("titleResId", titleResId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CountryFragmentArgs {
            bundle.classLoader = CountryFragmentArgs::class.java.classLoader
            require(bundle.containsKey("countryCode")) { "Required argument \"countryCode\" is missing and does not have an android:defaultValue" }
            require(bundle.containsKey("titleResId")) { "Required argument \"titleResId\" is missing and does not have an android:defaultValue" }
            return CountryFragmentArgs(bundle.getString("countryCode"), bundle.getInt("titleResId"))
        }
    }
}
