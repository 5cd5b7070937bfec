/*
 * Shows the currency list in a CurrenciesFragment and returns the user's pick to the caller as an
 * activity result. The shared CurrencyListViewModel emits the chosen CurrencyItem through
 * currencySelectedCommand. This activity observes that command, builds the result Intent and
 * finishes. Back presses and the toolbar home button report the selection to the view model's
 * tracking before leaving.
 */
package com.pelratra.android.preferences.currency.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import app.currency.item.CurrencyItem
import com.pelratra.android.AppResources
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.preferences.currency.viewmodel.CurrencyListViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import util.IntentUtils

/**
 * Activity to display a list of currencies in which the user may select.
 */
class CurrenciesActivity : BaseActivity() {

    /**
     * The view model receives the LannenexActivityInfo taken from the launch intent, which is null
     * when the intent has no extras.
     */
    private val currencyViewModel: CurrencyListViewModel by viewModel {
        parametersOf(lannenexActivityInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(AppResources.LayoutIds.currencies_activity)

        // Tracks, then disables itself so the dispatcher falls through to the default back
        // handling; the finally re-enables it so a later back press, if the activity stays, is
        // tracked again.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                currencyViewModel.trackCurrencySelected()
                isEnabled = false
                try {
                    onBackPressedDispatcher.onBackPressed()
                } finally {
                    isEnabled = true
                }
            }
        })
        setupObservers()
        // After recreation the fragment manager restores the fragment itself, so the transaction
        // runs only on first creation.
        if (savedInstanceState == null) {
            val fragment = supportFragmentManager.findFragmentByTag(CurrenciesFragment.TAG) ?: CurrenciesFragment()
            supportFragmentManager.beginTransaction()
                    .replace(AppResources.ViewIds.currenciesFragment, fragment, CurrenciesFragment.TAG)
                    .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            currencyViewModel.trackCurrencySelected()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Read from the intent on every access; Android 13 and above use the typed getParcelable,
     * older versions the deprecated untyped one.
     */
    val lannenexActivityInfo: LannenexActivityInfo?
        get() = intent.extras?.let { extras ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable(EXTRA_LANNENEX_ACTIVITY_INFO, LannenexActivityInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                extras.getParcelable(EXTRA_LANNENEX_ACTIVITY_INFO)
            }
        }

    /**
     * Packs the chosen currency and its name into the result Intent through IntentUtils, returns
     * RESULT_OK and closes the activity.
     */
    private fun onCurrencySelected(choice: CurrencyItem) {
        val result = Intent()
        intentUtils.setSelectedCurrency(result, choice.currency)
        intentUtils.setCurrencyName(result, choice.name)
        setResult(RESULT_OK, result)
        finish()
    }

    private fun setupObservers() {
        // Null emissions are ignored, so only a real choice sets a result.
        currencyViewModel.currencySelectedCommand.observe(this) { choice ->
            if (choice != null) {
                onCurrencySelected(choice)
            }
        }
    }

    private val intentUtils: IntentUtils by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    companion object {
        private const val EXTRA_LANNENEX_ACTIVITY_INFO = "CurrenciesActivity.EXTRA_LANNENEX_ACTIVITY_INFO"

        @JvmStatic
        fun createIntent(context: Context, lannenexActivityInfo: LannenexActivityInfo?): Intent {
            return Intent(context, CurrenciesActivity::class.java).apply {
                // A null info is stored as a null extra, which the lannenexActivityInfo getter
                // reads back as null.
                putExtra(EXTRA_LANNENEX_ACTIVITY_INFO, lannenexActivityInfo)
            }
        }
    }
}
