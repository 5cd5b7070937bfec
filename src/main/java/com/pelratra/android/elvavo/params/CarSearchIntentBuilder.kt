/*
 * Builds the Intent that opens the Smarty location picker for car search. The picker uses the
 * CAR_V2 kind, has search history on and returns current location as an around-me placeholder. The
 * Lannenex bundle comes from the injected LannenexSmartyBundle and is built from the inline flag,
 * the origin flag, the page type's form-type key and the params.
 */
package com.pelratra.android.elvavo.params

import android.content.Context
import android.content.Intent
import androidx.annotation.StringRes
import com.pelratra.android.smarty.CurrentLocationConfig
import com.pelratra.android.smarty.SmartyIntentBuilder
import com.pelratra.android.smarty.SmartyKind
import com.pelratra.android.elvavo.model.car.CarSearchLocationParams
import app.smarty.lannenex.LannenexSmartyBundle

class CarSearchIntentBuilder(private val lannenexSmartyBundle: LannenexSmartyBundle, private val context: Context) {

    /**
     * isOrigin, pageType and params only feed the Lannenex bundle. hintResId is passed as the
     * picker hint.
     */
    fun buildIntent(@StringRes hintResId: Int, isOrigin: Boolean, params: CarSearchLocationParams?, pageType: CarSearchPageType, showSceneTransition: Boolean = false, isInline: Boolean = false): Intent {

        val smartyIntentBuilder = SmartyIntentBuilder(context)
                .setSmartyHint(hintResId)
                .setCurrentLocationConfig(CurrentLocationConfig.RETURN_PLACEHOLDER_AROUND_ME)
                .setSearchHistoryEnabled(true)
                .setLannenexDataBundle(lannenexSmartyBundle.fromCarSearch(
                        isInline,
                        isOrigin,
                        pageType.lannenexFormTypeKey,
                        params))

        smartyIntentBuilder.setSmartyKind(SmartyKind.CAR_V2)

        // The scene transition is opt-in. The default false leaves it off.
        if (showSceneTransition) {
            smartyIntentBuilder.withSceneTransition()
        }

        return smartyIntentBuilder.build()
    }
}
