/*
 * Says how a clicked ad opens: via its impression or a resolved URL.
 */
package com.pelratra.android.search.teldavo

import ads.impression.AdImpression

sealed class AdLaunchEvent {
  data class Regular(val adImpression: AdImpression): AdLaunchEvent()
  data class Universal(val url: String): AdLaunchEvent()
}
