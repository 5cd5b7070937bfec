/*
 * Adapts one price alert, either a legacy PriceAlert or an IrisPriceAlertUiModel, into a
 * swipeable, sortable list row. The legacy alert wins when both are given, and every display field
 * reads through priceAlert or branches on alert first, then alertV2. Construction formats
 * location, best price, pause state and price-change assets through the injected request factory
 * and posts them into LiveData for binding. Clicks, switch toggles and delete/cancel taps are
 * forwarded to the lambdas supplied by the owner, while subclasses provide the binding, the open
 * action and how to rebuild the row from a fresh alert.
 */
package com.pelratra.android.pricealerts.newpricealerts.models

import android.content.Context
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import app.pricealerts.actions.ActionItem
import app.pricealerts.bridge.PriceAlertRequestFactory
import com.pelratra.android.AppResources.ColorResources
import com.pelratra.android.AppResources.DrawableResources
import com.pelratra.android.AppResources.StringResources
import com.pelratra.android.core.ui.tooling.widget.recyclerview.adapter.any.AdapterItem
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlert2
import com.pelratra.android.pricealerts.model.PriceAlertDetails
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertDetailsUiModel
import com.pelratra.android.pricealerts.ui.model.IrisPriceAlertUiModel
import com.pelratra.android.trips.models.base.SortableItem
import java.time.Instant
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BasePriceAlertItem<T : PriceAlertDetails, V: IrisPriceAlertDetailsUiModel>(val context: Context,
                                                          val item: T?,
                                                          val itemV2: V?,
                                                          val alert: PriceAlert?,
                                                          val alertV2: IrisPriceAlertUiModel?,
                                                          val switchAction: (PriceAlert2, Boolean) -> Unit,
                                                          val foregroundClick: (BasePriceAlertItem<T, V>) -> Unit,
                                                          val deleteButtonClicked: (PriceAlert2) -> Unit,
                                                          val cancelButtonClicked: (BasePriceAlertItem<T, V>) -> Unit) : AdapterItem, SortableItem,
    AlertIdentifiable, KoinComponent {

    abstract override val bindingGenerator: AdapterItem.BindingGenerator

    abstract val openAction: ActionItem<BasePriceAlertItem<T, V>>

    /**
     * Resolved lazily by Koin on first access, which happens during construction because the
     * LiveData initializers below call the formatters.
     */
    protected val priceAlertsAppUtils: PriceAlertRequestFactory by inject()

    /**
     * postValue only delivers on the main thread later, so these LiveData fields can read as null
     * right after construction.
     */
    val infoText: MutableLiveData<String> = MutableLiveData<String>().also { it.postValue(setupInfoText()) }

    val infoTextVisibility: MutableLiveData<Boolean> = MutableLiveData<Boolean>().also { it.postValue(setupInfoTextVisibility()) }

    val searchLocation: MutableLiveData<String> = MutableLiveData<String>().also { it.postValue(setupSearchLocation()) }

    val priceInfo: MutableLiveData<String> = MutableLiveData<String>().also { it.postValue(setupPriceInfo()) }

    /**
     * On when the alert is not paused, and also when there is no alert at all.
     */
    val checkState: MutableLiveData<Boolean> = MutableLiveData<Boolean>().also { it.postValue(!(priceAlert?.isPaused ?: false)) }

    override var isSwiped: Boolean = false
        set(value) {
            field = value
        }

    override var currentDx: Float = 0f
        set(value) {
            field = value
        }

    /**
     * A swiped row slides left by the full screen width so it sits off screen; otherwise it
     * follows the live drag offset.
     */
    override val foregroundTranslationX: Float get() {
        return if (isSwiped) {
            -context.resources.displayMetrics.widthPixels.toFloat()
        } else currentDx
    }

    override val deleteSubtitleText: String get() {
        return if (alert != null) priceAlertsAppUtils.formatLocationForDisplayLong(alert) ?: ""
        else if (alertV2 != null) priceAlertsAppUtils.formatLocationForDisplayLong(alertV2) ?: ""
        else
            ""
    }

    val priceChangeVisibility = MutableLiveData<Boolean>()
    val priceChangeTextColor = MutableLiveData<Int>()
    val priceChangeText = MutableLiveData<String>()
    val priceChangeDrawable = MutableLiveData<Int>()

    /**
     * Falls back to alertV2 only when alert is null.
     */
    protected val priceAlert: PriceAlert2? get() = alert ?: alertV2

    /**
     * Runs after the four price-change LiveData fields above are initialized; declared earlier, it
     * would post into null fields.
     */
    init {
        setupPriceChange()
    }

    /**
     * Expired alerts show the paused text; otherwise an empty formatted best price shows the
     * no-data text. With no alert, or another PriceAlert2 subtype, the result is empty.
     */
    private fun setupInfoText(): String = when {
        priceAlert?.isExpired == true -> context.getString(StringResources.PRICE_ALERTS_SEARCH_PAUSED)
        priceAlert.let { it != null && if (it is PriceAlert) TextUtils.isEmpty(priceAlertsAppUtils.formatBestPriceForDisplay(it))
        else if (it is IrisPriceAlertUiModel) TextUtils.isEmpty(priceAlertsAppUtils.formatBestPriceForDisplay(it))
        else false } -> context.getString(StringResources.PRICE_ALERTS_NO_PRICE_DATA)
        else -> ""
    }

    /**
     * Visible when the alert is expired or the best price formats to empty, so a row with no alert
     * shows the (empty) info text.
     */
    private fun setupInfoTextVisibility() = let {
        val priceString = if (alert != null) priceAlertsAppUtils.formatBestPriceForDisplay(alert)
        else if (alertV2 != null) priceAlertsAppUtils.formatBestPriceForDisplay(alertV2) else ""
        (priceAlert?.isExpired == true) || TextUtils.isEmpty(priceString)
    }

    /**
     * A positive sign gives the up icon and increase color, a negative one the down icon and
     * decrease color; zero or null sets no assets.
     */
    private fun setupPriceChange() {
        val priceChangeSign = priceAlert?.priceChangeSign
        priceChangeSign?.also {
            if (it > 0) {
                setupPriceChangeAssets(DrawableResources.ic_brivelio_price_up, ColorResources.tripsPriceIncrease)
            } else if (it < 0) {
                setupPriceChangeAssets(DrawableResources.ic_brivelio_price_down, ColorResources.tripsPriceDecrease)
            }
        }

        // Hidden when paused, expired or the sign equals 0. A null sign still yields visible, e.g.
        // active alert with no sign → true, but with no icon or text posted.
        priceChangeVisibility.postValue(!(priceAlert?.isPaused ?: false) && !(priceAlert?.isExpired ?: false) && !(priceChangeSign?.equals(0) ?: false))
    }

    /**
     * The color id is resolved to a concrete color int here, so the view binds a value rather than
     * a resource id.
     */
    private fun setupPriceChangeAssets(drawableId: Int, colorId: Int) {
        priceChangeDrawable.postValue(drawableId)
        priceChangeTextColor.postValue(ContextCompat.getColor(context, colorId))
        val priceChangeText = if (alert != null) priceAlertsAppUtils.formatAbsolutePriceChangeForDisplay(alert)
        else if (alertV2 != null) priceAlertsAppUtils.formatAbsolutePriceChangeForDisplay(alertV2) else ""
        this.priceChangeText.postValue(priceChangeText)
    }

    private fun setupPriceInfo(): String = if (alert != null) {
        priceAlertsAppUtils.formatBestPriceForDisplay(alert)
    } else if (alertV2 != null) priceAlertsAppUtils.formatBestPriceForDisplay(alertV2)
    else
        ""

    private fun setupSearchLocation(): String = if (alert != null) {
        priceAlertsAppUtils.formatLocationForDisplayLong(alert) ?: ""
    } else if (alertV2 != null) priceAlertsAppUtils.formatLocationForDisplayLong(alertV2)
        ?: ""
    else
        ""

    fun onForegroundClicked() {
        foregroundClick.invoke(this@BasePriceAlertItem)
    }

    /**
     * Toggles are dropped when the row has no alert.
     */
    fun onAlertSwitchChanged(newStatus: Boolean) {
        priceAlert?.let { price -> switchAction.invoke(price, newStatus) }
    }

    /**
     * Identity is the alert id alone, so rows of different subclasses or with different contents
     * compare equal when ids match, and two rows without an id are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is BasePriceAlertItem<*, *> && priceAlert?.id == other.alertId
    }

    /**
     * A null id hashes to 0, matching the null-equals-null case in equals.
     */
    override fun hashCode() = priceAlert?.id.hashCode()

    /**
     * Builds a new formatter on each call from the localized month/day pattern string.
     */
    protected fun formatDate(date: LocalDate): String {
        return DateTimeFormatter.ofPattern(context.getString(StringResources.MONTH_DAY_DIGITS)).format(date)
    }

    /**
     * Subclasses return a replacement row for the updated alert of either model type.
     */
    abstract fun updateAlert(priceAlert: PriceAlert): AdapterItem
    abstract fun updateAlert(priceAlert: IrisPriceAlertUiModel): AdapterItem

    val alertId: String?
        get() = priceAlert?.id

    val isExpired: Boolean?
        get() = priceAlert?.isExpired

    override val sortableStartDate: LocalDate?
        get() = alert?.let { it.sortableStartDate } ?: alertV2?.let { it.sortableStartDate }

    /**
     * Never null: a row with no alert sorts with the epoch instant.
     */
    override val sortableCreationInstant: Instant
        get() = alert?.let { it.sortableCreationInstant } ?: alertV2?.let { it.sortableCreationInstant } ?: Instant.EPOCH

    override val sortableDestination: String?
        get() = alert?.let { it.sortableDestination } ?: alertV2?.let { it.sortableDestination }

    /**
     * Delete is only forwarded when an alert exists, while cancel below always passes this row.
     */
    override fun onDeleteButtonClicked() {
        priceAlert?.let { price ->
            deleteButtonClicked.invoke(price)
        }
    }

    override fun onCancelButtonClicked() {
        cancelButtonClicked(this@BasePriceAlertItem)
    }
}
