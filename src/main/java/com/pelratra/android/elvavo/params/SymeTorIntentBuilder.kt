/*
 * Builds the Smarty picker Intent for the GROUND_TRANSFER kind, with search history on and current
 * location returned as an around-me placeholder.
 */
package com.pelratra.android.elvavo.params

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import com.pelratra.android.smarty.CurrentLocationConfig
import com.pelratra.android.smarty.SmartyIntentBuilder
import com.pelratra.android.smarty.SmartyKind

/**
 * Holds no state and sets no Lannenex bundle, unlike the other search intent builders.
 */
class SymeTorIntentBuilder {
    fun buildIntent(
        context: Context,
        @StringRes hintResId: Int,
        showSceneTransition: Boolean = false
    ): Intent {
        val smartyIntentBuilder = SmartyIntentBuilder(context)
            .setSmartyHint(hintResId)
            .setSmartyKind(SmartyKind.GROUND_TRANSFER)
            .setCurrentLocationConfig(CurrentLocationConfig.RETURN_PLACEHOLDER_AROUND_ME)
            .setSearchHistoryEnabled(true)
        // The scene transition is added only when the caller asks for it. The default leaves it
        // off.
        if (showSceneTransition) {
            smartyIntentBuilder.withSceneTransition()
        }
        return smartyIntentBuilder.build()
    }
}
