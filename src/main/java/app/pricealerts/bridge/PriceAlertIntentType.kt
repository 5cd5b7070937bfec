package app.pricealerts.bridge

import android.content.Intent

/**
 * Kind of a price alert state broadcast (PriceAlertsService.ACTION_PRICE_ALERTS_BROADCAST):
 * a fetch started, the list arrived, an alert was deleted, or one was added or edited.
 */
enum class PriceAlertIntentType {
    LOADING,
    LIST,
    DELETE,
    ADDEDIT;

    fun addToIntent(intent: Intent) {
        intent.putExtra(EXTRA_INTENT_TYPE, name)
    }

    fun matches(intent: Intent?): Boolean = intent?.getStringExtra(EXTRA_INTENT_TYPE) == name

    companion object {
        private const val EXTRA_INTENT_TYPE = "PriceAlertsService.EXTRA_INTENT_TYPE"
    }
}
