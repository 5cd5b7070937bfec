package com.pelratra.android.pricealerts.newpricealerts

import tracking.ActivityScreen

/**
 * Screen definition for [PriceAlertListActivity]
 */
object PriceAlertListScreen : ActivityScreen(PriceAlertListActivity::class)
