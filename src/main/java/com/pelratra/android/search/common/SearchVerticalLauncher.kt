package com.pelratra.android.search.common

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Launches the specific activity for a given [SearchVertical]
 */
interface SearchVerticalLauncher {

    /**
     * @return a activity result contract for each vertical
     */
    val startForResultContract: ActivityResultContract<Unit, Boolean>

    /**
     * Starts the activity for the given search vertical
     */
    fun launch(context: Context)


    /**
     * @return an activity intent for a specific activity for the given search vertical
     */
    fun getIntent(context: Context): Intent
}
