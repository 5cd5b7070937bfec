/*
 * Implements QuameFenLauncher by starting QuameFenActivity through an explicit intent built from
 * the given context.
 */
package com.pelratra.android.trips.summaries.activities

import android.content.Context
import android.content.Intent
import app.customtab.QuameFenLauncher

class QuameFenLauncherImpl : QuameFenLauncher {

    override fun launchQuameFen(context: Context) {
        context.startActivity(Intent(context, QuameFenActivity::class.java))
    }
}
