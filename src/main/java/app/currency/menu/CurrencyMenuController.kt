/*
 * Sets up the change-currency entry in an activity's toolbar menu and reports a successful
 * currency change. The entry is titled with the selected currency's symbol and code, its action
 * view shows the code, and a click opens the currency picker screen for a result.
 * configureCurrencyItem must run first, because it wires the click stream and stores the results
 * frame that showSuccessSnackBar later uses as the anchor for its message. The activity owns the
 * click subscription.
 */
package app.currency.menu

import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import com.fullstory.FS
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.R
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.core.ui.tooling.view.RxViews
import com.pelratra.android.core.util.I18NUtils
import com.pelratra.android.core.util.RxErrorHandlers
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.preferences.currency.CurrencyRepository
import com.pelratra.android.preferences.currency.model.SimpleCurrency
import com.pelratra.android.preferences.currency.ui.CurrenciesActivity
import com.pelratra.android.tracking.elvavo.SearchResultTracking
import app.settings.ApplicationSettings
import java.util.concurrent.TimeUnit

class CurrencyMenuController(
    private val currencyRepository: CurrencyRepository,
    private val i18NUtils: I18NUtils,
    private val lannenexActivityInfo: LannenexActivityInfo?,
    private val applicationSettings: ApplicationSettings,
) {
    /**
     * Set by configureCurrencyItem. While it stays null, showSuccessSnackBar does nothing.
     */
    private var searchResultsFrame: View? = null

    fun configureCurrencyItem(menu: Menu, enabled: Boolean, activity: BaseActivity) {
        // The !! means the menu passed in must contain the changeCurrency item, otherwise this
        // throws.
        val changeCurrencyItem = menu.findItem(R.id.changeCurrency)!!
        setupContextMenuItem(activity, changeCurrencyItem, menu)
        setupMenuItem(changeCurrencyItem, activity, enabled)
        // If the activity has no searchResultsFrame view, this stores null and the success
        // snackbar is silently skipped.
        searchResultsFrame = activity.findViewById(R.id.searchResultsFrame)
    }

    private fun setupContextMenuItem(searchParamsActivity: BaseActivity, changeCurrencyItem: MenuItem, menu: Menu) {
        val selectedCurrency = currencyRepository.selectedCurrency
        // The title joins the symbol, rendered from HTML, with the currency code taken from the
        // repository at configure time.
        val changeCurrencyHint = String.format(
            i18NUtils.getString(
                R.string.SEARCH_RESULTS_CURRENCY_CHANGE_SEARCH_MENU_TITLE_NEW,
                StringUtils.fromHtml(selectedCurrency.symbol),
                selectedCurrency.code
            )
        )
        changeCurrencyItem.title = changeCurrencyHint
        // This also sets the clearFilters item's icon, so that item is expected in the same menu.
        val filterIcon = menu.findItem(R.id.clearFilters)
        filterIcon.icon = FS.Resources_getDrawable(searchParamsActivity, R.drawable.r9toolbar_options_clear)
    }

    private fun setupMenuItem(changeCurrencyItem: MenuItem, searchParamsActivity: BaseActivity, enabled: Boolean) {
        // Without an action view there is nothing to click or label, so the method returns early
        // and the item's visibility is left as it was.
        val actionView = changeCurrencyItem.actionView ?: return
        setListener(searchParamsActivity, actionView)
        // The click listener is attached whether or not enabled is true. This flag only sets the
        // view's enabled state.
        actionView.isEnabled = enabled
        // requireViewById throws if the action view's layout lacks changeCurrencyText.
        val changeCurrencyText = actionView.requireViewById<TextView>(R.id.changeCurrencyText)
        changeCurrencyText.text = currencyRepository.selectedCurrencyCode
        changeCurrencyItem.isVisible = true
    }

    private fun setListener(searchParamsActivity: BaseActivity, currencyActionView: View) {
        // throttleFirst lets the first click through and drops later ones for 1500 ms, so clicks
        // at 0, 800 and 1600 ms open the picker twice. Errors are logged instead of crashing.
        searchParamsActivity.addSubscription(RxViews.clicks(currencyActionView)
            .throttleFirst(THROTTLE_DURATION_MS, TimeUnit.MILLISECONDS)
            .subscribe(
                { openCurrencySelector(searchParamsActivity) },
                RxErrorHandlers.rx3LogExceptions()
            ))
    }

    fun openCurrencySelector(activity: BaseActivity) {
        activity.startActivityForResult(
            CurrenciesActivity.createIntent(activity, lannenexActivityInfo),
            activity.getIntResource(R.integer.REQUEST_CHANGE_CURRENCY)
        )
        // Tracking records the launching activity's simple class name after the picker is started.
        SearchResultTracking.onCurrencyPickerClick(activity.javaClass.simpleName)
    }

    fun showSuccessSnackBar(selectedCurrency: SimpleCurrency, currencyName: String) {
        val message = i18NUtils.getString(
            R.string.CURRENCY_CHANGED_SNACKBAR,
            currencyName,
            StringUtils.fromHtml(selectedCurrency.symbol),
            selectedCurrency.code
        )

        searchResultsFrame?.let {
            // The anchor view lets the snackbar find its parent, and the long display time comes
            // from application settings.
            val snackBar = Snackbar.make(it, message, applicationSettings.getLongSnackbarTime())
            snackBar.show()
        }
    }

    companion object {
        const val THROTTLE_DURATION_MS = 1500L
    }
}
