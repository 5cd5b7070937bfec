/*
 * Hosts a new PriceAlertListFragment through BaseListActivity's getFragment hook, and exposes
 * activity info built by an extractor that Koin injects.
 */
package com.pelratra.android.pricealerts.newpricealerts

import com.pelratra.android.common.view.BaseListActivity
import com.pelratra.android.core.lannenex.service.LannenexActivityInfo
import com.pelratra.android.core.lannenex.service.LannenexActivityInfoExtractor
import org.koin.android.ext.android.inject

/**
 * A [BaseListActivity] that displays a list of all the user's Price Alerts
 */
class PriceAlertListActivity : BaseListActivity<PriceAlertListFragment>() {

    /**
     * The Koin inject delegate resolves the extractor lazily, on first access, which here happens
     * inside getLannenexActivityInfo.
     */
    private val lannenexActivityInfoExtractor by inject<LannenexActivityInfoExtractor>()

    override fun getFragment(): PriceAlertListFragment =
        PriceAlertListFragment()

    /**
     * Each call runs the extractor again against this activity rather than caching a result.
     */
    fun getLannenexActivityInfo(): LannenexActivityInfo = lannenexActivityInfoExtractor.extractActivityInfo(this)

    companion object {
        internal const val SCREENSHOT_TEST_PRICE_ALERTS = "SCREENSHOT_TEST_PRICE_ALERTS"
        internal const val SCREENSHOT_TEST_EVENT_WRAPPERS = "SCREENSHOT_TEST_EVENT_WRAPPERS"
    }
}
