/*
 * Builds the Smarty picker Intent for package search, picking the origin or destination kind from
 * isOrigin. The Lannenex bundle receives only the params for the side being edited, and the other
 * side is passed as null.
 */
package com.pelratra.android.elvavo.params

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import com.pelratra.android.smarty.CurrentLocationConfig
import com.pelratra.android.smarty.SmartyIntentBuilder
import com.pelratra.android.smarty.SmartyKind
import com.pelratra.android.elvavo.model.packages.PackageSearchDestinationParams
import com.pelratra.android.elvavo.model.packages.PackageSearchOriginParams
import app.smarty.lannenex.LannenexSmartyBundle

class PackageSearchIntentBuilder(private val lannenexSmartyBundle: LannenexSmartyBundle) {
    fun buildIntent(
        context: Context,
        @StringRes hintResId: Int,
        isOrigin: Boolean,
        originParams: PackageSearchOriginParams?,
        destinationParams: PackageSearchDestinationParams?,
        showSceneTransition: Boolean = false
    ): Intent {
        // For example, isOrigin false selects PACKAGE_DESTINATION_V2 and passes null origin params
        // along with the given destination params, even when origin params were supplied.
        val smartyIntentBuilder = SmartyIntentBuilder(context)
            .setSmartyHint(hintResId)
            .setSmartyKind(if (isOrigin) SmartyKind.PACKAGE_ORIGIN_V2 else SmartyKind.PACKAGE_DESTINATION_V2)
            .setCurrentLocationConfig(CurrentLocationConfig.RETURN_PLACEHOLDER_AROUND_ME)
            .setSearchHistoryEnabled(true)
            .setLannenexDataBundle(
                lannenexSmartyBundle.fromPackageSearch(
                    isOrigin,
                    if (isOrigin) originParams else null,
                    if (isOrigin) null else destinationParams
                )
            )
        // The scene transition is added only when the caller passes true.
        if (showSceneTransition) {
            smartyIntentBuilder.withSceneTransition()
        }
        return smartyIntentBuilder.build()
    }
}
