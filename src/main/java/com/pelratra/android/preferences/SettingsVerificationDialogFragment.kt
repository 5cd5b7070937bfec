/*
 * Builds an alert dialog around an inflated view that names the selected server's country, in the
 * device's language, and the selected currency code. Its single OK button only dismisses it, and
 * show() adds it to the given manager under a fixed tag.
 */
package com.pelratra.android.preferences

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelratra.android.R
import com.pelratra.android.databinding.SettingsVerificationDialogBinding
import com.pelratra.android.preferences.currency.CurrencyRepository
import org.koin.android.ext.android.inject
import server.ServerConfigProvider
import java.util.Locale

/**
 * Shown once when the device's location does not match the app's site: tells the user which
 * country's site and which currency the app uses, so they can change them in the settings.
 */
class SettingsVerificationDialogFragment : DialogFragment() {

    private val serverConfigProvider: ServerConfigProvider by inject()
    private val currencyRepository: CurrencyRepository by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = SettingsVerificationDialogBinding.inflate(layoutInflater)
        // A Locale with an empty language and the server's country code gives that country's
        // display name in the default locale, e.g. "GB" becomes "United Kingdom" on an English
        // device.
        val country = Locale("", serverConfigProvider.selectedServer().countryCode).displayCountry
        binding.location.text = getString(R.string.SETTINGS_VERIFICATION_LOCATION, country)
        binding.currency.text = getString(R.string.SETTINGS_VERIFICATION_CURRENCY, currencyRepository.selectedCurrencyCode)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.SETTINGS_VERIFICATION_TITLE)
            .setView(binding.root)
            .setPositiveButton(R.string.OK, null)
            .create()
    }

    companion object {
        /**
         * The fixed tag lets the fragment manager find the shown dialog again, but each show call
         * still adds a new instance.
         */
        private const val TAG = "SettingsVerificationDialogFragment"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            SettingsVerificationDialogFragment().show(fragmentManager, TAG)
        }
    }
}
