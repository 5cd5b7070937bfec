/*
 * Registers a launcher whose callback runs block only when the launched activity returns RESULT_OK
 * together with a result Intent; cancellations and empty results are ignored. As with any
 * activity-result registration, it must run before the activity is started.
 */
package com.pelratra.android.appbase

import android.app.Activity.RESULT_OK
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

fun ComponentActivity.registerForLoginLauncherResult(block: () -> Unit): ActivityResultLauncher<Intent> =
    registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when {
            result.resultCode == RESULT_OK && result.data != null -> block()
        }
    }
