package com.pelratra.android.explore.linking

import android.content.Context
import android.content.Intent
import com.pelratra.android.common.data.explore.ExploreRequest

/**
 * The explore map intent an explore deep link opens.
 */
interface ExploreDeepLinkIntentsFactory {

    fun newIntentToExplore(context: Context, request: ExploreRequest): Intent
}
