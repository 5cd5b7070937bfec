package ads.impression

/**
 * Listener for ad click and impression events.
 */
interface AdEventListener {

    /**
     * shouldPreferApp2App defaults to true, so callers that omit it request the app-to-app
     * preference.
     */
    fun onAdClick(impression: AdImpression, shouldPreferApp2App: Boolean = true)
    fun recordImpression(impression: AdImpression)

}
