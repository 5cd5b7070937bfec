/*
 * Builds the intent that opens the price alerts screen from a context.
 */
package pricealerts

import android.content.Context
import android.content.Intent

interface PriceAlertsIntentFactory {

    fun newIntentToPriceAlerts(context: Context): Intent
}
